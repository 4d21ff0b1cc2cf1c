package unnamed;

/**
 * One field of a FieldRecord: a value of a comparable type (a number or a string), or null. Fields
 * of one key hold values of one type.
 */
public class RecordField {

	@SuppressWarnings("rawtypes")
	final Comparable value;

	@SuppressWarnings("rawtypes")
	RecordField(Comparable value) {
		this.value = value;
	}

	/**
	 * Negative, zero or positive as this field's value sorts before, with or after the other's;
	 * a null value sorts first. The guard is not read.
	 */
	@SuppressWarnings("unchecked")
	int compareField(RecordField other, int guard) {
		// A null value compares equal to null and before any value, so empty fields sort first.
		if (value == null) {
			return other.value == null ? 0 : -1;
		}
		if (other.value == null) {
			return 1;
		}
		// The raw compareTo throws ClassCastException when the two values differ in type, which is
		// why fields of one key must share one type.
		return value.compareTo(other.value);
	}
}
