/*
 * Defines a fixed set of 17 instances, NONE plus TIER_1..TIER_16, each storing uid, rank, group
 * and flags multiplied by constants. Lookups search a fresh array of all 17 and fall back to NONE,
 * so they never return null. The Measurable level getters all return the same product of rank.
 * drawInto uses a pooled scratch matrix to apply a canvas's translation, rotation and scale, then
 * loads the result into a MeshGroup.
 */
package unnamed;

public class ModelKind implements Measurable {

	static final ModelKind TIER_10;
	final int uid;
	static final ModelKind TIER_2;
	static final ModelKind TIER_3;
	final int group;
	static final ModelKind TIER_1;
	static final ModelKind TIER_6;
	static final ModelKind TIER_7;
	static final ModelKind TIER_8;
	static final ModelKind TIER_9;
	static final ModelKind TIER_15;
	static final ModelKind TIER_11;
	static final ModelKind TIER_12;
	static final ModelKind TIER_13;
	static final ModelKind TIER_14;
	static final ModelKind TIER_4;
	static final ModelKind TIER_16;
	/**
	 * The fallback for failed lookups, built with group -1 and flags -1.
	 */
	static final ModelKind NONE = new ModelKind(0, 0, null, -1, -1);
	static final ModelKind TIER_5;
	final int rank;
	final int flags;
	static int counter;

	/**
	 * The canvas applies translation, rotation and scale to one scratch matrix in that fixed
	 * order. mergeInto then loads it into the group and marks the group's derived meshes stale.
	 * The scratch is released only after the group has taken it.
	 */
	public static void drawInto(SkeletalAnimation canvas, int x, MeshGroup group, int offset, int key) {
		if (canvas == null) {
			canvas.hasTransparencyFrames(x);
		}
		Matrix mesh = MeshFactory.acquire(1778071523);
		canvas.applyTranslation(mesh, offset, group, x, 1852786445);
		canvas.applyRotation(mesh, offset, group, x, (short) 256);
		canvas.applyScale(mesh, offset, group, x, (byte) -9);
		group.mergeInto(mesh, 380315265);
		mesh.release(2134675276);
	}

	@Override
	public int getId(byte flag) {
		try {
			return -976183029 * rank;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sh.az(" + ')');
		}
	}

	/**
	 * Searches a newly built array on every call; when no instance matches the id, NONE is
	 * returned.
	 */
	static ModelKind lookupTier(int id) {
		ModelKind kind = (ModelKind) IdLookup.findById(valuesList(), id);
		if (kind == null) {
			kind = NONE;
		}
		return kind;
	}

	int getGroup() {
		return -1877745129 * group;
	}

	int getFlags() {
		return flags;
	}

	@Override
	public int getLevelB() {
		return -976183029 * rank;
	}

	@Override
	public int getLevelC() {
		return -976183029 * rank;
	}

	@Override
	public int getLevelAlt() {
		return -976183029 * rank;
	}

	/**
	 * Builds a new array per call, so a caller can change it without affecting others. Index 0 is
	 * NONE and index k is TIER_k.
	 */
	static ModelKind[] valuesList() {
		return new ModelKind[] { NONE, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, TIER_6, TIER_7, TIER_8, TIER_9,
				TIER_10, TIER_11, TIER_12, TIER_13, TIER_14, TIER_15, TIER_16 };
	}

	static ModelKind[] valuesCopy() {
		return new ModelKind[] { NONE, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, TIER_6, TIER_7, TIER_8, TIER_9,
				TIER_10, TIER_11, TIER_12, TIER_13, TIER_14, TIER_15, TIER_16 };
	}

	int getGroupCode() {
		return -1877745129 * group;
	}

	/**
	 * Same search-and-fallback as lookupTier.
	 */
	static ModelKind lookupGrade(int id) {
		ModelKind kind = (ModelKind) IdLookup.findById(valuesList(), id);
		if (kind == null) {
			kind = NONE;
		}
		return kind;
	}

	int getGroupIndex() {
		return -1877745129 * group;
	}

	/**
	 * Same search-and-fallback as lookupTier.
	 */
	static ModelKind lookupLevel(int id) {
		ModelKind kind = (ModelKind) IdLookup.findById(valuesList(), id);
		if (kind == null) {
			kind = NONE;
		}
		return kind;
	}

	/**
	 * The label argument is not stored.
	 */
	ModelKind(int uid, int rank, String label, int group, int flags) {
		this.uid = uid * -693345497;
		this.rank = rank * -1944968541;
		this.group = group * 935687591;
		this.flags = flags;
	}

	public static int getGroupOf(ModelKind kind, int key) {
		if (kind == null) {
			return kind.getRankAt(key);
		}
		try {
			return -1877745129 * kind.group;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sh.ax(" + ')');
		}
	}

	int getRankAt(int key) {
		try {
			return -976183029 * rank;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sh.ax(" + ')');
		}
	}

	static {
		// Rank always equals uid. Tiers 1–9 take groups 0–8, with flags 2 for tiers 1–3, 1 for
		// tiers 4–6 and 3 for tiers 7–9. Tiers 10–15 take groups 0–5 with flags 7, and tier 16 has
		// group 0 with flags 5.
		TIER_1 = new ModelKind(1, 1, null, 0, 2);
		TIER_2 = new ModelKind(2, 2, null, 1, 2);
		TIER_3 = new ModelKind(3, 3, null, 2, 2);
		TIER_4 = new ModelKind(4, 4, null, 3, 1);
		TIER_5 = new ModelKind(5, 5, null, 4, 1);
		TIER_6 = new ModelKind(6, 6, null, 5, 1);
		TIER_7 = new ModelKind(7, 7, null, 6, 3);
		TIER_8 = new ModelKind(8, 8, null, 7, 3);
		TIER_9 = new ModelKind(9, 9, null, 8, 3);
		TIER_10 = new ModelKind(10, 10, null, 0, 7);
		TIER_11 = new ModelKind(11, 11, null, 1, 7);
		TIER_12 = new ModelKind(12, 12, null, 2, 7);
		TIER_13 = new ModelKind(13, 13, null, 3, 7);
		TIER_14 = new ModelKind(14, 14, null, 4, 7);
		TIER_15 = new ModelKind(15, 15, null, 5, 7);
		TIER_16 = new ModelKind(16, 16, null, 0, 5);
	}
}
