package unnamed;

/** A count with its check (PathState.getCount). count is read as {@code count * 1286089593}. */
public class CountHolder {

	int count;

	/** Throws IllegalStateException when the count has gone negative. */
	void verify() {
		// Test the read value; the stored field's own sign says nothing.
		if (count * 1286089593 < 0) {
			throw new IllegalStateException("negative count");
		}
	}
}
