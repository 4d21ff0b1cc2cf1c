package unnamed;

import java.util.ArrayList;

/**
 * What the scene draws in one frame besides its map: the entities placed in it for the frame
 * (ByteUtils.updateNearbyEntities places the flying scene objects), each at a point of a plane
 * (x and z across, y the height, in 1/128 tile units) with its size, orientation and tag.
 */
public class SceneGraph {

	/** An entity placed for the frame. */
	record Entry(int plane, int x, int y, int z, int size, Renderable renderable, int orientation, long tag, boolean moving) {
	}

	/**
	 * Entries keep the order they were added in. SceneRenderer reads every one each frame and
	 * draws only those on its level.
	 */
	final ArrayList<Entry> entries = new ArrayList<>();

	/** Places renderable in the frame. */
	static void addEntity(SceneGraph graph, int plane, int x, int y, int z, int size, Renderable renderable, int orientation, long tag, boolean moving) {
		graph.entries.add(new Entry(plane, x, y, z, size, renderable, orientation, tag, moving));
	}
}
