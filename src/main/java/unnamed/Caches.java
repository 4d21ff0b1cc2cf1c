package unnamed;

/** Shared audio state: the mixer that plays the sounds' streams. */
public class Caches {

	/**
	 * One mixer for the whole client; Channel.close clears its streams.
	 */
	static final Mixer soundCache = new Mixer();

	/**
	 * The map-square files read for a scene rebuild, keyed by region id (RegionData.objects lists
	 * the ids): first holds the terrain files, second the location files. RegionData.clearCaches
	 * empties both at shutdown.
	 */
	static final LruCache first = new LruCache(64);
	/**
	 * Keyed by the same region ids as first.
	 */
	static final LruCache second = new LruCache(64);
}
