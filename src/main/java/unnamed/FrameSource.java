package unnamed;

/**
 * Collects the pairs of values the client reports as it runs (PathFinder.sendRequest submits the
 * current session's two values), one pair a frame; Velocity.countFrames tells how many arrived.
 */
public class FrameSource {

	/** The client's frame source. */
	static final FrameSource instance = new FrameSource();

	/** The pairs submitted so far. */
	int frames;

	/** The pair submitted last. */
	int lastPrimary;
	int lastSecondary;

	/**
	 * The guard is not read. Only the latest pair is kept, while frames counts every call.
	 */
	void submit(int primary, int secondary, byte guard) {
		lastPrimary = primary;
		lastSecondary = secondary;
		frames++;
	}
}
