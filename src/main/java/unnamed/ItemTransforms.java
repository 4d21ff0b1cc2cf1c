package unnamed;

/**
 * Finds the override of one child slot in a component's chain of click-mask overrides.
 */
public class ItemTransforms {

	/** The override for slot in the chain that starts at first, or null (also for a null chain). */
	static ItemDefinition2 transform(ItemDefinition2 first, int slot, int guard) {
		for (ItemDefinition2 override = first; override != null; override = override.nextSlot) {
			// The first override for the slot wins. A later one for the same slot is never
			// reached.
			if (override.slot == slot) {
				return override;
			}
		}
		return null;
	}
}
