/*
 * Holds a widget node's id and modal mode as scrambled ints and exposes them through the
 * WidgetNode interface after multiplying each by a fixed constant.
 */
package unnamed;

import net.runelite.api.WidgetNode;

public class ModalWidgetNode extends BaseRenderer implements WidgetNode {

	static final int DEFAULT_SLOT_COUNT = 14;

	public int nodeId;

	public boolean hidden = false;

	public int modalMode;

	static final int MAX_SLOTS = 29;

	static WidgetCache sharedCache;

	static boolean initialized;

	// Stored values are scrambled; the multiplier decodes them.
	@Override
	public int getModalMode() {
		return modalMode * -691218541;
	}

	@Override
	public int getId() {
		// Decoded like getModalMode, using a different multiplier.
		return nodeId * 2023647411;
	}

	ModalWidgetNode() {
	}
}
