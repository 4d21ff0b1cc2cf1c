package unnamed;

/** An image loaded by Resources: width x height pixels, row by row, as ARGB ints. */
public class Texture2 {

	final int width;
	final int height;
	/**
	 * Holds width * height values, and pixel (x, y) is at y * width + x.
	 */
	final int[] pixels;

	Texture2(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}
}
