package unnamed;

/**
 * A stream that plays a clip: the handle that the mixer plays and the fades turn up and down. The
 * level is its volume (0 is silent). It plays at rate percent of the clip's own speed and repeats
 * the clip as often as begin asked, or for ever.
 */
public class FrameCounter {

	final SoundClip clip;
	final int rate;
	int level;
	/** Repeats after the first play; -1 repeats for ever. */
	int loops;
	/** When begin started the stream; -1 before that. */
	long startTime = -1L;

	FrameCounter(SoundClip clip, int rate, int level) {
		this.clip = clip;
		this.rate = rate;
		// A negative level is stored as 0, the same as setLevel stores it.
		this.level = Math.max(level, 0);
	}

	/** A stream of clip at the given rate and level, or null when there is no clip to play. */
	public static FrameCounter open(SoundClip clip, int rate, int level) {
		// sampleRate and rate must be positive because isActive divides by their product.
		if (clip == null || clip.samples == null || clip.samples.length == 0 || clip.sampleRate <= 0 || rate <= 0) {
			return null;
		}
		return new FrameCounter(clip, rate, level);
	}

	/** Starts playing now: -1 repeats for ever, 0 plays once, n plays n more times. */
	public void begin(int loops) {
		this.loops = loops;
		this.startTime = Clock.now(16711680);
	}

	public int getLevel() {
		return level;
	}

	/** Sets the volume; a level below 0 is silence. */
	public void setLevel(int level) {
		this.level = Math.max(level, 0);
	}

	/** The stored level, as setRawLevel left it. */
	public int getRawLevel() {
		return level;
	}

	/** Stores the level as it is, without the clamp of setLevel. */
	public void setRawLevel(int level) {
		this.level = level;
	}

	/**
	 * Whether the stream is still playing: it has begun and either repeats for ever or has not yet
	 * played the clip through as often as it was asked to.
	 */
	public boolean isActive() {
		if (startTime < 0L) {
			return false;
		}
		if (loops < 0) {
			return true;
		}
		// Length of one play in ms at rate percent. For example, 22050 samples at 22050 Hz and
		// rate 100 give 1000 ms, and rate 200 gives 500 ms.
		long playMillis = (long) clip.samples.length * 1000L * 100L / ((long) clip.sampleRate * rate);
		// loops + 1 plays in all, worked in long so a large loops count cannot overflow.
		return Clock.now(16711680) - startTime < playMillis * (loops + 1L);
	}
}
