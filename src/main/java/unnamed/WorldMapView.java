package unnamed;

/**
 * The world map that a component of actionType 1400 shows: the world tile at its centre and its
 * scale, its box on the screen, the tile under the mouse and the tile the mouse points at for the
 * menu. Dragging over it with the button held pans it.
 */
public class WorldMapView {

	/** The world tile at the centre of the map; the client sets it (the player's tile, say). */
	int centreX;
	int centreY;
	/** Pixels a tile. */
	int zoom = 4;

	/** The map's box on the screen, as the last walk found it. */
	int boxX;
	int boxY;
	int boxWidth;
	int boxHeight;

	/** Whether the mouse is over the map, and the world tile under it while it is. */
	boolean hovered;
	int hoverX;
	int hoverY;

	/** The world tile the mouse points at while no menu is open (WidgetManagerHelper.handleWorldMapClick). */
	int targetX = -1;
	int targetY = -1;

	/** The mouse position a drag has panned the map to, or Integer.MIN_VALUE outside a drag. */
	int dragX = Integer.MIN_VALUE;
	int dragY;

	/** The world tile at screen point (x, y) of a map drawn in the box (boxX, boxY, width, height). */
	int tileX(int x, int boxX, int width) {
		// floorDiv keeps points left of the centre on the tile to the left: zoom 4, x 3 pixels
		// left of centre gives -1, not 0.
		return centreX + Math.floorDiv(x - (boxX + width / 2), zoom);
	}

	int tileY(int y, int boxY, int height) {
		// Screen y grows downward and tile y northward, so the offset is subtracted.
		return centreY - Math.floorDiv(y - (boxY + height / 2), zoom);
	}

	/** Takes the map's box and whether the mouse is over it, from this frame's walk. The guard is not read. */
	void updateHover(int mouseX, int mouseY, boolean inside, int x, int y, int width, int height, byte guard) {
		boxX = x;
		boxY = y;
		boxWidth = width;
		boxHeight = height;
		hovered = inside;
		if (inside) {
			hoverX = tileX(mouseX, x, width);
			hoverY = tileY(mouseY, y, height);
		}
	}

	/**
	 * While the button is held over the map it pans with the mouse, a whole tile at a time (north
	 * up, so moving the mouse down moves the centre north). The guard is not read.
	 */
	void handleMouse(int mouseX, int mouseY, boolean holding, boolean clicking, int guard) {
		// Releasing the button ends the drag; the next press starts a new one.
		if (!holding) {
			dragX = Integer.MIN_VALUE;
			return;
		}
		// The first held frame only records where the drag starts; nothing pans yet.
		if (dragX == Integer.MIN_VALUE) {
			dragX = mouseX;
			dragY = mouseY;
			return;
		}
		// Division truncates toward zero, so a part tile waits for more movement: zoom 4 and a 10
		// pixel drag pan 2 tiles.
		int tilesX = (mouseX - dragX) / zoom;
		int tilesY = (mouseY - dragY) / zoom;
		centreX -= tilesX;
		centreY += tilesY;
		// The anchor moves only by the whole tiles panned, so the rest carries over: in that
		// example 2 pixels stay pending.
		dragX += tilesX * zoom;
		dragY += tilesY * zoom;
	}
}
