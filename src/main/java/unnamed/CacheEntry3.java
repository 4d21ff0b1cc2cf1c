package unnamed;

/**
 * A palette sprite: indices into palette for an inner box of size x altSize pixels, placed at
 * (levelOffsets, altOffsets) inside the full width x height frame.
 */
public class CacheEntry3 {

    /** The full frame. */
    int width;
    int height;
    /** Where the inner box starts in the frame (x, y). */
    int levelOffsets;
    int altOffsets;
    /** The inner box (width, height). */
    int size;
    /**
     * So indices holds size * altSize bytes; a 10 x 4 box takes 40.
     */
    int altSize;
    /** The colours (0xRRGGBB); index 0 is transparent. */
    int[] palette;
    /** One palette index per pixel of the inner box, row by row. */
    byte[] indices;
}
