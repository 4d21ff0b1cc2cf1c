package unnamed;

/**
 * A sound as PCM: signed 8-bit mono samples, played at sampleRate samples a second. A stream that
 * repeats it plays it through once, then the part from loopStart to loopEnd again and again.
 */
public class SoundClip {

	final int sampleRate;
	final byte[] samples;
	final int loopStart;
	final int loopEnd;

	SoundClip(int sampleRate, byte[] samples) {
		// Without a loop given, the loop is the whole clip.
		this(sampleRate, samples, 0, samples.length);
	}

	SoundClip(int sampleRate, byte[] samples, int loopStart, int loopEnd) {
		this.sampleRate = sampleRate;
		this.samples = samples;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
	}

	/** The clip of a decoded or synthesised sound: its samples' high bytes, and its loop. */
	SoundClip(Model2 model) {
		// A clip that does not loop gets the whole clip as its loop. The samples keep bits 8-15 of
		// each value: 0x1234 becomes 0x12, and -256 becomes -1.
		this(model.sampleRate, new byte[model.data.length], model.looping ? model.start : 0, model.looping ? model.end : model.data.length);
		for (int i = 0; i < samples.length; ++i) {
			samples[i] = (byte) (model.data[i] >> 8);
		}
	}
}
