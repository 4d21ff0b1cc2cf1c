package unnamed;

/** Picks out, among the players of a PlayerList, the one that the list marks as selected. */
public class PlayerFilter {

	/** Whether entry is the list's selected player (its key is list.selectedId). The guard is not read. */
	static boolean test(PlayerEntry entry, PlayerList list, int guard) {
		// The -1 test keeps a list with no selection from matching an entry whose key is -1.
		return list.selectedId != -1 && entry.key == list.selectedId;
	}
}
