package unnamed;

/**
 * A player of a PlayerList, kept in its lookup under the player's id (the node key): the scene
 * (world view) that the entry belongs to, its kind, and the point of the 2D raster target (Gui)
 * where its marker is drawn. The entry that belongs to the local player's scene
 * (client.contextId) is not drawn through the list.
 */
public class PlayerEntry extends BaseRenderer {

	/**
	 * The scene the entry belongs to is fixed when the entry is made, and so is its kind.
	 */
	final Context2 owner;
	final PlayerKind kind;
	/**
	 * x and y are not final, so the marker's point can be moved without making a new entry.
	 */
	int x;
	int y;

	PlayerEntry(Context2 owner, PlayerKind kind, int x, int y) {
		this.owner = owner;
		this.kind = kind;
		this.x = x;
		this.y = y;
	}

	/** The kind of entry. The guard is not read. */
	static PlayerKind getKind(PlayerEntry entry, int guard) {
		return entry.kind;
	}
}
