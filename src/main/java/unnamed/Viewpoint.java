package unnamed;

/**
 * Where the scene is seen from, for ordering chunks nearest-first (DistanceComparator): the point
 * in 1/128 tile units, and the tile offset taken off a chunk's centre before it is compared.
 */
public class Viewpoint {

	final int baseOffset;
	final int positionX;
	final int positionY;

	Viewpoint(int baseOffset, int positionX, int positionY) {
		// All three are final: a new viewpoint is made whenever the point moves.
		this.baseOffset = baseOffset;
		this.positionX = positionX;
		this.positionY = positionY;
	}
}
