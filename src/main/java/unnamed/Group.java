package unnamed;

/**
 * The group of a PackedState header (bits 0-2). A fresh or reset header is in DEFAULT. The table
 * that the header's bits index is {@code client.groupValues}.
 */
public class Group implements Measurable {

	public static final Group DEFAULT = new Group(0);
	public static final Group ONE = new Group(1);
	public static final Group TWO = new Group(2);
	public static final Group THREE = new Group(3);

	final int id;

	/** Entries built per group, by key; the client empties it when it resets. */
	static final LruCache cache = new LruCache(64);

	/** Empties the cache (ClientShutdown.shutdown). The guard is not read. */
	static void reset(int guard) {
		cache.clear();
	}

	Group(int id) {
		this.id = id;
	}

	@Override
	public int getId(byte guard) {
		return id;
	}

	/**
	 * Sorts the world list ObjectDef.defs from lo to hi (both included) by the field firstField,
	 * then, among worlds equal in it, by secondField; each ascending when its flag is set, else
	 * descending. Fields: 0 the id, 1 the player count, 2 the location, 3 the activity, 4 the host;
	 * any other code leaves the worlds equal in it. The sort is stable. The guard is not read.
	 */
	static void sortRange(int lo, int hi, int firstField, boolean firstAscending, int secondField, boolean secondAscending, byte guard) {
		// A range of zero or one world is already sorted.
		if (lo >= hi) {
			return;
		}
		// Arrays.sort on objects is a stable merge sort, so worlds equal in both fields keep their
		// order. hi + 1 is used because toIndex is exclusive.
		java.util.Arrays.sort(ObjectDef.defs, lo, hi + 1, (a, b) -> {
			int order = compareWorlds(a, b, firstField, firstAscending);
			return order != 0 ? order : compareWorlds(a, b, secondField, secondAscending);
		});
	}

	private static int compareWorlds(ObjectDef a, ObjectDef b, int field, boolean ascending) {
		int order;
		switch (field) {
			case 0:
				// The fields are stored encoded, so the decoded values are compared to give their
				// true order.
				order = Integer.compare(a.id * 851246551, b.id * 851246551);
				break;
			case 1:
				order = Integer.compare(a.height * 597852065, b.height * 597852065);
				break;
			case 2:
				order = Integer.compare(a.width * -288138629, b.width * -288138629);
				break;
			case 3:
				// String.valueOf turns null into the text "null", so a null field sorts as that
				// text and does not throw.
				order = String.valueOf(a.action).compareTo(String.valueOf(b.action));
				break;
			case 4:
				order = String.valueOf(a.name).compareTo(String.valueOf(b.name));
				break;
			default:
				order = 0;
				break;
		}
		// Negating the result reverses the order for a descending sort.
		return ascending ? order : -order;
	}
}
