package unnamed;

/**
 * The kinds of players that GameUtil.processPlayers draws, one kind a pass, each with the colour of
 * its marker (0xRRGGBB).
 */
public enum PlayerKind {
	/** Players the local player has a tie to; the one it has picked out is drawn highlighted. */
	PRIMARY(0x00ff00),
	/** Every other player. */
	OTHER(0xffffff);

	/** The colour of the marker. */
	final int colour;

	/**
	 * A colour has no alpha byte, and every player of a kind shares its kind's colour.
	 */
	PlayerKind(int colour) {
		this.colour = colour;
	}
}
