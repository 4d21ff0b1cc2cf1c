package unnamed;

/**
 * The payload kind of a PackedState header (bits 3-5): SINGLE carries one value, NONE nothing,
 * BOUNDS a width, a height and two nibbles, MODE a mode with its parameter and extra value. The id
 * is stored multiplied by 1730165009 and read as {@code -1494362127 * id}.
 */
public class Kind implements Measurable {

	public static final Kind SINGLE = new Kind(0);
	public static final Kind NONE = new Kind(1);
	public static final Kind BOUNDS = new Kind(2);
	public static final Kind MODE = new Kind(3);

	final int id;

	/**
	 * The field holds the encoded id; compare kinds through getId or by identity, never by the raw
	 * field.
	 */
	Kind(int id) {
		this.id = id * 1730165009;
	}

	@Override
	public int getId(byte guard) {
		return -1494362127 * id;
	}
}
