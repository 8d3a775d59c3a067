/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt;

/**
 * A state of the rewrite automaton. Category 0 is fail and 1 is succeed; a state built without a
 * category has -1, and one built without a replacement has null.
 */
public class RVMPMAStateImpl {
	public int number;
	public int category = -1;
	public int[] replacement;

	public RVMPMAStateImpl(int number) {
		this.number = number;
	}

	public RVMPMAStateImpl(int number, int category) {
		this.number = number;
		this.category = category;
	}

	public RVMPMAStateImpl(int number, int[] replacement) {
		this.number = number;
		this.replacement = replacement;
	}
}
