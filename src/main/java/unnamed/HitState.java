package unnamed;

/** Holds an open file of the disk cache, which ClientShutdown.shutdown closes. */
public class HitState {

	/** The open file, or null when none is open. */
	static BufferedFile current;
}
