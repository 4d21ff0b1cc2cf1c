package unnamed;

/** The client's audio channels. */
public class Channel {

	/**
	 * Closes the client's audio: every stream leaves the mix and the output is let go, so nothing
	 * more is played. The guard is not read.
	 */
	static void close(short guard) {
		Caches.soundCache.streams.clear();
		// The streams are cleared even when no output is active.
		AudioOutput.active = null;
	}
}
