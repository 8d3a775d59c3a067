/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt;

/**
 * A position in an RVMIntSpliceList; a null node stands past the end.
 */
public class RVMSLIntIterator {
	final RVMIntSpliceList list;
	RVMIntSpliceList.Node node;

	RVMSLIntIterator(RVMIntSpliceList list, RVMIntSpliceList.Node node) {
		this.list = list;
		this.node = node;
	}

	/** The element this stands on, or -1 past the end. */
	public int get() {
		return node == null ? -1 : node.elem;
	}

	/** Moves on one element; on the last element it stays and returns false. */
	public boolean next() {
		if (node == null || node.next == null)
			return false;
		node = node.next;
		return true;
	}

	public void next(int steps) {
		for (int i = 0; i < steps; i++)
			next();
	}

	public RVMSLIntIterator copy() {
		return new RVMSLIntIterator(list, node);
	}

	/** True for two iterators on the same element. */
	public boolean equals(Object other) {
		return other instanceof RVMSLIntIterator && ((RVMSLIntIterator) other).node == node;
	}

	/**
	 * Replaces the elements from this one through end's, both included, with replacement, and
	 * leaves this on the first element put in or, for an empty replacement, on the element that
	 * followed end.
	 */
	public void nonDestructiveSplice(RVMSLIntIterator end, int[] replacement) {
		RVMIntSpliceList.Node before = node.prev;
		node = end.node.next;
		for (int i = replacement.length - 1; i >= 0; i--) {
			RVMIntSpliceList.Node added = new RVMIntSpliceList.Node(replacement[i]);
			list.link(added, node);
			node = added;
		}
		list.link(before, node);
	}
}
