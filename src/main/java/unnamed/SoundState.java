package unnamed;

/** A cache of decoded entries, by id, that the client empties when it resets. */
public class SoundState {

	/**
	 * Entries looked up after reset are decoded again.
	 */
	static final LruCache cache = new LruCache(64);

	/** Empties the cache (ClientShutdown.shutdown). The guard is not read. */
	static void reset(int guard) {
		cache.clear();
	}
}
