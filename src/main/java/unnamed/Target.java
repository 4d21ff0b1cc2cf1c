package unnamed;

/**
 * Something that counts bumps (Serializer.bumpCounter adds to counter, kept in its scaled form).
 */
public class Target {

	int counter;

	/** Starts the count again. */
	void prepare() {
		// 0 is zero in the scaled form too.
		counter = 0;
	}
}
