package unnamed;

/**
 * A sound clip as 16-bit mono PCM, decoded from a Vorbis record or synthesised from a sound
 * effect: its samples, their rate, and the part that repeats while it loops.
 */
public class Model2 {

	/** The samples, signed 16-bit. */
	final short[] data;
	/**
	 * The rate is in samples per second.
	 */
	final int sampleRate;
	/** The sample where the looping part starts. */
	final int start;
	/** The sample where the looping part ends. */
	final int end;
	/** Whether the clip repeats from end back to start. */
	final boolean looping;
	/** Whether the clip was synthesised from a sound effect rather than decoded. */
	final boolean synthesised;

	/**
	 * start comes first, before data. Both start and end are sample indices into data.
	 */
	Model2(int start, short[] data, int sampleRate, int end, boolean looping, boolean synthesised) {
		this.start = start;
		this.data = data;
		this.sampleRate = sampleRate;
		this.end = end;
		this.looping = looping;
		this.synthesised = synthesised;
	}
}
