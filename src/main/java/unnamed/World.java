package unnamed;

import java.util.ArrayList;

/**
 * The game world as the client has it loaded: the top-level scene and the scenes placed in it,
 * each a Context2.
 */
public class World {

	/** The world in use, or null before the first region is loaded. */
	static World current;

	/** The top-level scene. */
	Context2 top;
	/** Every scene of the world, the top-level one included. */
	final ArrayList<Context2> contexts = new ArrayList<>();
	/** The world's entities by id, which BossBarRenderer.updateEntity updates and then drops. */
	final NodeTable entities = new NodeTable(64);
	/** How many entities were updated that way. */
	int updateCount;

	/**
	 * The top-level scene is always in contexts, so getContext can find it by id and locateContext
	 * can fall back to it.
	 */
	World(Context2 top) {
		this.top = top;
		contexts.add(top);
	}

	/**
	 * The scene that holds world tile (x, z): a placed scene covering it, else the top-level one.
	 * The guard is not read.
	 */
	static Context2 locateContext(World world, int x, int z, int guard) {
		for (Context2 context : world.contexts) {
			// The top-level scene is skipped, so a placed scene holding the tile wins; the first
			// such scene in list order is returned.
			if (context != world.top && context.contains(x, z)) {
				return context;
			}
		}
		return world.top;
	}

	/** The top-level scene of world. The guard is not read. */
	static Context2 lookupWorld(World world, int guard) {
		return world.top;
	}

	/**
	 * The scene of the world whose id (Context2.contextId) is id, or null when the world holds none
	 * (EnumDefinition.getSpriteCache looks up the local player's scene, client.contextId, so).
	 */
	Context2 getContext(int id) {
		for (Context2 context : this.contexts) {
			// contextId is stored encoded; id is compared with its decoded value.
			if (context.contextId * 2140889407 == id) {
				return context;
			}
		}
		return null;
	}
}
