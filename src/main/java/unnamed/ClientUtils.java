package unnamed;

/** The client's reference position: the tile, in world coordinates, that the scene is placed from. */
public class ClientUtils {

	static int positionX;
	static int positionZ;

	/** Moves the reference position to (x, z). The guard is not read. */
	static void resetPosition(int x, int z, byte guard) {
		// There is no range check; x and z are stored as given.
		positionX = x;
		positionZ = z;
	}
}
