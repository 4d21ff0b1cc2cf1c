package unnamed;

/**
 * The field tags of the keyed record table's field updates (EntryTable.readUpdates). A tag names
 * one column of one record type:
 * <pre>
 *   bits 16-31  record type (Tags.typeOf)
 *   bits 8-15   slot kind, the value array of the column (SlotKinds.forTag): 0 longValues,
 *               1 objectValues, 2 stringValues
 *   bits 0-7    column index within that array (Slots.slotOf)
 * </pre>
 * The column's field type comes from the record type's layout (OpTypes.forTag).
 */
public class Tags {

	/** The record type that the tag's column belongs to. The guard is not read. */
	static int typeOf(int tag, byte guard) {
		// Unsigned shift, so the type stays 0..65535 when bit 31 is set: 0x80010203 gives 0x8001.
		return tag >>> 16;
	}
}
