package unnamed;

/** Loads sequence definitions from the config archive, keeping the decoded ones by id. */
public class AnimationLoader {

	/** The config archive group that holds the sequence definitions. */
	static final int SEQUENCE_GROUP = 12;

	/**
	 * The sequence with this id, decoded on first use; null while its file is not there, so an
	 * Animator given that id plays nothing and a later call reads the archive again.
	 */
	public static SequenceDefinition getAnimation(int id, int guard) {
		SequenceDefinition sequence = (SequenceDefinition) SequenceDefinition.frameCache.get(id);
		if (sequence != null) {
			return sequence;
		}
		// With no config archive set, the file counts as not there and null is returned.
		byte[] data = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(SEQUENCE_GROUP, id, -1028312346);
		if (data == null) {
			return null;
		}
		sequence = new SequenceDefinition(id);
		sequence.decode(new Buffer2(data));
		// put takes the value first and the key second. Only a decoded sequence is kept.
		SequenceDefinition.frameCache.put(sequence, id);
		return sequence;
	}
}
