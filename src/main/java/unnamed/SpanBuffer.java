package unnamed;

/**
 * One shaded span a row (ByteUtils.drawSpan): from (x1, y1) at depth z1 in color1 to (x2, y2) at
 * depth z2 in color2.
 */
public class SpanBuffer {

	final int[] x1;
	final int[] x2;
	final int[] y1;
	final int[] y2;
	final int[] z1;
	final int[] z2;
	final int[] color1;
	final int[] color2;

	/**
	 * Each array has one slot a row, and the number of rows is fixed here.
	 */
	SpanBuffer(int rows) {
		x1 = new int[rows];
		x2 = new int[rows];
		y1 = new int[rows];
		y2 = new int[rows];
		z1 = new int[rows];
		z2 = new int[rows];
		color1 = new int[rows];
		color2 = new int[rows];
	}

	/** Empties rows from to to (both included). */
	void reset(int from, int to) {
		for (int[] values : new int[][] {x1, x2, y1, y2, z1, z2, color1, color2}) {
			// to + 1 because to is included. reset(5, 4) clears nothing, while reset(5, 3) throws
			// IllegalArgumentException.
			java.util.Arrays.fill(values, from, to + 1, 0);
		}
	}
}
