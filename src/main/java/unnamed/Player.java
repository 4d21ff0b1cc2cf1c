package unnamed;

import java.util.ArrayList;

/**
 * A player of the game, as the player-update packets describe it: one for each player index. voices
 * holds the player's actor in each world view that shows the player.
 */
public class Player {

	final ArrayList<Voice> voices = new ArrayList<>();

	/**
	 * Where the player stands in the world: plane and tile x, y (Position keeps them encoded).
	 * Unset until the server places the player.
	 */
	final Position location = new Position();

	/** Set while the player is in the client's list of active players (updated every cycle). */
	boolean active;

	/** Whether the player is in the client's list of active players. The guard is not read. */
	boolean isActive(byte guard) {
		return active;
	}

	/** The plane the player stands on. The guard is not read. */
	int getPlane(int guard) {
		return location.plane * -210579119;
	}

	/** The player's world tile x. The guard is not read. */
	int getX(int guard) {
		return location.x * 1870919123;
	}

	/** The player's world tile y. The guard is not read. */
	int getY(int guard) {
		return location.y * 819227381;
	}
}
