package unnamed;

/** Argument checks of the script-array operations. */
public class Checks {

	/** Throws a NullPointerException when there is no array. The guard is not read. */
	public static void verify(IntArrayHolder array, int guard) {
		if (array == null) {
			throw new NullPointerException("array");
		}
	}
}
