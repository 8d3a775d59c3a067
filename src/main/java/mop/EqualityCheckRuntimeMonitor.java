package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.RuntimeOption;
import com.runtimeverification.rvmonitor.java.rt.map.RVMMapManager;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.table.MapOfMonitor;
import com.runtimeverification.rvmonitor.java.rt.tablebase.TerminatedMonitorCleaner;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import pgm.MyObj;

/**
 * One monitor per tracked MyObj; every event method runs under a single global lock and shares a
 * one-entry cache in front of the indexing map.
 */
public final class EqualityCheckRuntimeMonitor implements RVMObject {
	/** Manager of trees/maps **/
	private static RVMMapManager EqualityCheckMapManager = new RVMMapManager();
	static {
		EqualityCheckMapManager.start();
	}

	/** Perform cleanup of all expired references **/
	public static int cleanUp() {
		int cleaned = 0;
		// Only one map exists, so the total is that map's count.
		cleaned += EqualityCheck_o_Map.cleanUpUnnecessaryMappings();
		return cleaned;
	}

	/**
	 * This one lock guards the map and both cache fields for all four event methods.
	 */
	final static ReentrantLock EqualityCheck_RVMLock = new ReentrantLock();
	final static Condition EqualityCheck_RVMLock_cond = EqualityCheck_RVMLock.newCondition();

	private static boolean EqualityCheck_activated = false;
	/** local variables for the indexing tree. **/
	private static Object EqualityCheck_o_Map_cachekey_o;
	/**
	 * These cache fields are read and written only while the global lock is held.
	 */
	private static EqualityCheckMonitor EqualityCheck_o_Map_cachevalue;
	/** indexing tree **/
	private static final MapOfMonitor<EqualityCheckMonitor> EqualityCheck_o_Map = new MapOfMonitor<EqualityCheckMonitor>(
		0);

	static {
		TerminatedMonitorCleaner.start();
		// Fine-grained locking is off because each event method takes the single global lock
		// instead.
		RuntimeOption.enableFineGrainedLock(false);
	}

	/**
	 * Finds or creates the monitor for o and reports event done to it. The lock is released only
	 * at the end, so an exception from the monitor or a handler leaves it held.
	 */
	public static final void doneEvent(MyObj o) {
		EqualityCheck_activated = true;

		// spin until the global lock is acquired
		while(!EqualityCheck_RVMLock.tryLock()) {
			// Gives up the processor between tryLock attempts instead of blocking on the lock.
			Thread.yield();
		}

		CachedWeakReference cwr_o = null;
		MapOfMonitor matchedLastMap = null;

		boolean EqualityCheck_o_Map_cachehit = false;
		/** Fetch the monitor, if one exists **/
		EqualityCheckMonitor monitor = null;

		// Identity comparison: repeated events on the same object skip the map lookup and the
		// weak-reference allocation.
		if (o == EqualityCheck_o_Map_cachekey_o) {
			EqualityCheck_o_Map_cachehit = true;

			monitor = EqualityCheck_o_Map_cachevalue;
		}
		else {
			// The map is keyed by a weak reference, so tracking an object does not keep it
			// reachable; it is built only on a cache miss.
			cwr_o = new CachedWeakReference(o);
			matchedLastMap = EqualityCheck_o_Map;
			monitor = EqualityCheck_o_Map.getNodeEquivalent(cwr_o);
		}

		if (monitor == null) {
			/** Create all new weak references now in case they should be used **/
			if (cwr_o == null)
				cwr_o = new CachedWeakReference(o);
			/** Create monitor **/
			monitor = new EqualityCheckMonitor();

			/** Populate existing maps with the monitor **/
			matchedLastMap.putNode(cwr_o, monitor);
		}

		/** report event **/
		monitor.Prop_1_event_done(o);
		// Fail is checked before succeed, and both handlers run if the event sets both flags.
		if (monitor.Prop_1_Category_fail) {
			monitor.Prop_1_handler_fail();
		}

		if (monitor.Prop_1_Category_succeed) {
			monitor.Prop_1_handler_succeed();
		}

		/** Update all needed caches **/
		if (!EqualityCheck_o_Map_cachehit) {
			// The cache is refreshed only after the event is handled and before unlocking, so the
			// key and value always change together.
			EqualityCheck_o_Map_cachekey_o = o;
			EqualityCheck_o_Map_cachevalue = monitor;
		}

		/** release the lock **/
		EqualityCheck_RVMLock.unlock();
	}

