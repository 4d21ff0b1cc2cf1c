package unnamed;

/**
 * A pooled copy of a value. RegionRenderer.acquireFromPool hands out a spare instance from pool
 * filled from a given one, or a new copy when no instance is spare.
 */
public class ObjectPool {

	/**
	 * At most 16 spare instances are kept.
	 */
	static final ObjectPool[] pool = new ObjectPool[16];

	/**
	 * The number of spare instances at the start of pool. Read as LOCK_ZERO * 1171203923, written
	 * as n * -1712212773.
	 */
	static int LOCK_ZERO = 0;

	/** The value held. */
	Object value;

	ObjectPool(ObjectPool other) {
		// Only the reference is copied: both instances then hold the same value object.
		this.value = other.value;
	}

	/** Makes this a copy of other. The guard is not read. */
	void copyFrom(ObjectPool other, int guard) {
		this.value = other.value;
	}
}
