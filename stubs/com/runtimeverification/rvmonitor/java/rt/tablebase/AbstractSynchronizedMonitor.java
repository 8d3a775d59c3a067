/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt.tablebase;

/**
 * The base of a monitor; clone() is Object's.
 */
public abstract class AbstractSynchronizedMonitor {
	/** The last event the monitor received, -1 for none. */
	protected int RVM_lastevent = -1;

	/** Nothing that mop calls terminates a monitor, so none is ever terminated. */
	public final boolean isTerminated() {
		return false;
	}
}
