package unnamed;

/**
 * A server override of a component's click mask (ItemContainer.entityTable): the mask for
 * one child slot of a component (slot -1 is the component itself), chained to the override of
 * the component's next slot.
 */
public class ItemDefinition2 extends BaseRenderer {

	int slot;
	int flags;
	ItemDefinition2 nextSlot;

	ItemDefinition2(int slot, int flags) {
		this.slot = slot;
		this.flags = flags;
	}

	/** The click mask this override sets. */
	static int getPrice(ItemDefinition2 override, byte guard) {
		return override.flags;
	}

	/** The menu ops (bits 1-10) of the click mask this override sets (ItemContainer.getVisibility). The guard is not read. */
	int getValue(int guard) {
		// Shifts out bit 0 and keeps ten bits. For example, flags 6 gives 3.
		return flags >> 1 & 1023;
	}
}
