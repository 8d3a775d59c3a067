/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt;

public class RuntimeOption {
	static boolean fineGrainedLock;

	public static void enableFineGrainedLock(boolean enable) {
		fineGrainedLock = enable;
	}
}
