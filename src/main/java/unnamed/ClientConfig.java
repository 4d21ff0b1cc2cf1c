package unnamed;

/**
 * The sprite sheet decoded last (RecordComparator reads one in; FrameSet.createRecords turns it
 * into CacheEntry3 sprites and Bounds2.clearCaches drops it): the sprite count, the frame size
 * they share, and each sprite's place in the frame and pixels. The inner sizes are
 * SpriteTable.widths and ListUtil.heights, the colours DefaultFlags.palette.
 * count, maxWidth and maxHeight are stored encoded: read as {@code count * 1616155503},
 * {@code maxWidth * -1073038619} and {@code maxHeight * -1062567517} (written as
 * {@code v * 1826761615}, {@code v * 1527476973} and {@code v * 1330952715}).
 */
public class ClientConfig {

	/**
	 * These fields hold encoded values, so assign them with the write multipliers; a plain number
	 * would read back as a different one.
	 */
	static int count;
	static int maxWidth;
	static int maxHeight;

	/** Where each sprite's pixels start in the frame, x and y. */
	static int[] offsetsX;
	static int[] offsetsY;

	/** Each sprite's palette indices, row by row. */
	static byte[][] pixels;
}
