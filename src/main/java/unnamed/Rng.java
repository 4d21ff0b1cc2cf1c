package unnamed;

/** Random values for the client's timers. */
public class Rng {

	/**
	 * A delay picked uniformly from min to max, both included. When max is not above min the delay
	 * is min. The guard is not read.
	 */
	public static int nextDelay(int min, int max, int guard) {
		if (max <= min) {
			return min;
		}
		// The long arithmetic stops max - min + 1 from overflowing, for example with min -2^31 and
		// max 2^31 - 1. Math.random stays below 1, so the result never exceeds max.
		return min + (int) (Math.random() * (double) ((long) max - min + 1L));
	}
}
