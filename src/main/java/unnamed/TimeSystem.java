package unnamed;

/** The mode the client's timing runs in, by number, and the time it was entered. */
public class TimeSystem {

	static int mode;
	/** System.currentTimeMillis() when mode was applied. */
	static long appliedAt;

	/** Enters the mode from now on. The guard is not read. */
	static void apply(int mode, int guard) {
		TimeSystem.mode = mode;
		// Wall-clock time, so it moves if the system clock is changed.
		appliedAt = System.currentTimeMillis();
	}
}
