package unnamed;

/**
 * Turns scene points into the view of the client's camera (client.cameraX/Y/Z, cameraPitch,
 * cameraYaw), the way the model draw code does (ModelData.projectAndDraw): yaw about the vertical
 * axis, then pitch.
 */
public class Projector {

	/**
	 * The point (x, y the height, z) in the camera's view: {across, down, depth}. Depth grows
	 * away from the camera; LevelComparator draws the deepest first.
	 */
	int[] project(int x, int y, int z) {
		// The point is made camera relative first, so that both turns are about the camera.
		x -= client.cameraX;
		y -= client.cameraY;
		z -= client.cameraZ;
		int pitchSin = client.cameraPitch.getSinIndex(0);
		int pitchCos = Vars.readIndex(client.cameraPitch, (byte) 0);
		int yawSin = client.cameraYaw.getSinIndex(0);
		int yawCos = Vars.readIndex(client.cameraYaw, (byte) 0);
		// Yaw comes first. rotatedZ feeds both pitch lines, so the order of these lines matters.
		int rotatedZ = z * yawCos - x * yawSin >> 16;
		int viewX = z * yawSin + x * yawCos >> 16;
		int viewY = y * pitchCos - rotatedZ * pitchSin >> 16;
		// depth is the rotated axis pointing away from the camera; viewY is the one across it.
		int depth = y * pitchSin + rotatedZ * pitchCos >> 16;
		return new int[] {viewX, viewY, depth};
	}
}
