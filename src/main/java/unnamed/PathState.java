/*
 * Holds one search's tile position, start and end coordinates, pending and closed lists and a
 * found flag, with both limits preset to 1024; DistanceComparator reads its tile position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class PathState {

	public int tileX;
	public int tileY;
	public int startX;
	public int startY;
	public int endX;
	public int endY;

	public int capacity = 1024;
	public int maxCost = 1024;

	public List pending = new ArrayList<>();
	public List closed = new ArrayList<>();
	public boolean found;

	public PathState() {}

	public static int sizeOf(Container source) {
		return source.contents.size * 43544377;
	}

	public static int getCount(CountHolder holder) {
		// a null argument fails here with a NullPointerException
		if (holder == null) {
			holder.verify();
		}
		return 1286089593 * holder.count;
	}
}
