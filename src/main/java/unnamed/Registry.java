package unnamed;

/**
 * The least turn of a CameraController.smoothCameraTo step, in 16384ths of a turn, so small gaps
 * still close. Stored encoded: read as {@code cameraMinStep * 836632525}, written as
 * {@code v * -900266747}.
 */
public class Registry {

	/** 8 sixteen-thousandths, one 2048th of a turn. */
	static int cameraMinStep = 8 * -900266747;
}
