package unnamed;

/** Reads long params from a param table (LongNode entries, as ClientShutdown.readParams files them). */
public class ConfigLookup {

	/** The long param filed under key, or fallback when the table is null or holds none. */
	static long getLong(NodeTable params, int key, long fallback) {
		if (params == null) {
			return fallback;
		}
		LongNode node = (LongNode) params.get(key);
		// A missing key gives fallback, so a stored value equal to fallback looks the same as
		// none.
		return node == null ? fallback : node.value;
	}
}
