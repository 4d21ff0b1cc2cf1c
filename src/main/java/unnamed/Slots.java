package unnamed;

/** The column index of a field tag (the tag layout is described at Tags). */
public class Slots {

	/** The index of the tag's column within its value array. The guard is not read. */
	static int slotOf(int tag, byte guard) {
		// The low eight bits: tag 0x00030105 gives column 5.
		return tag & 0xff;
	}
}
