package unnamed;

import java.util.HashMap;

/**
 * The sounds that the client can play, by id. Each id holds one form (a synthesised sound) or two
 * (also a recorded one); the sound loader fills the table.
 */
public class Registries {

	static Registries registry = new Registries();

	final HashMap<Integer, Lookups[]> sounds = new HashMap<>();

	/** How many forms sound id has: 0 when it is unknown. The guard is not read. */
	public int count(int id, int guard) {
		Lookups[] forms = sounds.get(id);
		return forms == null ? 0 : forms.length;
	}
}
