package unnamed;

/**
 * An item container of the client (an inventory, a bank, ...), as the server fills it: the item
 * id in each slot (values, -1 for an empty slot) and how many of that item the slot holds
 * (counts, 0 for an empty slot). The containers are kept in cache under their id; scripts add
 * 32768 to an id to reach the container that the server keeps beside it (the other side's).
 */
public class ValueTable extends BaseRenderer {

	/** The containers by id. */
	static final NodeTable cache = new NodeTable(32);

	/** The item id in each slot, -1 for an empty one. */
	int[] values = {-1};

	/** The number of items in each slot, 0 for an empty one. */
	int[] counts = {0};

	/**
	 * Reads a container of the server's (ServerPacket.ITEM_CONTAINER: a u16 id, then to the end
	 * an i32 item id and an i32 count a slot) and keeps it in cache in place of the one before.
	 */
	static ValueTable read(Buffer2 buffer, int length) {
		int id = Buffer2.readUnsignedShort2(buffer, 0);
		ValueTable container = new ValueTable();
		// Each slot takes 8 bytes after the 2-byte id, and the division rounds down: length 18
		// gives 2 slots.
		container.values = new int[(length - 2) / 8];
		container.counts = new int[container.values.length];
		for (int slot = 0; slot < container.values.length; ++slot) {
			container.values[slot] = buffer.readInt();
			container.counts[slot] = buffer.readInt();
		}
		// The old container is unlinked before the new one is put, so cache holds one container
		// per id.
		BaseRenderer old = cache.get(id);
		if (old != null) {
			old.unlink();
		}
		// A new container is made each time, so readers keep their old reference until they look
		// the id up again.
		cache.put(container, id);
		return container;
	}

	@Override
	public String toString() {
		// key is the cache id that put gave the container.
		return "item container " + key + ": items " + java.util.Arrays.toString(values) + ", counts " + java.util.Arrays.toString(counts);
	}
}
