/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt.ref;

import java.lang.ref.WeakReference;

/**
 * A weak reference whose hash is the object's identity hash, kept when it is made. Two are equal
 * while they refer to the same object.
 */
public class CachedWeakReference extends WeakReference<Object> {
	private final int hash;

	public CachedWeakReference(Object referent) {
		super(referent);
		hash = System.identityHashCode(referent);
	}

	public int hashCode() {
		return hash;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object referent = get();
		return other instanceof CachedWeakReference && referent != null
				&& referent == ((CachedWeakReference) other).get();
	}
}
