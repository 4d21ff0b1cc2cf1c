/*
 * List node pairing a tile object with its owner, flags and x, y and plane coordinates.
 */
package unnamed;

import net.runelite.api.TileObject;

class TileObjectEntry extends BaseRenderer {

	public TileObject tileObject;
	public EntryOwner owner;
	public int flags;
	public int x;
	public int y;
	public int plane;

	public TileObjectEntry() {}
}
