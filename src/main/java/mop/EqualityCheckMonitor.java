/*
 * Checks a trace of MyObj events by string rewriting. Each event appends its symbol code to the
 * monitor's own list, and rewrite scans that list with the transition table. It splices
 * replacement symbols over matched spans until a pass makes no change or it reaches a state with a
 * category. The result is stored in the two category flags, which EqualityCheckMonitor_Set reads
 * after each event to choose the fail or succeed handler. reset gives the monitor a fresh list and
 * clears the flags.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMIntSpliceList;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.RVMPMAStateImpl;
import com.runtimeverification.rvmonitor.java.rt.RVMPMATransitionImpl;
import com.runtimeverification.rvmonitor.java.rt.RVMSLIntIterator;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import pgm.MyObj;

class EqualityCheckMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * The checked exception becomes InternalError, so callers of clone need no handler; the class
	 * declares Cloneable.
	 */
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	//MOPMonitor attributes
	RVMIntSpliceList Prop_1_l;

	/**
	 * Indexed as [current state][symbol] for symbols 0 to 5; each entry holds an action and a
	 * target state. The events append codes 1 to 4, the event methods put 0 at the head, and 5
	 * occurs only inside replacements. There are rows for states 0 to 17 only, and target 18 needs
	 * no row because rewrite returns as soon as it reaches a categorized state.
	 */
	static RVMPMATransitionImpl[][] Prop_1_pma = 
		{
			{new RVMPMATransitionImpl(0,new RVMPMAStateImpl(13)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(3)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(8))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(2, new int[] { 2, 1 })),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(16, 0)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(5, new int[] { 1, 3 })),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(4, new int[] { 2, 3 })),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(17, 0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(12, new int[] {  }))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(7, new int[] { 5 })),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(15, 0)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(9, new int[] { 1, 5 })),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(10, new int[] { 2, 5 })),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(11, new int[] {  })),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(18, 0)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(1))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(6))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(3)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(3)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(3)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(3)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(3)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(3))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(8)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(8)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(8)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(8)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(8)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(8))
			},
			{new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(0,new RVMPMAStateImpl(14, 1)),
					new RVMPMATransitionImpl(1,new RVMPMAStateImpl(0))
			},
			{new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0))
			},
			{new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0))
			},
			{new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0))
			},
			{new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0)),
					new RVMPMATransitionImpl(2,new RVMPMAStateImpl(0))
			}		};

	/**
	 * Returns 0 or 1 when it reaches a state of that category. Otherwise it returns -1, which also
	 * covers an empty list and a list emptied by a splice. Each pass scans from the head in state
	 * 0, and any splice marks the pass as changed so another full pass follows. Example: after
	 * events a and b, the list [0,2,1] becomes [0,5] through row 6 on symbol 1. Event c gives
	 * [0,5,3], which row 8 on symbol 3 reduces to [0]. Event done then gives [0,4], where row 13
	 * on symbol 4 reaches category 1.
	 */
	private static int rewrite(RVMIntSpliceList w){
	
			if(w.isEmpty())
				return -1;
			RVMSLIntIterator first;
			RVMSLIntIterator tmp;
			// position where the last replacement was spliced in
			RVMSLIntIterator prevFirst = null;
			boolean first_term;
			int cur_state;
			boolean done;
	
			// prevFirst keeps its value across passes, while cur_state, done and first_term
			// restart with each pass.
			do{
				cur_state = 0;
				done = true;
				first_term = false;
	
				// first reads the symbols, while tmp marks where the current match began, which is
				// the start of the span a replacement overwrites.
				tmp = w.head();			
				first = w.head();			
	
				int t = first.get();
				RVMPMATransitionImpl tr;
				while(true){
					tr = Prop_1_pma[cur_state][t];
					// In state 0 with a transition back to state 0, no match has begun, so tmp moves
					// on by one element. If the list ends here, the pass stops.
					if(cur_state == 0 && tr.state.number == 0)
					{
						if(!tmp.next())
						{
							break;
						}
					}
					else
					{
						tmp.next(tr.action);
					}
	
					// A categorized state ends the rewrite at once, leaving later symbols unread
					// and the list as it stands.
					if(tr.state.category == 0)
					{
						return 0;
					}
					else if(tr.state.category == 1)
					{
						return 1;
					}
					else if(tr.state.replacement != null)
					{
						// Splices the replacement over the span from tmp to first. A replacement
						// can leave the list empty, which ends the rewrite with -1.
						tmp.nonDestructiveSplice(first, tr.state.replacement);
						if(w.isEmpty())
						{
							return -1;
						}
						// Marks the pass as changed so the do-while runs again, then resumes
						// matching in state 0 from a copy of tmp, so that tmp and first can move
						// apart again.
						done = false;
						first_term = false;
						prevFirst = first;
						first = tmp.copy();
						cur_state = 0;
						t = first.get();
						// When get returns -1, this pass ends here; the next pass still runs
						// because done is false.
						if(t != -1)
						{
							continue;
						}
						break;
					}
					else{
						cur_state = tr.state.number;
	
						// Action 0 moves first on to the next symbol; any other action has moved tmp
						// instead, and the same symbol is read again in the new state.
						if(tr.action == 0)
						{
							// Reaching the end of the list stops the pass; rewrite then returns -1
							// unless this pass has spliced.
							if(!first.next()){
								break;
							}
	
							// Once this pass has spliced, first_term stays false. Before that,
							// reaching the position saved in prevFirst at the last splice sets
							// first_term, and being back in state 0 there makes rewrite return -1
							// instead of scanning on.
							if(done == false)
								first_term = false;
							else
							{
								if(first.equals(prevFirst))
									first_term = true;
							}
	
							if(first_term == true && cur_state == 0)
							{
								return -1;
							}
	
							t = first.get();
						}
					}
				}
			}while(done == false);
			return -1;
		
	}
	/**
	 * Both flags come from rewrite's result on every event, so a verdict lasts only until the next
	 * event recomputes it; the two can never be true together.
	 */
	boolean Prop_1_Category_fail = false;
	boolean Prop_1_Category_succeed = false;

	

	EqualityCheckMonitor(){
		Prop_1_l = new RVMIntSpliceList();



	}

	/**
	 * This monitor keeps its progress in Prop_1_l, so it reports no state number here.
	 */
	public final int getState() {
		return -1;
	}

	/**
	 * Appends code 4 and runs rewrite over the whole list again. The return value is true on every
	 * call.
	 */
	final boolean Prop_1_event_done(MyObj v) {

		// Records the event index that terminateInternal switches on.
		RVM_lastevent = 0;
		
				// Puts symbol 0 at the head when the head is something else, so every pass of
				// rewrite begins by reading 0.
				if(Prop_1_l.headElem() != 0)
				{
					Prop_1_l.addFront(0);
				}
			
		Prop_1_l.add(4);
		int ptr = rewrite(Prop_1_l);
		Prop_1_Category_fail = (ptr == 0);
		Prop_1_Category_succeed = (ptr == 1);

	
		return true;
	}

	/**
	 * Same steps as Prop_1_event_done, with event index 1 and code 2.
	 */
	final boolean Prop_1_event_a(MyObj v) {

		RVM_lastevent = 1;
		
				if(Prop_1_l.headElem() != 0)
				{
					Prop_1_l.addFront(0);
				}
			
		Prop_1_l.add(2);
		int ptr = rewrite(Prop_1_l);
		Prop_1_Category_fail = (ptr == 0);
		Prop_1_Category_succeed = (ptr == 1);

	
		return true;
	}

	/**
	 * Same steps as Prop_1_event_done, with event index 2 and code 1.
	 */
	final boolean Prop_1_event_b(MyObj v) {

		RVM_lastevent = 2;
		
				if(Prop_1_l.headElem() != 0)
				{
					Prop_1_l.addFront(0);
				}
			
		Prop_1_l.add(1);
		int ptr = rewrite(Prop_1_l);
		Prop_1_Category_fail = (ptr == 0);
		Prop_1_Category_succeed = (ptr == 1);

	
		return true;
	}

	/**
	 * Same steps as Prop_1_event_done, with event index 3 and code 3.
	 */
	final boolean Prop_1_event_c(MyObj v) {

		RVM_lastevent = 3;
		
				if(Prop_1_l.headElem() != 0)
				{
					Prop_1_l.addFront(0);
				}
			
		Prop_1_l.add(3);
		int ptr = rewrite(Prop_1_l);
		Prop_1_Category_fail = (ptr == 0);
		Prop_1_Category_succeed = (ptr == 1);

	
		return true;
	}

	final void Prop_1_handler_fail(){
		System.out.println("The call times of A(), B(), C() are not equal");
	}
	final void Prop_1_handler_succeed(){
		System.out.println("workded!");
	}
	/**
	 * Restores the monitor to its state before any event: a new empty list, both flags false and
	 * RVM_lastevent at -1.
	 */
	final void reset() {
		RVM_lastevent = -1;

		Prop_1_l = new RVMIntSpliceList();
		Prop_1_Category_fail = false;
		Prop_1_Category_succeed = false;
	}

	/**
	 * Every branch returns without acting, so termination leaves the list and flags as they are.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
				default:
				switch(RVM_lastevent) {
					case -1:
					return;
					case 0:
					return;
					case 1:
					return;
					case 2:
					return;
					case 3:
					return;
				}
			}
		;
	}

	public static int getNumberOfEvents() {
		return 4;
	}

	public static int getNumberOfStates() {
		return 0;
	}
}
