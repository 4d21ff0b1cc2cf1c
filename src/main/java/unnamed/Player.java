package unnamed;

import java.util.ArrayList;

/**
 * A player of the game, as the player-update packets describe it: one for each player index. voices
 * holds the player's actor in each world view that shows the player.
 */
public class Player {

	final ArrayList<Voice> voices = new ArrayList<>();
}
