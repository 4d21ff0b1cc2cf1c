package unnamed;

import java.util.BitSet;

/**
 * The indices of an array that are in use: every index from start on, except those taken out.
 * start is stored encoded, read as {@code start * -1432447279}.
 */
public class IndexRange {

	int start;

	/** The indices taken out of use. */
	final BitSet removed = new BitSet();

	IndexRange(int start) {
		// Stored encoded; verify reads it back as start * -1432447279.
		this.start = start * 1071612465;
	}

	/** Whether index was taken out of use. */
	boolean contains(int index, short guard) {
		// BitSet.get throws on a negative index, so negative indices are answered false first.
		return index >= 0 && removed.get(index);
	}

	/** Throws IndexOutOfBoundsException when index is below start. */
	void verify(int index) {
		if (index < start * -1432447279) {
			throw new IndexOutOfBoundsException("index " + index + " is below " + start * -1432447279);
		}
	}
}
