/*
 * An AspectJ aspect whose notwithin pointcut leaves out platform, harness, library and monitoring
 * packages. Its single instance is built during class initialization, and aspectOf hands it out.
 */
package mop;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class BaseAspect {

    BaseAspect() {
    }

    /**
     * Other aspects refer to this pointcut by name as mop.BaseAspect.notwithin() and combine it
     * with their own pointcuts.
     */
    @Pointcut("(!within(sun..*) && !within(java..*) && !within(javax..*) && " +
            "!within(com.sun..*) && " +
            "!within(org.dacapo.harness..*) && " +
            "!within(org.apache.commons..*) && " +
            "!within(org.apache.geronimo..*) && " +
            "!within(net.sf.cglib..*) && " +

            // don't monitor the monitoring code.
            "!within(mop..*) && " +
            "!within(javamoprt..*) && " +
            "!within(rvmonitorrt..*) && " +
            "!within(com.runtimeverification..*))")
    void notwithin() {
    }

    public static BaseAspect singletonInstance;

    public static BaseAspect aspectOf() {
        // If the static initializer threw, singletonInstance stays null and the saved cause goes
        // into the exception.
        if (singletonInstance == null) throw new NoAspectBoundException("mop_BaseAspect", initFailureCause);
        return singletonInstance;
    }

    private static Throwable initFailureCause;
    public static boolean hasAspect() { return singletonInstance != null; }

    static { try { postClinit(); } catch (Throwable t) { initFailureCause = t; } }
    private static void postClinit() { singletonInstance = new BaseAspect(); }
}
