package unnamed;

/**
 * A fixed row of int values, each kept within a range: a store (setAt, RotatedShapeTable.assignAt)
 * lands only when both the index and the value are valid.
 */
public class RenderBuffer {

	final int[] values;
	final int minValue;
	final int maxValue;

	RenderBuffer(int size, int minValue, int maxValue) {
		// Slots start at 0 even when 0 lies outside minValue to maxValue.
		this.values = new int[size];
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/** True when index names a slot of the row. The guard is not read. */
	boolean isIndexValid(int index, int guard) {
		return index >= 0 && index < values.length;
	}

	/** True when value lies within the buffer's range. The guard is not read. */
	static boolean isValueValid(RenderBuffer buffer, int value, int guard) {
		// Both bounds are included.
		return value >= buffer.minValue && value <= buffer.maxValue;
	}

	/** Stores value at index when both are valid; otherwise leaves the row as it is. */
	void setAt(int index, int value) {
		// A bad store is dropped silently: there is no exception, and the caller cannot tell it
		// failed.
		if (isIndexValid(index, 0) && isValueValid(this, value, 0)) {
			values[index] = value;
		}
	}
}
