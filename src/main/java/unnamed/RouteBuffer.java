package unnamed;

import java.util.Arrays;

/**
 * The working space of one route search (PathFinder): over a window of width by height tiles
 * centred on the start, the distance of each tile from the start and the direction back towards
 * it, a ring queue of tile coordinates, and the tile where the last search stopped. The ring
 * queue's length is a power of two no shorter than the window, so it never overflows and
 * getQueueMask wraps its indices.
 */
public class RouteBuffer {

	/** The distance that reset gives every tile: far above the 99 steps findPath accepts. */
	static final int UNREACHED = 99999999;

	final int width;
	final int height;
	final int[][] distances;
	final int[][] directions;
	final int[] queueX;
	final int[] queueY;
	int endX;
	int endY;

	RouteBuffer(int width, int height) {
		this.width = width;
		this.height = height;
		this.distances = new int[width][height];
		this.directions = new int[width][height];
		int length = 1;
		// For example, 104 by 104 tiles, 10816 in all, gives a queue of 16384. An empty window
		// gives a queue of 1.
		while (length < width * height) {
			length <<= 1;
		}
		this.queueX = new int[length];
		this.queueY = new int[length];
		// Int arrays start at distance 0, so without this reset a fresh buffer would show every
		// tile as reached.
		reset((byte) 0);
	}

	/** Marks every tile unvisited (direction 0) and unreached. The guard is not read. */
	void reset(byte guard) {
		for (int x = 0; x < width; ++x) {
			Arrays.fill(directions[x], 0);
			// Distances must be reset along with directions, or a later search would trust old
			// distances.
			Arrays.fill(distances[x], UNREACHED);
		}
	}

	/** The window's width in tiles. The guard is not read. */
	int getWidth(int guard) {
		return width;
	}

	/** The window's height in tiles. The guard is not read. */
	static int heightOf(RouteBuffer buffer, int guard) {
		return buffer.height;
	}

	/** Steps from the start, by window x and z. The guard is not read. */
	int[][] getDistances(short guard) {
		// These getters return the live arrays, so a write through them changes the buffer.
		return distances;
	}

	/** Direction codes back towards the start, by window x and z; 0 is unvisited. The guard is not read. */
	int[][] getDirections(int guard) {
		return directions;
	}

	/** The x coordinates of the ring queue. The guard is not read. */
	int[] getQueueX(int guard) {
		return queueX;
	}

	/** The z coordinates of the ring queue. The guard is not read. */
	int[] getQueueY(int guard) {
		return queueY;
	}

	/** The mask that wraps a ring queue index: its length less one. The guard is not read. */
	int getQueueMask(byte guard) {
		// The mask works only because the length is a power of two: index & mask equals index mod
		// length.
		return queueX.length - 1;
	}

	/** Keeps the tile where the search stopped. The guard is not read. */
	void setEnd(int x, int z, int guard) {
		// The end is not cleared by reset; it holds until the next search sets it.
		endX = x;
		endY = z;
	}

	/** The x of the tile where the last search stopped. The guard is not read. */
	static int endXOf(RouteBuffer buffer, short guard) {
		return buffer.endX;
	}

	/** The z of the tile where the last search stopped. The guard is not read. */
	int getEndY(int guard) {
		return endY;
	}
}
