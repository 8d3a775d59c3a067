/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt.table;

import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;

import java.util.HashMap;

/**
 * Maps each tracked object, held weakly, to its monitor.
 */
public class MapOfMonitor<M> {
	private final HashMap<CachedWeakReference, M> map = new HashMap<CachedWeakReference, M>();

	/** idnum numbers the map among a monitor's maps; with one map it is unused. */
	public MapOfMonitor(int idnum) {
	}

	/** The monitor put for the same object, or null. */
	public M getNodeEquivalent(CachedWeakReference key) {
		return map.get(key);
	}

	public void putNode(CachedWeakReference key, M monitor) {
		map.put(key, monitor);
	}

	/** Removes the entries whose object has been collected, and returns how many. */
	public int cleanUpUnnecessaryMappings() {
		int before = map.size();
		map.keySet().removeIf(key -> key.get() == null);
		return before - map.size();
	}
}
