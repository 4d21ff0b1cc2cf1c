package unnamed;

/**
 * The players that one pass of the client draws as markers (GameUtil.processPlayers): their ids in
 * draw order (ids) and their entries by id (lookup, keyed by the id). selectedId is the id of the
 * player that the local player has picked out, or -1 for none: a PRIMARY player is drawn
 * highlighted when it is that one (PlayerFilter).
 */
public class PlayerList {

	final IntList ids = new IntList();
	/**
	 * The table is made with 2048 slots, the same count as PlayerLookup.players.
	 */
	final NodeTable lookup = new NodeTable(2048);
	/**
	 * -1 means no selection, and PlayerFilter checks for it before it compares keys.
	 */
	int selectedId = -1;
}
