/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt.tablebase;

/**
 * Monitors kept in elements[0..size).
 */
public abstract class AbstractMonitorSet<M> {
	protected int size;
	protected M[] elements;
}
