package unnamed;

/**
 * STAND-IN RENDERER. The game's triangle rasterizer (textured and Gouraud-shaded spans with a
 * depth buffer) is not rebuilt here: this plain stand-in fills each triangle with one flat
 * colour into the 2D raster target ({@link Gui#destination}), clipped to Gui's clip rectangle,
 * optionally blended with the pixels below. Rasterizer2's draw calls come here.
 * It also answers the mouse-pick test of a projected triangle.
 */
public class TriangleRasterizer {

	/**
	 * Fills the triangle with rgb. alpha 0 writes the colour as it is; 1 to 255 is the
	 * transparency, so 128 mixes colour and background half and half.
	 */
	static void fill(float y1, float y2, float y3, float x1, float x2, float x3, int rgb, int alpha) {
		int[] pixels = Gui.destination;
		if (pixels == null) {
			return;
		}
		// Sort the corners by y so the triangle splits into a top and a bottom half.
		if (y2 < y1) {
			float t = y1; y1 = y2; y2 = t;
			t = x1; x1 = x2; x2 = t;
		}
		if (y3 < y1) {
			float t = y1; y1 = y3; y3 = t;
			t = x1; x1 = x3; x3 = t;
		}
		if (y3 < y2) {
			float t = y2; y2 = y3; y3 = t;
			t = x2; x2 = x3; x3 = t;
		}
		int top = Math.max((int) Math.ceil(y1), Gui.clipTop);
		int bottom = Math.min((int) Math.ceil(y3), Gui.clipBottom);
		for (int y = top; y < bottom; y++) {
			float fy = y;
			// The long edge runs from corner 1 to corner 3; the other side changes at corner 2.
			float xa = x1 + (x3 - x1) * (fy - y1) / (y3 - y1);
			float xb;
			if (fy < y2) {
				xb = x1 + (x2 - x1) * (fy - y1) / (y2 - y1);
			} else if (y3 != y2) {
				xb = x2 + (x3 - x2) * (fy - y2) / (y3 - y2);
			} else {
				xb = x2;
			}
			int left = (int) Math.ceil(Math.min(xa, xb));
			int right = (int) Math.ceil(Math.max(xa, xb));
			if (left < Gui.clipLeft) {
				left = Gui.clipLeft;
			}
			if (right > Gui.clipRight) {
				right = Gui.clipRight;
			}
			int offset = y * Gui.stride;
			for (int x = left; x < right; x++) {
				if (alpha == 0) {
					pixels[offset + x] = rgb;
				} else {
					pixels[offset + x] = blend(pixels[offset + x], rgb, alpha);
				}
			}
		}
	}

	/**
	 * Mixes rgb over background; transparency 0 keeps rgb, 255 keeps the background.
	 */
	static int blend(int background, int rgb, int transparency) {
		int opacity = 256 - transparency;
		int redBlue = ((rgb & 0xff00ff) * opacity + (background & 0xff00ff) * transparency) & 0xff00ff00;
		int green = ((rgb & 0xff00) * opacity + (background & 0xff00) * transparency) & 0xff0000;
		return (redBlue | green) >>> 8;
	}

	/**
	 * Whether the mouse (MouseInput, canvas pixels; the scene is drawn at the canvas origin) lies
	 * on the projected triangle, or within tolerance pixels of its edges.
	 */
	static boolean containsPoint(int y1, int y2, int y3, int x1, int x2, int x3, int tolerance, int guard) {
		if (MouseInput.inactive) {
			return false;
		}
		int mouseX = MouseInput.x * 1376644555;
		int mouseY = MouseInput.y * 1170217135;
		if (mouseY < Math.min(y1, Math.min(y2, y3)) - tolerance || mouseY > Math.max(y1, Math.max(y2, y3)) + tolerance) {
			return false;
		}
		if (mouseX < Math.min(x1, Math.min(x2, x3)) - tolerance || mouseX > Math.max(x1, Math.max(x2, x3)) + tolerance) {
			return false;
		}
		long side1 = edge(x1, y1, x2, y2, mouseX, mouseY);
		long side2 = edge(x2, y2, x3, y3, mouseX, mouseY);
		long side3 = edge(x3, y3, x1, y1, mouseX, mouseY);
		if (side1 >= 0 && side2 >= 0 && side3 >= 0 || side1 <= 0 && side2 <= 0 && side3 <= 0) {
			return true;
		}
		return distanceToSegment(x1, y1, x2, y2, mouseX, mouseY) <= tolerance
				|| distanceToSegment(x2, y2, x3, y3, mouseX, mouseY) <= tolerance
				|| distanceToSegment(x3, y3, x1, y1, mouseX, mouseY) <= tolerance;
	}

	/** Which side of the line a to b the point p lies on (the sign), times the edge length. */
	static long edge(int ax, int ay, int bx, int by, int px, int py) {
		return (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
	}

	static double distanceToSegment(int ax, int ay, int bx, int by, int px, int py) {
		double dx = bx - ax;
		double dy = by - ay;
		double lengthSquared = dx * dx + dy * dy;
		double t = lengthSquared == 0.0D ? 0.0D : ((px - ax) * dx + (py - ay) * dy) / lengthSquared;
		t = Math.max(0.0D, Math.min(1.0D, t));
		double cx = ax + t * dx - px;
		double cy = ay + t * dy - py;
		return Math.sqrt(cx * cx + cy * cy);
	}

	/** The colour of a highlighted player marker (drawPlayer). */
	static final int HIGHLIGHT = 0xff0000;

	/**
	 * Draws the marker of a player of list into the 2D raster target (Gui), clipped: a 3x3 square
	 * centred on (entry.x, entry.y), in the colour of its kind, or in HIGHLIGHT when highlighted.
	 * The guard is not read.
	 */
	static void drawPlayer(PlayerList list, PlayerEntry entry, boolean highlighted, int guard) {
		int colour = highlighted ? HIGHLIGHT : entry.kind.colour;
		Gui.fill(entry.x - 1, entry.y - 1, 3, 3, colour);
	}
}
