package unnamed;

/**
 * Turns a point about the vertical axis with a sine and cosine of 16 fractional bits (65536 =
 * 1.0), the way the model draw code does: x' = (z sin + x cos) >> 16, z' = (z cos - x sin) >> 16.
 */
public class ProjectionUtils {

    /**
     * The turned x of the point (x, z).
     */
    public static int rotateX(int x, int z, int cos, int sin, int guard) {
        // In Java, + binds tighter than >>, so the whole sum is shifted. With cos 65536 and sin 0,
        // x comes back unchanged.
        return z * sin + x * cos >> 16;
    }

    /**
     * The turned z of the point (x, z).
     */
    public static int rotateZ(int x, int z, int cos, int sin, int guard) {
        // With a quarter turn (cos 0, sin 65536), the point (1, 0) gives z' = -1.
        return z * cos - x * sin >> 16;
    }
}
