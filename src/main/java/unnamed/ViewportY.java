package unnamed;

/** The camera's height in the scene, which the model code draws against. */
public class ViewportY {

	/** The camera's y; read as {@code cameraY * 1448483213}, so written times 1248579909. */
	static int cameraY;

	/** Puts the camera back at height 0 (ClientShutdown.shutdown). The guard is not read. */
	static void reset(short guard) {
		// 0 encodes as 0, so this needs no multiplier.
		cameraY = 0;
	}
}
