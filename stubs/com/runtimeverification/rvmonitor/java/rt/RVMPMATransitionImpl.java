/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt;

/**
 * A transition of the rewrite automaton: how far the scan moves, and the state it leads to.
 */
public class RVMPMATransitionImpl {
	public int action;
	public RVMPMAStateImpl state;

	public RVMPMATransitionImpl(int action, RVMPMAStateImpl state) {
		this.action = action;
		this.state = state;
	}
}
