/*
 * After-advice for MyObj events: the end of any done method run on a MyObj, and calls to A, B and
 * C on one. Each advice forwards the target to EqualityCheckRuntimeMonitor and then echoes the
 * event to standard output. The static initializer creates a lock with its condition and the
 * single aspect instance.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import pgm.MyObj;

@Aspect
public class EqualityCheckMonitorAspect implements RVMObject {
	static ReentrantLock EqualityCheck_MOPLock;
	static Condition EqualityCheck_MOPLock_cond;
	/**
	 * This keeps advice bodies, RVMObject types and the packages excluded by BaseAspect.notwithin
	 * from raising events.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * execution, not call, so the event follows the body of done on a MyObj, whoever called it.
	 */
	@Pointcut(value = "(execution(* done(..)) && target(o)) && MOP_CommonPointCut()", argNames = "o")
	void EqualityCheck_done(MyObj o) {
	}

	@After(value = "EqualityCheck_done(o)", argNames = "o")
	public void afterDone(MyObj o) {
		EqualityCheckRuntimeMonitor.doneEvent(o);
		System.out.print("done, \r\n");
	}

	@Pointcut(value = "(call(* pgm.MyObj.A()) && target(o)) && MOP_CommonPointCut()", argNames = "o")
	void EqualityCheck_a(MyObj o) {
	}

	@After(value = "EqualityCheck_a(o)", argNames = "o")
	public void afterA(MyObj o) {
		EqualityCheckRuntimeMonitor.aEvent(o);
		// identityHashCode tells the objects apart in the printed trace without calling their own
		// hashCode.
		System.out.print("a, " + System.identityHashCode(o) + "\r\n");
	}

	@Pointcut(value = "(call(* pgm.MyObj.B()) && target(o)) && MOP_CommonPointCut()", argNames = "o")
	void EqualityCheck_b(MyObj o) {
	}

	@After(value = "EqualityCheck_b(o)", argNames = "o")
	public void afterB(MyObj o) {
		EqualityCheckRuntimeMonitor.bEvent(o);
		System.out.print("b, " + System.identityHashCode(o) + "\r\n");
	}

	@Pointcut(value = "(call(* pgm.MyObj.C()) && target(o)) && MOP_CommonPointCut()", argNames = "o")
	void EqualityCheck_c(MyObj o) {
	}

	@After(value = "EqualityCheck_c(o)", argNames = "o")
	public void afterC(MyObj o) {
		EqualityCheckRuntimeMonitor.cEvent(o);
		System.out.print("c, " + System.identityHashCode(o) + "\r\n");
	}

	public static EqualityCheckMonitorAspect singletonInstance;

	public static EqualityCheckMonitorAspect aspectOf() {
		if (singletonInstance == null)
			throw new NoAspectBoundException(
					"mop_EqualityCheckMonitorAspect", initFailureCause);
		return singletonInstance;
	}

	private static Throwable initFailureCause;

	public static boolean hasAspect() {
		return singletonInstance != null;
	}

	static {
		// If anything here throws, singletonInstance stays null and aspectOf reports the saved
		// cause.
		try {
			EqualityCheck_MOPLock = new ReentrantLock();
			EqualityCheck_MOPLock_cond = EqualityCheck_MOPLock.newCondition();
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	private static void postClinit() {
		singletonInstance = new EqualityCheckMonitorAspect();
	}
}
