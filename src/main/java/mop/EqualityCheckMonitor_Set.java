/*
 * Holds a group of EqualityCheckMonitor instances and delivers each event to them. Each event
 * method makes one pass that drops terminated monitors, feeds the event to the rest, and then
 * calls the fail or succeed handler that the event's flags select.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import pgm.MyObj;

final class EqualityCheckMonitor_Set extends AbstractMonitorSet<EqualityCheckMonitor> {
	EqualityCheckMonitor_Set() {
		this.size = 0;
		this.elements = new EqualityCheckMonitor[4];
	}

	final void event_done(MyObj v) {
		// last counts the kept monitors, which move down to index last. With size 3 and the middle
		// monitor terminated, the third moves to index 1 and size becomes 2.
		int last = 0;
		for (int i = 0; i < size; i++) {
			EqualityCheckMonitor monitor = elements[i];
			if (!(monitor.isTerminated())) {
				elements[last] = monitor;
				last++;
				monitor.Prop_1_event_done(v);
				if (monitor.Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
				if (monitor.Prop_1_Category_succeed) {
					monitor.Prop_1_handler_succeed();
				}
			}
		}
		// Clears the tail so the array no longer holds the dropped monitors.
		for (int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}

	/** event a after */
	final void event_a(MyObj v) {
		// Same compaction and dispatch as event_done, using Prop_1_event_a.
		int last = 0;
		for (int i = 0; i < size; i++) {
			EqualityCheckMonitor monitor = elements[i];
			if (!(monitor.isTerminated())) {
				elements[last] = monitor;
				last++;
				monitor.Prop_1_event_a(v);
				if (monitor.Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
				if (monitor.Prop_1_Category_succeed) {
					monitor.Prop_1_handler_succeed();
				}
			}
		}
		for (int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}

	/** event b after */
	final void event_b(MyObj v) {
		// Same compaction and dispatch as event_done, using Prop_1_event_b.
		int last = 0;
		for (int i = 0; i < size; i++) {
			EqualityCheckMonitor monitor = elements[i];
			if (!(monitor.isTerminated())) {
				elements[last] = monitor;
				last++;
				monitor.Prop_1_event_b(v);
				if (monitor.Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
				if (monitor.Prop_1_Category_succeed) {
					monitor.Prop_1_handler_succeed();
				}
			}
		}
		for (int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}

	/** event c after */
	final void event_c(MyObj v) {
		// Same compaction and dispatch as event_done, using Prop_1_event_c.
		int last = 0;
		for (int i = 0; i < size; i++) {
			EqualityCheckMonitor monitor = elements[i];
			if (!(monitor.isTerminated())) {
				elements[last] = monitor;
				last++;
				monitor.Prop_1_event_c(v);
				if (monitor.Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
				if (monitor.Prop_1_Category_succeed) {
					monitor.Prop_1_handler_succeed();
				}
			}
		}
		for (int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}
}
