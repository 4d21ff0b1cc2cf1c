package unnamed;

/**
 * Holds the archive that struct definitions are read from (group StructDefinition.ARCHIVE_ID of
 * the config archive). StructDefinition.setProvider sets it.
 */
public class StructLoader {
	/**
	 * Null until StructDefinition.setProvider runs.
	 */
	static Preferences archive;
}
