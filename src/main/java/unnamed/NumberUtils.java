package unnamed;

/** Number helpers. */
public class NumberUtils {

	/** value kept within min..max. The guard is not read. */
	static int clamp(int min, int max, int value, byte guard) {
		// min is tested first, so when min > max a value below min gives min, and any other value
		// gives max.
		if (value < min) {
			return min;
		}
		return value > max ? max : value;
	}
}
