package unnamed;

/** A table of values, row by row; rows is null while the table has none. */
public class Frame2 {

	/** Tables already built, by id; the client empties it when it resets. */
	static final LruCache cache = new LruCache(64);

	/**
	 * Indexed as rows[row][column]; as a Java array of arrays, rows can differ in length.
	 */
	Object[][] rows;
}
