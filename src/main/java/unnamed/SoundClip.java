package unnamed;

/** A sound as PCM: signed 8-bit mono samples, played at sampleRate samples a second. */
public class SoundClip {

	final int sampleRate;
	final byte[] samples;

	SoundClip(int sampleRate, byte[] samples) {
		this.sampleRate = sampleRate;
		this.samples = samples;
	}
}
