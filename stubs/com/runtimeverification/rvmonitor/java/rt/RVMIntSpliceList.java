/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt;

/**
 * A doubly linked list of ints. Nodes spliced out keep their own links, so an iterator that still
 * stands on one is left intact.
 */
public class RVMIntSpliceList {
	static class Node {
		int elem;
		Node prev;
		Node next;

		Node(int elem) {
			this.elem = elem;
		}
	}

	Node head;
	Node tail;

	public boolean isEmpty() {
		return head == null;
	}

	/** An iterator on the first element. */
	public RVMSLIntIterator head() {
		return new RVMSLIntIterator(this, head);
	}

	/** The first element, or -1 for an empty list. */
	public int headElem() {
		return head == null ? -1 : head.elem;
	}

	public void addFront(int elem) {
		Node node = new Node(elem);
		link(node, head);
		link(null, node);
	}

	public void add(int elem) {
		Node node = new Node(elem);
		link(tail, node);
		link(node, null);
	}

	/** Makes after follow before; null stands for the list's ends. */
	void link(Node before, Node after) {
		if (before == null)
			head = after;
		else
			before.next = after;
		if (after == null)
			tail = before;
		else
			after.prev = before;
	}
}
