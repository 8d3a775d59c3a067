/*
 * Stand-in for the monitoring runtime, which no registry serves here: only what mop calls.
 */
package com.runtimeverification.rvmonitor.java.rt;

/**
 * Marks monitoring code; the common pointcut leaves its implementors out.
 */
public interface RVMObject {
}
