package unnamed;

/**
 * The footprint of a placed object: a rectangle of half-width width along x and half-length
 * length along y around its centre. RotatedShapeTable builds its rotated corner tables from it.
 * width and length are stored encoded: read as {@code width * 1905552099} and
 * {@code length * 455672321} (written as {@code v * 1073883851} and {@code v * -2133131775}).
 */
public class ShapeDefinition {

	int width;
	int length;
	/**
	 * The footprint's kind (the style it is made with), which a placed shape takes as its
	 * orientation (PooledShape.copyTransformed). Written as {@code style * -513216623}.
	 */
	int kind;

	/**
	 * The offsets place the centre; the subclass turns them into its centre tables. The style is the
	 * footprint's kind; the flags are taken as the callers pass them and not read.
	 */
	ShapeDefinition(int sizeX, int sizeY, int offsetX, int offsetY, int style, int flags) {
		// The sizes are kept as given: sizeX is already the half-width and is not halved here.
		// offsetX, offsetY and flags are not stored by this constructor.
		this.width = sizeX * 1073883851;
		this.length = sizeY * -2133131775;
		// PooledShape.copyTransformed reads kind back as the placed shape's orientation.
		this.kind = style * -513216623;
	}
}
