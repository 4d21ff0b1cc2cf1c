package unnamed;

/**
 * The interface loader that ItemContainer (the interface manager) builds on: the interfaces loaded
 * from the interface archive, each an array of components indexed by the low 16 bits of a
 * component uid (the high 16 bits name the interface), and the state of the frame's interface
 * walk (hover and tooltip, key-op scope, scrollbar grab, type 11 content loads).
 *
 * <p>An interface is group `id` of the interface archive; its file `n` is component n. A
 * component file reads as WidgetComponent.decode describes.
 */
public class BaseContainer {

	/** The components of each loaded interface: groups[uid >> 16][uid & 0xffff]. */
	WidgetComponent[][] groups = new WidgetComponent[65536][];

	/** The archives the manager was made with; [0] holds the interfaces. */
	final Preferences[] archives;

	/** The component under the mouse (hover) and the tooltip component of this frame's walk. */
	final HoverState hover = new HoverState();

	/**
	 * Which listening components may run key ops: 0 all, 2 those of interface scopeTarget
	 * (ItemContainer.revision), 3 only component scopeTarget. Written * 2144450083, read * -698898037.
	 */
	int scopeMode;

	/** True while the thumb of a scrollbar is held; it widens the thumb's grab range by 32 pixels. */
	boolean scrollbarGrabbed;

	/** The type 11 components whose content finished loading (WalkingEntity.processLoadState). */
	final LoadState loadState = new LoadState();

	BaseContainer(Preferences interfaces, Preferences archive2, Preferences archive3, Preferences archive4, Preferences archive5) {
		archives = new Preferences[] {interfaces, archive2, archive3, archive4, archive5};
	}

	/**
	 * The component uid, or with childIndex other than -1 its dynamic child of that index; null
	 * when the interface is not loaded or there is no such component or child.
	 */
	WidgetComponent lookup(int uid, int childIndex, byte guard) {
		// >>> keeps a uid with its top bit set from turning negative, so the index stays within 0
		// to 65535.
		WidgetComponent[] group = groups[uid >>> 16];
		if (group == null) {
			return null;
		}
		int index = uid & 0xffff;
		// A group's length is its highest file id plus one; higher indexes are no component.
		if (index >= group.length) {
			return null;
		}
		WidgetComponent component = group[index];
		// When the component is missing, every child index gives null.
		if (childIndex == -1 || component == null) {
			return component;
		}
		if (component.children == null || childIndex < 0 || childIndex >= component.children.length) {
			return null;
		}
		return component.children[childIndex];
	}

	/**
	 * Loads interface groupId from the interface archive unless it is loaded: every component,
	 * each layer given the range of its static children (firstChild..lastChild). False while the archive does not hold the interface yet
	 * (it is asked for, so a later call may succeed) or has no such interface. The guard is not
	 * read.
	 */
	boolean loadGroup(int groupId, int guard) {
		if (groups[groupId] != null) {
			return true;
		}
		Preferences archive = archives[0];
		int[] files = Preferences.getFileIds(archive, groupId, 0);
		// No file ids means the archive has no such interface.
		if (files == null || files.length == 0) {
			return false;
		}
		// Every file must be ready before any is decoded. Nothing is stored until the end, so the
		// group is never left half loaded.
		for (int file : files) {
			if (!archive.accepts(groupId, file, (byte) 0)) {
				return false;
			}
		}
		// File ids may have gaps, which stay null. With files 0, 1 and 5 the array has 6 slots.
		WidgetComponent[] group = new WidgetComponent[files[files.length - 1] + 1];
		for (int file : files) {
			byte[] data = archive.getFile(groupId, file, 0);
			if (data == null) {
				return false;
			}
			WidgetComponent component = new WidgetComponent();
			// The uid is stored encoded. Before encoding, interface 3 and file 7 give 0x30007.
			component.uid = (groupId << 16 | file) * 519254441;
			component.decode(new Buffer2(data));
			group[file] = component;
		}
		for (int index = 0; index < group.length; ++index) {
			WidgetComponent component = group[index];
			// groupId holds the parent's encoded uid; -1 means the component has no parent.
			int parentUid = component == null ? -1 : component.groupId * -1502647899;
			// Only parents in this same interface are linked; others are skipped.
			if (parentUid == -1 || parentUid >>> 16 != groupId || (parentUid & 0xffff) >= group.length || group[parentUid & 0xffff] == null) {
				continue;
			}
			WidgetComponent parent = group[parentUid & 0xffff];
			// lastChild below firstChild means no child has been recorded yet, so the first child
			// sets both. Indexes rise, so lastChild ends at the highest child.
			if (parent.lastChild * 379541057 < parent.firstChild * -1210177335) {
				parent.firstChild = index * -452038279;
			}
			parent.lastChild = index * -1479820863;
		}
		// Stored last, so a failed load leaves the interface unloaded and a later call tries
		// again.
		groups[groupId] = group;
		return true;
	}

	/** Drops the components of interface groupId; it is loaded afresh when it is next used. The guard is not read. */
	void unloadGroup(int groupId, int guard) {
		groups[groupId] = null;
	}

	/**
	 * True when the component's interface is loaded here, so that the component is one the
	 * manager shows. The guard is not read.
	 */
	static boolean isVisible(BaseContainer container, WidgetComponent component, byte guard) {
		// The uid is decoded before its interface is taken from it.
		return container.groups[component.uid * -1163656551 >>> 16] != null;
	}

	/** True when the server or a script has hidden the component. The guard is not read. */
	boolean isHidden(WidgetComponent component, byte guard) {
		return component.hidden;
	}

	/** The hover and tooltip state of this frame's walk. The guard is not read. */
	HoverState tooltips(int guard) {
		return hover;
	}
}
