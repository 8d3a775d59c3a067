/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt.tablebase;

public class TerminatedMonitorCleaner {
	/** Nothing hands the cleaner a monitor here, so start() has nothing to run. */
	public static void start() {
	}
}
