package unnamed;

/**
 * The audio output that the client plays its sounds to, by its sample rate. active is the output in
 * use, or null while the client has no sound.
 */
public class AudioOutput {

	/**
	 * Check for null before playing: null means the client has no sound.
	 */
	static AudioOutput active;

	final int sampleRate;

	AudioOutput(int sampleRate) {
		this.sampleRate = sampleRate;
	}
}
