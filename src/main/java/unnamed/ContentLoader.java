package unnamed;

/**
 * Loads the content file of a type 11 interface component, one step a frame: the status goes
 * from 0 (not asked yet) through 1 (waiting for the file) to 2 (loaded) or 3 (failed).
 */
public class ContentLoader {

	static final int NOT_STARTED = 0;
	static final int WAITING = 1;
	static final int LOADED = 2;
	static final int FAILED = 3;

	final int group;
	final int file;
	/**
	 * The order of the values matters: advance stops once the status is LOADED or above.
	 */
	int status = NOT_STARTED;
	/** The loaded file, once the status is LOADED. */
	byte[] data;

	ContentLoader(int group, int file) {
		this.group = group;
		this.file = file;
	}

	/**
	 * Asks the archive of params for the file, unless it is loaded or has failed already; a
	 * failure to read it ends in FAILED. The guard is not read.
	 */
	void advance(LoadParams params, int guard) {
		// LOADED and FAILED are final; no further archive read happens.
		if (status >= LOADED) {
			return;
		}
		try {
			data = params.archive.getFile(group, file, 0);
			// A null file means it is not there yet, and the next advance asks again.
			status = data == null ? WAITING : LOADED;
		} catch (RuntimeException e) {
			// Only a RuntimeException counts as a failure.
			status = FAILED;
		}
	}

	/** The status: NOT_STARTED, WAITING, LOADED or FAILED. The guard is not read. */
	int getStatus(int guard) {
		return status;
	}

	/** The loaded content's slot table (a SlotTable read from the file), made on first use; null before it is loaded. */
	SlotTable definition;

	/** The content's slot table, or null while the content is not loaded. The guard is not read. */
	SlotTable getDefinition(byte guard) {
		// The table is built once from data; later calls return the same table. Before loading,
		// the result is null and building is tried again on the next call.
		if (definition == null && data != null) {
			BitReader reader = new BitReader();
			reader.setData(data, 0, 0);
			definition = new SlotTable(reader);
		}
		return definition;
	}
}
