package unnamed;

import java.util.HashMap;

/**
 * The names that the server's name-list updates report on their own, each with the flag that the
 * last report gave it (TreeNodeReader.readEntries: op 4 reports a name with the flag clear).
 */
public class NameRegistry {

	static NameRegistry current = new NameRegistry();

	final HashMap<String, Boolean> flags = new HashMap<>();

	/** Records the flag of the normalized name. The guard is not read. */
	void update(String name, boolean flag, int guard) {
		// A repeated report overwrites the earlier flag. The name is stored as given, so callers
		// normalize it first.
		flags.put(name, flag);
	}
}
