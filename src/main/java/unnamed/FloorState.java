package unnamed;

/**
 * The floor values that one packet carries for a FloorDecoder: null when the packet leaves the
 * floor unused (silence). applyTo renders the floor curve and scales the spectrum by it.
 */
public class FloorState {

	/** The gain of each floor value 0..255: 1.0649863e-7 at 0 up to 1.0 at 255, evenly in dB. */
	static final float[] INVERSE_DB = new float[256];

	static {
		for (int i = 0; i < 256; ++i) {
			// The values grow geometrically, evenly in dB, from 1.0649863e-7 at 0 to 1.0 at 255.
			INVERSE_DB[i] = (float) (1.0649863E-7 * Math.pow(1.0 / 1.0649863E-7, i / 255.0));
		}
	}

	final FloorDecoder floor;
	final int[] values;

	FloorState(FloorDecoder floor, int[] values) {
		this.floor = floor;
		this.values = values;
	}

	/** Whether the packet uses the floor. The guard is not read. */
	boolean isNonZero(int guard) {
		return values != null;
	}

	/**
	 * Multiplies the first n values of spectrum by the floor curve: the points are predicted from
	 * their neighbours and corrected by the packet's values, then joined by lines. The guard is not
	 * read.
	 */
	void applyTo(float[] spectrum, int n, int guard) {
		int[] x = floor.xList;
		int count = x.length;
		int range = FloorDecoder.RANGES[floor.multiplier - 1];
		int[] finalY = new int[count];
		boolean[] used = new boolean[count];
		finalY[0] = values[0];
		finalY[1] = values[1];
		used[0] = true;
		used[1] = true;
		for (int i = 2; i < count; ++i) {
			int low = floor.lowNeighbours[i];
			int high = floor.highNeighbours[i];
			int predicted = pointOnLine(x[low], finalY[low], x[high], finalY[high], x[i]);
			int value = values[i];
			int highRoom = range - predicted;
			int lowRoom = predicted;
			// room is twice the smaller distance from the prediction to 0 or to range.
			int room = (highRoom < lowRoom ? highRoom : lowRoom) * 2;
			if (value != 0) {
				used[low] = true;
				used[high] = true;
				used[i] = true;
				// A value beyond room can only go toward the side with more space, so it counts on
				// from that edge.
				if (value >= room) {
					finalY[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
				} else {
					// Odd values lie below the prediction and even ones above: 3 gives predicted -
					// 2, 4 gives predicted + 2.
					finalY[i] = (value & 1) != 0 ? predicted - (value + 1) / 2 : predicted + value / 2;
				}
			} else {
				// A 0 value takes the prediction; the point is drawn only if a later point marks
				// it as a neighbour.
				finalY[i] = predicted;
			}
		}
		int lastX = 0;
		// The multiplier scales y into the 0..255 range of INVERSE_DB.
		int lastY = finalY[0] * floor.multiplier;
		for (int k = 1; k < count; ++k) {
			int i = floor.sortedOrder[k];
			// sortedOrder[0] is point 0 (x 0, ties kept in index order), so the loop starts from
			// its line.
			if (used[i]) {
				int y = finalY[i] * floor.multiplier;
				drawLine(lastX, lastY, x[i], y, spectrum, n);
				lastX = x[i];
				lastY = y;
			}
		}
		// Past the last used point, the rest of the spectrum takes the last y unchanged.
		for (int i = lastX; i < n; ++i) {
			spectrum[i] *= INVERSE_DB[clampValue(lastY)];
		}
	}

	/** The y at x on the line from (x0, y0) to (x1, y1), in integers as Vorbis rounds it. */
	static int pointOnLine(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int err = Math.abs(dy) * (x - x0);
		// The division truncates toward zero, as Vorbis rounds.
		int off = adx == 0 ? 0 : err / adx;
		return dy < 0 ? y0 - off : y0 + off;
	}

	/** Scales spectrum[x0 .. x1) (below n) by the gains along the line from (x0, y0) to (x1, y1). */
	static void drawLine(int x0, int y0, int x1, int y1, float[] spectrum, int n) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		if (adx <= 0) {
			return;
		}
		int ady = Math.abs(dy);
		// base is the whole step per x, and err spreads the remainder of dy across the run.
		int base = dy / adx;
		int sy = dy < 0 ? base - 1 : base + 1;
		ady -= Math.abs(base) * adx;
		int y = y0;
		int err = 0;
		if (x0 < n) {
			spectrum[x0] *= INVERSE_DB[clampValue(y)];
		}
		// x1 itself is left for the next segment, so no bin is scaled twice.
		for (int x = x0 + 1; x < x1 && x < n; ++x) {
			err += ady;
			if (err >= adx) {
				err -= adx;
				y += sy;
			} else {
				y += base;
			}
			spectrum[x] *= INVERSE_DB[clampValue(y)];
		}
	}

	private static int clampValue(int y) {
		return y < 0 ? 0 : y > 255 ? 255 : y;
	}
}
