/*
 * Holds a fixed array of per-index Matrix meshes read from a Buffer2, plus lazily filled per-index
 * caches and three whole-group matrices derived from them. After meshes are read, the arrays
 * extents, centers and bounds are filled once per mesh from each matrix and its inverse.
 * modelCache folds each mesh with the parent chain's placed mesh, and shiftedCache holds the
 * inverse of that result. fullMesh and shiftedMesh are rebuilt only while fullDirty or shiftDirty
 * is set, and mergeInto or appendMesh sets both flags. A few unrelated static helpers also live
 * here: an array swap, a tile-flag test and two Animator products.
 */
package unnamed;

public class MeshGroup {

	/**
	 * Each parent-aware method recurses up this chain (resolveMesh, getFullMesh, placedMeshOf), so
	 * the chain must end in a null parent.
	 */
	public MeshGroup parent;
	boolean fullDirty;
	public Matrix mergedMesh = new Matrix();
	/**
	 * Per index, the inverted placed mesh, built on first use; null means not built yet, and
	 * clearMesh does not reset it.
	 */
	Matrix[] shiftedCache;
	float[][] bounds;
	/**
	 * Per index, the mesh folded with its ancestors; null means not built yet. With no parent the
	 * entry is the same object as meshes[index].
	 */
	Matrix[] modelCache;
	float[][] centers;
	public final int hashKey;
	final Matrix[] meshes;
	public int index;
	float[][] extents;
	Matrix fullMesh = new Matrix();
	Matrix shiftedMesh = new Matrix();
	/**
	 * Starts true, so the first getMergedMesh or getOrComputeMerged call always composes
	 * shiftedMesh.
	 */
	boolean shiftDirty = true;

	/**
	 * For each mesh, a pooled scratch matrix receives the mesh and is inverted, and extents come
	 * from that inverse. centers come from the source's translation entries m30..m32, and bounds
	 * from the source itself. The rows preallocated for extents and bounds are replaced by the
	 * returned arrays.
	 */
	public static void rebuildArraysOf(MeshGroup group) {
		group.extents = new float[group.meshes.length][3];
		group.centers = new float[group.meshes.length][3];
		group.bounds = new float[group.meshes.length][3];
		Matrix builder = MeshFactory.acquire(1778071523);
		for (int i = 0; i < group.meshes.length; i++) {
			Matrix source = group.getMesh(i, (byte) 90);
			builder.copyFrom(source, (byte) -27);
			builder.invert(-1298350421);
			group.extents[i] = builder.getExtents(1615612734);
			group.centers[i][0] = source.m30;
			group.centers[i][1] = source.m31;
			group.centers[i][2] = source.m32;
			group.bounds[i] = source.getBounds(986444461);
		}
		builder.release(1961003628);
	}

	/**
	 * Each group in the chain uses its own slot, slots[index], in the given builder. A dirty slot
	 * recomputes pathUpdates as its pending matrix concatenated with the parent's resolved result.
	 * The returned object is the slot's own matrix, so it changes in place on the next recompute.
	 */
	public Matrix resolveMesh(ModelBuilder builder) {
		TileSlot slot = builder.slots[index];
		if (slot.dirty) {
			slot.pathUpdates.copyFrom(slot.pending, (byte) 0);
			if (parent != null) {
				slot.pathUpdates.concat(parent.resolveMesh(builder), 0);
			}
			slot.dirty = false;
		}
		return slot.pathUpdates;
	}

	float[] getBounds(int index) {
		return bounds[index];
	}

