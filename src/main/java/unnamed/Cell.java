package unnamed;

/**
 * One square of the map (64 x 64 tiles) by its square coordinates; its parts are loaded from the
 * map archive under {@link #getKey}.
 */
public class Cell {

    final int x;
    final int y;

    /** The slot that holds the square's loaded data; its index is read as index * 1546846349. */
    Slot slot;

    /** A value kept with the square, stored encoded: read as value * 1774498623 (PendingLoginEntry.readValue), written as v * -496714561. */
    int value;

    Cell(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The square's file id in each part group: x in the high byte, y in the low byte. */
    int getKey(int guard) {
        // Needs y below 256; square (50, 53) gives 50 * 256 + 53 = 12853.
        return this.x << 8 | this.y;
    }

    /** The file id with the axes the other way round: y in the high byte, x in the low byte. */
    int getAltKey(int guard) {
        return this.y << 8 | this.x;
    }

    /** A hash of the square for hash tables: the key spread over the int. */
    int getHash(int guard) {
        int key = this.getKey(guard);
        // The multiply spreads the low bits upward, and the shift brings high bits back down.
        return key * 0x9e3779b9 ^ key >>> 16;
    }

    /** The square's first tile, packed as (tileX << 14) | tileY. */
    int getCode(int guard) {
        // Square (50, 53) gives tile (3200, 3392), packed as 3200 << 14 | 3392; tileY must stay
        // below 16384.
        return this.x * 64 << 14 | this.y * 64;
    }
}
