package unnamed;

import net.runelite.api.TileObject;

/**
 * A wall or solid object that a map square places (SceneLoader.place), as the plugin host sees it:
 * the host's TileObject over the fields of the TileObjectEntry that holds it.
 */
class PlacedTileObject implements TileObject {

	final TileObjectEntry entry;

	/** Made for entry, which then holds it as its tileObject. */
	PlacedTileObject(TileObjectEntry entry) {
		this.entry = entry;
		// Links back so the entry hands out this same object; a second wrapper for the entry
		// replaces the first.
		entry.tileObject = this;
	}

	@Override
	public int getX() {
		return entry.x;
	}

	@Override
	public int getY() {
		return entry.y;
	}

	@Override
	public int getPlane() {
		return entry.plane;
	}

	@Override
	public int getConfig() {
		// The entry's flags are passed on as they are.
		return entry.flags;
	}
}
