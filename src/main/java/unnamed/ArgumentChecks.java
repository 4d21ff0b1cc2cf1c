package unnamed;

/**
 * Checks on the arguments that client scripts hand to the array opcodes.
 */
public class ArgumentChecks {

	/**
	 * Throws RuntimeException when array is null or has no backing store for its kind (the script
	 * named an array that was never made).
	 */
	static void validate(IntArrayHolder array, int guard) {
		if (array == null) {
			throw new RuntimeException("no array");
		}
		boolean backed;
		// Anything that is neither INT nor LONG is checked against the string store.
		if (array.kind == ArrayKind.INT) {
			backed = array.ints != null;
		} else if (array.kind == ArrayKind.LONG) {
			backed = array.longs != null;
		} else {
			backed = array.strings != null;
		}
		// A size-0 array needs no store, so a missing store is allowed then.
		if (!backed && array.size(guard) != 0) {
			throw new RuntimeException("array without elements");
		}
	}
}
