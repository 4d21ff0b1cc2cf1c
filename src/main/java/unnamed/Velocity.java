package unnamed;

/**
 * Counts the frames of a FrameSource.
 */
public class Velocity {

	/** How many value pairs were submitted to source. */
	static int countFrames(FrameSource source, int guard) {
		// Returns the count as source stores it.
		return source.frames;
	}

	/** The x component. Written * 2042247403, read * -12931133. */
	int x;
}
