/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt.map;

public class RVMMapManager {
	/** Nothing hands the manager a map here, so start() has nothing to run. */
	public void start() {
	}
}
