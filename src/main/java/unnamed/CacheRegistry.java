package unnamed;

/**
 * The caches of frame animation data: the frame sets by id (FrameSetCache.get fills it) and the
 * skeletons they were read with, by skeleton id. FrameSet.clearCaches empties both.
 */
public class CacheRegistry {

	static final LruCache primary = new LruCache(100);

	/**
	 * Skeletons by id, emptied together with primary by FrameSet.clearCaches.
	 */
	static final LruCache secondary = new LruCache(100);
}
