package unnamed;

/**
 * The layouts of the keyed record table's record types, read from file `type` of group GROUP of
 * the config archive and kept in a 64-entry cache. The client sets archive when it opens the
 * config archive; until then, and for a type without a file, a type has no columns. A layout
 * whose file is not here (yet) is not cached, so a later call reads it once it has arrived.
 */
public class Layouts {

	static final int GROUP = 41;
	static Preferences archive;
	static final LruCache cache = new LruCache(64);

	/** The layout of the record type. The guard is not read. */
	static Layout forType(int type, int guard) {
		Layout layout = (Layout) cache.get(type);
		if (layout != null) {
			return layout;
		}
		byte[] data = archive == null ? null : archive.getFile(GROUP, type, guard);
		// A layout is built even without data, so callers always get a Layout, with empty lists.
		layout = new Layout(new Buffer2(data));
		// Only a layout read from data is cached; an empty one would otherwise keep being returned
		// after the file arrives.
		if (data != null) {
			cache.put(layout, type);
		}
		return layout;
	}
}
