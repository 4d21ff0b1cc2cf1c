package unnamed;

/**
 * Counts the frames of a FrameSource.
 */
public class Velocity {

	/** How many value pairs were submitted to source. */
	static int countFrames(FrameSource source, int guard) {
		return source.frames;
	}
}
