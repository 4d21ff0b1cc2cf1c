package unnamed;

/**
 * The interface manager: the loaded interfaces, each an array of components indexed by the low
 * 16 bits of a component uid (the high 16 bits name the interface), the component under the mouse,
 * and the server's overrides of components' click masks (entityTable, filed under the component
 * uid; see getFlags).
 */
public class InteractionManager {

	/** The components of each loaded interface: groups[uid >> 16][uid & 0xffff]. */
	WidgetComponent[][] groups = new WidgetComponent[65536][];

	/** The component the mouse is over, or null. */
	WidgetComponent hoveredEntity;

	/** The server's click-mask overrides (ItemDefinition2 chains), filed under component uid. */
	final NodeTable entityTable = new NodeTable(512);

	/**
	 * The component uid, or with childIndex other than -1 its dynamic child of that index; null
	 * when the interface is not loaded or there is no such component or child.
	 */
	WidgetComponent lookup(int uid, int childIndex, byte guard) {
		WidgetComponent[] group = groups[uid >>> 16];
		if (group == null) {
			return null;
		}
		int index = uid & 0xffff;
		if (index >= group.length) {
			return null;
		}
		WidgetComponent component = group[index];
		if (childIndex == -1 || component == null) {
			return component;
		}
		if (component.children == null || childIndex < 0 || childIndex >= component.children.length) {
			return null;
		}
		return component.children[childIndex];
	}

	/**
	 * The click mask of the component: the server's override for this component and child slot
	 * when there is one, else the component's own flags.
	 */
	int getFlags(WidgetComponent component, byte guard) {
		ItemDefinition2 override = ItemTransforms.transform((ItemDefinition2) entityTable.get(component.uid * -1163656551), component.index * 63131743, 0);
		return override != null ? ItemDefinition2.getPrice(override, (byte) 0) : component.flags * 1595830249;
	}

	/** The number of options the component's click mask (getFlags) turns on: its set bits. */
	int getFlagCount(WidgetComponent component) {
		return Integer.bitCount(getFlags(component, (byte) 0));
	}
}
