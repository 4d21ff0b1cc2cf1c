package unnamed;

/**
 * An axis-aligned box around the vertices of one model orientation: its centre and its half
 * sizes. A model keeps its boxes in a list (next), one per orientation id. The id and two of the
 * half sizes are stored encoded: id is read as {@code id * 1384390485}, halfWidth as
 * {@code halfWidth * 1301855055} and halfLength as {@code halfLength * 2105673973}.
 *
 * <p>Unrelated static: validateBytes, a check of a map square's object-location data.
 */
public class BoundingVolume {

	public BoundingVolume next;

	/** The orientation this box was computed for (encoded). */
	int id;

	int centerX;
	int centerY;
	int centerZ;

	/** Half the size along x (encoded). */
	int halfWidth;

	/** Half the size along y, the height. */
	int halfHeight;

	/** Half the size along z (encoded). */
	int halfLength;

	BoundingVolume(int id, int centerX, int centerY, int centerZ, int halfWidth, int halfHeight, int halfLength) {
		// Written with the inverse multipliers, so the reads in the class comment give the plain
		// values back.
		this.id = id * -640752131;
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;
		this.halfWidth = halfWidth * -1181254737;
		// halfHeight and the centre are stored plain.
		this.halfHeight = halfHeight;
		this.halfLength = halfLength * 1704747869;
	}

	/**
	 * Whether data is well-formed object-location data of a map square whose every object lies
	 * inside the tile rectangle minX..maxX, minY..maxY. The data is a list of object ids, each a
	 * sum of 32767-chunk smarts added to the previous id (0 ends the list), each followed by its
	 * locations: a smart step (0 ends them) to a packed position (plane << 12 | x << 6 | y) and
	 * one attribute byte (shape << 2 | rotation). Truncated data is not well-formed.
	 */
	static boolean validateBytes(byte[] data, int minX, int minY, int maxX, int maxY, short guard) {
		Buffer2 buffer = new Buffer2(data);
		try {
			while (true) {
				// Each step adds to the object id, and only 0 ends the list. The id itself is not
				// checked.
				int idStep = buffer.readBigSmart();
				if (idStep == 0) {
					return true;
				}
				// position restarts at 0 for each object. Steps are stored plus one so that 0 can
				// end them. Steps 1 and then 65 give 0 and then 64, which is x 1, y 0.
				int position = 0;
				while (true) {
					int positionStep = Buffer2.readSmartStatic(buffer, guard);
					if (positionStep == 0) {
						break;
					}
					position += positionStep - 1;
					// The plane bits above bit 11 are not checked.
					int y = position & 63;
					int x = position >> 6 & 63;
					// The attribute byte is read only to step past it.
					buffer.readUnsignedByte(-346779531);
					if (x < minX || x > maxX || y < minY || y > maxY) {
						return false;
					}
				}
			}
		} catch (RuntimeException e) {
			return false;
		}
	}
}
