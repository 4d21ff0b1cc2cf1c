package unnamed;

/**
 * Client-wide state shared by unrelated parts of the code.
 */
public class GlobalConfig {

    /** Set while a reset of the shared state is waiting to run. */
    static boolean resetPending;

    /** How many resets have run since the last clear. */
    static int resetCount;
}
