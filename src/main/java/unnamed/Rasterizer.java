package unnamed;

/** Draws a shaded span into the 2D raster target (Gui). */
public class Rasterizer {

	/**
	 * Draws the segment from (x1, y1) to (x2, y2), its colour going from color1 to color2 and its
	 * depth from z1 to z2, clipped to width x height and to Gui's clip. With a depth buffer a pixel
	 * is drawn only where the span is nearer (smaller depth), and its depth is kept. The guard is not
	 * read.
	 */
	static void drawSpan(int x1, int x2, int y1, int y2, int z1, int z2, int color1, int color2, int width, int height, byte guard) {
		if (Gui.destination == null) {
			return;
		}
		// The step count follows the longer axis, so no pixel is skipped. For example, (0,0) to
		// (4,2) draws 5 points.
		int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
		for (int step = 0; step <= steps; ++step) {
			// When both ends are the same point, steps is 0. This avoids dividing by zero and
			// draws that single pixel.
			float t = steps == 0 ? 0.0F : (float) step / steps;
			int x = Math.round(x1 + (x2 - x1) * t);
			int y = Math.round(y1 + (y2 - y1) * t);
			// A point must be inside both width x height and Gui's clip, and never below 0.
			if (x < Math.max(0, Gui.clipLeft) || y < Math.max(0, Gui.clipTop) || x >= Math.min(width, Gui.clipRight) || y >= Math.min(height, Gui.clipBottom)) {
				continue;
			}
			// stride, not width, is the row length of the destination.
			int pixel = x + y * Gui.stride;
			float z = z1 + (z2 - z1) * t;
			if (Gui.depth != null) {
				// An equal depth is skipped, so the earlier pixel wins a tie.
				if (z >= Gui.depth[pixel]) {
					continue;
				}
				Gui.depth[pixel] = z;
			}
			int color = 0;
			// Blue, green and red are blended separately. The top byte stays 0.
			for (int shift = 0; shift < 24; shift += 8) {
				int from = color1 >> shift & 0xff;
				color |= Math.round(from + ((color2 >> shift & 0xff) - from) * t) << shift;
			}
			Gui.destination[pixel] = color;
		}
	}
}
