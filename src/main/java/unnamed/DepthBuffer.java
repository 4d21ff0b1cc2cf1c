package unnamed;

/**
 * Turns the view-space depth of a face corner into the value the triangle rasterizer interpolates
 * and tests: its reciprocal, which varies linearly across a projected triangle. Nearer points
 * give larger values.
 */
public class DepthBuffer {

    /**
     * 1 / depth; depths at or behind the eye (0 or less) give 0, as far as can be.
     */
    public static float toDepth(float depth, int guard) {
        // Also catches -0.0. A depth of 4 gives 0.25, a depth of 2 gives 0.5.
        if (depth <= 0.0F) {
            return 0.0F;
        }
        return 1.0F / depth;
    }
}
