package unnamed;

/**
 * Something placed in the scene at a point (x, y the height, z), which LevelComparator orders
 * back to front by its depth from the camera. The coordinates are stored encoded: x is read as
 * x * -1405731525 (written v * -1872653325), y as y * 1269801851 (v * -1294023757) and z as
 * z * -1706390585 (v * 1768277495). Its level (ScriptArgument.level) is the plane it stands on:
 * the scene view sorts by it first (ItemComparator), then by depth (LevelComparator).
 */
public class SceneEntry extends ScriptArgument {

	int x;
	int y;
	int z;

	/** What the entry is; FOREGROUND entries sort after others at the same depth. */
	EntryKind kind;
	/** The model drawn for the entry, or null. */
	ModelData model;

	/** A model placed at (x, y, z) of the scene, in 1/128 tile units. */
	SceneEntry(int x, int y, int z, ModelData model) {
		// Each coordinate is stored with its write multiplier. SceneRenderer decodes them with the
		// read multipliers before it draws or hit-tests.
		this.x = x * -1872653325;
		this.y = y * -1294023757;
		this.z = z * 1768277495;
		this.kind = EntryKind.SCENE;
		this.model = model;
	}

	/** Puts the entry on plane (its level, stored as ScriptArgument writes it) and returns it. */
	SceneEntry onPlane(int plane) {
		// Stored with ScriptArgument's write multiplier, so ScriptArgument.validate reads the
		// plane back.
		this.level = plane * 849976631;
		return this;
	}
}
