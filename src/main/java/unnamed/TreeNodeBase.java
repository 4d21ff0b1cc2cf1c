package unnamed;

import java.util.HashMap;

/**
 * A list of at most capacity names (NameEntry), in the order they were added, found by their
 * normalized names. Subclasses make the entries.
 */
public abstract class TreeNodeBase {

	final int capacity;
	final NameEntry[] entries;
	int size;
	final HashMap<String, NameEntry> byName = new HashMap<>();

	TreeNodeBase(int capacity) {
		this.capacity = capacity;
		// The array is made once at capacity and never grows; addNode throws rather than go past
		// it.
		this.entries = newNodeArray(capacity, (byte) 0);
	}

	abstract NameEntry newNode();

	abstract NameEntry newNodeWithIndex(int index);

	abstract NameEntry newSpareNode();

	abstract NameEntry[] newNodeArray(int size, byte guard);

	abstract NameEntry[] newNodeArrayOf(int size);

	/** The number of entries held. The guard is not read. */
	int getSize(int guard) {
		return size;
	}

	/** The entry whose name normalizes as holder's does, or null. The guard is not read. */
	static NameEntry findNode(TreeNodeBase list, Holder holder, int guard) {
		return holder.isValid(guard) ? list.byName.get(holder.getNormalized(guard)) : null;
	}

	/** Adds an entry at the end; a full list throws IllegalStateException. The guard is not read. */
	static NameEntry addNode(TreeNodeBase list, Holder name, Holder previousName, byte guard) {
		// A full list throws before newNode is called, so a failed add leaves no partial entry
		// behind.
		if (list.size >= list.capacity) {
			throw new IllegalStateException("name list full");
		}
		NameEntry entry = list.newNode();
		// The entry takes its slot before it is named, so size already counts it when updateNode
		// runs.
		list.entries[list.size++] = entry;
		updateNode(list, entry, name, previousName, guard);
		return entry;
	}

	/** Takes the entry out; the entries after it move up one place. The guard is not read. */
	static void removeNode(TreeNodeBase list, NameEntry entry, int guard) {
		for (int index = 0; index < list.size; ++index) {
			if (list.entries[index] == entry) {
				// The entries after the match move up one place; e.g. with size 4, removing index
				// 1 copies 2 entries (2..3 to 1..2).
				System.arraycopy(list.entries, index + 1, list.entries, index, list.size - index - 1);
				// Clears the last slot, which now holds a second copy of the last entry.
				list.entries[--list.size] = null;
				// The two-argument remove drops the mapping only while it still points at this
				// entry, so a newer entry with the same normalized name stays findable.
				list.byName.remove(entry.name.getNormalized(guard), entry);
				return;
			}
		}
	}

	/** Gives the entry its new name and previous name, and finds it by the new name from now on. */
	static void updateNode(TreeNodeBase list, NameEntry entry, Holder name, Holder previousName, int guard) {
		// A new entry has no name yet, so there is nothing to unmap.
		if (entry.name != null) {
			list.byName.remove(entry.name.getNormalized(guard), entry);
		}
		entry.name = name;
		entry.previousName = previousName;
		// An invalid name is not mapped, so findNode cannot find the entry. With two entries of
		// the same normalized name, the one named last wins.
		if (name.isValid(guard)) {
			list.byName.put(name.getNormalized(guard), entry);
		}
	}
}
