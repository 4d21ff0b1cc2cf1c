package unnamed;

/** The table of every ChatType, in id order, that PlayerSync looks a type id up in. */
public class ChatTypeList {

	/** A new array on every call. The guard is not read. */
	static ChatType[] chatTypes(byte guard) {
		// A caller may change its array without affecting any other caller.
		return new ChatType[] {ChatType.FIRST, ChatType.SECOND, ChatType.THIRD};
	}
}
