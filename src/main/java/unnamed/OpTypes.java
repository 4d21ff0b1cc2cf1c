package unnamed;

/** The field types of field tags (the tag layout is described at Tags). */
public class OpTypes {

	/**
	 * The field type of the tag's column, as the layout of the tag's record type gives it. A slot
	 * past the layout's columns throws ArrayIndexOutOfBoundsException. The guard is not read.
	 */
	static FieldTypes forTag(int tag, byte guard) {
		Layout layout = Layouts.forType(Tags.typeOf(tag, guard), guard);
		// The record type picks the layout, the slot kind picks its column types, and the slot
		// picks the one returned.
		int[] types = layout.typesOf(SlotKinds.forTag(tag, guard).kind * 33726487);
		return FieldTypes.forId(types[Slots.slotOf(tag, guard)], guard);
	}
}
