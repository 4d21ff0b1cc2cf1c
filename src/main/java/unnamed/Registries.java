package unnamed;

import java.util.HashMap;

/**
 * The sounds that the client can play, by id. Each id holds one form (a synthesised sound) or two
 * (also a recorded one, which is the form played; the first is null when only the recording is
 * there); load fills the table from the sound loader.
 */
public class Registries {

	/** The PCM bytes that the sounds synthesised in one client cycle may take. */
	static final int CYCLE_BUDGET = 1 << 16;

	/**
	 * This is the one table that load fills and count reads.
	 */
	static Registries registry = new Registries();

	/** Loads the sounds: synthesised from the sound-effect archive, recorded from the Vorbis one. */
	static ModelLoader loader;
	/** What is left of this cycle's budget; the client sets it back to CYCLE_BUDGET each cycle. */
	static final int[] budget = {CYCLE_BUDGET};

	/**
	 * Each entry holds one or two forms; slot 0 is null when only the recording exists.
	 */
	final HashMap<Integer, Lookups[]> sounds = new HashMap<>();

	/** How many forms sound id has: 0 when it is unknown. The guard is not read. */
	public int count(int id, int guard) {
		Lookups[] forms = sounds.get(id);
		return forms == null ? 0 : forms.length;
	}

	/**
	 * Puts sound id in the table, once, and tells whether it is there: false while the loader has
	 * neither form (the archives lack it) or this cycle's budget is spent, so a later cycle tries
	 * again.
	 */
	boolean load(int id) {
		// Once stored, a sound is never fetched again. A sound that neither archive has is never
		// stored, so every call for it reaches the loader again.
		if (sounds.containsKey(id)) {
			return true;
		}
		// A spent budget defers the load rather than failing it: the caller gets false and can
		// retry in a later cycle.
		if (loader == null || budget[0] <= 0) {
			return false;
		}
		// The budget goes in as an array so that fetchModel can take from the shared count in
		// place.
		Model2 synthesised = loader.fetchModel(id, budget, 0);
		Model2 recorded = ModelLoader.getCachedEntry(loader, id).getModel(0);
		if (synthesised == null && recorded == null) {
			return false;
		}
		Lookups first = synthesised == null ? null : new Lookups(new SoundClip(synthesised));
		// With a recording there are two forms, and the recording is second, the form the class
		// note says is played.
		sounds.put(id, recorded == null ? new Lookups[] {first} : new Lookups[] {first, new Lookups(new SoundClip(recorded))});
		return true;
	}
}
