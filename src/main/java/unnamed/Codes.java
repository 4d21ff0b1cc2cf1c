package unnamed;

/**
 * The codes of the events that the client raises (Packets), one shared object per id. Code 85:
 * a record of the keyed record table changed (EntryTable.notifyChange).
 */
public class Codes {

	private static final Codes[] known = new Codes[256];

	final int id;

	private Codes(int id) {
		this.id = id;
	}

	/** The code with the id (0-255), made on first use. The guard is not read. */
	static synchronized Codes get(int id, int guard) {
		// There is no range check: an id outside 0-255 throws ArrayIndexOutOfBoundsException.
		Codes code = known[id];
		// The method is synchronized, so concurrent callers never make two objects for one id.
		if (code == null) {
			code = new Codes(id);
			known[id] = code;
		}
		return code;
	}
}
