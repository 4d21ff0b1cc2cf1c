package unnamed;

/** Draws the minimap component (actionType 1338). */
public class NodeUtil {

	/** Pixels a tile on the minimap. */
	static final int TILE = 4;

	/**
	 * Draws the collision map of the local player's plane into the component's box at (x, y),
	 * north up with the player in the middle: a tile not loaded black, one that cannot be walked
	 * on grey, one with a wall light grey, others green, the player white. The box stays black
	 * while there is no scene or the player is not placed. The guard is not read.
	 */
	static void drawMinimap(WidgetComponent widget, int x, int y, byte guard) {
		// The box size is read back from its encoded form; the tile grid and the black fill both
		// use it.
		int width = widget.width * 1115597881;
		int height = widget.height * 293773697;
		// The whole box is blacked first, so an early return leaves it black, and so do tiles
		// outside the scene.
		Gui.fill(x, y, width, height, 0);
		Position player = client.scene == null ? null : RegionBounds.buildPlayerLocation(1544651080);
		if (player == null || !player.isSet(-2012113469)) {
			return;
		}
		int[][] flags = client.scene.collisionMaps[player.plane * -210579119].getFlags();
		int playerX = player.x * 1870919123;
		int playerY = player.y * 819227381;
		// Integer division: a 102-pixel box gives 25 columns, and the 2 pixels left over stay
		// black.
		int columns = width / TILE;
		int rows = height / TILE;
		for (int column = 0; column < columns; ++column) {
			for (int row = 0; row < rows; ++row) {
				// Column columns / 2 is the player's own x. With 25 columns, column 12 is playerX
				// and column 0 is playerX - 12.
				int tileX = playerX + column - columns / 2;
				// y is flipped so that row 0 is the top (north). With 25 rows, row 0 is playerY +
				// 12.
				int tileY = playerY + rows / 2 - row;
				if (!SceneLoader.inScene(tileX, tileY)) {
					continue;
				}
				// The flags are read one place in on each axis from the tile.
				int tile = flags[tileX + 1][tileY + 1];
				// The tests go in priority order: an unloaded tile is black even if it also has
				// blocking or wall bits, and a blocked tile is grey even if it has wall bits.
				int color = (tile & SceneLoader.UNLOADED) != 0 ? 0 : (tile & 0x220100) != 0 ? 0x808080 : (tile & 0xff) != 0 ? 0xc0c0c0 : 0x00b200;
				Gui.fill(x + column * TILE, y + row * TILE, TILE, TILE, color);
			}
		}
		// Drawn last, over the tile at the centre cell, so the player stays visible.
		Gui.fill(x + columns / 2 * TILE, y + rows / 2 * TILE, TILE, TILE, 0xffffff);
	}
}
