package unnamed;

/** A colour's opacity, 0 (clear) to 1 (opaque), as ByteUtils.getAlpha reads it. */
public class ColorState {

	/**
	 * The opacity starts at 1.0, fully opaque, until it is set.
	 */
	double alpha = 1.0D;
}
