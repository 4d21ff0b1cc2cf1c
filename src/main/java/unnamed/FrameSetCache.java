package unnamed;

/**
 * Finds the frame sets of frame-based animations: from CacheRegistry.primary, else read from the
 * frames archive (0) with the skeletons archive (1).
 */
public class FrameSetCache {

	static final int FRAMES_ARCHIVE = 0;
	static final int SKELETONS_ARCHIVE = 1;

	/**
	 * The frame set id, or null while its archives (or the files in them) are not loaded yet; a
	 * later call tries again.
	 */
	static FrameSet get(int id, int guard) {
		FrameSet set = (FrameSet) CacheRegistry.primary.get(id);
		if (set != null) {
			return set;
		}
		Preferences frames = client.renderSlots[FRAMES_ARCHIVE];
		Preferences skeletons = client.renderSlots[SKELETONS_ARCHIVE];
		if (frames == null || skeletons == null) {
			return null;
		}
		set = FrameSet.tryLoad(frames, skeletons, id);
		if (set == null) {
			return null;
		}
		// Only a loaded set is cached; a null result is not, so a later call loads it again.
		CacheRegistry.primary.put(set, id);
		for (FrameGroup group : set.frames) {
			if (group != null) {
				// Only the first non-null frame's library is stored, under its own id.
				CacheRegistry.secondary.put(group.library, group.library.id);
				break;
			}
		}
		return set;
	}
}
