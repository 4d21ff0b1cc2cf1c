package unnamed;

/**
 * A client of a service with a table of entries filed under two keys, and the pair of keys of
 * its current entry (TileSlot.lookup finds it). The keys are stored encoded: firstKey is read as
 * {@code firstKey * 1072642345}, secondKey as {@code secondKey * -698145269}.
 */
public class Client {

	final TableIndex table = new TableIndex();

	int firstKey;
	int secondKey;

	/** The chat that the client's messages go to (Animator.sendChat), or null. */
	ChatState messageHandler;

	/**
	 * Checks that the current keys name an entry of the table; throws IllegalStateException when
	 * they do not.
	 */
	void verify() {
		// Both keys are decoded with their read multipliers here, so the fields must hold encoded
		// values; a plain key would look up a different entry.
		if (table.lookup(firstKey * 1072642345, secondKey * -698145269, 0) == null) {
			throw new IllegalStateException("no entry for the current keys");
		}
	}
}
