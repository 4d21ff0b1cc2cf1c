package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The scene around the local player: built from the server's region-rebuild packet, its collision
 * maps filled from the map squares of the map archive, and walked with the path finder.
 *
 * <p>The region-rebuild packet (ServerPacket.REBUILD_REGION): u8 plane, u16 x, u16 y, the local
 * player's world tile, on whose chunk the 104 x 104 tile scene is centred (the player itself comes
 * with the player updates, PlayerSync); then u8 instanced. An
 * instanced rebuild goes on with the chunk grid that RegionData.readRegion reads: a u16 count of
 * the map squares it uses, then in bit mode, for each plane, chunk x and chunk y of the 13 x 13
 * chunk scene, a flag bit, a set flag followed by the 26-bit template of the chunk to copy there
 * (the layout CoordX describes).
 *
 * <p>A map square is 64 x 64 tiles, and the map archive (5) holds its two parts (CameraTuning) as
 * file (x &lt;&lt; 8 | y) of group 0 and group 1:
 * <ul>
 * <li>terrain: 4 x 64 x 64 bytes, by plane, then x, then y; a nonzero byte is a tile that cannot be
 * walked on (CollisionMap.markSolidObject). Then, optionally, 4 x 64 x 64 more in the same order,
 * the heights: a tile's byte is the height of its south-west corner above the ground in units of 8
 * (a tile is 128 wide), kept in the scene's Context2.tileHeights (as model heights are: negative
 * upward); a file without them is flat. A chunk that an instance turns keeps each tile's own
 * height at the tile's new south-west corner.</li>
 * <li>objects: 7-byte records to the end of the file: u8 plane, u8 x, u8 y (in the square), u8 type,
 * u8 rotation (0-3), u8 size x, u8 size y. Types 0-3 are walls of that shape (CollisionMap.addWall),
 * type 4 a solid object of size x by size y tiles (CollisionMap.addRectFlags), type 5 an ambient
 * sound (AmbientSound), whose last three bytes are its definition (config group 15) and its outer
 * and inner radius in tiles.</li>
 * </ul>
 * Loading a square also clears the flag that CollisionMap puts on every fresh tile, so its tiles can
 * be walked on.
 */
public class SceneLoader extends EntryOwner {

	static final int SCENE_SIZE = 104;
	static final int MAP_ARCHIVE = 5;
	/** The flag of a tile whose map square is not loaded yet (CollisionMap.resetAllFlags). */
	static final int UNLOADED = 0x40000000;
	/** Where the heights start in a terrain file: after the tile bytes. */
	static final int HEIGHTS = 4 * 64 * 64;
	/** The object type of an ambient sound. */
	static final int AMBIENT_SOUND = 5;

	/** The collision map of each plane. */
	final CollisionMap[] collisionMaps = new CollisionMap[4];
	final RegionData region = new RegionData();
	/** The map squares still awaited, nearest to the player first, each with its wait for both parts. */
	final ArrayList<PathState> pending = new ArrayList<>();
	final ArrayList<StateMachine> waits = new ArrayList<>();
	/** The rotated footprints of the solid objects placed, in 1/128 tile units of the scene. */
	final ArrayList<PooledShape> footprints = new ArrayList<>();
	/** The walls and solid objects placed, each a TileObjectEntry owned by this scene (the host's TileObjects). */
	final NodeList objects = new NodeList();
	final Preferences archive;
	final int baseX;
	final int baseY;

	/**
	 * Reads a region-rebuild packet: makes the scene, its world and collision maps, and starts to wait
	 * for the map squares it lists, nearest to the player first.
	 */
	SceneLoader(LargeBuffer buffer, Preferences archive) {
		this.archive = archive;
		AmbientSound.clearAll();
		// The plane byte is read only to move past it.
		buffer.readUnsignedByte(0);
		int x = Buffer2.readUnsignedShort2(buffer, 0);
		int y = Buffer2.readUnsignedShort2(buffer, 0);
		// A chunk is 8 tiles. For example, tile x 3200 is in chunk 400.
		int chunkX = x >> 3;
		int chunkY = y >> 3;
		if (buffer.readUnsignedByte(0) == 1) {
			region.readRegion(buffer, 0);
		} else {
			RegionData.fillArea(region, chunkX, chunkY);
		}
		// The scene starts 6 chunks west and south of the player's chunk, so that chunk is the
		// middle of the 13. For example, chunk 400 gives baseX (400 - 6) * 8 = 3152, and the scene
		// covers tiles 3152 to 3255.
		baseX = (chunkX - 6) * 8;
		baseY = (chunkY - 6) * 8;
		// These copies are stored encoded. baseX and baseY stay plain for the placing below.
		region.baseX = baseX * 758070503;
		region.baseY = baseY * 867452329;
		client.sceneBaseX = baseX * 923992871;
		client.sceneBaseY = baseY * 813320001;
		GameState.region = region;
		for (int level = 0; level < 4; ++level) {
			// All four maps must exist before any square loads, because place indexes them by the
			// target plane.
			collisionMaps[level] = new CollisionMap(SCENE_SIZE, SCENE_SIZE, true);
		}
		World.current = new World(new Context2(0, baseX, baseY, SCENE_SIZE, SCENE_SIZE));
		GameState.activeContext = World.current.top;
		for (int index = 0; index < region.getObjectCount(); ++index) {
			int square = region.getObjectId(index);
			if (square != -1) {
				PathState state = new PathState();
				// The + 4 stays inside the square, so the >> 3 below and in step gives the square
				// back.
				state.tileX = RegionData.unpackX(square) * 8 + 4;
				state.tileY = RegionData.unpackY(square) * 8 + 4;
				pending.add(state);
			}
		}
		// The viewpoint is the centre of the player's tile in 1/128 units. The waits are built
		// only after this sort, so waits and pending share one index order.
		Collections.sort(pending, new DistanceComparator(new Viewpoint(0, (x << 7) + 64, (y << 7) + 64)));
		for (PathState state : pending) {
			StateMachine wait = new StateMachine(archive);
			wait.assignSource(new Cell(state.tileX >> 3, state.tileY >> 3));
			waits.add(wait);
		}
	}

