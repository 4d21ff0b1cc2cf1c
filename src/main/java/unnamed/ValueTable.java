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
}
