/*
 * Abstract base for timed shapes that report a vertex count, bounds and per-index coordinates,
 * with a static barycentric helper.
 */
package unnamed;

public abstract class PositionedShape extends TimedObject {

	static int sharedFlag;

	PositionedShape(int start, int length) {
		super(start, length);
	}

	public abstract int getCount();

	public abstract int getHeight();

	public abstract int getMinX();

	public abstract int getMinY();

	public abstract int getMaxX();

	public abstract int getMaxY();

	public abstract int getWidth();

	public abstract int getXAt(int index);

	public abstract int getYAt(int index);

	public abstract int getZAt(int index);

	// Barycentric interpolation of the three vertex values at the point (px, py).
	public static float interpolate(int px, int py, int x1, int x2, int x3, int y1, int y2, int y3, float value1, float value2, float value3, int dummy) {
		try {
			// Twice the signed triangle area; for collinear vertices it is zero, and the float
			// divisions then give infinite or NaN weights.
			float denominator = (float)((y1 - y3) * (x3 - x2) + (x1 - x3) * (y2 - y3));
			float weight1 = (float)((px - x3) * (y2 - y3) + (py - y3) * (x3 - x2)) / denominator;
			float weight2 = (float)((x1 - x3) * (py - y3) + (px - x3) * (y3 - y1)) / denominator;
			// The third weight is one minus the other two; at vertex 1 (px = x1, py = y1) weight1
			// is 1 and weight2 is 0, so the result is value1.
			float result = weight2 * value2 + weight1 * value1 + (1.0F - weight1 - weight2) * value3;
			return result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "vi.aq(" + ')');
		}
	}
}
