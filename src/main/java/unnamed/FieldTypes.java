package unnamed;

/**
 * The value types of the keyed record table's columns (Layout, CacheEntry, EntryTable), by id.
 * Each type has a base type that says how a value of it travels on the wire and is kept:
 * <pre>
 *   0, 1  no value: nothing is read, the column holds null
 *   2     int: 4 bytes big-endian (Buffer2.readIntBig), kept as Integer
 *   3     long: 8 bytes big-endian (Buffer2.readLong), kept as Long
 *   4     string: CP1252, 0-terminated (Buffer2.readStringChecked), kept as String
 * </pre>
 * and a default value that a new record's int and long columns start with (Values.defaultFor).
 * The types, by id: 0 int, 1 boolean, 2 long, 3 string, 4 coordinate and 5 reference (an id of
 * another definition); the last two start at -1, meaning none.
 *
 * baseType is stored encoded: written as v * 935492601, read as baseType * -900901303.
 */
public class FieldTypes {

	/**
	 * Indexed by id: entry i must have id i, as forId returns TYPES[id].
	 */
	static final FieldTypes[] TYPES = {
		new FieldTypes(0, 2, 0),
		new FieldTypes(1, 2, 0),
		new FieldTypes(2, 3, 0),
		new FieldTypes(3, 4, 0),
		new FieldTypes(4, 2, -1),
		new FieldTypes(5, 2, -1),
	};

	final int id;
	final int baseType;
	final int defaultValue;

	FieldTypes(int id, int baseType, int defaultValue) {
		this.id = id;
		// Kept multiplied; decode() reads it back through the matching multiplier.
		this.baseType = baseType * 935492601;
		this.defaultValue = defaultValue;
	}

	/** The field type with the id; an unknown id throws IllegalArgumentException. The guard is not read. */
	static FieldTypes forId(int id, int guard) {
		if (id < 0 || id >= TYPES.length) {
			throw new IllegalArgumentException("field type " + id);
		}
		return TYPES[id];
	}

	/**
	 * Reads one value of this type in its wire form (see above): an Integer, a Long or a String,
	 * or null for base types 0 and 1, which read nothing (ArchiveGroup's rows). The guard is not
	 * read.
	 */
	Object decode(Buffer2 buffer, int guard) {
		// Base types 0 and 1 fall to the default case and read no bytes.
		switch (baseType * -900901303) {
			case 2:
				// Boolean columns (id 1) also travel as a 4-byte int, boxed to Integer.
				return Buffer2.readIntBig(buffer, (byte) -92);
			case 3:
				// Eight bytes, boxed to Long.
				return buffer.readLong(-151717911);
			case 4:
				// Reads up to the 0 terminator.
				return buffer.readStringChecked(60947993);
			default:
				return null;
		}
	}
}
