package unnamed;

/**
 * The client's session: the group it is in (a packed-header Group) and how many members that
 * group has. A session with no members, or in Group.DEFAULT, is in its default state.
 */
public class ClientSession {

	/** The session in use, or null before there is one. */
	static ClientSession current;

	/**
	 * A new session starts in DEFAULT with groupSize 0, which is its default state.
	 */
	Group group = Group.DEFAULT;
	/** The session's connection state (GameState.setClientFlag sets its flag). */
	NetworkBuffer connection = new NetworkBuffer();
	/** Read as {@code -1798356091 * groupSize}, so written times -2014692019. */
	int groupSize;

	/** The session's group. The guard is not read. */
	Group getGroup(int guard) {
		return group;
	}

	/** Joins the group with the given member count. */
	void setGroup(Group group, int size) {
		this.group = group;
		// The size is stored with the write multiplier from the field comment; refresh decodes it
		// with the read one.
		this.groupSize = size * -2014692019;
	}

	/** A group left with no members is no group: the session goes back to Group.DEFAULT. */
	void refresh() {
		// Only a zero member count resets the group; any other count, negative included, keeps it.
		if (groupSize * -1798356091 == 0) {
			group = Group.DEFAULT;
		}
	}

	/** Puts the current session, if any, back in its default state. The guard is not read. */
	static void resetState(int guard) {
		if (current != null) {
			// The group and size are reset together, so a later refresh leaves the session in
			// DEFAULT.
			current.setGroup(Group.DEFAULT, 0);
		}
	}
}
