package unnamed;

/** The default values of the keyed record table's field types (FieldTypes). */
public class Values {

	/**
	 * The value that a new record's int or long column of the field type starts with
	 * (CacheEntry.decodeTypesA). The guard is not read.
	 */
	static int defaultFor(int fieldTypeId, int guard) {
		// The field type is looked up by id each time; the value is not cached here.
		return FieldTypes.forId(fieldTypeId, guard).defaultValue;
	}
}
