/*
 * A mutable model that keeps its vertices in float arrays and its faces in parallel per-face
 * arrays. It offers in-place vertex transforms (quarter and half turns about Y, translation,
 * per-axis scaling), applies animation frames and keyframe curves, and runs per-frame culling
 * passes before handing faces to depth sorting or ensureFacesVisible. Each vertex-changing method
 * ends by calling ModelCache.invalidate on the model. The culling passes read and write static
 * scratch arrays shared by every instance, so those arrays must hold the current model's projected
 * data, and passes on two models must not interleave. During a pass, visibleFaceLimit and the
 * rasterizer's override stack are changed and then restored.
 */
package unnamed;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model
{
	static final int SMALL_LIMIT = 2500;
	static final int BASE_LIMIT = 50;
	int[][] faceGroups2;
	static final int MAX_FACES = 6500;
	static final int SMALL_MARGIN = 5;
	/**
	 * Static scratch arrays are indexed by the vertex or face number of whichever model is being
	 * culled, not by a particular instance.
	 */
	static int[] faceOrder;
	public int[] faceColors;
	static boolean[] faceClipped;
	static int animOffsetZ;
	static int[] faceAlpha;
	static float[] projectedY;
	static float[] depthValues;
	public int[] faceAlphas2;
	static int[] faceLight;
	static int[] viewX;
	static int[] screenX;
	static int[] auxY;
	static char[] vertexMarks;
	static boolean[] faceCulled;
	public int bufferOffset;
	static int[][] faceGroups;
	public float[] vertexY;
	static int[] colorPalette;
	/**
	 * isBelowLimit compares face indices against this; the culling passes raise it to the face
	 * count while a global override is active and restore it afterwards.
	 */
	short visibleFaceLimit;
	static int[] sinTable;
	static boolean sharedFlag;
	static int[] auxX;
	static int[] scratchBuffer;
	/**
	 * Sized to MAX_FACES, so it covers face indices 0 to 6499.
	 */
	static boolean[] faceOffscreen = new boolean[6500];
	static float[] tempVertex;
	int boundsVertexCount;
	static byte[] copyBufferA;
	short[] faceTextures;
	static ModelData cachedCopyA;
	byte[] faceTypes;
	static int[] auxZ;
	static int animOffsetX;
	static int animOffsetY;
	int[] faceData;
	byte baseAlpha;
	public int faceCount;
	int[] faceVertexA;
	int[] faceVertexB;
	public int[] faceTextures2;
	int[] faceVertexC;
	int[] faceColorA;
	int[] faceColorB;
	static int[] cosTable;
	byte[] facePriorities;
	static float[] outDepth;
	int[] faceColorC;
	int[] textureVertexA;
	byte[] faceBias;
	int[] textureVertexB;
	static RenderContext sharedContext;
	static final int CULL_LIMIT = 6000;
	public short[] faceAnimations2;
	public float[] vertexX;
	public byte[] faceAlpha2;
	int[] textureVertexC;
	public int uvBufferOffset;
	int[][] faceAnimations;
	public boolean uniformBounds;
	int mirrorVertexCount;
	int boundingRadius;
	static float[] floatX;
	int boundingRadius2;
	int baseDepth;
	int[][] vertexGroups;
	int[][] alphaGroups;
	public float[] vertexZ;
	/**
	 * Singly linked through BoundingVolume.next; buildBounds prepends to it and reset drops the
	 * whole list.
	 */
	BoundingVolume boundsList;
	LabelGroup overrideGroup;
	EnumType shadingType;
	/**
	 * Bounds the loops in refreshVertices, translateVertices, setOrigin and flipVertices;
	 * mirrorBase and buildBounds use their own counts instead.
	 */
	int vertexCount = 0;
	byte faceAlphaLevel;

	/**
	 * Hands this model, with the camera values, to the static projectAndDraw.
	 */
	void renderCamera(int orientation, Vars pitch, Vars yaw, int worldX, int worldY, int worldZ, long gameCycles)
	{
		projectAndDraw(this, orientation, pitch, yaw, worldX, worldY, worldZ, gameCycles);
	}

	/**
	 * Quarter turn about Y mapping (x, z) to (-z, x): x=10, z=4 becomes x=-4, z=10; Z is truncated
	 * to int first, so its fraction is lost.
	 */
	public void refreshVertices()
	{
		for (int i = 0; i < vertexCount; i++)
		{
			int temp = (int) vertexZ[i];
			vertexZ[i] = vertexX[i];
			vertexX[i] = -temp;
		}

		ModelCache.invalidate(this);
	}

	public void reset()
	{
		boundingRadius = 0;
		boundsList = null;
	}

	/**
	 * For every library entry of type 5 that has a curve, adds the curve value at time t, scaled
	 * by 255, to the alpha of each face in the labelled alpha groups. Labels past alphaGroups are
	 * skipped and results are clamped to 0..255: alpha 200 with value 0.2 gives 251, and with
	 * value 0.5 gives 327, clamped to 255.
	 */
	void applyBrightnessLayers(CharClassOne l, int t)
	{
		AnimationLibrary seq = l.library;
		for (int i = 0; i < seq.count * 1690200285; i++)
		{
			if (seq.types[i] != 5)
			{
				continue;
			}

			if (l.curves != null && l.curves[i] != null && l.curves[i][0] != null && alphaGroups != null && faceAlpha2 != null)
			{
				KeyframeCurve kc = l.curves[i][0];

				for (int kg : seq.labels[i])
				{
					if (kg >= alphaGroups.length)
					{
						continue;
					}

					int[] ints = alphaGroups[kg];
					for (int vertex = 0; vertex < ints.length; vertex++)
					{
						int index = ints[vertex];
						// The mask reads the stored byte as unsigned, so a stored -56 counts as
						// 200.
						int fa = (int) ((faceAlpha2[index] & 255) + kc.getValue(t, -2135412554) * 255.0F);
						if (fa < 0)
						{
							fa = 0;
						}
						else if (fa > 255)
						{
							fa = 255;
						}

						// Values above 127 are stored as negative bytes; 255 is stored as -1.
						faceAlpha2[index] = (byte) fa;
					}
				}
			}
		}
	}

	public void translateVertices(int x, int y, int z)
	{
		for (int i = 0; i < vertexCount; i++)
		{
			vertexX[i] += x;
			vertexY[i] += y;
			vertexZ[i] += z;
		}

		ModelCache.invalidate(this);
	}

	/**
	 * Scales each axis by its argument divided by 128, so 128 leaves an axis unchanged and 256
	 * doubles it: x=64 turns vertex X 10 into 5.
	 */
	public void setOrigin(int x, int y, int z)
	{
		for (int i = 0; i < vertexCount; i++)
		{
			vertexX[i] = x * vertexX[i] / 128.0F;
			vertexY[i] = y * vertexY[i] / 128.0F;
			vertexZ[i] = z * vertexZ[i] / 128.0F;
		}

		ModelCache.invalidate(this);
	}

	/**
	 * Does nothing without vertex groups or when frameId is -1. A next frame is used only when it
	 * shares the first frame's library. The builder's opacity, weight and scale are zeroed before
	 * interpolation. Time is the tick plus CameraControllerImpl.tickOffset, and markDirty follows.
	 */
	public void blendFrames(ModelBuilder builder, FrameSet frameSet, int frameId, FrameSet nextFrameSet, int nextFrameId, int tick, int options)
	{
		if (vertexGroups == null)
		{
			return;
		}

		if (frameId == -1)
		{
			return;
		}

		FrameGroup sequenceDefinition = frameSet.frames[frameId];
		AnimationLibrary library = sequenceDefinition.library;
		FrameGroup sequenceDefinition2 = null;
		if (nextFrameSet != null)
		{
			sequenceDefinition2 = nextFrameSet.frames[nextFrameId];
			// Only blend with a frame built on the same library
			if (sequenceDefinition2.library != library)
			{
				sequenceDefinition2 = null;
			}
		}

		builder.opacity = 0.0F;
		builder.weight = 0.0F;
		builder.scale = 0.0F;
		interpolateFrames(builder, library, sequenceDefinition, sequenceDefinition2, (float) tick + (float) CameraControllerImpl.tickOffset, options);
		markDirty();
	}

	public void assignAnimator(EnumType type)
	{
		setDrawState(type);
	}

	/**
	 * Moves r toward 253 by faceAlphaLevel/256 of the remaining gap: r=53 with level 128 gives 53
	 * + (200*128 >> 8) = 153. A level of -1 jumps straight to 253, and a level of 0 or r of 253 or
	 * more returns r unchanged.
	 */
	int adjustBrightness(int r)
	{
		if (faceAlphaLevel == -1)
		{
			return 253;
		}

		int alpha = faceAlphaLevel & 0xff;

		if (alpha > 0 && r < 253)
		{
			return r + ((253 - r) * alpha >> 8);
		}

		return r;
	}

	boolean isBelowLimit(int i)
	{
		return i < visibleFaceLimit;
	}

	/**
	 * Returns the live array of each face's second vertex, so writes to it change the model.
	 */
	@Override
	public int[] getFaceIndices2()
	{
		return faceVertexB;
	}

	@Override
	public int getVerticesCount()
	{
		return vertexCount;
	}

	final void setFaceCount(int count)
	{
		this.faceCount = count;
	}

	@Override
	public void setBufferOffset(int offset)
	{
		this.bufferOffset = offset;
	}

	/**
	 * Does nothing when faceGroups2 is null or id is -1. Otherwise zeroes the static animation
	 * offsets and passes each frame entry's library type, labels and offsets, in entry order, to
	 * addFaceSet.
	 */
	public void applyFrameSet(FrameSet fs, int id)
	{
		if (faceGroups2 == null)
		{
			return;
		}
		if (id == -1)
		{
			return;
		}

		FrameGroup frame = fs.frames[id];
		AnimationLibrary library = frame.library;

		animOffsetY = 0;
		animOffsetZ = 0;
		animOffsetX = 0;

		for (int i = 0; i < frame.count; i++)
		{
			int index = frame.indices[i];
			addFaceSet(library.types[index], library.labels[index], frame.offsetX[i], frame.offsetY[i], frame.offsetZ[i]);
		}

		ModelCache.invalidate(this);
	}

	void applyEntries(EntryList entries, int frame)
	{
		applyFrame(this, entries, frame);
	}

	/**
	 * Returns at once when boundingRadius2 reaches CULL_LIMIT (6000). For every face it fills
	 * faceCulled, faceClipped and faceOffscreen: faces with faceColorC -2 are culled, and unless
	 * shading is DOUBLE, pass 1 drops opaque faces while pass 0 drops translucent ones (a non-zero
	 * face alpha or faceAlphaLevel). The remaining faces get a facing test, and the model's faces
	 * are then sorted or shown according to its shading type.
	 */
	public static void cullFaces(ModelData model, boolean world, boolean debug, boolean detailHue, long gameCycles)
	{
		if (model.boundingRadius2 >= CULL_LIMIT)
		{
			return;
		}

		for (int v = 0; v < model.boundingRadius2; v++)
		{
			vertexMarks[v] = '\000';
		}

		// Tolerance passed to TrianglePicker.contains: 20 when detailHue is set, otherwise 5.
		int threshold = detailHue ? 20 : 5;
		int visibleWidth = Rasterizer2.getClipWidth();
		for (int face = 0; face < model.faceCount; face++)
		{
			if (model.faceColorC[face] == -2)
			{
				faceCulled[face] = true;
				continue;
			}
			if (model.shadingType != EnumType.DOUBLE)
			{
				if (Rasterizer2.state.renderPass == 1 && (model.faceAlpha2 == null || model.faceAlpha2[face] == 0) && model.faceAlphaLevel == 0)
				{
					faceCulled[face] = true;
					continue;
				}
				if (Rasterizer2.state.renderPass == 0 && ((model.faceAlpha2 != null && model.faceAlpha2[face] != 0) || model.faceAlphaLevel != 0))
				{
					faceCulled[face] = true;
					continue;
				}
			}
			int vertexA = model.faceVertexA[face];
			int vertexB = model.faceVertexB[face];
			int vertexC = model.faceVertexC[face];
			float depthA = floatX[vertexA];
			float depthB = floatX[vertexB];
			float depthC = floatX[vertexC];
			// A vertex marked -5000 was not projected, so the facing is tested on the unprojected coordinates
			faceClipped[face] = world && (depthA == -5000.0F || depthB == -5000.0F || depthC == -5000.0F);
			if (faceClipped[face])
			{
				int x1 = viewX[vertexA];
				int x2 = viewX[vertexB];
				int x3 = viewX[vertexC];
				int y1 = screenX[vertexA];
				int y2 = screenX[vertexB];
				int y3 = screenX[vertexC];
				int z1 = faceOrder[vertexA];
				int z2 = faceOrder[vertexB];
				int z3 = faceOrder[vertexC];
				int xc1 = x1 - x2;
				int xc2 = x3 - x2;
				int yc1 = y1 - y2;
				int yc2 = y3 - y2;
				int zc1 = z1 - z2;
				int zc2 = z3 - z2;
				// Scalar triple product of vertex B with the edges from B to A and from B to C;
				// zero or negative means the face does not face the viewer.
				float det = x2 * (yc1 * zc2 - zc1 * yc2) + y2 * (zc1 * xc2 - xc1 * zc2) + z2 * (xc1 * yc2 - yc1 * xc2);
				faceCulled[face] = det <= 0.0F;
				continue;
			}
			// 2D cross product of the projected edges B→A and B→C. A=(0,0), B=(10,0), C=(0,10)
			// gives -10*10 - 0*(-10) = -100, so the face is culled; reversing the winding gives
			// +100 and keeps it. Zero-area faces are culled too.
			float signedArea = (depthA - depthB) * (projectedY[vertexC] - projectedY[vertexB]) - (projectedY[vertexA]
					- projectedY[vertexB]) * (depthC - depthB);
			faceCulled[face] = signedArea <= 0.0F;
			// A face counts as offscreen when any of its projected X values is below 0 or beyond
			// the clip width.
			faceOffscreen[face] = depthA < 0.0F || depthB < 0.0F || depthC < 0.0F || depthA > visibleWidth || depthB > visibleWidth
					|| depthC > visibleWidth;
			if (debug && TrianglePicker.contains((int) projectedY[vertexA], (int) projectedY[vertexB], (int) projectedY[vertexC],
					(int) depthA, (int) depthB,
					(int) depthC, threshold, -1933558936))
			{
				// A picked face is recorded with gameCycles and the average depth of its three
				// vertices.
				PickList.add(gameCycles, (int) (depthValues[vertexA] + depthValues[vertexB] + depthValues[vertexC]) / 3, -339143960);
			}
		}

		// With a global override active, every face is allowed; otherwise the model's own active
		// group is pushed, and the finally block pops it.
		short savedLimit = model.visibleFaceLimit;
		boolean enteredOuter = false;
		if (Overrides.isActive(Rasterizer2.state.overrideStack))
		{
			model.visibleFaceLimit = (short) model.faceCount;
		}
		else if (model.overrideGroup != null && Overrides.isActive(model.overrideGroup))
		{
			Rasterizer2.state.overrideStack.push(model.overrideGroup);
			enteredOuter = true;
		}

		try
		{
			if (!Rasterizer2.isEnabled())
			{
				model.sortFacesByDepth(true);
			}
			else
			{
				EnumType drawState = model.shadingType;
				// NONE resolves to SINGLE in a non-zero pass when the model has per-face alphas,
				// and to TRIPLE otherwise.
				if (drawState == EnumType.NONE)
				{
					if (Rasterizer2.state.renderPass != 0 && model.faceAlpha2 != null)
					{
						drawState = EnumType.SINGLE;
					}
					else
					{
						drawState = EnumType.TRIPLE;
					}
				}

				// Value 1 sorts once with both modes at -1; value 2 sorts twice, first with modes
				// (-1, 0) and then (0, -1), before resetting both to -1; values 3 and 4 go to
				// ensureFacesVisible. Other values draw nothing.
				switch (drawState.value)
				{
					case 1:
						Rasterizer2.state.primaryMode = -1;
						Rasterizer2.state.secondaryMode = -1;
						model.sortFacesByDepth(false);
						break;
					case 2:
						Rasterizer2.state.primaryMode = -1;
						Rasterizer2.state.secondaryMode = 0;
						model.sortFacesByDepth(true);
						Rasterizer2.state.primaryMode = 0;
						Rasterizer2.state.secondaryMode = -1;
						model.sortFacesByDepth(true);
						Rasterizer2.state.primaryMode = -1;
						Rasterizer2.state.secondaryMode = -1;
						break;
					case 3:
						Rasterizer2.state.primaryMode = -1;
						Rasterizer2.state.secondaryMode = -1;
						ensureFacesVisible(model);
						break;
					case 4:
						Rasterizer2.state.primaryMode = -1;
						Rasterizer2.state.secondaryMode = 0;
						ensureFacesVisible(model);
						break;
				}
			}
		}
		finally
		{
			model.visibleFaceLimit = savedLimit;
			if (enteredOuter)
			{
				Rasterizer2.state.overrideStack.pop();
			}
		}
	}

	public void transformVertexOf(int index, RenderContext pose)
	{
		transformVertex(index, pose);
	}

	/**
	 * Plain reference assignment, so both models then share these four arrays and a write through
	 * either one is seen by the other.
	 */
	public void copyArraysFrom(ModelData other)
	{
		this.faceColors = other.faceColors;
		this.faceTextures2 = other.faceTextures2;
		this.faceAlphas2 = other.faceAlphas2;
		this.faceAnimations2 = other.faceAnimations2;
	}

	/**
	 * The inverse of refreshVertices for the first mirrorVertexCount vertices: (x, z) becomes (z,
	 * -x), so x=10, z=4 gives x=4, z=-10.
	 */
	void mirrorBase()
	{
		for (int i = 0; i < mirrorVertexCount; i++)
		{
			int temp = (int) vertexX[i];
			vertexX[i] = vertexZ[i];
			vertexZ[i] = -temp;
		}

		ModelCache.invalidate(this);
	}

	/**
	 * Builds an axis-aligned box around the first boundsVertexCount vertices after rotating X and
	 * Z by the group's cos/sin table entries. Center is (max+min)/2 and half-extent is
	 * (max-min+1)/2: X from -10 to 30 gives center 10 and half-extent 20.
	 */
	void buildBounds(int group)
	{
		if (findLabelSlot(group) != null)
		{
			return;
		}

		// Extremes start at zero, so the box always contains the origin: vertices with X only in
		// 5..30 still give xMin 0.
		int xMin = 0;
		int yMin = 0;
		int zMin = 0;
		int xMax = 0;
		int yMax = 0;
		int zMax = 0;

		int cosAngle = cosTable[group];
		int sinAngle = sinTable[group];

		for (int v = 0; v < boundsVertexCount; v++)
		{
			int x = CacheEntry2.rotateX((int) vertexX[v], (int) vertexZ[v], cosAngle, sinAngle, -1418703602);
			int y = (int) vertexY[v];
			int z = ProjectionUtils.rotateZ((int) vertexX[v], (int) vertexZ[v], cosAngle, sinAngle, 1397515973);

			if (x < xMin)
			{
				xMin = x;
			}

			if (x > xMax)
			{
				xMax = x;
			}

			if (y < yMin)
			{
				yMin = y;
			}

			if (y > yMax)
			{
				yMax = y;
			}

			if (z < zMin)
			{
				zMin = z;
			}

			if (z > zMax)
			{
				zMax = z;
			}
		}

		BoundingVolume b = new BoundingVolume(group,
				(xMax + xMin) / 2, (yMax + yMin) / 2, (zMax + zMin) / 2, (xMax - xMin + 1) / 2, (yMax - yMin + 1) / 2,
				(zMax - zMin + 1) / 2);

		int minExtent = 32;
		if (b.radiusX * 1301855055 < 32)
		{
			b.radiusX = 854554080;
		}

		if (b.radiusY * 2105673973 < 32)
		{
			b.radiusY = -1282643040;
		}

		if (uniformBounds)
		{
			int step = 8;
			b.radiusX = b.radiusX - 860103304;
			b.radiusY = b.radiusY + 753081064;
		}

		// The new volume is prepended to the list.
		b.next = boundsList;
		boundsList = b;
	}

	public static void applyFrameSetPair(ModelData model, FrameSet fs1, int frameId, FrameSet fs2, int nextFrameId, int[] keys)
	{
		if (model == null)
		{
			model.rotateZ90Reverse();
			return;
		}

		// Frame -1 applies nothing. Without keys or a next frame, the whole first sequence is
		// applied. Otherwise the two frames are merged by keyed entry.
		if (frameId == -1)
		{
		}
		else if (keys == null || nextFrameId == -1)
		{
			ModelRenderer.applySequence(model, fs1, frameId);
		}
		else
		{
			FrameGroup et1 = fs1.frames[frameId];
			FrameGroup et2 = fs2.frames[nextFrameId];
			AnimationLibrary library = et1.library;

			animOffsetX = 0;
			animOffsetY = 0;
			animOffsetZ = 0;

			// keys must be ascending and end with a value at least as large as every entry index,
			// or the cursor runs past the array. With keys [3, 7, large], first-frame entries 1
			// and 5 are applied and 3 is skipped; the second frame then supplies 3. Type-0 entries
			// are applied from both frames.
			int cursor = 0;
			int key = keys[cursor++];

			for (int j = 0; j < et1.count; j++)
			{
				int frameKey = et1.indices[j];

				// Advance through the sorted keys up to this entry
				for (; frameKey > key; key = keys[cursor++])
				{
				}

				if (frameKey != key || library.types[frameKey] == 0)
				{
					model.addFace(library.types[frameKey], library.labels[frameKey],
							et1.offsetX[j], et1.offsetY[j], et1.offsetZ[j]);
				}
			}

			animOffsetX = 0;
			animOffsetY = 0;
			animOffsetZ = 0;

			int cursor2 = 0;
			int key2 = keys[cursor2++];

			for (int j = 0; j < et2.count; j++)
			{
				int frameKey = et2.indices[j];

				for (; frameKey > key2; key2 = keys[cursor2++])
				{
				}

				if (frameKey == key2 || library.types[frameKey] == 0)
				{
					model.addFace(library.types[frameKey], library.labels[frameKey],
							et2.offsetX[j], et2.offsetY[j], et2.offsetZ[j]);
				}
			}

			ModelCache.invalidate(model);
		}
	}

	@Override
	public byte getOverrideAmount()
	{
		// Zero when the model has no override group.
		return overrideGroup != null ? overrideGroup.amount : 0;
	}

	/**
	 * Half turn about Y that negates X and Z; both are truncated to int first.
	 */
	public void flipVertices()
	{
		for (int i = 0; i < vertexCount; i++)
		{
			vertexZ[i] = -(int) vertexZ[i];
			vertexX[i] = -(int) vertexX[i];
		}

		ModelCache.invalidate(this);
	}

	/**
	 * Allocates per-face arrays this model lacks but source has, sized by textureVertexC.length
	 * and filled with defaults: faceBias with baseAlpha (also when the alpha levels differ),
	 * alphas with 0, and textures and types with -1. Arrays that already exist are left untouched.
	 */
	void ensureBuffersFrom(ModelData source)
	{
		int length = textureVertexC.length;

		if (faceBias == null && (source.faceBias != null || faceAlphaLevel != source.faceAlphaLevel))
		{
			faceBias = new byte[length];
			java.util.Arrays.fill(faceBias, baseAlpha);
		}

		if (faceAlpha2 == null && source.faceAlpha2 != null)
		{
			faceAlpha2 = new byte[length];
			java.util.Arrays.fill(faceAlpha2, (byte) 0);
		}

		if (faceTextures == null && source.faceTextures != null)
		{
			faceTextures = new short[length];
			java.util.Arrays.fill(faceTextures, (short) -1);
		}

		if (faceTypes == null && source.faceTypes != null)
		{
			faceTypes = new byte[length];
			java.util.Arrays.fill(faceTypes, (byte) -1);
		}

		if (faceBias == null && source.faceBias != null)
		{
			faceBias = new byte[length];
			java.util.Arrays.fill(faceBias, (byte) 0);
		}
	}

	/**
	 * Follows the same structure as cullFaces, but as an instance method: it loops over
	 * uvBufferOffset faces, clears boundingRadius vertex marks and limits by
	 * Rasterizer2.getClipLimit. On a throw it restores the limit and pops the pushed group before
	 * rethrowing; on normal completion it restores the limit and releases the group.
	 */
	final void renderFaces(boolean depthTest, boolean backfaceCull, boolean allowVisibility, long gameCycles)
	{
		if (boundingRadius2 >= CULL_LIMIT)
		{
			return;
		}

		for (int i = 0; i < boundingRadius; i++)
		{
			vertexMarks[i] = '\000';
		}

		int threshold = allowVisibility ? 20 : 5;
		int maxDepth = Rasterizer2.getClipLimit();

		for (int face = 0; face < uvBufferOffset; face++)
		{
			if (faceColorB[face] == -2)
			{
				faceOffscreen[face] = true;
				continue;
			}

			if (this.shadingType != EnumType.DOUBLE)
			{
				if (Rasterizer2.state.passMode == 1 && (faceAlpha2 == null || faceAlpha2[face] == 0) && baseAlpha == 0)
				{
					faceOffscreen[face] = true;
					continue;
				}
				if (Rasterizer2.state.primaryMode == 0 && ((faceAlpha2 != null && faceAlpha2[face] != 0) || faceAlphaLevel != 0))
				{
					faceCulled[face] = true;
					continue;
				}
			}

			int vertexA = faceVertexA[face];
			int vertexB = faceVertexB[face];
			int vertexC = faceVertexC[face];
			float depthA = floatX[vertexA];
			float depthB = projectedY[vertexB];
			float depthC = tempVertex[vertexC];
			// A vertex value of -5000 marks it as unprojected, so such faces take the 3D
			// triple-product test instead of the screen-area test.
			faceClipped[face] = depthTest && (depthA == -5000.0F || depthB == -5000.0F || depthC == -5000.0F);

			if (faceClipped[face])
			{
				int a = faceLight[vertexA];
				int b = faceAlpha[vertexB];
				int c = auxX[vertexC];
				int d = auxY[vertexA];
				int e = colorPalette[vertexB];
				int f = screenX[vertexC];
				int g = auxZ[vertexA];
				int h = faceOrder[vertexB];
				int i = screenX[vertexC];
				int ab = a - b;
				int cb = c - b;
				int de = d - e;
				int fe = f - e;
				int gh = g - h;
				int ih = i - h;
				float det = b * (de * ih - gh * fe) + e * (gh * cb - ab * ih) + h * (ab * fe - de * cb);
				faceCulled[face] = det <= 0.0F;
			}
			else
			{
				float signedArea = (depthA - depthB) * (depthValues[vertexC] - outDepth[vertexB])
						- (floatX[vertexA] - depthValues[vertexB]) * (depthC - depthB);
				faceOffscreen[face] = signedArea <= 0.0F;
				faceCulled[face] = depthA < 0.0F || depthB < 0.0F || depthC < 0.0F
						|| depthA > maxDepth || depthB > maxDepth || depthC > maxDepth;

				if (backfaceCull && TrianglePicker.contains((int) outDepth[vertexA], (int) depthValues[vertexB],
						(int) tempVertex[vertexC], (int) depthA, (int) depthB, (int) depthC, threshold, -2043627994))
				{
					PickList.add(gameCycles, (int) (projectedY[vertexA] + depthValues[vertexB] + floatX[vertexC])
							/ 3, -340158988);
				}
			}
		}

		short savedLimit = this.visibleFaceLimit;
		boolean enteredOuter = false;
		if (Overrides.isActive(Rasterizer2.state.overrideStack))
		{
			this.visibleFaceLimit = (short) uvBufferOffset;
		}
		else if (overrideGroup != null && Overrides.isActive(overrideGroup))
		{
			Rasterizer2.state.overrideStack.apply(overrideGroup);
			enteredOuter = true;
		}

		try
		{
			if (!Rasterizer2.isEnabled())
			{
				sortFaces(true);
			}
			else
			{
				EnumType drawState = this.shadingType;
				if (drawState == EnumType.NONE)
				{
					// NONE resolves to TRIPLE when blendMode is non-zero and per-face alphas
					// exist, and to QUAD otherwise.
					if (Rasterizer2.state.blendMode != 0 && faceAlpha2 != null)
					{
						drawState = EnumType.TRIPLE;
					}
					else
					{
						drawState = EnumType.QUAD;
					}
				}

				switch (drawState.value)
				{
					case 1:
						Rasterizer2.state.frontFaceMode = -1;
						Rasterizer2.state.backFaceMode = -1;
						sortFacesByDepth(false);
						break;
					case 2:
						Rasterizer2.state.cullMode = -1;
						Rasterizer2.state.depthMode = 0;
						sortFacesByDepth(true);
						Rasterizer2.state.stencilMode = 0;
						Rasterizer2.state.backFaceMode = -1;
						sortFaces(true);
						Rasterizer2.state.secondaryMode = -1;
						Rasterizer2.state.frontFaceMode = -1;
						break;
					case 3:
						Rasterizer2.state.backFaceMode = -1;
						Rasterizer2.state.depthMode = -1;
						ensureFacesVisible(this);
						break;
					case 4:
						Rasterizer2.state.backFaceMode = -1;
						Rasterizer2.state.passMode = 0;
						ensureFacesVisible(this);
						break;
				}
			}
		}
		catch (Throwable e)
		{
			this.visibleFaceLimit = savedLimit;
			if (enteredOuter)
			{
				Rasterizer2.state.overrideStack.pop();
			}
			throw e;
		}

		this.visibleFaceLimit = savedLimit;
		if (enteredOuter)
		{
			Rasterizer2.state.overrideStack.release();
		}
	}
}
