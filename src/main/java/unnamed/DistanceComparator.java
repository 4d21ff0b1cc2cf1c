/*
 * Orders path states nearest first by squared distance from their tile centre to a viewpoint's
 * position; a static helper also exposes an entity ticket's argument array.
 */
package unnamed;

import java.util.Comparator;

class DistanceComparator implements Comparator {

	public DistanceComparator(Viewpoint target) {
		this.target = target;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareDistance((PathState) arg0, (PathState) arg1);
	}

	public int compareDistance(PathState a, PathState b) {
		return Integer.compare(distanceSquared(this, a), distanceSquared(this, b));
	}

	public static int distanceSquared(DistanceComparator comparator, PathState state) {
		// Shift binds looser than the sums, so the whole centre offset is scaled: tileX 1 with
		// baseOffset 0 gives 12<<7 = 1536.
		int x = (state.tileX * 8 + 4 - comparator.target.baseOffset << 7);
		int y = (state.tileY * 8 + 4 - comparator.target.baseOffset << 7);
		return ((x - comparator.target.positionX) * (x - comparator.target.positionX) + (y - comparator.target.positionY)
				* (y - comparator.target.positionY));
	}

	public final Viewpoint target;

	public static Object[] backingArray(EntityTicket entity) {
		return entity.arguments;
	}
}
