package unnamed;

/**
 * A record of fields found by a byte key (RecordComparator sorts records by the field of key 16).
 * A key the record has no field for gives null.
 */
public class FieldRecord {

	final RecordField[] fields;

	FieldRecord(RecordField[] fields) {
		this.fields = fields;
	}

	/** The field of the given key (0..255), or null. */
	RecordField getField(byte key) {
		// Mask to 0..255: key (byte) -1 is index 255, not -1.
		int index = key & 0xff;
		return index < fields.length ? fields[index] : null;
	}
}
