package unnamed;

/**
 * A scene of the world (a world view): the top-level map area around the player, or a sub-scene
 * placed in it. It covers width by height tiles from its origin tile, and holds its tile data, the
 * actors in it, where the sub-scenes placed in it sit, and the definitions set on it.
 *
 * The ints are stored encoded: contextId is read as {@code contextId * 2140889407}, originX as
 * {@code originX * -1444178379}, originY as {@code originY * -351145363}, width as
 * {@code width * 1296729483}, height as {@code height * -1269171107}.
 */
public class Context2 extends BaseRenderer {

	/** Tile flag of a bridge: the tile's ground is drawn from the plane above. */
	static final int BRIDGE = 2;

	int contextId;
	int originX;
	int originY;
	int width;
	int height;
	/** Tile flags by plane, x and y. */
	byte[][][] tileFlags;
	/** Height of each tile corner by plane, x and y (width + 1 by height + 1 corners). */
	int[][][] tileHeights;
	/** The non-player actors, by index. */
	final NodeTable actors = new NodeTable(64);
	/** The players of the scene, by index. */
	final Actor[] players = new Actor[2048];
	/** The players' views of this scene (PlayerSync), by index. */
	final NodeTable voiceTable = new NodeTable(64);
	/** Where each sub-scene placed in this scene sits, by the sub-scene's id. */
	final NodeTable placements = new NodeTable(16);
	/** The definitions set on the scene (ModelLoader.applyDefinition). */
	final LinkedList definitions = new LinkedList();
	/** Set when a definition is added, for the scene to take it up. */
	boolean definitionsChanged;

	Context2(int id, int originX, int originY, int width, int height) {
		// Each int is stored times its write multiplier; every read in this class multiplies by
		// the read multiplier from the class comment.
		this.contextId = id * 318705343;
		this.originX = originX * 182422557;
		this.originY = originY * 771221349;
		this.width = width * -1577911773;
		this.height = height * -1665681419;
		// The arrays are sized from the plain arguments, not the encoded fields: 4 planes of width
		// by height tiles.
		this.tileFlags = new byte[4][width][height];
		// There is one more corner than tiles on each axis; 104 tiles give 105 corners.
		this.tileHeights = new int[4][width + 1][height + 1];
	}

	/** Whether the world tile (x, y) lies in this scene. */
	boolean contains(int x, int y) {
		int localX = x - originX * -1444178379;
		int localY = y - originY * -351145363;
		// The range is half-open: the origin tile is inside, and origin + width is outside.
		return localX >= 0 && localY >= 0 && localX < width * 1296729483 && localY < height * -1269171107;
	}

	/** The player at index, or null. The guard is not read. */
	Actor getActorAt(int index, byte guard) {
		// An index out of range gives null instead of throwing.
		return index >= 0 && index < players.length ? players[index] : null;
	}

	/**
	 * Empties the scene of what the server put in it (actors, players, placements and definitions)
	 * when the client resets. The guard is not read.
	 */
	static void resetContext(Context2 context, byte guard) {
		for (BaseRenderer node = context.actors.first(); node != null; node = context.actors.next()) {
			node.unlink();
		}
		// Players sit in an array, not a node table, so each slot is set to null.
		java.util.Arrays.fill(context.players, null);
		for (BaseRenderer node = context.voiceTable.first(); node != null; node = context.voiceTable.next()) {
			node.unlink();
		}
		for (BaseRenderer node = context.placements.first(); node != null; node = context.placements.next()) {
			node.unlink();
		}
		for (BaseRenderer node = context.definitions.first(); node != null; node = context.definitions.next()) {
			node.unlink();
		}
		// This flag is cleared last, so no definition from before the reset is taken up.
		context.definitionsChanged = false;
	}
}
