package unnamed;

/** Copies elements between script arrays. */
public class ArrayUtils {

	/**
	 * Copies count elements of source from sourceOffset into target from targetOffset. The ranges
	 * may overlap, as in one array. The guard is not read.
	 */
	public static void copy(IntArrayHolder source, int sourceOffset, IntArrayHolder target, int targetOffset, int count, int guard) {
		// Only the int stores are copied, so both holders need ints.
		System.arraycopy(source.ints, sourceOffset, target.ints, targetOffset, count);
	}
}
