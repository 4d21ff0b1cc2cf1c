/*
 * Holds per-render settings: a TransitionTarget store, a Mode, a seed and an x/y offset, which the
 * constructor sets to zero offsets and Mode.DEFAULT. Static helpers load a texture resource and
 * clear a connection's roof-removal state.
 */
package unnamed;

public class RenderSettings {
	public TransitionTarget storage;
	public Mode mode;
	public int seed = 418754533;
	public int offsetX;
	public int offsetY;

	public static Texture2 loadResource(Session session, boolean var1) {
		if (session == null)
			session.ensureLoaded();
		return Resources.load("2", Constants.resourceGroup.value, var1, (byte) 1);
	}

	public static void resetRoofRemoval(ConnectionInfo var0) {
		if (var0 == null)
			var0.getRoofRemovalMode();
		// Both roof fields are reset together, so neither keeps a value from the previous mode.
		var0.roofMode = -1;
		var0.roofData = null;
	}

	public RenderSettings() {
		offsetX = 0;
		offsetY = 0;
		storage = new TransitionTarget();
		mode = Mode.DEFAULT;
	}
}
