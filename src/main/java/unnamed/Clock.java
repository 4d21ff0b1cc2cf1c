package unnamed;

/** The client's clock in milliseconds. It never runs backwards, even when the system clock does. */
public class Clock {

	/**
	 * This is the raw system time, not the value that now returns.
	 */
	static long last;
	static long offset;

	/**
	 * The current time in milliseconds. When the system clock is set back, the difference is kept
	 * as an offset, so the result stays at or above every earlier one. The guard is not read.
	 */
	public static synchronized long now(int guard) {
		long time = System.currentTimeMillis();
		if (time < last) {
			// The offset only grows, by each backward step; forward jumps pass through unchanged.
			offset += last - time;
		}
		last = time;
		return time + offset;
	}
}
