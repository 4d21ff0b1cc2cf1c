package unnamed;

/**
 * A resource kept in memory under its id in table (EnumDefinition.flushCached drops one by id).
 * data is the decoded resource; flush drops it and takes the entry out of the table, so the next
 * use of the id loads it again.
 */
public class CachedResource extends BaseRenderer {

	static final NodeTable table = new NodeTable(64);

	/** The decoded resource. */
	Object data;

	/** Drops the cached data and unlinks this entry from table. */
	void flush() {
		this.data = null;
		// After this the id is missing from table, so its next use loads it again.
		this.unlink();
	}
}
