package unnamed;

/**
 * The fields of a component's click mask (ItemContainer.getFlags): bits 1-10 its menu ops
 * (ItemContainer.getVisibility), 11-16 what its target option can be used on, 17-19 how many
 * parents up its drag container is, 20 whether it takes drops, 21 forced by client.forceFlag,
 * 23 whether it may send script actions (LayoutHelper.sendScriptPacket).
 */
public class ClickMask {

	/** How many parent links up the drag container is (0: the parent itself). The guard is not read. */
	static int dragDepth(int flags, short guard) {
		// Bits 17-19 only; the shift binds before &, so flags 0x60000 gives (0x60000 >> 17) & 7 =
		// 3, three parent links up.
		return flags >> 17 & 7;
	}

	/** What the component's target option can be used on; 0 for no target option. The guard is not read. */
	static int targetMask(int flags, int guard) {
		// Six bits starting at bit 11; for example, flags 0x1800 gives 3.
		return flags >> 11 & 63;
	}

	/** Whether a dragged component may be dropped on this one. The guard is not read. */
	static boolean canBeDropTarget(int flags, byte guard) {
		// Bit 20 alone; no other bit affects the result.
		return (flags >> 20 & 1) != 0;
	}
}
