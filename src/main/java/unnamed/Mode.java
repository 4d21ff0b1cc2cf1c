package unnamed;

/**
 * A mode picked by id (PackedState's MODE payload; the mode of RenderSettings). DEFAULT, the mode
 * that a fresh or reset record holds, is FIRST. ModeTables.modeValues lists every mode.
 */
public class Mode implements Measurable {

	public static final Mode FIRST = new Mode(0);
	public static final Mode SECOND = new Mode(1);
	public static final Mode THIRD = new Mode(2);
	public static final Mode FOURTH = new Mode(3);
	/**
	 * DEFAULT is the same instance as FIRST, so comparing with == holds.
	 */
	public static final Mode DEFAULT = FIRST;

	/**
	 * The id equals the mode's position in ModeTables.modeValues.
	 */
	final int id;

	Mode(int id) {
		this.id = id;
	}

	@Override
	public int getId(byte guard) {
		return id;
	}
}
