package unnamed;

/**
 * Finds the players that the client knows: every player by index (the player-update code fills
 * the slots as players appear and empties them as they go) and, among them, the local player.
 */
public class PlayerLookup {

	/** The players by index; null where the client knows no player. */
	static final Player[] players = new Player[2048];

	/**
	 * The local player: the player at client.localPlayerIndex, or null before the server has
	 * placed it (or for an index out of range). The guard is not read.
	 */
	static Player localPlayer(int guard) {
		// The stored field is multiplied by this constant to give the plain index.
		int index = client.localPlayerIndex * -2130951373;
		// An index outside 0..2047 gives null instead of throwing ArrayIndexOutOfBoundsException.
		if (index < 0 || index >= players.length) {
			return null;
		}
		return players[index];
	}
}
