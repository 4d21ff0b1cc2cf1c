package unnamed;

/**
 * Resamples clips from one rate to another. value is the ratio of the output rate to the input
 * rate.
 */
public class Timer {

	/** The rate the client's synthesised sounds are made at. */
	static final int CLIP_RATE = 22050;

	static Timer selected;

	final int inputRate;
	final int outputRate;
	final double value;

	Timer(int inputRate, int outputRate) {
		this.inputRate = inputRate;
		this.outputRate = outputRate;
		// For example, 22050 to 44100 gives 2.0, twice as many samples.
		this.value = (double) outputRate / (double) inputRate;
	}

	/**
	 * The resampler from the clip rate to the output's rate, or null when there is no output or it
	 * already plays at the clip rate. The last one made is kept while the output's rate stays the
	 * same. The guard is not read.
	 */
	public static Timer select(AudioOutput output, int guard) {
		// At the same rate, no resampling is needed.
		if (output == null || output.sampleRate == CLIP_RATE) {
			return null;
		}
		if (selected == null || selected.outputRate != output.sampleRate) {
			selected = new Timer(CLIP_RATE, output.sampleRate);
		}
		return selected;
	}

	/**
	 * The clip at the output rate, each new sample interpolated linearly between its two nearest
	 * old ones, and its loop moved with it. A clip that is not at the input rate is returned as it is.
	 */
	SoundClip resample(SoundClip clip) {
		if (clip.sampleRate != inputRate || clip.samples.length == 0) {
			return clip;
		}
		byte[] in = clip.samples;
		// Long math keeps in.length * outputRate from overflowing int.
		int length = (int) ((long) in.length * outputRate / inputRate);
		// At least one sample, so a very short clip never becomes empty.
		byte[] out = new byte[Math.max(length, 1)];
		for (int i = 0; i < out.length; ++i) {
			double position = (double) i / value;
			int index = (int) position;
			double fraction = position - index;
			// Indices are clamped so the last sample pairs with itself.
			int a = in[Math.min(index, in.length - 1)];
			int b = in[Math.min(index + 1, in.length - 1)];
			out[i] = (byte) Math.round(a + (b - a) * fraction);
		}
		// The loop points scale by the same ratio, and the end is capped at the new length.
		return new SoundClip(outputRate, out, (int) (clip.loopStart * value), (int) Math.min(out.length, clip.loopEnd * value));
	}
}
