package unnamed;

/**
 * Static helpers and holders: taking the head off a node list, the heights table of the sprite
 * sheet being decoded, and an open file of the disk cache.
 */
public class ListUtil {

	/** The height of each sprite of the sheet being decoded, by sprite index; null when none is. */
	static int[] heights;

	/** An open file of the disk cache, or null; ClientShutdown closes it. */
	static BufferedFile current;

	/** Takes the first node off the list and returns it, or null when the list is empty. */
	static BaseRenderer head(NodeList list) {
		// Calling it until it returns null empties the list front to back.
		return list.poll();
	}

	/** Drops the sprite heights table (ClientShutdown.shutdown). The guard is not read. */
	static void reset(int guard) {
		// Only this reference is cleared; anyone still holding the array keeps it.
		heights = null;
	}
}
