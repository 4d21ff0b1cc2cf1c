package unnamed;

/**
 * An envelope of a synthesised sound (SoundEffect): the wave it drives, the two values that a
 * level of 0 and of 65536 stand for, and its shape, a line through points (time, level).
 *
 * <p>A point's time is a fraction of the sound's length in 65536ths and its level is 0..65535;
 * between two points the level moves in a straight line, and after the last point it holds. The
 * sound steps an envelope once per sample: after reset, the n-th call of step(e, length) gives the
 * level at sample n of a sound that is length samples long. EnvelopeCodec reads an envelope.
 */
public class Envelope {

	/** The wave that the sound plays with this envelope: 1 square, 2 sine, 3 saw, 4 noise. */
	int waveform;
	/** What level 0 stands for, e.g. a frequency in Hz for the pitch envelope. */
	int start;
	/** What level 65536 stands for. */
	int end;

	/** The points of the shape, times ascending. */
	int pointCount;
	int[] times;
	int[] levels;

	/** Samples stepped since the last reset. */
	int sample;
	/** The point that the level is moving towards. */
	int point;
	/** The sample at which that point is reached. */
	int target;
	/** The level now, shifted left by 15 bits so that the per-sample change keeps its fraction. */
	int level;
	/** The change of level per sample, shifted like level. */
	int delta;

	/** A flat envelope at level 0 until a shape is read into it. */
	Envelope() {
		// Two points at level 0 span the whole length, so step returns 0 throughout.
		this.pointCount = 2;
		this.times = new int[] {0, 65536};
		this.levels = new int[] {0, 0};
	}

	/** Starts the envelope again from its first point; a sound calls it before each render. */
	static void reset(Envelope envelope) {
		envelope.sample = 0;
		envelope.point = 0;
		envelope.target = 0;
		envelope.level = 0;
		envelope.delta = 0;
	}

	/**
	 * The level at the current sample of a sound of length samples, 0..65535, and moves on to the
	 * next sample. An envelope without points stays at 0.
	 */
	static int step(Envelope envelope, int length) {
		// The sample still counts, so timing stays in step with the sound.
		if (envelope.pointCount == 0) {
			++envelope.sample;
			return 0;
		}
		if (envelope.sample >= envelope.target) {
			// The point is reached: its level holds exactly, and the line to the next point starts.
			envelope.level = envelope.levels[envelope.point] << 15;
			if (envelope.point < envelope.pointCount - 1) {
				++envelope.point;
				// Time 32768 in a 1000-sample sound lands at sample 500.
				envelope.target = (int) ((double) envelope.times[envelope.point] / 65536.0 * length);
				if (envelope.target > envelope.sample) {
					// Rising from 0 to 100 over 300 samples adds (100 << 15) / 300 = 10922 a step,
					// a third of a level. 65535 << 15 still fits an int.
					envelope.delta = ((envelope.levels[envelope.point] << 15) - envelope.level)
							/ (envelope.target - envelope.sample);
				} else {
					// A point at the same sample: the level jumps to it on the next step.
					envelope.delta = 0;
				}
			} else {
				envelope.delta = 0;
				// No point follows: the target is never reached, so the last level holds.
				envelope.target = Integer.MAX_VALUE;
			}
		}
		// The value returned is the level before this step's change.
		int value = envelope.level >> 15;
		envelope.level += envelope.delta;
		++envelope.sample;
		return value;
	}
}
