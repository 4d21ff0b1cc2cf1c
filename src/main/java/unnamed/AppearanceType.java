package unnamed;

/**
 * The appearance type of a player that the update packets set (PlayerSync: blocks 16384 and 2048);
 * a move records it and applies it when the move is committed. A player starts in DEFAULT, and
 * block 2048's id 127 means DEFAULT.
 */
public class AppearanceType implements Measurable {

	/**
	 * The ids 0 to 2 match the types' places in AppearanceTypeList.
	 */
	public static final AppearanceType FIRST = new AppearanceType(0);
	public static final AppearanceType SECOND = new AppearanceType(1);
	public static final AppearanceType THIRD = new AppearanceType(2);
	/**
	 * DEFAULT is the same object as FIRST, so identity checks against either one match.
	 */
	public static final AppearanceType DEFAULT = FIRST;

	final int id;

	AppearanceType(int id) {
		this.id = id;
	}

	@Override
	public int getId(byte guard) {
		return id;
	}
}
