package unnamed;

/** The header fields of a KeyframeCurve stream: its format and its extrapolation modes. */
public class CurveModes {

	/** The only curve stream format this reader knows. */
	static final int FORMAT = 0;

	/** Checks the format byte of a curve stream; another format than FORMAT throws. The guard is not read. */
	static void checkFormat(int format, int guard) {
		// Any other format throws before the rest of the stream is read.
		if (format != FORMAT) {
			throw new IllegalStateException("curve format " + format);
		}
	}

	/** The extrapolation mode with id (0 to 4); another id throws. The guard is not read. */
	static ExtrapolationMode byId(int id, int guard) {
		// The bound comes from the enum, so ids follow its declared order.
		if (id < 0 || id >= ExtrapolationMode.modes.length) {
			throw new IllegalStateException("curve mode " + id);
		}
		return ExtrapolationMode.modes[id];
	}
}
