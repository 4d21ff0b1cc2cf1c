package unnamed;

/**
 * A synthesised sound of the sound-effect archive: up to ten SoundEffect voices, each with its
 * own length and start, mixed into one clip, and the part of it that loops.
 *
 * Encoding: for each of the ten voices a first byte; 0 means the voice is absent, any other
 * value is the first byte of the voice's SoundEffect encoding. Then 2 bytes loop start and 2 bytes
 * loop end, in milliseconds, big-endian (equal: no loop). A voice's length and start, in
 * milliseconds, are the two values its SoundEffect reads into reverbDelay and reverbMix.
 */
public class ModelDecoder {

	/**
	 * Samples per second of every synthesised clip.
	 */
	static final int SAMPLE_RATE = 22050;

	final SoundEffect[] voices = new SoundEffect[10];
	final int loopStart;
	final int loopEnd;

	ModelDecoder(Buffer2 buffer) {
		for (int i = 0; i < voices.length; ++i) {
			// One byte is read to test whether the voice is present.
			if (buffer.readUnsignedByte(-1) != 0) {
				// The byte belongs to the voice: step back over it.
				buffer.position -= -1095856699;
				voices[i] = new SoundEffect();
				SoundEffect.decode(voices[i], buffer);
			}
		}
		// The loop bounds follow the ten voice slots and are in milliseconds.
		loopStart = buffer.readUnsignedShortValue();
		loopEnd = buffer.readUnsignedShortValue();
	}

	/** The sound of group and file in store, or null while the file is not there. */
	static ModelDecoder load(Preferences store, int group, int file) {
		byte[] data = store.getFile(group, file, 0);
		// A file that is not there yet gives null rather than an empty sound.
		return data == null ? null : new ModelDecoder(new Buffer2(data));
	}

	/**
	 * Synthesises each voice for its length and mixes it in from its start, at 22050 samples a
	 * second, clamped to 16 bits.
	 */
	Model2 toModel() {
		// The clip lasts until the latest voice ends, which is its start plus its length.
		int millis = 0;
		for (SoundEffect voice : voices) {
			if (voice != null) {
				millis = Math.max(millis, voice.reverbDelay + voice.reverbMix);
			}
		}
		// Milliseconds to samples: 500 ms gives 500 * 22050 / 1000 = 11025 samples.
		int total = millis * SAMPLE_RATE / 1000;
		int[] mix = new int[total];
		for (SoundEffect voice : voices) {
			if (voice == null) {
				continue;
			}
			int length = voice.reverbDelay * SAMPLE_RATE / 1000;
			int offset = voice.reverbMix * SAMPLE_RATE / 1000;
			int[] samples = voice.generateSamples(length, voice.reverbDelay, 0);
			for (int i = 0; i < length && offset + i < total; ++i) {
				// Voices are summed as ints, so overlapping voices are clipped only after the
				// whole mix is done.
				mix[offset + i] += samples[i];
			}
		}
		short[] pcm = new short[total];
		for (int i = 0; i < total; ++i) {
			// Each sample is clamped to the signed 16-bit range before narrowing, so loud mixes
			// saturate instead of wrapping.
			pcm[i] = (short) NumberUtils.clamp(-32768, 32767, mix[i], (byte) 0);
		}
		// loopEnd at or before loopStart means no loop. The end is then the whole clip.
		boolean looping = loopEnd > loopStart;
		// Loop bounds are converted from milliseconds to samples in the same way as the clip
		// length.
		return new Model2(loopStart * SAMPLE_RATE / 1000, pcm, SAMPLE_RATE, looping ? loopEnd * SAMPLE_RATE / 1000 : total, looping, true);
	}
}
