package unnamed;

/**
 * The skeleton that animation frames refer to (one archive file, shared by every FrameGroup of a
 * FrameSet). It lists count transforms, each with a type (0 sets the pivot, 1 translates, 2
 * rotates, 3 scales, 5 changes transparency) and the vertex or face groups (labels) it moves.
 * A skeleton for skinned models also carries its bones, the EntryList.
 *
 * <p>Format: u8 count; count u8 types; count u8 label counts; the labels, u8 each, transform by
 * transform; then, when data remains, u16 bone count and, if not 0, the bones (EntryList).
 * count is stored encoded, read as {@code count * 1690200285}.
 */
public class AnimationLibrary {

	/** The archive group the skeleton was read from. */
	final int id;

	int count;

	int[] transformTypes;

	int[][] transformLabels;

	/** The bones of a skeleton for skinned models, or null. */
	EntryList entryList;

	AnimationLibrary(int id, byte[] data) {
		this.id = id;
		Buffer2 buffer = new Buffer2(data);
		int transforms = buffer.readUnsignedByte(-346779531);
		// count keeps the encoded value. The plain count, transforms, sizes the arrays.
		this.count = transforms * 776449909;
		this.transformTypes = new int[transforms];
		this.transformLabels = new int[transforms][];
		for (int i = 0; i < transforms; i++) {
			this.transformTypes[i] = buffer.readUnsignedByte(-346779531);
		}
		// Every label count comes before any label. So the arrays are sized in this pass and
		// filled in the next.
		for (int i = 0; i < transforms; i++) {
			this.transformLabels[i] = new int[buffer.readUnsignedByte(-346779531)];
		}
		for (int i = 0; i < transforms; i++) {
			for (int j = 0; j < this.transformLabels[i].length; j++) {
				this.transformLabels[i][j] = buffer.readUnsignedByte(-346779531);
			}
		}
		// position is stored encoded. Data that ends after the labels has no bones, and entryList
		// stays null.
		if (buffer.position * 702114061 < data.length) {
			int bones = Buffer2.readUnsignedShort2(buffer, -1008441641);
			// A bone count of 0 also leaves entryList null.
			if (bones > 0) {
				this.entryList = new EntryList(buffer, bones);
			}
		}
	}

	/** The bones, or null for a skeleton without. */
	EntryList getEntryList(byte guard) {
		return this.entryList;
	}
}
