package unnamed;

/**
 * One form of a sound of the registry, as PCM. A synthesised sound (form 0) is made at the clip
 * rate and is fetched through first, which resamples it for the output; a recorded sound (form 1)
 * is fetched as it is through second.
 */
public class Lookups {

	final SoundClip clip;

	Lookups(SoundClip clip) {
		this.clip = clip;
	}

	/**
	 * The form of sound id given by type (0 or 1) in the registry, or null when the registry holds
	 * no such form.
	 */
	public static Lookups find(Registries registry, int id, int type) {
		Lookups[] forms = registry.sounds.get(id);
		// Ids without forms, and types below 0 or past the array, give null instead of throwing.
		if (forms == null || type < 0 || type >= forms.length) {
			return null;
		}
		return forms[type];
	}

	/** The clip resampled by resampler, or the clip as it is when resampler is null. */
	public SoundClip first(Timer resampler) {
		// With no resampler the clip comes back at its own rate, unchanged.
		return resampler == null ? clip : resampler.resample(clip);
	}

	public SoundClip second() {
		return clip;
	}
}
