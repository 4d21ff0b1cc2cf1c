package unnamed;

/**
 * The 2D raster: the pixel array that 2D drawing goes into (set by {@link #drawBuffer}) and the
 * clip rectangle, with rectangle fills and outlines. Fonts draw through the same state.
 */
public class Gui {

    /** The pixels drawn into, row-major, stride pixels a row. */
    static int[] destination;
    /** The width of the target in pixels (the distance between two rows of destination). */
    static int stride;
    /** The height of the target in pixels. */
    static int height;
    /** The target's depth buffer, or null. */
    static float[] depth;
    /** The clip rectangle: left and top inclusive, right and bottom exclusive. */
    static int clipLeft;
    static int clipTop;
    static int clipRight;
    static int clipBottom;

    /** Makes pixels (width x height) the target of 2D drawing, with the clip set to all of it. */
    public static void drawBuffer(int[] pixels, int width, int height, float[] depth) {
        Gui.destination = pixels;
        Gui.stride = width;
        Gui.height = height;
        Gui.depth = depth;
        resetClip();
    }

    /** Clips drawing to the whole target. */
    public static void resetClip() {
        clipLeft = 0;
        clipTop = 0;
        // Right and bottom are exclusive, so the whole target clips to stride by height.
        clipRight = stride;
        clipBottom = height;
    }

    /** Clips drawing to [left, right) x [top, bottom), cut to the target. */
    public static void setClip(int left, int top, int right, int bottom) {
        // Nothing here checks that left < right or top < bottom; if they are not, fill draws
        // nothing.
        clipLeft = Math.max(left, 0);
        clipTop = Math.max(top, 0);
        clipRight = Math.min(right, stride);
        clipBottom = Math.min(bottom, height);
    }

    /** Fills the rectangle (x, y, width, height), clipped, with color. */
    public static void fill(int x, int y, int width, int height, int color) {
        if (destination == null) {
            return;
        }
        // Intersect with the clip. An empty or negative-size rectangle leaves right <= left or
        // bottom <= top, and no pixel is written.
        int left = Math.max(x, clipLeft);
        int top = Math.max(y, clipTop);
        int right = Math.min(x + width, clipRight);
        int bottom = Math.min(y + height, clipBottom);
        for (int row = top; row < bottom; row++) {
            // Row-major: pixel (column, row) is destination[row * stride + column].
            int offset = row * stride;
            for (int column = left; column < right; column++) {
                destination[offset + column] = color;
            }
        }
    }

    /** Draws the one-pixel border of the rectangle (x, y, width, height), clipped, in color. */
    public static void drawOutline(int x, int y, int width, int height, int color) {
        // Without this check, a zero width or height would still draw an edge at x - 1 or y - 1.
        if (width <= 0 || height <= 0) {
            return;
        }
        fill(x, y, width, 1, color);
        // With height 1 the top and bottom edges are the same row, drawn twice in the same colour.
        fill(x, y + height - 1, width, 1, color);
        fill(x, y, 1, height, color);
        fill(x + width - 1, y, 1, height, color);
    }
}
