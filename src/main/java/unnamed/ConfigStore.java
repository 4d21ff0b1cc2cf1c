package unnamed;

/** A config definition's params: the table that ClientShutdown.readParams fills. */
public class ConfigStore {

	/**
	 * ConfigLookup.getLong returns its fallback for a null table, so this table may be null.
	 */
	NodeTable entries;
}
