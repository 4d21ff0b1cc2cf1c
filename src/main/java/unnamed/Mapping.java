package unnamed;

/**
 * A mapping of the Vorbis decoder: which floor and residue decode a packet of the mono sounds
 * (the channel's submap, and per submap its floor and residue).
 *
 * Setup layout, as Vorbis I mapping 0 for one channel (without the mapping type): 1 bit [4 bits
 * submap count - 1], 1 bit coupling (must be 0 for one channel), 2 reserved bits, [4 bits the
 * channel's submap when there are several], then per submap 8 bits time (unused), 8 bits floor and
 * 8 bits residue.
 */
public class Mapping {

	/** The submap of the channel. */
	int submap;
	/** The floor of each submap. */
	int[] floorIndexes;
	/** The submap count: one residue each. */
	int residueCount;
	/** The residue of each submap. */
	int[] residueIndexes;

	Mapping(BitReader reader) {
		// With the flag clear there is one submap; set, the 4 bits hold count - 1, so 0..15 gives
		// 1..16.
		int submaps = BitReader.readBit(reader, 0) != 0 ? BitReader.readBits(reader, 4, 0) + 1 : 1;
		if (BitReader.readBit(reader, 0) != 0) {
			throw new IllegalStateException("channel coupling in a mono mapping");
		}
		// The 2 reserved bits are read and dropped to keep the reader in step.
		BitReader.readBits(reader, 2, 0);
		// With one submap no channel bits are stored, so the channel uses submap 0.
		submap = submaps > 1 ? BitReader.readBits(reader, 4, 0) : 0;
		floorIndexes = new int[submaps];
		residueIndexes = new int[submaps];
		residueCount = submaps;
		for (int i = 0; i < submaps; ++i) {
			// The time byte is read only to skip it.
			BitReader.readBits(reader, 8, 0);
			floorIndexes[i] = BitReader.readBits(reader, 8, 0);
			residueIndexes[i] = BitReader.readBits(reader, 8, 0);
		}
	}
}
