package unnamed;

/**
 * The default record of each record type of the keyed record table: a CacheEntry whose columns
 * hold the defaults of its layout (what a new record of the type starts with). The client scripts
 * read a column from it when no record exists (FrameSet.runScriptOp).
 */
public class PlayerNode {

	/** The default records by record type. */
	static final LruCache defaults = new LruCache(64);

	/** The default record of the type (made once, then kept). */
	static CacheEntry getParamGroup(int type, int guard) {
		CacheEntry entry = (CacheEntry) defaults.get(type);
		if (entry == null) {
			entry = new CacheEntry(-1, type, -1L);
			// The entry is stored under its type, so the next call for that type returns this same
			// entry while the cache still holds it.
			defaults.put(entry, type);
		}
		return entry;
	}
}
