package unnamed;

/** Checks that one file of an archive can be read before anything is built from it. */
public class SessionValidator {

	final Preferences archive;
	final int group;
	final int file;

	SessionValidator(Preferences archive, int group, int file) {
		this.archive = archive;
		this.group = group;
		this.file = file;
	}

	/** True when the archive has the file's bytes now. */
	boolean validate() {
		// This only looks for the bytes. Nothing is decoded or kept.
		return archive.getFile(group, file, 0) != null;
	}

	/**
	 * Reads file `file` of group `group` of the archive and decodes it as a sprite sheet into the
	 * shared sprite tables (ClientConfig, SpriteTable.widths, ListUtil.heights,
	 * DefaultFlags.palette) through RecordComparator.loadTables. False, with the tables left as
	 * they are, while the archive does not have the file. The guard is not read.
	 */
	static boolean validate(Preferences archive, int group, int file, byte guard) {
		byte[] data = archive.getFile(group, file, 0);
		// The shared tables change only when the file is there. A missing file leaves the previous
		// sheet in place.
		if (data == null) {
			return false;
		}
		// Reached only with the file's bytes in hand.
		RecordComparator.loadTables(data, -1108124092);
		return true;
	}
}
