package unnamed;

/**
 * The key bindings: for each binding index the key it is bound to, key code in the low 16 bits and
 * modifier flags above them.
 */
public class KeyTable {

	static final int SIZE = 128;

	/**
	 * Every entry starts at 0. An index of SIZE or more throws.
	 */
	static final int[] keys = new int[SIZE];
}
