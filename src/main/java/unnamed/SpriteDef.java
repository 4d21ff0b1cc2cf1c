package unnamed;

/**
 * A definition that the server sets on a scene (ModelLoader.applyDefinition): one entry of the
 * scene's definition list, found by id, slot, kind and level, with five values, a flag and
 * labels. The keys are stored encoded: id is read as {@code id * -1436432311}, slot as
 * {@code slot * -1779660971}, kind as {@code kind * -522576623} and level as
 * {@code level * 2125153617}; the values are stored as their writers multiply them.
 */
public class SpriteDef extends BaseRenderer {

	int id;
	int slot;
	int kind;
	int level;
	int status;
	int valueA;
	int valueB;
	int valueC;
	int valueD;
	int valueE;
	int flag;
	String[] labels;
	int adjustedIndex;

	SpriteDef() {
	}

	/** Sets the keys id and slot, the other keys staying as they are. */
	void initialize(int id, int slot) {
		// kind, level, the values, the flag and the labels keep what they held.
		this.id = id * 609004025;
		this.slot = slot * 1459830269;
	}

	void setFlag(int flag, byte guard) {
		// Kept as given, not encoded like the keys.
		this.flag = flag;
	}

	void setLabels(String[] labels, int guard) {
		// The array is not copied, so later changes by the caller show through.
		this.labels = labels;
	}
}