	/**
	 * Same steps as doneEvent, reporting event a.
	 */
	public static final void aEvent(MyObj o) {
		EqualityCheck_activated = true;

		// spin until the global lock is acquired
		while(!EqualityCheck_RVMLock.tryLock()) {
			Thread.yield();
		}

		CachedWeakReference cwr_o = null;
		MapOfMonitor matchedLastMap = null;

		boolean EqualityCheck_o_Map_cachehit = false;
		/** Fetch the monitor, if one exists **/
		EqualityCheckMonitor monitor = null;

		if (o == EqualityCheck_o_Map_cachekey_o) {
			EqualityCheck_o_Map_cachehit = true;

			monitor = EqualityCheck_o_Map_cachevalue;
		}
		else {
			cwr_o = new CachedWeakReference(o);
			matchedLastMap = EqualityCheck_o_Map;
			monitor = EqualityCheck_o_Map.getNodeEquivalent(cwr_o);
		}

		if (monitor == null) {
			/** Create all new weak references now in case they should be used **/
			if (cwr_o == null)
				cwr_o = new CachedWeakReference(o);
			/** Create monitor **/
			monitor = new EqualityCheckMonitor();

			/** Populate existing maps with the monitor **/
			matchedLastMap.putNode(cwr_o, monitor);
		}

		/** report event **/
		monitor.Prop_1_event_a(o);
		if (monitor.Prop_1_Category_fail) {
			monitor.Prop_1_handler_fail();
		}

		if (monitor.Prop_1_Category_succeed) {
			monitor.Prop_1_handler_succeed();
		}

		/** Update all needed caches **/
		if (!EqualityCheck_o_Map_cachehit) {
			EqualityCheck_o_Map_cachekey_o = o;
			EqualityCheck_o_Map_cachevalue = monitor;
		}

		/** release the lock **/
		EqualityCheck_RVMLock.unlock();
	}

	/**
	 * Same steps as doneEvent, reporting event b.
	 */
	public static final void bEvent(MyObj o) {
		EqualityCheck_activated = true;

		// spin until the global lock is acquired
		while(!EqualityCheck_RVMLock.tryLock()) {
			Thread.yield();
		}

		CachedWeakReference cwr_o = null;
		MapOfMonitor matchedLastMap = null;

		boolean EqualityCheck_o_Map_cachehit = false;
		/** Fetch the monitor, if one exists **/
		EqualityCheckMonitor monitor = null;

		if (o == EqualityCheck_o_Map_cachekey_o) {
			EqualityCheck_o_Map_cachehit = true;

			monitor = EqualityCheck_o_Map_cachevalue;
		}
		else {
			cwr_o = new CachedWeakReference(o);
			matchedLastMap = EqualityCheck_o_Map;
			monitor = EqualityCheck_o_Map.getNodeEquivalent(cwr_o);
		}

		if (monitor == null) {
			/** Create all new weak references now in case they should be used **/
			if (cwr_o == null)
				cwr_o = new CachedWeakReference(o);
			/** Create monitor **/
			monitor = new EqualityCheckMonitor();

			/** Populate existing maps with the monitor **/
			matchedLastMap.putNode(cwr_o, monitor);
		}

		/** report event **/
		monitor.Prop_1_event_b(o);
		if (monitor.Prop_1_Category_fail) {
			monitor.Prop_1_handler_fail();
		}

		if (monitor.Prop_1_Category_succeed) {
			monitor.Prop_1_handler_succeed();
		}

		/** Update all needed caches **/
		if (!EqualityCheck_o_Map_cachehit) {
			EqualityCheck_o_Map_cachekey_o = o;
			EqualityCheck_o_Map_cachevalue = monitor;
		}

		/** release the lock **/
		EqualityCheck_RVMLock.unlock();
	}

	/**
	 * Same steps as doneEvent, reporting event c.
	 */
	public static final void cEvent(MyObj o) {
		EqualityCheck_activated = true;

		// spin until the global lock is acquired
		while(!EqualityCheck_RVMLock.tryLock()) {
			Thread.yield();
		}

		CachedWeakReference cwr_o = null;
		MapOfMonitor matchedLastMap = null;

		boolean EqualityCheck_o_Map_cachehit = false;
		/** Fetch the monitor, if one exists **/
		EqualityCheckMonitor monitor = null;

		if (o == EqualityCheck_o_Map_cachekey_o) {
			EqualityCheck_o_Map_cachehit = true;

			monitor = EqualityCheck_o_Map_cachevalue;
		}
		else {
			cwr_o = new CachedWeakReference(o);
			matchedLastMap = EqualityCheck_o_Map;
			monitor = EqualityCheck_o_Map.getNodeEquivalent(cwr_o);
		}

		if (monitor == null) {
			/** Create all new weak references now in case they should be used **/
			if (cwr_o == null)
				cwr_o = new CachedWeakReference(o);
			/** Create monitor **/
			monitor = new EqualityCheckMonitor();

			/** Populate existing maps with the monitor **/
			matchedLastMap.putNode(cwr_o, monitor);
		}

		/** report event **/
		monitor.Prop_1_event_c(o);
		if (monitor.Prop_1_Category_fail) {
			monitor.Prop_1_handler_fail();
		}

		if (monitor.Prop_1_Category_succeed) {
			monitor.Prop_1_handler_succeed();
		}

		/** Update all needed caches **/
		if (!EqualityCheck_o_Map_cachehit) {
			EqualityCheck_o_Map_cachekey_o = o;
			EqualityCheck_o_Map_cachevalue = monitor;
		}

		/** release the lock **/
		EqualityCheck_RVMLock.unlock();
	}

}
