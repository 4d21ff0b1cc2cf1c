package unnamed;

/**
 * The range the camera pitch may take, in 16384ths of a turn: from 1024 (looking down a little)
 * to 3064 (looking steeply down), 128 to 383 in 2048ths.
 */
public class CameraLimits {

	static final int MIN_PITCH = 1024;
	static final int MAX_PITCH = 3064;

	/** pitch moved into the allowed range. */
	static int clampPitch(int pitch, int guard) {
		// 4000 becomes 3064 and 500 becomes 1024. The guard is not read.
		return Math.max(MIN_PITCH, Math.min(MAX_PITCH, pitch));
	}
}
