package unnamed;

/**
 * The width of each sprite of the sprite sheet decoded last (see ClientConfig).
 */
public class SpriteTable {

	/**
	 * Null until a sheet has been decoded.
	 */
	static int[] widths;
}
