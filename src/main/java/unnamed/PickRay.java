package unnamed;

/**
 * The mouse-pick ray of the current frame, in scene coordinates relative to the camera: from the
 * point under the mouse at the near depth to the one at the far depth. The model code tests models
 * against it to find what the mouse is over. Stored encoded, each read as the field times its key:
 * startX -1163968665, startY -639123865, startZ -1674330987, endX 1788691143, endY 1768347607,
 * endZ -1569185711.
 */
public class PickRay {

	static int startX;
	static int startY;
	static int startZ;
	static int endX;
	static int endY;
	static int endZ;

	/** Stores the ray from (x0, y0, z0) to (x1, y1, z1). The guard is not read. */
	static void set(int x0, int y0, int z0, int x1, int y1, int z1, int guard) {
		// Each write key pairs with the read key in the class comment; change them together, or
		// the ray reads back wrong.
		startX = x0 * -1232180137;
		startY = y0 * -339051177;
		startZ = z0 * -2072039747;
		endX = x1 * 1321524983;
		endY = y1 * 1289423847;
		endZ = z1 * -1152046927;
	}
}
