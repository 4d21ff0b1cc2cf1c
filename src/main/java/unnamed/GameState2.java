package unnamed;

/**
 * An 8-bit indexed image: one palette index a pixel, row by row. The stored pixels may be
 * cropped: they cover width by height pixels placed at (offsetX, offsetY) inside a full image of
 * maxWidth by maxHeight.
 */
public class GameState2 {

    /** width * height palette indexes. */
    byte[] pixels;

    int width;
    int height;
    int offsetX;
    int offsetY;
    int maxWidth;
    int maxHeight;

    GameState2() {
    }
}
