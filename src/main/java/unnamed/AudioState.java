package unnamed;

/** Holds an open file of the disk cache, which ClientShutdown.shutdown closes. */
public class AudioState {

	/** The open file, or null when none is open. */
	static BufferedFile current;

	/** A second open file of the disk cache, or null; ClientShutdown closes it too. */
	static BufferedFile secondary;
}
