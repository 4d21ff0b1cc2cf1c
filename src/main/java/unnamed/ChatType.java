package unnamed;

/** The type of a player's chat message (PlayerSync's block 4096), by id. */
public class ChatType implements Measurable {

	public static final ChatType FIRST = new ChatType(0);
	public static final ChatType SECOND = new ChatType(1);
	public static final ChatType THIRD = new ChatType(2);

	/**
	 * The id is also the type's index in ChatTypeList.chatTypes.
	 */
	final int id;

	ChatType(int id) {
		this.id = id;
	}

	@Override
	public int getId(byte guard) {
		return id;
	}
}
