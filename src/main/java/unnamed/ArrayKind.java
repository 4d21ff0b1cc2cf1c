package unnamed;

/** The element kind of a script array. */
public enum ArrayKind {
	/**
	 * Elements are ints (IntArrayHolder.ints), the only store ArrayUtils.copy works on.
	 */
	INT,
	/** Elements are longs (IntArrayHolder.longs). */
	LONG,
	/** Elements are strings (IntArrayHolder.strings). */
	STRING
}
