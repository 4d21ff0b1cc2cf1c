package unnamed;

/**
 * An RGB sprite: width x height pixels, row by row, where 0 is transparent. offsetX and offsetY
 * place the sprite inside the frame it was cut from. It draws itself turned and scaled into the 2D
 * raster target of {@link Gui}.
 */
public class Canvas {

	int[] pixels;
	int width;
	int height;
	int offsetX;
	int offsetY;

	Canvas(int[] pixels, int width, int height) {
		this.pixels = pixels;
		this.width = width;
		this.height = height;
	}

	/**
	 * Draws the sprite into the box (x, y, boxWidth, boxHeight), turned by angle radians about its
	 * point (anchorX, anchorY), which lands on the centre of the box, and scaled by zoom / 256.
	 * Only the box is drawn into, cut to the clip.
	 */
	void drawRotated(int x, int y, int boxWidth, int boxHeight, int anchorX, int anchorY, float angle, int zoom) {
		// The centre is computed in doubles, so a box of odd size centres on a half pixel.
		drawTurned(x, y, x + boxWidth, y + boxHeight, (x + boxWidth / 2.0D), (y + boxHeight / 2.0D), anchorX, anchorY, angle, zoom / 256.0D);
	}

	/**
	 * Draws the sprite with its point (anchorX16, anchorY16) on the target point (x16, y16), all
	 * four in sixteenths of a pixel, turned by angle (2048 a turn) and scaled by zoom / 256.
	 */
	void drawRegion(int anchorX16, int anchorY16, int x16, int y16, int angle, int zoom) {
		double scale = zoom / 256.0D;
		double centerX = x16 / 16.0D;
		double centerY = y16 / 16.0D;
		// The turned sprite fits in a square of its diagonal around the target point.
		double reach = Math.sqrt((double) width * width + (double) height * height) * scale;
		// The bounds are floored and ceiled outward, so every pixel the square touches is visited.
		drawTurned((int) Math.floor(centerX - reach), (int) Math.floor(centerY - reach), (int) Math.ceil(centerX + reach), (int) Math.ceil(centerY + reach),
				centerX, centerY, anchorX16 / 16.0D, anchorY16 / 16.0D, (angle & 2047) * (Math.PI * 2.0D / 2048.0D), scale);
	}

	/**
	 * Clears the rectangle (x, y, w, h) of the sprite's own pixels to transparent, cut to the
	 * sprite.
	 */
	void fillRegion(int x, int y, int w, int h) {
		// Cut to the sprite, so a rectangle partly outside clears only the overlap, and one wholly
		// outside clears nothing.
		int left = Math.max(x, 0);
		int top = Math.max(y, 0);
		int right = Math.min(x + w, width);
		int bottom = Math.min(y + h, height);
		for (int row = top; row < bottom; row++) {
			for (int column = left; column < right; column++) {
				pixels[row * width + column] = 0;
			}
		}
	}

	/**
	 * Fills the target rectangle [left, right) x [top, bottom), cut to the clip, by mapping each
	 * target pixel back into the sprite: the sprite point (anchorX, anchorY) sits at (centerX,
	 * centerY), turned by angle radians and scaled by scale.
	 */
	void drawTurned(int left, int top, int right, int bottom, double centerX, double centerY, double anchorX, double anchorY, double angle, double scale) {
		int[] target = Gui.destination;
		// A scale of zero would divide by zero below, so nothing is drawn.
		if (target == null || scale <= 0.0D) {
			return;
		}
		// A box wholly outside the clip leaves the loops empty.
		left = Math.max(left, Gui.clipLeft);
		top = Math.max(top, Gui.clipTop);
		right = Math.min(right, Gui.clipRight);
		bottom = Math.min(bottom, Gui.clipBottom);
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		for (int py = top; py < bottom; py++) {
			for (int px = left; px < right; px++) {
				// The pixel centre (+0.5) is mapped, so each pixel samples the sprite at its
				// middle.
				double dx = (px + 0.5D - centerX) / scale;
				double dy = (py + 0.5D - centerY) / scale;
				// Turning back by -angle finds the sprite pixel that lands here.
				int sx = (int) Math.floor(anchorX + dx * cos + dy * sin);
				int sy = (int) Math.floor(anchorY - dx * sin + dy * cos);
				if (sx < 0 || sy < 0 || sx >= width || sy >= height) {
					continue;
				}
				int rgb = pixels[sy * width + sx];
				// 0 is transparent, so the target pixel keeps what it had.
				if (rgb != 0) {
					target[py * Gui.stride + px] = rgb;
				}
			}
		}
	}
}
