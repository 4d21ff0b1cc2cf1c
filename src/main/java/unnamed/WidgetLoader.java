package unnamed;

/** Loads a root interface and lays it out. */
public class WidgetLoader {

	/**
	 * Loads interface groupId (BaseContainer.loadGroup) and lays out its top components against a
	 * width by height screen, each with its children; resize scripts are queued on registry only
	 * with notify. Nothing happens for -1 or while the interface cannot be loaded yet. The guard is
	 * not read.
	 */
	static void load(int groupId, int width, int height, boolean notify, ItemContainer container, EntityRegistry registry, short guard) {
		// False means the group is not here yet; nothing is laid out and the caller can call load
		// again on a later cycle.
		if (groupId == -1 || !container.loadGroup(groupId, 0)) {
			return;
		}
		WidgetComponent[] group = container.groups[groupId];
		for (WidgetComponent component : group) {
			// A parent id reading -1 marks a top-level component; the others are laid out through
			// their parents by relayout.
			if (component != null && component.groupId * -1502647899 == -1) {
				LayoutCalculator.recalculate(component, width, height, container, registry, notify);
				ChildLayout.relayout(group, component, notify, container, registry, 0);
			}
		}
	}
}
