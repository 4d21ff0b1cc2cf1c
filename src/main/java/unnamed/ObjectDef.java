package unnamed;

/**
 * A world of the world list, as the world-list script opcodes read it: its id (the world number),
 * model (its property flags), name (its host), width (its location code), height (its player
 * count) and action (its activity text). The ints are stored encoded: id is read as
 * {@code id * 851246551}, model as {@code model * -458552905}, width as
 * {@code width * -288138629}, height as {@code height * 597852065}.
 */
public class ObjectDef {

	/** The world list, count entries long; the sort opcode orders it in place. */
	static ObjectDef[] defs = new ObjectDef[0];
	/** Read as {@code count * -622036481}. */
	static int count;

	int id;
	int model;
	String name;
	int width;
	int height;
	String action;

	/** The index of the world that next returns; first sets it back to 0. */
	static int cursor;

	/**
	 * Starts a walk over the world list: the first world, or null when the list is empty. The
	 * guard is not read.
	 */
	static ObjectDef first(int guard) {
		// The cursor is shared and static, so there is one walk at a time; a new first restarts
		// any walk in progress.
		cursor = 0;
		return next(guard);
	}

	/** The next world of the walk that first started, or null after the last. The guard is not read. */
	static ObjectDef next(int guard) {
		// Both bounds are checked, so a count larger than defs ends the walk at the array's end
		// instead of throwing.
		if (cursor < count * -622036481 && cursor < defs.length) {
			return defs[cursor++];
		}
		return null;
	}
}
