package unnamed;

/** The table of every Mode, in id order, that PackedState looks a mode id up in. */
public class ModeTables {

	/**
	 * A new array is built on every call, so a caller may change it freely.
	 */
	public static Mode[] modeValues(int guard) {
		// The order must match the ids, because a mode is looked up by its id as an index.
		return new Mode[] { Mode.FIRST, Mode.SECOND, Mode.THIRD, Mode.FOURTH };
	}
}