	/** Loads each awaited square whose two parts are here; true once none is awaited. */
	boolean step() {
		// The loop runs backwards so that a removal never shifts an index not yet visited.
		// Removing from pending and waits at the same index keeps them paired.
		for (int index = waits.size() - 1; index >= 0; --index) {
			StateMachine wait = waits.get(index);
			// A result of 100 is taken to mean both parts are present.
			if (wait.step(1566102928) == 100) {
				PathState state = pending.remove(index);
				waits.remove(index);
				loadSquare(state.tileX >> 3, state.tileY >> 3);
			}
		}
		return waits.isEmpty();
	}

	/** Puts map square (squareX, squareY) into the scene: whole, or the chunks an instance takes of it. */
	void loadSquare(int squareX, int squareY) {
		int key = new Cell(squareX, squareY).getKey(0);
		byte[] terrain = archive.getFile(CameraTuning.PRIMARY.code * -1013526269, key, 0);
		byte[] objects = archive.getFile(CameraTuning.SECONDARY.code * -1013526269, key, 0);
		// Not instanced: the whole square goes at its offset from the scene origin, and place
		// drops the tiles outside. For example, square 49 lands at 3136 - 3152 = -16, so its first
		// 16 columns fall outside.
		if (!region.isLoaded()) {
			for (int level = 0; level < 4; ++level) {
				place(terrain, objects, level, 0, 0, 64, level, squareX * 64 - baseX, squareY * 64 - baseY, 0);
			}
			return;
		}
		for (int level = 0; level < 4; ++level) {
			for (int chunkX = 0; chunkX < 13; ++chunkX) {
				for (int chunkY = 0; chunkY < 13; ++chunkY) {
					// A template of -1 is an empty chunk. It is unpacked first but skipped by the
					// check below.
					int template = region.getTile(level, chunkX, chunkY);
					int fromX = CoordX.unpack(template, 0);
					int fromY = CoordY.unpack(template, 0);
					if (template != -1 && fromX >> 3 == squareX && fromY >> 3 == squareY) {
						// The template carries the source plane (bits 24-25) and the quarter turns
						// (bits 1-2). For example, source chunk x 405 is chunk 5 of square 50, so
						// copying starts at tile 40.
						place(terrain, objects, template >> 24 & 3, (fromX & 7) * 8, (fromY & 7) * 8, 8, level, chunkX * 8, chunkY * 8, template >> 1 & 3);
					}
				}
			}
		}
	}