	/**
	 * Same derivation as rebuildArraysOf, run on this instance; any RuntimeException is rethrown
	 * wrapped with a tag.
	 */
	void rebuildArrays(byte flag) {
		try {
			extents = new float[meshes.length][3];
			centers = new float[meshes.length][3];
			bounds = new float[meshes.length][3];
			Matrix builder = MeshFactory.acquire(1778071523);
			for (int i = 0; i < meshes.length; i++) {
				Matrix source = getMesh(i, (byte) 10);
				builder.copyFrom(source, (byte) -47);
				builder.invert(-56392464);
				extents[i] = builder.getExtents(966942861);
				centers[i][0] = source.m30;
				centers[i][1] = source.m31;
				centers[i][2] = source.m32;
				bounds[i] = source.getBounds(986444461);
			}
			builder.release(1707831254);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.az(" + ')');
		}
	}

	/**
	 * For a non-null group the index argument is ignored; the result is the pending matrix of slot
	 * group.index in ModelBuilder.EMPTY.
	 */
	public static Matrix getSceneMesh(MeshGroup group, int index) {
		if (group == null) {
			return group.getShiftedCopy(index);
		} else {
			return ModelBuilder.EMPTY.slots[group.index].pending;
		}
	}

	Matrix getMesh(int index, byte flag) {
		try {
			return meshes[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.af(" + ')');
		}
	}

	/**
	 * Loads the mesh into the group's own mergedMesh and marks fullMesh and shiftedMesh stale, so
	 * each is rebuilt on its next request.
	 */
	void mergeInto(Matrix mesh, int key) {
		try {
			mergedMesh.copyFrom(mesh, (byte) 7);
			fullDirty = true;
			shiftDirty = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.as(" + ')');
		}
	}

	/**
	 * Fills modelCache[index] on first use. With a parent, concat runs on a new Matrix built from
	 * the mesh, not on meshes[index] itself. For example, with parent null, modelCache[2] becomes
	 * meshes[2].
	 */
	Matrix getShiftedMesh(int index) {
		if (modelCache[index] == null) {
			Matrix mesh = getMesh(index, (byte) 52);
			if (parent != null) {
				mesh = new Matrix(mesh);
				mesh.concat(placedMeshOf(parent, index, -1226312150), -479714307);
			}
			modelCache[index] = mesh;
		}
		return modelCache[index];
	}

	public float[] getCenterValue(int index) {
		return getCenterAt(index, -316051969);
	}

	public static void appendMesh(MeshGroup group, Matrix mesh) {
		group.mergedMesh.copyFrom(mesh, (byte) 74);
		group.fullDirty = true;
		group.shiftDirty = true;
	}

	/**
	 * Only while shiftDirty, this requires key 131168747 (otherwise IllegalStateException,
	 * wrapped) and rebuilds shiftedMesh as the inverted placed mesh concatenated with getFullMesh.
	 * Once clean, the index is ignored: calling with 1 and then with 3 returns the index-1 result
	 * until the next mergeInto.
	 */
	public Matrix getMergedMesh(int index, int key) {
		try {
			if (shiftDirty) {
				if (key != 131168747) {
					throw new IllegalStateException();
				}
				shiftedMesh.copyFrom(getCopyOfMesh(index, (byte) -3), (byte) -94);
				shiftedMesh.concat(getFullMesh(-1065936393), -204408522);
				shiftDirty = false;
			}
			return shiftedMesh;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.ac(" + ')');
		}
	}

	float[] getExtentChecked(int index, int key) {
		try {
			return extents[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.aa(" + ')');
		}
	}

	public void refresh() {
		rebuildArrays((byte) -65);
	}

	/**
	 * Builds a new Matrix from the placed mesh, inverts it and keeps it, so the inversion runs
	 * only on the first request per index.
	 */
	Matrix getLazyMesh(int index) {
		if (null == shiftedCache[index]) {
			shiftedCache[index] = new Matrix(placedMeshOf(this, index, -1630528307));
			shiftedCache[index].invert(-575747350);
		}
		return shiftedCache[index];
	}

	/**
	 * Only meshes and modelCache are cleared. The extents, centers, bounds and shiftedCache
	 * entries for this index keep their earlier values.
	 */
	public void clearMesh(int index) {
		meshes[index] = null;
		modelCache[index] = null;
	}

	public Matrix getPlacedMesh(int index) {
		return placedMeshOf(this, index, 55397094);
	}

	float[] getCenter(int index) {
		return centers[index];
	}

	/**
	 * Same lazy fill as getShiftedMesh.
	 */
	Matrix loadShiftedMesh(int index) {
		if (modelCache[index] == null) {
			Matrix mesh = getMesh(index, (byte) 88);
			if (parent != null) {
				mesh = new Matrix(mesh);
				mesh.concat(placedMeshOf(parent, index, 884608822), 1084677221);
			}
			modelCache[index] = mesh;
		}
		return modelCache[index];
	}

	public float[] getExtentValue(int index) {
		return getExtentChecked(index, -2034173247);
	}

	public Matrix getTransformedMesh(int index) {
		return getCopyOfMesh(index, (byte) -3);
	}

	/**
	 * The slot is chosen by this group's index field, and meshIndex chooses the mesh. While
	 * slot.loaded is set, the cache becomes the inverted placed mesh concatenated with
	 * resolveMesh. After that, the same cache is returned whatever meshIndex is passed.
	 */
	public Matrix resolveNodeMesh(ModelBuilder builder, int meshIndex) {
		TileSlot slot = builder.slots[index];
		if (slot.loaded) {
			slot.cache.copyFrom(getTransformedMesh(meshIndex), (byte) 0);
			slot.cache.concat(resolveMesh(builder), 0);
			slot.loaded = false;
		}
		return slot.cache;
	}

	/**
	 * Same lazy fill as getShiftedMesh.
	 */
	Matrix loadSharedMesh(int index) {
		if (modelCache[index] == null) {
			Matrix mesh = getMesh(index, (byte) 87);
			if (parent != null) {
				mesh = new Matrix(mesh);
				mesh.concat(placedMeshOf(parent, index, 413405924), -1208372749);
			}
			modelCache[index] = mesh;
		}
		return modelCache[index];
	}

	/**
	 * Same derivation as rebuildArraysOf, without the exception wrapping.
	 */
	void computeArrays() {
		extents = new float[meshes.length][3];
		centers = new float[meshes.length][3];
		bounds = new float[meshes.length][3];
		Matrix builder = MeshFactory.acquire(1778071523);
		for (int i = 0; i < meshes.length; i++) {
			Matrix source = getMesh(i, (byte) 49);
			builder.copyFrom(source, (byte) 104);
			builder.invert(-1455755593);
			extents[i] = builder.getExtents(-1493867438);
			centers[i][0] = source.m30;
			centers[i][1] = source.m31;
			centers[i][2] = source.m32;
			bounds[i] = source.getBounds(986444461);
		}
		builder.release(1543161437);
	}

	/**
	 * Same composition as getMergedMesh, without the key check or the wrapping.
	 */
	public Matrix getOrComputeMerged(int index) {
		if (shiftDirty) {
			shiftedMesh.copyFrom(getCopyOfMesh(index, (byte) -63), (byte) 29);
			shiftedMesh.concat(getFullMesh(-1819297163), -2078213200);
			shiftDirty = false;
		}
		return shiftedMesh;
	}

	/**
	 * Inversion runs on a new Matrix built from the placed mesh, so the modelCache entry is not
	 * the object that gets inverted.
	 */
	Matrix getCopyOfMesh(int index, byte flag) {
		if (shiftedCache[index] == null) {
			Matrix copy = new Matrix(getPlacedMesh(index));
			copy.invert(0);
			shiftedCache[index] = copy;
		}
		return shiftedCache[index];
	}

	Matrix getLazyCopy(int index) {
		if (null == shiftedCache[index]) {
			shiftedCache[index] = new Matrix(placedMeshOf(this, index, -1635901835));
			shiftedCache[index].invert(-1314355848);
		}
		return shiftedCache[index];
	}

	public float[] getBoundsAt(int index) {
		return getBoundsOf(this, index, -16766288);
	}

	/**
	 * Returns the field itself; changing it directly does not set fullDirty or shiftDirty, as
	 * mergeInto does.
	 */
	public Matrix getMerged() {
		return mergedMesh;
	}

	public Matrix getMergedRaw() {
		return mergedMesh;
	}

	public static float[] getBoundsOf(MeshGroup group, int index, int key) {
		if (group == null) {
			group.getExtentGuarded(index, index);
		}
		try {
			return group.bounds[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.al(" + ')');
		}
	}

	public static float[] getCenterOf(MeshGroup group, int index) {
		if (group == null) {
			group.getBoundsAt(index);
		}
		return group.centers[index];
	}

	/**
	 * When fullDirty is set, this rebuilds fullMesh from getSceneMesh and concatenates the
	 * parent's fullMesh, which is rebuilt according to the parent's own flag. Clearing is per
	 * group: a child stays clean, and keeps its old composition, until its own flag is set. Key
	 * 1870919123 throws.
	 */
	Matrix getFullMesh(int key) {
		try {
			if (fullDirty) {
				if (key == 1870919123) {
					throw new IllegalStateException();
				}
				fullMesh.copyFrom(getSceneMesh(this, -2034392768), (byte) 4);
				if (null != parent) {
					if (key == 1870919123) {
						throw new IllegalStateException();
					}
					fullMesh.concat(parent.getFullMesh(-304311430), -365415784);
				}
				fullDirty = false;
			}
			return fullMesh;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.ax(" + ')');
		}
	}

	/**
	 * Same composition as getFullMesh, without the key check or the wrapping.
	 */
	Matrix refreshFullMesh() {
		if (fullDirty) {
			fullMesh.copyFrom(getSceneMesh(this, -2133598912), (byte) 22);
			if (null != parent) {
				fullMesh.concat(parent.getFullMesh(404339773), -388573751);
			}
			fullDirty = false;
		}
		return fullMesh;
	}

	/**
	 * For a non-null group, the parent part comes from parent.getPlacedMesh, which recurses, so
	 * every ancestor is folded in at the same index. Example: for C with parent P and grandparent
	 * G, C's entry is C.meshes[i] concatenated with P's entry, and P's entry is P.meshes[i]
	 * concatenated with G.meshes[i]. Each level caches its own result.
	 */
	public static Matrix placedMeshOf(MeshGroup group, int index, int key) {
		if (group == null) {
			return group.getCopyAt(index, index);
		} else {
			if (group.modelCache[index] == null) {
				Matrix mesh = group.getMeshOrBase(index);
				if (group.parent != null) {
					mesh = new Matrix(mesh);
					mesh.concat(group.parent.getPlacedMesh(index), 0);
				}
				group.modelCache[index] = mesh;
			}
			return group.modelCache[index];
		}
	}

	public void setMesh(Matrix mesh) {
		mergeInto(mesh, 1262310232);
	}

	/**
	 * Same as refreshFullMesh.
	 */
	Matrix updateFullMesh() {
		if (fullDirty) {
			fullMesh.copyFrom(getSceneMesh(this, -2057048639), (byte) -88);
			if (null != parent) {
				fullMesh.concat(parent.getFullMesh(-1520100119), 584151555);
			}
			fullDirty = false;
		}
		return fullMesh;
	}

	/**
	 * Same as refreshFullMesh.
	 */
	Matrix updateFullMeshAlt() {
		if (fullDirty) {
			fullMesh.copyFrom(getSceneMesh(this, -1960989982), (byte) 49);
			if (null != parent) {
				fullMesh.concat(parent.getFullMesh(-1483142212), -1173551112);
			}
			fullDirty = false;
		}
		return fullMesh;
	}

	/**
	 * Same lazy fill as getShiftedMesh, on the given group.
	 */
	public static Matrix getOrLoadMesh(MeshGroup group, int index) {
		if (group.modelCache[index] == null) {
			Matrix mesh = group.getMesh(index, (byte) 111);
			if (group.parent != null) {
				mesh = new Matrix(mesh);
				mesh.concat(placedMeshOf(group.parent, index, 585432322), -1742291172);
			}
			group.modelCache[index] = mesh;
		}
		return group.modelCache[index];
	}

	float[] getExtent(int index) {
		return extents[index];
	}

	/**
	 * Same lazy fill as getShiftedMesh, on the given group.
	 */
	public static Matrix loadMeshOrCopy(MeshGroup group, int index) {
		if (group.modelCache[index] == null) {
			Matrix mesh = group.getMesh(index, (byte) 72);
			if (group.parent != null) {
				mesh = new Matrix(mesh);
				mesh.concat(placedMeshOf(group.parent, index, -1652078851), -717763018);
			}
			group.modelCache[index] = mesh;
		}
		return group.modelCache[index];
	}

	Matrix getMeshRaw(int index) {
		return meshes[index];
	}

	public static float[] getCenterArrayOf(MeshGroup group, int index) {
		return group.centers[index];
	}

	/**
	 * Reads a short for hashKey, then count records: each record is one Matrix and three
	 * readFloat3 calls whose values are discarded, which only advances the buffer. refresh then
	 * derives extents, centers and bounds, so the buffer must hold all count records.
	 */
	public MeshGroup(int count, Buffer2 buffer, boolean flag) {
		fullDirty = true;
		hashKey = buffer.readShort3() * 172778659;
		meshes = new Matrix[count];
		modelCache = new Matrix[count];
		shiftedCache = new Matrix[count];
		for (int i = 0; i < count; i++) {
			meshes[i] = new Matrix(buffer, flag);
			buffer.readFloat3();
			buffer.readFloat3();
			buffer.readFloat3();
		}
		refresh();
	}

	public Matrix getMeshOrBase(int index) {
		return getMesh(index, (byte) 10);
	}

	float[] getCenterRaw(int index) {
		return centers[index];
	}

	float[] getBoundsRaw(int index) {
		return bounds[index];
	}

	float[] getCenterAt(int index, int key) {
		try {
			return centers[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.ao(" + ')');
		}
	}

	float[] getBoundsAlt(int index) {
		return bounds[index];
	}

	/**
	 * A swap happens only when flag is negative, both indices are in [0, size) and the indices
	 * differ. Example: flag -1, first 0, second 2, size 3 swaps the two elements and sets
	 * modified. Out-of-range indices reach the final RuntimeException, which is rethrown wrapped.
	 * A non-negative flag either throws or returns without swapping, depending on where it is
	 * checked. Equal indices leave modified untouched.
	 */
	public static void swapElements(IntArrayHolder holder, int first, int second, byte flag) {
		try {
			ArgumentChecks.validate(holder, 1327640383);
			if (first >= 0) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				if (second >= 0) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					if (first < holder.size(-1023280051)) {
						if (flag >= 0) {
							return;
						}
						if (second < holder.size(-767501679)) {
							if (second != first) {
								if (flag >= 0) {
									return;
								}
								// Swap within whichever backing array the holder uses
								if (holder.kind == ArrayKind.INT) {
									if (flag >= 0) {
										throw new IllegalStateException();
									}
									int[] ints = holder.getInts(1384288442);
									int temp = ints[first];
									ints[first] = ints[second];
									ints[second] = temp;
								} else if (ArrayKind.LONG == holder.kind) {
									long[] longs = holder.getLongs(-1063134522);
									long temp = longs[first];
									longs[first] = longs[second];
									longs[second] = temp;
								} else {
									Object[] objects = holder.getObjects(246853485);
									Object temp = objects[first];
									objects[first] = objects[second];
									objects[second] = temp;
								}
								holder.modified = true;
							}
							return;
						}
						if (flag >= 0) {
							return;
						}
					}
				}
			}
			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.al(" + ')');
		}
	}

	/**
	 * Returns true only when level is below 3 and bit value 2 is set in tileFlags[1][x][y]. Plane
	 * 1 is read whatever the level; for example, a stored 6 gives true and a 5 gives false. When
	 * level is below 3, key must exceed 718661024, or IllegalStateException is thrown and wrapped.
	 */
	static boolean isFlagged(Context2 node, int level, int x, int y, int key) {
		try {
			if (level < 3) {
				if (key <= 718661024) {
					throw new IllegalStateException();
				}
				if (2 == (node.tileFlags[1][x][y] & 2)) {
					if (key <= 718661024) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.ci(" + ')');
		}
	}

	public static int getKeyValue(Animator animator) {
		return -479048773 * animator.counter;
	}

	Matrix getCopyAt(int index, int key) {
		if (shiftedCache[index] == null) {
			Matrix mesh = getMeshOrBase(index);
			if (parent != null) {
				mesh = new Matrix(mesh);
				mesh.concat(parent.getPlacedMesh(index), 0);
			}
			modelCache[index] = mesh;
		}
		return modelCache[index];
	}

	public static int getHashOf(Animator animator) {
		return animator.animationId * 1684838611;
	}

	/**
	 * Same lazy fill as loadSharedMesh.
	 */
	public Matrix getShiftedCopy(int index) {
		if (modelCache[index] == null) {
			Matrix mesh = getMesh(index, (byte) 87);
			if (parent != null) {
				mesh = new Matrix(mesh);
				mesh.concat(placedMeshOf(parent, index, 413405924), -1208372749);
			}
			modelCache[index] = mesh;
		}
		return modelCache[index];
	}

	/**
	 * Same as getExtentChecked.
	 */
	float[] getExtentGuarded(int index, int key) {
		try {
			return extents[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sg.aa(" + ')');
		}
	}
}
