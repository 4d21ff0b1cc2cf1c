package unnamed;

/** Holds a reference until HashTableIterator.clearReference drops it. */
public class ReferenceHolder {

	/**
	 * This is null once dropped, and verify is the check to make before any use.
	 */
	Object reference;

	/** Throws IllegalStateException once the reference has been dropped. */
	void verify() {
		if (reference == null) {
			throw new IllegalStateException("reference dropped");
		}
	}
}
