package unnamed;

/**
 * The colours (0xRRGGBB) of the sprite sheet decoded last (see ClientConfig); index 0 is
 * transparent.
 */
public class DefaultFlags {

	/**
	 * Pixel values index this array; index 0 draws nothing.
	 */
	static int[] palette;
}
