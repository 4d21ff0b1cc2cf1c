package unnamed;

/** The volume setting of the ambient sounds of the scene: 0 (off) to 127 (full). */
public class TickSource {

	static final int MAX_VOLUME = 127;

	/**
	 * Starts at full volume until the setting changes it.
	 */
	static int ambientVolume = MAX_VOLUME;

	/** The current ambient volume. The guard is not read. */
	public static int nextTick(byte guard) {
		return ambientVolume;
	}
}
