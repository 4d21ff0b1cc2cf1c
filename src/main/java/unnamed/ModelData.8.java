/*
 * Holds a triangle model's vertex positions and per-face arrays, and projects and draws it through
 * static scratch arrays that every instance shares. The in-place edits (rotation, translation,
 * scaling, matrix transforms, animation frames) rewrite vertexX/Y/Z and then call
 * ModelCache.invalidate on the edited model. The projection methods fill projectedX, projectedY,
 * depthValues and vertexDepth, plus viewX/Y/Z when faceTextures is set, and then call
 * Interpolator.render; queueFace reads those arrays back one face at a time. Because the arrays
 * are static, projecting another model overwrites the current results. copyInto3 makes a copy with
 * its own vertex positions that shares the face arrays.
 */
package unnamed;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model {
	static final int SMALL_CAPACITY = 2500;
	int[][] faceAnimations;
	static final int LARGE_CAPACITY = 6500;
	static int[] viewZ;
	static boolean[] faceClipped;
	static int maxBucket;
	static float[] projectedY;
	static float[] depthValues;
	public int[] vertexNormalsZ;
	static int[] vertexDepth;
	static int[] viewX;
	static int[] viewY;
	public ModelData sharedCopy;
	static boolean[] clipFlags;
	static int[][] depthBuckets;
	public float[] vertexY;
	short visibleFaceLimit;
	static int[] bucketDepthSums;
	static boolean hasCustomShading;
	static int[] sinTable;
	static int[] cosTable;
	/**
	 * Allocated with 6500 entries, so any face index passed to queueFace must be below 6500.
	 */
	static boolean[] faceNeedsClipping = new boolean[6500];
	int textureFaceCount;
	short[] faceTextures;
	static ModelData cachedCopyA;
	int[] textureVertexB;
	byte[] faceTypes;
	static int[] bucketRanks;
	static ModelData cachedCopyB;
	static int faceCursor;
	static int bucketCursor;
	static byte[] copyBufferC;
	static char[][] tempFaceGroups;
	byte baseAlpha;
	int[] vertexLabels;
	public int faceCount;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	int[] faceColorA;
	int[] faceColorB;
	static int[] centerIndexTable;
	byte[] facePriorities;
	static float[] vertexWeights;
	int[] faceColorC;
	int[] textureVertexA;
	byte[] faceBias;
	static final int MEDIUM_CAPACITY = 6000;
	public float[] vertexX;
	public byte[] faceAlpha2;
	int[] textureVertexC;
	int maxY;
	int[][] faceGroups2;
	public boolean expandBounds;
	/**
	 * Both projection methods call computeRadius2 unless this is 2, and renderWithCamera calls
	 * computeCylinderBounds unless it is 1.
	 */
	int drawState;
	int boundingRadius;
	static float[] projectedX;
	int[][] vertexGroups;
	int[][] faceGroups;
	public float[] vertexZ;
	LabelGroup animationFrame;
	/**
	 * Every vertex loop stops here rather than at the array length, because copyInto3 can leave
	 * the vertex arrays longer than the count.
	 */
	int vertexCount = 0;
	/**
	 * Set by setTransparency. In queueFace, -1 skips every face and any other nonzero value passes
	 * face alpha through blendBrightness.
	 */
	byte faceAlphaLevel;

	@Override
	public ModelData getUnskewedModel() {
		return sharedCopy;
	}

	@Override
	public int[] getTexIndices3() {
		return textureVertexC;
	}

	/**
	 * Rotates every vertex about the X axis with integer table values scaled by 65536, undone by
	 * the shift of 16. If cos is 65536 and sin is 0, y*65536>>16 returns y unchanged. Coordinates
	 * are cut to int first, so fractional parts are lost.
	 */
	public void rotateX2(int angle) {
		int sin = sinTable[angle];
		int cos = cosTable[angle];
		for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
			// The new Y goes into a temporary because the Z update on the next line still needs
			// the old Y.
			int y = (int) this.vertexY[vertex] * cos - (int) this.vertexZ[vertex] * sin >> 16;
			this.vertexZ[vertex] = (int) this.vertexY[vertex] * sin + (int) this.vertexZ[vertex] * cos >> 16;
			this.vertexY[vertex] = y;
		}
		ModelCache.invalidate(this);
	}

	/**
	 * Sets the rasterizer alpha for one face, decides whether the face belongs to the current
	 * render pass, and draws it from the already projected screen coordinates and depths.
	 */
	final void queueFace(int face) {
		if (faceAlphaLevel == -1) {
			return;
		}
		if (this.faceAlpha2 == null) {
			Rasterizer2.state.alpha = 0;
		} else {
			// A stored -1 becomes 253. Other values are masked to 0..255, so a byte of -2 becomes
			// 254.
			Rasterizer2.state.alpha = (this.faceAlpha2[face] == -1 ? 253 : (int) this.faceAlpha2[face]) & 0xff;
		}
		if (faceAlphaLevel != 0) {
			Rasterizer2.state.alpha = ModelData.blendBrightness(this, Rasterizer2.state.alpha);
		}
		// Mode 1 skips faces whose alpha is 0 unless a model-wide level is set, while mode 0 below
		// draws only faces whose alpha is 0. This splits faces between the two passes.
		if (Rasterizer2.state.renderMode == 1 && Rasterizer2.state.alpha == 0 && faceAlphaLevel == 0) {
			return;
		}
		if (Rasterizer2.state.renderMode == 0 && Rasterizer2.state.alpha != 0) {
			return;
		}
		// Faces marked here skip the direct triangle draw and go to drawSpecialFace instead.
		if (ModelData.faceClipped[face]) {
			ModelData.drawSpecialFace(this, face);
			return;
		}
		int vertexA = this.faceVertexA[face];
		int vertexB = this.faceVertexB[face];
		int vertexC = this.faceVertexC[face];
		Rasterizer2.state.clipping = ModelData.faceNeedsClipping[face];
		// Twice the per-face bias is subtracted from all three vertex depths. For example, a bias
		// of 3 lowers each depth by 6 before conversion.
		int bias = this.faceBias == null ? 0 : this.faceBias[face] * 2;
		float depthA = MathUtils.depthToFloat(ModelData.depthValues[vertexA] - bias, 2098849775);
		float depthB = MathUtils.depthToFloat(ModelData.depthValues[vertexB] - bias, 2113670730);
		float depthC = MathUtils.depthToFloat(ModelData.depthValues[vertexC] - bias, 2103903816);
		// The projected Y values come before the projected X values in this argument list.
		this.drawFace(face, ModelData.projectedY[vertexA], ModelData.projectedY[vertexB], ModelData.projectedY[vertexC], ModelData.projectedX[vertexA], ModelData.projectedX[vertexB], ModelData.projectedX[vertexC], depthA, depthB, depthC, this.faceColorA[face], this.faceColorB[face], this.faceColorC[face]);
	}
	@Override
	public void calculateExtreme(int orientation) {
		ModelData.computeBounds(this, orientation);
	}

	public void prepareBounds() {
		this.computeRadius2();
	}

	/**
	 * Multiplies every vertex by the matrix through one pooled Vector3. Each coordinate is cut to
	 * int before the transform and stored back as float.
	 */
	public static void transformVertices(ModelData model, Matrix4 matrix) {
		if (model == null) {
			model.getFaceCount();
		}
		Vector3 vector = Vector3Pool.obtain(16777216);
		for (int i = 0; i < model.vertexCount; ++i) {
			Vector3.set(vector, (int) model.vertexX[i], (int) model.vertexY[i], (int) model.vertexZ[i], 2115498524);
			vector.transform(matrix, -1949319718);
			model.vertexX[i] = vector.x;
			model.vertexY[i] = vector.y;
			model.vertexZ[i] = vector.z;
		}
		// Returns the pooled vector once the loop is done; it is not touched after this point.
		vector.release(1774614733);
		ModelCache.invalidate(model);
	}
	@Override
	public byte[] getFaceBias() {
		return this.faceBias;
	}

	/**
	 * Same per-vertex matrix transform as transformVertices, applied to this model, with one
	 * pooled vector reused and then released.
	 */
	public void transform2(final Matrix4 transform) {
		final Vector3 vector3 = Vector3Pool.obtain(16777216);
		for (int i = 0; i < vertexCount; ++i) {
			Vector3.set(vector3, (int) vertexX[i], (int) vertexY[i], (int) vertexZ[i], 1706466493);
			vector3.transform(transform, 893551407);
			vertexX[i] = vector3.x;
			vertexY[i] = vector3.y;
			vertexZ[i] = vector3.z;
		}
		vector3.release(1758606309);
		ModelCache.invalidate(this);
	}

	public void setTransparency(byte transparency) {
		this.faceAlphaLevel = transparency;
	}

	/**
	 * Adds a whole-number offset after cutting each coordinate to int, so 10.7 moved by 5 becomes
	 * 15.0. shift and offsetVertices below do the same.
	 */
	public void translate(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) this.vertexX[i] + x;
			this.vertexY[i] = (int) this.vertexY[i] + y;
			this.vertexZ[i] = (int) this.vertexZ[i] + z;
		}
		ModelCache.invalidate(this);
	}
	/**
	 * Runs the library's entry list for the frame when the library has one, and applies its
	 * animation only if allowLooping is set. Alpha transforms are applied only when isChild is
	 * false.
	 */
	public void readFromBuffer(AnimationLibrary animationData, AnimationState characterPart, int frameIndex, boolean[] slotOccupiedByChild, boolean isChild, boolean allowLooping) {
		EntryList entryList = animationData.getEntryList((byte) -24);
		if (entryList != null) {
			entryList.drawEntries(characterPart, frameIndex, slotOccupiedByChild, isChild, (byte) 69);
			if (allowLooping) {
				this.applyAnimation(entryList, AnimationState.frameIndexOf(characterPart, 1853881563));
			}
		}
		if (!isChild && characterPart.hasAlphaTransforms(1617374318)) {
			animateTransparency(this, characterPart, frameIndex);
		}
	}
	public static void clearOverride(ModelData model) {
		if (model == null) {
			model.computeSphereBoundsAlt();
		} else {
			// With the frame cleared, getOverrideHue returns 0.
			model.animationFrame = null;
		}
	}

	public void shift(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) this.vertexX[i] + x;
			this.vertexY[i] = (int) this.vertexY[i] + y;
			this.vertexZ[i] = (int) this.vertexZ[i] + z;
		}
		ModelCache.invalidate(this);
	}
	@Override
	public byte getOverrideHue() {
		// Returns 0 when no animation frame is attached.
		return (byte) (this.animationFrame != null ? this.animationFrame.overrideHue : 0);
	}
	@Override
	public byte getTransparency() {
		return this.faceAlphaLevel;
	}

	/**
	 * Treats 128 as unit scale, so 200 with a factor of 64 becomes 100. Integer division rounds
	 * toward zero, so -3*64/128 gives -1. scale2 behaves the same way.
	 */
	public void scaleFactors(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) this.vertexX[i] * x / 128;
			this.vertexY[i] = (int) this.vertexY[i] * y / 128;
			this.vertexZ[i] = (int) this.vertexZ[i] * z / 128;
		}
		ModelCache.invalidate(this);
	}
	@Override
	public int[] getFaceColors2() {
		return this.faceColorB;
	}
	@Override
	public boolean useBoundingBox() {
		return this.expandBounds;
	}

	@Override
	public int[] getVertexNormalsZ() {
		return this.vertexNormalsZ;
	}
	/**
	 * Copies vertex positions element by element into target and points target at this model's
	 * face, texture and group arrays, so colour or index edits show through both models. Only
	 * positions, and face alpha when it is not shared, are independent.
	 */
	ModelData copyInto3(boolean shareAlpha, ModelData target, byte[] alphaBuffer) {
		target.vertexCount = this.vertexCount;
		target.faceCount = this.faceCount;
		target.textureFaceCount = this.textureFaceCount;
		// Grows the target with 100 spare slots. A source of 300 vertices and a target of length
		// 250 gives new arrays of length 400.
		if (target.vertexX == null || target.vertexX.length < this.vertexCount) {
			target.vertexX = new float[this.vertexCount + 100];
			target.vertexY = new float[this.vertexCount + 100];
			target.vertexZ = new float[this.vertexCount + 100];
		}
		for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
			target.vertexX[vertex] = this.vertexX[vertex];
			target.vertexY[vertex] = this.vertexY[vertex];
			target.vertexZ[vertex] = this.vertexZ[vertex];
		}
		if (shareAlpha) {
			target.faceAlpha2 = this.faceAlpha2;
		} else {
			// The caller's buffer is written for faceCount entries, so it must be at least that
			// long. It is zero-filled when this model has no alpha.
			target.faceAlpha2 = alphaBuffer;
			if (this.faceAlpha2 == null) {
				for (int face = 0; face < this.faceCount; ++face) {
					target.faceAlpha2[face] = 0;
				}
			} else {
				for (int face = 0; face < this.faceCount; ++face) {
					target.faceAlpha2[face] = this.faceAlpha2[face];
				}
			}
		}
		target.faceVertexA = this.faceVertexA;
		target.faceVertexB = this.faceVertexB;
		target.faceVertexC = this.faceVertexC;
		target.faceColorA = this.faceColorA;
		target.faceColorB = this.faceColorB;
		target.faceColorC = this.faceColorC;
		target.facePriorities = this.facePriorities;
		target.faceTypes = this.faceTypes;
		target.faceTextures = this.faceTextures;
		target.faceBias = this.faceBias;
		target.baseAlpha = this.baseAlpha;
		target.textureVertexA = this.textureVertexA;
		target.textureVertexB = this.textureVertexB;
		target.textureVertexC = this.textureVertexC;
		target.vertexGroups = this.vertexGroups;
		target.faceGroups = this.faceGroups;
		target.faceAnimations = this.faceAnimations;
		target.faceGroups2 = this.faceGroups2;
		target.expandBounds = this.expandBounds;
		target.animationFrame = this.animationFrame;
		target.visibleFaceLimit = this.visibleFaceLimit;
		target.faceAlphaLevel = this.faceAlphaLevel;
		ModelCache.invalidate(target);
		return target;
	}
	public void scale2(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) this.vertexX[i] * x / 128;
			this.vertexY[i] = (int) this.vertexY[i] * y / 128;
			this.vertexZ[i] = (int) this.vertexZ[i] * z / 128;
		}
		ModelCache.invalidate(this);
	}
	/**
	 * Applies one frame's entry list and any alpha transforms to this model, then invalidates it
	 * unconditionally.
	 */
	public void applyFrame(AnimationState characterPart, int frameIndex) {
		EntryList entryList = characterPart.animationLibrary.getEntryList((byte) 27);
		if (entryList != null) {
			EntryList.renderEntries(entryList, characterPart, frameIndex, -1468766705);
			this.applyAnimation(entryList, AnimationState.frameIndexOf(characterPart, 1641569409));
		}
		if (characterPart.hasAlphaTransforms(1651933478)) {
			animateTransparency(this, characterPart, frameIndex);
		}
		ModelCache.invalidate(this);
	}
	/**
	 * With no next frame or alpha 0, it applies the current frame's transforms as stored.
	 * Otherwise it blends the two frames by alpha/num.
	 */
	public void interpolateFrames(ModelBuilder modelLoader, AnimationLibrary animationData, FrameGroup current, FrameGroup next, float alpha, int num) {
		if (next == null || alpha == 0.0F) {
			for (int i = 0; i < current.count; ++i) {
				int frameId = current.indices[i];
				this.applyTransform(modelLoader, animationData.transformTypes[frameId], animationData.transformLabels[frameId], current.translateX[i], current.translateY[i], current.translateZ[i]);
			}
			return;
		}
		int cc = 0;
		int nc = 0;
		// Merges the two frames in one pass with cursors cc and nc. Both index lists must be
		// ascending, or matching transforms are missed.
		for (int i = 0; i < animationData.transformCount * 1690200285; ++i) {
			int hasCurrent = 0;
			if (cc < current.count && current.indices[cc] == i) {
				hasCurrent = 1;
			}
			int hasNext = 0;
			if (nc < next.count && next.indices[nc] == i) {
				hasNext = 1;
			}
			if (hasCurrent != 0 || hasNext != 0) {
				int base = 0;
				int mode = animationData.transformTypes[i];
				// A transform missing from one frame takes a default of 128 for type 3 and 0 for
				// the others.
				if (mode == 3) {
					base = 128;
				}
				int cx = base;
				int cy = base;
				int cz = base;
				if (hasCurrent != 0) {
					cx = current.translateX[cc];
					cy = current.translateY[cc];
					cz = current.translateZ[cc];
					++cc;
				}
				int nx = base;
				int ny = base;
				int nz = base;
				if (hasNext != 0) {
					nx = next.translateX[nc];
					ny = next.translateY[nc];
					nz = next.translateZ[nc];
					++nc;
				}
				float dx, dy, dz;
				if (mode == 2) {
					// rotations wrap around at 256
					int dcx = nx - cx & 0xFF;
					int dcy = ny - cy & 0xFF;
					int dcz = nz - cz & 0xFF;
					if (dcx >= 128) {
						dcx -= 256;
					}
					if (dcy >= 128) {
						dcy -= 256;
					}
					if (dcz >= 128) {
						dcz -= 256;
					}
					dx = cx + dcx * alpha / num;
					dy = cy + dcy * alpha / num;
					dz = cz + dcz * alpha / num;
				} else if (mode == 5) {
					// Type 5 keeps only the current X value and drops Y and Z.
					dx = cx;
					dy = 0.0F;
					dz = 0.0F;
				} else {
					// A linear blend: cx=0, nx=100, alpha=1, num=4 gives 25.
					dx = cx + (nx - cx) * alpha / num;
					dy = cy + (ny - cy) * alpha / num;
					dz = cz + (nz - cz) * alpha / num;
				}
				this.applyTransform(modelLoader, mode, animationData.transformLabels[i], dx, dy, dz);
			}
		}
	}

	public void offsetVertices(int dx, int dy, int dz) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) this.vertexX[i] + dx;
			this.vertexY[i] = (int) this.vertexY[i] + dy;
			this.vertexZ[i] = (int) this.vertexZ[i] + dz;
		}
		ModelCache.invalidate(this);
	}
	@Override
	public float[] getVerticesY() {
		return this.vertexY;
	}

	/**
	 * Follows the same rotate, translate and pitch steps as projectAndDraw, but divides every
	 * vertex by the caller's depth. Screen size therefore does not shrink with distance, and depth
	 * must be nonzero.
	 */
	public final void projectAndDrawClipped(final int rotationX, final int rotationY, final int rotationZ, final int cameraPitch, final int offsetX, final int offsetY, final int offsetZ, final int depth) {
		if (this.drawState != 2) {
			this.computeRadius2();
		}
		final int centerX = Rasterizer2.centerX();
		final int centerY = Rasterizer2.centerY();
		final int sinX = sinTable[rotationX];
		final int cosX = cosTable[rotationX];
		final int sinY = sinTable[rotationY];
		final int cosY = cosTable[rotationY];
		final int sinZ = sinTable[rotationZ];
		final int cosZ = cosTable[rotationZ];
		final int sinPitch = sinTable[cameraPitch];
		final int cosPitch = cosTable[cameraPitch];
		// The offset point's depth after pitch. Subtracting it makes vertexDepth relative to the
		// model origin.
		final int uncombinedDepth = offsetY * sinPitch + offsetZ * cosPitch >> 16;
		for (int i = 0; i < this.vertexCount; ++i) {
			int tmpX = (int)this.vertexX[i];
			int tmpY = (int)this.vertexY[i];
			int tmpZ = (int)this.vertexZ[i];
			// Rotation order is Z in the XY plane, then X, then Y, then the offset, then camera
			// pitch. A zero angle is skipped, which also avoids the truncation that the shift by
			// 16 causes.
			if (rotationZ != 0) {
				int tmp = tmpY * sinZ + tmpX * cosZ >> 16;
				tmpY = tmpY * cosZ - tmpX * sinZ >> 16;
				tmpX = tmp;
			}
			if (rotationX != 0) {
				int tmp = tmpY * cosX - tmpZ * sinX >> 16;
				tmpZ = tmpY * sinX + tmpZ * cosX >> 16;
				tmpY = tmp;
			}
			if (rotationY != 0) {
				int tmp = tmpZ * sinY + tmpX * cosY >> 16;
				tmpZ = tmpZ * cosY - tmpX * sinY >> 16;
				tmpX = tmp;
			}
			tmpX += offsetX;
			tmpY += offsetY;
			tmpZ += offsetZ;
			final int rotatedY = tmpY * cosPitch - tmpZ * sinPitch >> 16;
			tmpZ = tmpY * sinPitch + tmpZ * cosPitch >> 16;
			tmpY = rotatedY;
			vertexDepth[i] = tmpZ - uncombinedDepth;
			// every vertex is projected with the same fixed depth
			ModelData.projectedX[i] = centerX + tmpX * Rasterizer2.viewScale() / depth;
			ModelData.projectedY[i] = centerY + tmpY * Rasterizer2.viewScale() / depth;
			ModelData.depthValues[i] = depth;
			// View-space coordinates are kept only for textured models, since only they read
			// viewX/Y/Z.
			if (this.faceTextures != null) {
				ModelData.viewX[i] = tmpX;
				ModelData.viewY[i] = tmpY;
				ModelData.viewZ[i] = tmpZ;
			}
		}
		// Any exception from render is swallowed, so a failed draw leaves nothing drawn for this
		// model and no error reaches the caller.
		try {
			Interpolator.render(this, false, false, false, 0L);
		}
		catch (Exception exception) {}
	}


	/**
	 * Perspective projection: view X and Y are scaled by viewScale and divided by each vertex's
	 * own depth. A vertex at depth 0 throws before render is reached.
	 */
	public final void projectAndDraw(final int rotationX, final int rotationY, final int rotationZ, final int cameraPitch, final int offsetX, final int offsetY, final int offsetZ) {
		if (this.drawState != 2) {
			this.computeRadius2();
		}
		final int centerX = Rasterizer2.centerX();
		final int centerY = Rasterizer2.centerY();
		final int sinX = sinTable[rotationX];
		final int cosX = cosTable[rotationX];
		final int sinY = sinTable[rotationY];
		final int cosY = cosTable[rotationY];
		final int sinZ = sinTable[rotationZ];
		final int cosZ = cosTable[rotationZ];
		final int sinPitch = sinTable[cameraPitch];
		final int cosPitch = cosTable[cameraPitch];
		final int uncombinedDepth = offsetY * sinPitch + offsetZ * cosPitch >> 16;
		for (int i = 0; i < this.vertexCount; ++i) {
			int tmpX = (int)this.vertexX[i];
			int tmpY = (int)this.vertexY[i];
			int tmpZ = (int)this.vertexZ[i];
			if (rotationZ != 0) {
				int tmp = tmpY * sinZ + tmpX * cosZ >> 16;
				tmpY = tmpY * cosZ - tmpX * sinZ >> 16;
				tmpX = tmp;
			}
			if (rotationX != 0) {
				int tmp = tmpY * cosX - tmpZ * sinX >> 16;
				tmpZ = tmpY * sinX + tmpZ * cosX >> 16;
				tmpY = tmp;
			}
			if (rotationY != 0) {
				int tmp = tmpZ * sinY + tmpX * cosY >> 16;
				tmpZ = tmpZ * cosY - tmpX * sinY >> 16;
				tmpX = tmp;
			}
			tmpX += offsetX;
			tmpY += offsetY;
			tmpZ += offsetZ;
			final int rotatedY = tmpY * cosPitch - tmpZ * sinPitch >> 16;
			tmpZ = tmpY * sinPitch + tmpZ * cosPitch >> 16;
			tmpY = rotatedY;
			vertexDepth[i] = tmpZ - uncombinedDepth;
			ModelData.projectedX[i] = centerX + tmpX * Rasterizer2.viewScale() / tmpZ;
			ModelData.projectedY[i] = centerY + tmpY * Rasterizer2.viewScale() / tmpZ;
			ModelData.depthValues[i] = tmpZ;
			if (this.faceTextures != null) {
				ModelData.viewX[i] = tmpX;
				ModelData.viewY[i] = tmpY;
				ModelData.viewZ[i] = tmpZ;
			}
		}
		try {
			Interpolator.render(this, false, false, false, 0L);
		}
		catch (Exception exception) {}
	}

	/**
	 * Culls the model against the near and far depths and the clip rectangle, optionally tests it
	 * against the mouse, then projects every vertex in floating point and renders.
	 */
	void renderWithCamera(int level, Vars pLeft, Vars pRight, int uncombinedX, int uncombinedY, int uncombinedZ, long flags) {
		boolean passClick = false;
		// In the translucent pass, a model with no face alpha and no model-wide level has nothing
		// to draw.
		if (Rasterizer2.state.renderMode == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0) {
			return;
		}
		final int leftSin = pLeft.sinInt(2030397284);
		final int leftCos = Vars.readIndex(pLeft, (byte)-34);
		final int rightSin = pRight.sinInt(843730827);
		final int rightCos = Vars.readIndex(pRight, (byte)16);
		final float leftSinA = pLeft.sinFloat(2122430262);
		final float leftCosA = pLeft.cosFloat((byte)115);
		final float rightSinA = pRight.sinFloat(2100578267);
		final float rightCosA = pRight.cosFloat((byte)118);
		if (drawState != 1) {
			ModelData.computeCylinderBounds(this);
		}
		ModelData.computeBounds(this, level);

		// cull against the near and far planes and the screen edges before projecting
		final int z = (uncombinedZ * rightCos - uncombinedX * rightSin) >> 16;
		final int z1 = (uncombinedY * leftSin + z * leftCos) >> 16;
		final int r1 = (boundingRadius * leftCos) >> 16;
		final int z2 = z1 + r1;
		if (z2 <= 50 || z1 >= FrameTimer.getFarPlane()) {
			return;
		}

		final int x1 = (uncombinedZ * rightSin + uncombinedX * rightCos) >> 16;

		// Each screen edge is tested with the far depth z2; a bound that already lies beyond the
		// opposite clip edge rejects the model.
		final int leftMostXProjection = (x1 - boundingRadius) * Rasterizer2.viewScale();
		if (leftMostXProjection / z2 >= Rasterizer2.clipMaxX()) {
			return;
		}

		final int rightMostXProjection = (x1 + boundingRadius) * Rasterizer2.viewScale();
		if (rightMostXProjection / z2 <= Rasterizer2.clipMinX()) {
			return;
		}
		final int uny = (uncombinedY * leftCos - z * leftSin) >> 16;
		final int r2 = (boundingRadius * leftSin) >> 16;
		// The lower bound adds maxY scaled by the pitch cosine to the radius term.
		final int bottomMostYProjection = (uny + (r2 + ((this.maxY * leftCos) >> 16))) * Rasterizer2.viewScale();
		if (bottomMostYProjection / z2 <= Rasterizer2.clipMinY()) {
			return;
		}

		final int topMostYProjection = (uny - (r2 + ((extentSpan * -1256242689 * leftCos) >> 16))) * Rasterizer2.viewScale();
		if (topMostYProjection / z2 >= Rasterizer2.clipMaxY()) {
			return;
		}
		final int d2 = r1 + (extentSpan * -1256242689 * leftSin >> 16);
		// The near-plane clip path is taken when the nearest extent reaches depth 50, and always
		// for textured models.
		boolean clipz = z1 - d2 <= 50;
		clipz = (clipz || faceTextures != null);
		final int mouseX = BitMasks.getMouseX(-290355318);
		final int mouseY = GlobalConfig.mouseY * 1170217135;
		boolean clickEnabled = CodecId.isClickEnabled(2087470704);
		// only tagged entries without bit 19 set take part in mouse picking
		boolean overlapsTopBar = 0L != flags;
		if (overlapsTopBar) {
			overlapsTopBar = (1 == (int) (flags >>> 19 & 1L) ? true : false) == false;
		}
		if (overlapsTopBar && clickEnabled) {
			boolean hovered = false;
			if (hasCustomShading) {
				hovered = ModelPicker.isMouseOver(this, level, uncombinedX, uncombinedY, uncombinedZ, leftSinA, leftCosA, rightSinA, rightCosA, Rasterizer2.centerX(), Rasterizer2.centerY(), Rasterizer2.viewScale(), -1756217321);
			} else {
				// The nearest depth is clamped to 50 so the divisions below never use a tiny or
				// negative divisor.
				int dstDepth = z1 - r1;
				if (dstDepth <= 50) {
					dstDepth = 50;
				}
				int left;
				int right;
				int top;
				int bottom;
				// Each edge is divided by the far or near depth according to the side of centre
				// the model is on. This gives the wider screen rectangle, so the hover box
				// encloses the sphere.
				if (x1 > 0) {
					left = leftMostXProjection / z2;
					right = rightMostXProjection / dstDepth;
				} else {
					right = rightMostXProjection / z2;
					left = leftMostXProjection / dstDepth;
				}
				if (uny > 0) {
					top = topMostYProjection / z2;
					bottom = bottomMostYProjection / dstDepth;
				} else {
					bottom = bottomMostYProjection / z2;
					top = topMostYProjection / dstDepth;
				}
				final int relMouseX = mouseX - Rasterizer2.centerX();
				final int relMouseY = mouseY - Rasterizer2.centerY();
				if (relMouseX > left && relMouseX < right && relMouseY > top && relMouseY < bottom) {
					hovered = true;
				}
			}
			// With expandBounds, a hover draws a segment and records a hit box id offset by 32
			// against the flags. Otherwise the hover is only passed to render as passClick.
			if (hovered) {
				if (this.expandBounds) {
					Rasterizer3D.drawSegment(leftSinA, leftCosA, rightSinA, rightCosA, Rasterizer2.centerX(), Rasterizer2.centerY(), Rasterizer2.viewScale(), (byte) -5);

					final int hitId = ModelHitBox.createHitBox(uncombinedX, uncombinedY, uncombinedZ, client.cameraX * -1163968665, CameraState.cameraY * -639123865, SceneState.cameraZ * -1674330987, ViewAngles.cameraPitch * 1788691143, ViewOrientation.cameraYaw * 1768347607, RenderContext.cameraParameter * -1569185711, findNodeById(level), 1366188944);
					PathFinder.recordTick(flags, 32 + hitId, -55367300);
				} else {
					passClick = true;
				}
			}
		}

		final int centerX = Rasterizer2.centerX();
		final int centerY = Rasterizer2.centerY();
		float sinRow2 = 0;
		float cosRow2 = 0;
		// A nonzero level rotates vertices about the vertical axis with the rasterizer's float
		// tables before translation.
		if (level != 0) {
			sinRow2 = Rasterizer2.rotSin[level];
			cosRow2 = Rasterizer2.rotCos[level];
		}

		boolean transparentFaces = false;
		for (int i = 0; i < this.vertexCount; ++i) {
			float x = (int) vertexX[i];
			float y = (int) vertexY[i];
			float z3 = (int) vertexZ[i];

			if (level != 0) {
				final float d1 = z3 * sinRow2 + x * cosRow2;
				z3 = z3 * cosRow2 - x * sinRow2;
				x = d1;
			}
			x += uncombinedX;
			y += uncombinedY;
			z3 += uncombinedZ;

			// Applies yaw, then pitch, matching the integer culling maths above but in float.
			final float b1 = z3 * rightSinA + x * rightCosA;
			final float d1 = z3 * rightCosA - x * rightSinA;
			final float b3 = y * leftCosA - d1 * leftSinA;
			final float b4 = y * leftSinA + d1 * leftCosA;
			// ORs each vertex's boolean result together and passes the total to render as its
			// second argument.
			transparentFaces |= this.projectVertex2(i, b1, b3, b4, z1, centerX, centerY, clipz);
		}

		try {
			Interpolator.render(this, transparentFaces, passClick, this.expandBounds, flags);
		} catch (Exception ex) {
		}
	}
}