	/**
	 * Puts the size x size tiles from (fromX, fromY) of plane fromPlane of a square into the scene
	 * at (toX, toY) of plane toPlane, turned clockwise by rotation quarter turns. Tiles that fall
	 * outside the scene are left out.
	 */
	void place(byte[] terrain, byte[] objects, int fromPlane, int fromX, int fromY, int size, int toPlane, int toX, int toY, int rotation) {
		CollisionMap map = collisionMaps[toPlane];
		int[][] heights = World.current.top.tileHeights[toPlane];
		for (int x = 0; x < size; ++x) {
			for (int y = 0; y < size; ++y) {
				int sceneX = toX + turnX(x, y, 1, 1, size, rotation);
				int sceneY = toY + turnY(x, y, 1, 1, size, rotation);
				// This is the terrain layout: plane, then x, then y, with 64 * 64 bytes a plane.
				// For example, plane 1, x 3, y 5 gives (64 + 3) * 64 + 5 = 4293.
				int tile = (fromPlane * 64 + fromX + x) * 64 + fromY + y;
				if (inScene(sceneX, sceneY)) {
					// The unloaded flag is cleared before the tile is marked solid, so the tile
					// ends up walkable or solid and not pending.
					map.clearFlagsRelative(sceneX, sceneY, UNLOADED);
					if (terrain[tile] != 0) {
						map.markSolidObject(sceneX, sceneY);
					}
					// Heights are negative upward, in units of 8. For example, a byte of 10 gives
					// -80. A file with no height part leaves the tile at 0.
					heights[sceneX][sceneY] = terrain.length > HEIGHTS ? -8 * (terrain[HEIGHTS + tile] & 0xff) : 0;
				}
			}
		}
		// Only whole 7-byte records are read; a short tail is ignored.
		for (int offset = 0; offset + 7 <= objects.length; offset += 7) {
			int x = (objects[offset + 1] & 0xff) - fromX;
			int y = (objects[offset + 2] & 0xff) - fromY;
			// This skips records on another plane or outside the block being copied (an instanced
			// chunk takes only its 8 x 8).
			if ((objects[offset] & 0xff) != fromPlane || x < 0 || y < 0 || x >= size || y >= size) {
				continue;
			}
			int type = objects[offset + 3] & 0xff;
			int turn = objects[offset + 4] & 0xff;
			// Only type 4 reads bytes 5-6 as a size. For an ambient sound they are radii, and
			// walls are 1 x 1.
			int sizeX = type == 4 ? objects[offset + 5] & 0xff : 1;
			int sizeY = type == 4 ? objects[offset + 6] & 0xff : 1;
			// An odd turn lays the object on its side, so its extents swap.
			int width = (turn & 1) == 0 ? sizeX : sizeY;
			int height = (turn & 1) == 0 ? sizeY : sizeX;
			// The whole footprint is turned, not only its anchor tile, so the object keeps its
			// place in the block. For example, in a block of 8 at rotation 2, x 2 and width 3
			// becomes 8 - 2 - 3 = 3.
			int sceneX = toX + turnX(x, y, width, height, size, rotation);
			int sceneY = toY + turnY(x, y, width, height, size, rotation);
			// Only the anchor tile is tested against the scene.
			if (!inScene(sceneX, sceneY)) {
				continue;
			}
			if (type != AMBIENT_SOUND) {
				// Here + binds tighter than &, so this is (turn + rotation) & 3. For example, turn
				// 3 and rotation 2 give 1.
				addObject(type, turn + rotation & 3, sceneX, sceneY, toPlane);
			}
			if (type == 4) {
				map.addRectFlags(sceneX, sceneY, sizeX, sizeY, turn + rotation & 3, true, -2066823809);
				PooledShape footprint = PooledShape.acquire();
				// The footprint's centre is the tile corner (<< 7) plus half its turned extent in
				// 1/128 units. A quarter turn is 512, so 2048 is a full turn.
				PooledShape.copyTransformed(footprint, new RotatedShapeTable(sizeX * 64, sizeY * 64, 0, 0, type, 0), (sceneX << 7) + ((rotation & 1) == 0 ? width : height) * 64,
						(sceneY << 7) + ((rotation & 1) == 0 ? height : width) * 64, (turn + rotation & 3) * 512, 0);
				footprints.add(footprint);
			} else if (type == AMBIENT_SOUND) {
				// For a sound, byte 4 is its definition, not a turn, so the rotation is not added
				// to it.
				AbstractSoundEffect.registerSound(new AmbientSound(toPlane, sceneX, sceneY, turn, objects[offset + 5] & 0xff, objects[offset + 6] & 0xff), 0);
			} else {
				map.addWall(sceneX, sceneY, type, turn + rotation & 3, true);
			}
		}
	}

	/**
	 * Lists an object placed at (x, y) of plane: a TileObjectEntry owned by this scene, its flags
	 * the type (bits 0-5) and the turn (bits 6-7), which a PlacedTileObject hands the host.
	 */
	void addObject(int type, int turn, int x, int y, int plane) {
		TileObjectEntry entry = new TileObjectEntry();
		entry.owner = this;
		// Types 0-4 fit in bits 0-5, and the turn (0-3) fits in bits 6-7.
		entry.flags = type | turn << 6;
		entry.x = x;
		entry.y = y;
		entry.plane = plane;
		// The PlacedTileObject is not kept here; only its constructor's work is wanted.
		new PlacedTileObject(entry);
		objects.addLast(entry);
	}

	static boolean inScene(int x, int y) {
		return x >= 0 && y >= 0 && x < SCENE_SIZE && y < SCENE_SIZE;
	}

	/** The x, in a size x size block turned clockwise by rotation, of a width x height rectangle at (x, y). */
	static int turnX(int x, int y, int width, int height, int size, int rotation) {
		// This is a clockwise quarter-turn mapping. The width or height is subtracted so the
		// rectangle's low corner lands on the turned low corner.
		return rotation == 0 ? x : rotation == 1 ? y : rotation == 2 ? size - x - width : size - y - height;
	}

	static int turnY(int x, int y, int width, int height, int size, int rotation) {
		return rotation == 0 ? y : rotation == 1 ? size - x - width : rotation == 2 ? size - y - height : x;
	}
}
