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
    int altSize;
    /** The colours (0xRRGGBB); index 0 is transparent. */
    int[] palette;
    /** One palette index per pixel of the inner box, row by row. */
    byte[] indices;

    /**
     * Widens the inner box to the whole frame: the pixels move to their frame position and the
     * rest of the frame becomes transparent (index 0). A sprite that fills its frame stays as it is.
     */
    static void prepare(CacheEntry3 entry) {
        if (entry.size == entry.width && entry.altSize == entry.height) {
            return;
        }
        byte[] full = new byte[entry.width * entry.height];
        int source = 0;
        for (int y = 0; y < entry.altSize; y++) {
            int target = (y + entry.altOffsets) * entry.width + entry.levelOffsets;
            for (int x = 0; x < entry.size; x++) {
                full[target++] = entry.indices[source++];
            }
        }
        entry.indices = full;
        entry.size = entry.width;
        entry.altSize = entry.height;
        entry.levelOffsets = 0;
        entry.altOffsets = 0;
    }
}
