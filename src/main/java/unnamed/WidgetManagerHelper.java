package unnamed;

/** What the interface walk does with the world map component under the mouse. */
public class WidgetManagerHelper {

	/**
	 * Points the map at the world tile under (mouseX, mouseY), the map being drawn in the box (x,
	 * y, width, height): that tile is what the menu acts on. The guard is not read.
	 */
	static void handleWorldMapClick(WorldMapView map, int x, int y, int width, int height, int mouseX, int mouseY, int guard) {
		// Uses the same box centre and zoom as the hover tile, so the target matches the tile
		// under the mouse.
		map.targetX = map.tileX(mouseX, x, width);
		map.targetY = map.tileY(mouseY, y, height);
	}
}
