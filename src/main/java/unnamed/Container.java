package unnamed;

/** A container of entries (PathState.sizeOf counts them). */
public class Container {

	final Contents contents = new Contents();

	/** What the container holds: size is the number of entries, read as {@code size * 43544377}. */
	static class Contents {
		/**
		 * Assign the encoded count; a plain count would read back as a different number.
		 */
		int size;
	}
}
