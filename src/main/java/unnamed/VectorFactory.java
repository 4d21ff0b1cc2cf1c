package unnamed;

/** Makes the vector that stands for no point (Vector3.isEmpty). */
public class VectorFactory {

	/** A vector of no point: every part NaN. The guard is not read. */
	static Vector3 create(int guard) {
		// NaN is unequal even to itself, so a test for this vector cannot use == on its parts.
		return new Vector3(Float.NaN, Float.NaN, Float.NaN);
	}
}
