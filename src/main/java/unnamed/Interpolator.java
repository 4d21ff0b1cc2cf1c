package unnamed;

/** Eases the progress of a transition through an EaseMode. */
public class Interpolator {

	/**
	 * How far a transition of the given duration has come after elapsed: 0 at the start, 1 from
	 * the end on, shaped by mode between. Elapsed time below 0 counts as 0, and a duration of 0 or
	 * less is already over. The guard is not read.
	 */
	public static double ease(long elapsed, int duration, EaseMode mode, byte guard) {
		// Duration is checked first, so a zero duration never reaches the division. For example,
		// elapsed 250 of 1000 eases 0.25.
		if (duration <= 0 || elapsed >= duration) {
			return 1.0D;
		}
		if (elapsed <= 0L) {
			return 0.0D;
		}
		return mode.apply((double) elapsed / (double) duration);
	}
}
