package unnamed;

/**
 * The columns of one record type of the keyed record table: for each of the record's three value
 * arrays (CacheEntry.objectValues, stringValues and longValues) the field type id (FieldTypes) of
 * each column. Layouts.forType loads it from the archive. The file reads, opcode by opcode:
 * <pre>
 *   1  objectTypes: u8 count, then count u16 field type ids
 *   2  stringTypes: the same
 *   3  longTypes: the same
 *   0  end
 * </pre>
 * A list that the file leaves out is empty, and so is every list of a missing file.
 */
public class Layout {

	final int[] objectTypes;
	final int[] stringTypes;
	final int[] longTypes;

	Layout(Buffer2 buffer) {
		int[] objects = new int[0];
		int[] strings = new int[0];
		int[] longs = new int[0];
		// Without data the opcode loop is skipped, so a missing file gives empty lists instead of
		// failing.
		if (buffer != null && buffer.data != null) {
			while (true) {
				int opcode = buffer.readUnsignedByte(-346779531);
				if (opcode == 0) {
					break;
				}
				// The list is read before the opcode is checked, so an unknown opcode throws only
				// after its list has been read.
				int[] types = new int[buffer.readUnsignedByte(-346779531)];
				for (int index = 0; index < types.length; ++index) {
					types[index] = Buffer2.readUnsignedShort2(buffer, 0);
				}
				// An opcode that repeats replaces the earlier list of the same kind.
				if (opcode == 1) {
					objects = types;
				} else if (opcode == 2) {
					strings = types;
				} else if (opcode == 3) {
					longs = types;
				} else {
					throw new IllegalStateException("layout opcode " + opcode);
				}
			}
		}
		this.objectTypes = objects;
		this.stringTypes = strings;
		this.longTypes = longs;
	}

	/**
	 * The column types of the value array of a slot kind (SlotKinds): 0 longTypes, 1 objectTypes,
	 * 2 stringTypes.
	 */
	int[] typesOf(int kind) {
		// The slot kind order is not the opcode order: kind 0 is the long list, which is opcode 3.
		switch (kind) {
			case 0:
				return this.longTypes;
			case 1:
				return this.objectTypes;
			case 2:
				return this.stringTypes;
			default:
				throw new IllegalArgumentException("slot kind " + kind);
		}
	}
}
