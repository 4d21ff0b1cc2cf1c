package unnamed;

/**
 * A session of the client that needs a texture: ensureLoaded loads it once, through
 * RenderSettings.loadResource, with the session's keep setting.
 */
public class Session {

	/** The session in use, or null before there is one. */
	static Session current;

	/** The two values that the session reports (PathFinder.sendRequest submits them). */
	int primaryValue;
	int secondaryValue;

	/**
	 * Passed to RenderSettings.loadResource as it is.
	 */
	boolean keep;
	Texture2 texture;

	void ensureLoaded() {
		// While texture is still null, every call tries the load again.
		if (texture == null) {
			texture = RenderSettings.loadResource(this, keep);
		}
	}

	/** The session's first value. The guard is not read. */
	int getPrimaryValue(byte guard) {
		return primaryValue;
	}

	/** The session's second value. The guard is not read. */
	int getSecondaryValue(int guard) {
		return secondaryValue;
	}
}
