package unnamed;

/**
 * How fast CameraController.smoothCameraTo turns the camera: each step covers cameraSpeed
 * thousandths of the remaining gap (plus Registry.cameraMinStep). Stored encoded: read as
 * {@code cameraSpeed * -463609277}, written as {@code v * -424674709}.
 */
public class CameraConfig {

	/** 100 thousandths, a tenth of the gap a step. */
	static int cameraSpeed = 100 * -424674709;
}
