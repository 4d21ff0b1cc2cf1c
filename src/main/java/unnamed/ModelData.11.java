/*
 * Holds a model's vertex and face arrays and projects, culls, picks and orders its faces for
 * drawing. projectAndDraw and drawFaces take two angle objects and a position. They rotate the
 * camera-relative origin into view space and reject the model when its bounding extents fall
 * outside the clip edges or draw distance. They then test the mouse against a screen box, project
 * every vertex through projectVertex2 and report to DrawHooks.afterProject. sortFaces reads static
 * depth buckets (bucketLengths, bucketFaces) and queues faces far to near by priority. The static
 * scratch arrays are shared by all instances, so one model's projection and sorting must finish
 * before another model reuses them.
 */
package unnamed;

import java.awt.Shape;

import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.model.Jarvis;

// ModelData represents a 3D model that the client can rasterize onto a canvas.
public class ModelData extends Renderable implements Model {
	static final int FAR_PLANE = 2500;
	int[][] faceGroups2;
	static final int MAX_FACES = 6500;
	/**
	 * View-space depth per vertex, kept by transform only for models with faceTextures.
	 */
	static int[] vertexDepth;
	static boolean[] clipFlags;
	static int centroidX;
	static float[] projectedY;
	static float[] depthValues;
	/**
	 * Written by transform with each vertex's camera depth minus depthOffset, indexed by vertex.
	 */
	static int[] faceAlpha;
	static int[] projectedX;
	static int[] projY;
	/**
	 * For priority-10 faces, the depth of the face in the same slot of bucketFaces2[10].
	 */
	static int[] faceOrder;
	/**
	 * Number of faces in each depth bucket; sortFaces reads indices from 0 up to boundingRadius2 -
	 * 1.
	 */
	static char[] bucketLengths;
	static boolean[] nearClipFlags;
	/**
	 * Per-priority face counts for priorities 0 to 11, cleared at the start of each sortFaces
	 * call.
	 */
	static int[] bucketCounts;
	/**
	 * Face indices grouped by priority; each row is filled in slot order by sortFaces.
	 */
	static int[][] bucketFaces2;
	public float[] vertexY;
	short visibleFaceLimit;
	/**
	 * Depth totals for priorities below 10, used only to average the depth of paired priority
	 * groups.
	 */
	static int[] bucketDepthSums;
	static boolean hasCustomShading;
	/**
	 * Fixed-point sine values indexed by angle; transform multiplies by them and shifts right by
	 * 16.
	 */
	static int[] sinTable;
	static int[] cosTable;
	/**
	 * One flag per face, sized to 6500 entries like MAX_FACES.
	 */
	static boolean[] faceClipped = new boolean[6500];
	int textureFaceCount;
	short[] faceTextures;
	int[] textureVertexB2;
	static Matrix tempMatrix;
	byte[] faceTypes;
	static int[] faceLight;
	/**
	 * Static target reused by every copy call, together with copyBufferC.
	 */
	static ModelData cachedCopyB;
	static int centroidY;
	static int vertexCursor;
	static byte[] copyBufferC;
	static char[][] bucketFaces;
	byte baseAlpha;
	int[] faceShades;
	public int faceCount;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	int[] faceColorA;
	int[] faceColorB;
	/**
	 * For priority-11 faces, the depth of the face in the same slot of bucketFaces2[11].
	 */
	static int[] bucketRanks;
	/**
	 * Per-face priority; sortFaces uses it as an index into the 12 priority buckets, so values
	 * must stay within 0 to 11.
	 */
	byte[] facePriorities;
	static float[] depthBuffer;
	int[] faceColorC;
	int[] textureVertexA;
	byte[] faceBias;
	/**
	 * Allocated only when bit 64 of client.gpuFlags is set, so it stays null otherwise and
	 * appendVertexData then does nothing.
	 */
	public short[] faceAnimations2;
	public float[] vertexX;
	/**
	 * Per-face alpha bytes; copy either shares this array or fills a separate buffer with it.
	 */
	public byte[] faceAlpha2;
	int[] textureVertexC;
	int maxY;
	int[][] faceAnimations;
	/**
	 * When set, a mouse hit records a pick depth for the tag instead of marking the model hovered.
	 */
	public boolean expandBounds;
	/**
	 * Bounds are recomputed by projectAndDraw and drawFaces unless this is 1, and by transform
	 * unless it is 2.
	 */
	int drawState;
	int boundingRadius;
	/**
	 * Screen X of each vertex as computed by transform.
	 */
	static float[] floatX;
	/**
	 * Number of depth buckets that sortFaces walks, from deepest to nearest.
	 */
	int boundingRadius2;
	int[][] vertexGroups;
	int[][] faceGroups;
	public float[] vertexZ;
	LabelGroup labelGroup;
	EnumType renderMode;
	int vertexCount = 0;
	byte faceAlphaLevel;

	public static void sortFaces(ModelData model) {
		if (model == null) {
			model.rotateX90();
		}

		// Priorities are used directly as indices into these 12 slots, so clearing them here
		// resets every bucket left over from the previous model.
		for (int i = 0; i < 12; ++i) {
			bucketCounts[i] = 0;
			bucketDepthSums[i] = 0;
		}

		// Distribute the faces of every depth bucket into their priority buckets, farthest first.
		for (int depth = model.boundingRadius2 - 1; depth >= 0; --depth) {
			char length = bucketLengths[depth];
			if (length > '\0') {
				char[] facesAtDepth = bucketFaces[depth];

				for (int j = 0; j < length; ++j) {
					char face = facesAtDepth[j];
					byte priority = model.facePriorities[face];
					int slot = bucketCounts[priority]++;
					bucketFaces2[priority][slot] = face;
					// Priorities below 10 only need a depth total for averaging, while 10 and 11
					// keep each face's depth in a slot-parallel array because they are later
					// merged one by one. The depth loop runs far to near, so every bucket ends up
					// ordered farthest first.
					if (priority < 10) {
						bucketDepthSums[priority] += depth;
					} else if (priority == 10) {
						faceOrder[slot] = depth;
					} else {
						bucketRanks[slot] = depth;
					}
				}
			}
		}

		// Average depth of priorities 1 and 2 together, for example totals 300 and 100 over 2 and
		// 2 faces give 400 / 4 = 100. It stays 0 when both buckets are empty, which avoids
		// dividing by zero.
		int average12 = 0;
		if (bucketCounts[1] > 0 || bucketCounts[2] > 0) {
			average12 = (bucketDepthSums[1] + bucketDepthSums[2]) / (bucketCounts[1] + bucketCounts[2]);
		}

		int average34 = 0;
		if (bucketCounts[3] > 0 || bucketCounts[4] > 0) {
			average34 = (bucketDepthSums[3] + bucketDepthSums[4]) / (bucketCounts[3] + bucketCounts[4]);
		}

		int average68 = 0;
		if (bucketCounts[6] > 0 || bucketCounts[8] > 0) {
			average68 = (bucketDepthSums[6] + bucketDepthSums[8]) / (bucketCounts[6] + bucketCounts[8]);
		}

		// Faces of priority 10 and 11 are interleaved with the lower priorities by depth.
		int index = 0;
		// The merge cursor starts on the priority-10 list; if that list is empty, it moves
		// straight to the priority-11 list.
		int count = bucketCounts[10];
		int[] faces = bucketFaces2[10];
		int[] depths = faceOrder;
		if (index == count) {
			index = 0;
			count = bucketCounts[11];
			faces = bucketFaces2[11];
			depths = bucketRanks;
		}

		// Depth of the face under the cursor, or -1000 once both lists are used up; bucket depths
		// are never negative, so the sentinel lies below every average.
		int nextDepth;
		if (index < count) {
			nextDepth = depths[index];
		} else {
			nextDepth = -1000;
		}

		// Before the priority 0, 3 and 5 buckets, special faces deeper than average12, average34
		// or average68 are queued first. For example, with average12 at 100, a special face at
		// depth 150 goes before priority 0, while one at depth 80 waits.
		for (int priority = 0; priority < 10; ++priority) {
			while (priority == 0 && nextDepth > average12) {
				model.queueFace(faces[index++]);
				// When the priority-10 list runs out, the cursor switches to priority 11; the
				// comparison with bucketFaces2[11] keeps it from restarting that list.
				if (index == count && faces != bucketFaces2[11]) {
					index = 0;
					count = bucketCounts[11];
					faces = bucketFaces2[11];
					depths = bucketRanks;
				}

				if (index < count) {
					nextDepth = depths[index];
					continue;
				}

				nextDepth = -1000;
			}

			while (priority == 3 && nextDepth > average34) {
				model.queueFace(faces[index++]);
				if (index == count && faces != bucketFaces2[11]) {
					index = 0;
					count = bucketCounts[11];
					faces = bucketFaces2[11];
					depths = bucketRanks;
				}

				if (index < count) {
					nextDepth = depths[index];
					continue;
				}

				nextDepth = -1000;
			}

			while (priority == 5 && nextDepth > average68) {
				model.queueFace(faces[index++]);
				if (index == count && faces != bucketFaces2[11]) {
					index = 0;
					count = bucketCounts[11];
					faces = bucketFaces2[11];
					depths = bucketRanks;
				}

				if (index < count) {
					nextDepth = depths[index];
					continue;
				}

				nextDepth = -1000;
			}

			// Each ordinary priority bucket is then queued whole, in its far-to-near slot order.
			int bucketSize = bucketCounts[priority];
			int[] bucket = bucketFaces2[priority];

			for (int j = 0; j < bucketSize; ++j) {
				model.queueFace(bucket[j]);
			}
		}

		// Special faces not yet queued are queued after all ten ordinary priorities.
		while (nextDepth != -1000) {
			model.queueFace(faces[index++]);
			if (index == count && faces != bucketFaces2[11]) {
				index = 0;
				faces = bucketFaces2[11];
				count = bucketCounts[11];
				depths = bucketRanks;
			}

			if (index < count) {
				nextDepth = depths[index];
				continue;
			}

			nextDepth = -1000;
		}
	}

	void renderWith(EntryList model, int frame) {
		applyFrame(this, model, frame);
	}

	/**
	 * Projects all vertexCount vertices to canvas coordinates with RuneLite's
	 * Perspective.modelToCanvas, then wraps the points in a convex hull.
	 */
	public Shape getHull(Context2 view, int x, int y, int orientation, int z) {
		int[] screenX = new int[this.vertexCount];
		int[] screenY = new int[this.vertexCount];
		Perspective.modelToCanvas(ClientHolder.instance, view, this.vertexCount, x, y, z, orientation, this.vertexX, this.vertexZ, this.vertexY, screenX, screenY);
		return Jarvis.convexHull(screenX, screenY);
	}

	public static void assignSource(ModelData model, EnumType source) {
		if (model == null) {
			model.reset();
			return;
		}

		model.renderMode = source;
	}

	/**
	 * When alpha is not shared, the static buffer grows to faceCount plus 100 so it can hold every
	 * face. Both this buffer and cachedCopyB are static, so every call passes copyInto the same
	 * target and buffer.
	 */
	public ModelData copy(boolean shareAlpha) {
		if (!shareAlpha && copyBufferC.length < this.faceCount) {
			copyBufferC = new byte[this.faceCount + 100];
		}

		return this.copyInto(shareAlpha, cachedCopyB, copyBufferC);
	}

	@Override
	public ModelData scale(int x, int y, int z) {
		scaleModel(this, x, y, z);
		return this;
	}

	/**
	 * Together with a null faceAlpha2, a level of 0 makes projectAndDraw and drawFaces skip the
	 * model in settings mode 1.
	 */
	public void setPriority(byte level) {
		this.faceAlphaLevel = level;
	}

	/**
	 * Zeroes the frame counters in RenderStats.instance; the thread check runs only when
	 * assertions are enabled.
	 */
	public static void resetStats(int dummy) {
		assert ClientHolder.instance.isClientThread();
		RenderStats stats = RenderStats.instance;
		stats.drawCalls = 0;
		stats.drawnModels = 0;
		stats.drawnFaces = 0;
		stats.cpuTime = 0.0F;
		stats.gpuTime = 0.0F;
		stats.totalTime = 0.0F;
	}

	@Override
	public float[] getVerticesX() {
		return this.vertexX;
	}

	/**
	 * Writes other's per-face values after this model's first faceCount entries, so the array must
	 * already hold faceCount + other.faceCount entries. faceCount itself is not changed here.
	 */
	public void appendVertexData(ModelData other) {
		if (other != null && this.faceAnimations2 != null && other.faceAnimations2 != null) {
			for (int i = 0; i < other.faceCount; ++i) {
				this.faceAnimations2[this.faceCount + i] = other.faceAnimations2[i];
			}
		}
	}

	public void setPriorityAlt(byte level) {
		this.faceAlphaLevel = level;
	}

	public void allocateVertexData(int vertexTotal, int faceTotal, int textureTotal) {
		if ((client.gpuFlags & 64) != 0) {
			this.faceAnimations2 = new short[faceTotal];
		}
	}

	public static void projectAndDraw(ModelData model, int orientation, Vars cos, Vars sin, int x, int y, int z, long tag) {
		if (model == null) {
			model.drawPrimitive(orientation, cos, cos, orientation, orientation, orientation, tag);
		}

		// In settings mode 1, a model with no per-face alpha array and a zero alpha level is not
		// drawn at all.
		if (Rasterizer2.settings.mode == 1 && model.faceAlpha2 == null && model.faceAlphaLevel == 0) {
			return;
		}

		// Fixed-point sine and cosine for the bounds tests, plus float versions for the per-vertex
		// projection.
		int firstSin = cos.getSinIndex(-188309584);
		int firstCos = Vars.readIndex(cos, (byte) 56);
		int secondSin = sin.getSinIndex(1044302003);
		int secondCos = Vars.readIndex(sin, (byte) -29);
		float firstSinF = cos.getFraction(2086932342);
		float firstCosF = cos.getTableValue((byte) 108);
		float secondSinF = sin.getFraction(2110171503);
		float secondCosF = sin.getTableValue((byte) 114);
		if (model.drawState != 1) {
			computeBounds(model);
		}

		computeBoundingBox(model, orientation);
		// Rotates the position about the vertical axis, then tilts it by the first angle to get
		// the center's depth; the shift by 16 removes the fixed-point scale.
		int rotatedZ = z * secondCos - x * secondSin >> 16;
		int depth = y * firstSin + rotatedZ * firstCos >> 16;
		int radiusDepth = model.boundingRadius * firstCos >> 16;
		// Depth of the model's far side. For example, center depth 40 and radiusDepth 20 give 60,
		// which passes the near limit of 50.
		int farDepth = depth + radiusDepth;
		if (farDepth > 50 && depth < FrameTimer.getDrawDistance()) {
			// Skip models whose bounds lie completely outside the clip area.
			int viewX = z * secondSin + x * secondCos >> 16;
			// Each edge offset is multiplied by zoom and divided by farDepth before it is compared
			// with a clip bound, so a model stops here once even its far projection falls past
			// that bound.
			int leftEdge = (viewX - model.boundingRadius) * Rasterizer2.getZoom();
			if (leftEdge / farDepth >= Rasterizer2.getClipRight()) {
				return;
			}

			int rightEdge = (viewX + model.boundingRadius) * Rasterizer2.getZoom();
			if (rightEdge / farDepth <= Rasterizer2.getClipLeft()) {
				return;
			}

			int viewY = y * firstCos - rotatedZ * firstSin >> 16;
			int radiusY = model.boundingRadius * firstSin >> 16;
			int bottomEdge = (viewY + (radiusY + (model.maxY * firstCos >> 16))) * Rasterizer2.getZoom();
			if (bottomEdge / farDepth <= Rasterizer2.getClipTop()) {
				return;
			}

			// The upward extent adds a term from extentSpan, scaled by the cosine just as maxY is
			// for the bottom edge.
			int topEdge = (viewY - (radiusY + (model.extentSpan * -1256242689 * firstCos >> 16))) * Rasterizer2.getZoom();
			if (topEdge / farDepth >= Rasterizer2.getClipBottom()) {
				return;
			}

			int nearExtent = radiusDepth + (model.extentSpan * -1256242689 * firstSin >> 16);
			boolean drawn = false;
			boolean nearClipped = false;
			// Near clipping is needed when the model's nearest extent comes within 50 of the
			// camera. Textured models also take the clipping path in projectVertex2.
			if (depth - nearExtent <= 50) {
				nearClipped = true;
			}

			boolean needsClipping = nearClipped || model.faceTextures != null;
			int mouseX = BitMasks.getMouseX(-820146731);
			int mouseY = 1170217135 * GlobalConfig.mouseY;
			boolean mouseInViewport = CodecId.isMouseInViewport(2088058067);
			// A zero tag marks the model as unpickable.
			boolean pickable = 0L != tag;
			if (pickable) {
				// a set bit 19 in the tag excludes the model from mouse picking
				pickable = (int) (tag >>> 19 & 1L) != 1;
			}

			boolean hovered = false;
			if (pickable && mouseInViewport) {
				boolean mouseOver = false;
				if (hasCustomShading) {
					mouseOver = ModelPicker.isMouseOver(model, orientation, x, y, z, firstSinF, firstCosF, secondSinF, secondCosF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), 1949910178);
				} else {
					// The near depth is clamped to 50 so that the divisions below never use zero
					// or a negative depth.
					int nearDepth = depth - radiusDepth;
					if (nearDepth <= 50) {
						nearDepth = 50;
					}

					int pickMinX;
					int pickMaxX;
					// Each axis pairs one edge with farDepth and the other with nearDepth,
					// depending on the side of center the model lies on. For example, with viewX >
					// 0, leftEdge 1000, rightEdge 3000, farDepth 100 and nearDepth 50, the box
					// runs from 10 to 60.
					if (viewX > 0) {
						pickMinX = leftEdge / farDepth;
						pickMaxX = rightEdge / nearDepth;
					} else {
						pickMaxX = rightEdge / farDepth;
						pickMinX = leftEdge / nearDepth;
					}

					int pickMinY;
					int pickMaxY;
					if (viewY > 0) {
						pickMinY = topEdge / farDepth;
						pickMaxY = bottomEdge / nearDepth;
					} else {
						pickMaxY = bottomEdge / farDepth;
						pickMinY = topEdge / nearDepth;
					}

					int relativeX = mouseX - Rasterizer2.getCenterX();
					int relativeY = mouseY - Rasterizer2.getCenterY();
					// The mouse must lie strictly inside the box; landing exactly on an edge is
					// not a hit.
					if (relativeX > pickMinX && relativeX < pickMaxX && relativeY > pickMinY && relativeY < pickMaxY) {
						mouseOver = true;
					}
				}

				if (mouseOver) {
					// For these models, a hit computes a depth for the position and camera, adds
					// 32 and records it with the tag through PathFinder.recordTick.
					if (model.expandBounds) {
						ModelData target = model;
						ItemComparator.drawSegment(firstSinF, firstCosF, secondSinF, secondCosF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), (byte) -58);
						int pickDepth = DepthCalculator.calculate(x, y, z, client.cameraX * -1163968665, -639123865 * ViewportState.cameraY, -1674330987 * SceneState.cameraZ,
								1788691143 * CameraAngles.pitch, 1768347607 * CameraRotation.yaw, -1569185711 * ViewSettings.zoom, target.findNodeById(orientation), 1140024710);
						pickDepth += 32;
						PathFinder.recordTick(tag, pickDepth, -1724546756);
					} else {
						hovered = true;
					}
				}
			}

			int centerX = Rasterizer2.getCenterX();
			int centerY = Rasterizer2.getCenterY();
			float rotationSin = 0.0F;
			float rotationCos = 0.0F;
			// Sine and cosine are looked up only for a nonzero orientation; otherwise vertices are
			// used unrotated.
			if (orientation != 0) {
				rotationSin = Rasterizer2.sine[orientation];
				rotationCos = Rasterizer2.cosine[orientation];
			}

			for (int i = 0; i < model.vertexCount; ++i) {
				// Coordinates are truncated to whole numbers before rotation, so fractional vertex
				// positions lose their fraction here.
				float localX = (int) model.vertexX[i];
				float localY = (int) model.vertexY[i];
				float localZ = (int) model.vertexZ[i];
				if (orientation != 0) {
					float rotatedX = localZ * rotationSin + localX * rotationCos;
					localZ = localZ * rotationCos - localX * rotationSin;
					localX = rotatedX;
				}

				float worldX = localX + x;
				float worldY = localY + y;
				float worldZ = localZ + z;
				// Applies the same camera rotation as the fixed-point steps, in float, and
				// projectVertex2 reports whether the vertex counts toward drawing the model.
				float cameraX = worldZ * secondSinF + worldX * secondCosF;
				float cameraZ = worldZ * secondCosF - worldX * secondSinF;
				drawn |= model.projectVertex2(i, cameraX, worldY * firstCosF - cameraZ * firstSinF, worldY * firstSinF + cameraZ * firstCosF, depth, centerX, centerY, needsClipping);
			}

			// Any exception from the hook is swallowed so that it cannot abort the frame.
			try {
				DrawHooks.afterProject(model, drawn, hovered, model.expandBounds, tag);
			} catch (Exception e) {
			}

			return;
		}
	}

	@Override
	public byte[] getTextureFaces() {
		return this.faceTypes;
	}

	public final void transform(int pitch, int yaw, int roll, int cameraPitch, int offsetX, int offsetY, int offsetZ, int depth) {
		// The radius is recomputed unless drawState is already 2.
		if (this.drawState != 2) {
			this.computeRadius2();
		}

		int centerX = Rasterizer2.getCenterX();
		int centerY = Rasterizer2.getCenterY();
		int pitchSin = sinTable[pitch];
		int pitchCos = cosTable[pitch];
		int yawSin = sinTable[yaw];
		int yawCos = cosTable[yaw];
		int rollSin = sinTable[roll];
		int rollCos = cosTable[roll];
		int cameraSin = sinTable[cameraPitch];
		int cameraCos = cosTable[cameraPitch];
		// Depth of the offset point after camera pitch; each vertex depth stored below is made
		// relative to it.
		int depthOffset = offsetY * cameraSin + offsetZ * cameraCos >> 16;

		for (int i = 0; i < this.vertexCount; ++i) {
			int vx = (int) this.vertexX[i];
			int vy = (int) this.vertexY[i];
			int vz = (int) this.vertexZ[i];
			// Rotations apply in the order roll, pitch, yaw, and each is skipped when its angle is
			// 0. For example, a sine of 0 and a cosine of 65536 would leave coordinates unchanged
			// after the shift.
			if (roll != 0) {
				int temp = vy * rollSin + vx * rollCos >> 16;
				vy = vy * rollCos - vx * rollSin >> 16;
				vx = temp;
			}

			if (pitch != 0) {
				int temp = vy * pitchCos - vz * pitchSin >> 16;
				vz = vy * pitchSin + vz * pitchCos >> 16;
				vy = temp;
			}

			if (yaw != 0) {
				int temp = vz * yawSin + vx * yawCos >> 16;
				vz = vz * yawCos - vx * yawSin >> 16;
				vx = temp;
			}

			int translatedX = vx + offsetX;
			int translatedY = vy + offsetY;
			int translatedZ = vz + offsetZ;
			int rotatedY = translatedY * cameraCos - translatedZ * cameraSin >> 16;
			int rotatedZ = translatedY * cameraSin + translatedZ * cameraCos >> 16;
			int screenY = rotatedY;
			faceAlpha[i] = rotatedZ - depthOffset;
			// Every vertex is divided by the same depth argument rather than its own depth. For
			// example, translatedX 100 with zoom 512 and depth 256 lands at centerX + 200, using
			// integer division.
			floatX[i] = centerX + translatedX * Rasterizer2.getZoom() / depth;
			projectedY[i] = centerY + screenY * Rasterizer2.getZoom() / depth;
			depthValues[i] = depth;
			// View-space coordinates are kept only when the model has textured faces.
			if (this.faceTextures != null) {
				projectedX[i] = translatedX;
				projY[i] = screenY;
				vertexDepth[i] = rotatedZ;
			}
		}

		try {
			DrawHooks.afterProject(this, false, false, false, 0L);
		} catch (Exception e) {
		}
	}

	/**
	 * Repeats the culling, picking and projection steps of projectAndDraw on this model, so a
	 * change to one should be mirrored in the other.
	 */
	void drawFaces(int orientation, Vars cos, Vars sin, int x, int y, int z, long tag) {
		if (Rasterizer2.settings.mode == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0) {
			return;
		}

		int firstSin = cos.getSinIndex(1237894015);
		int firstCos = Vars.readIndex(cos, (byte) -69);
		int secondSin = sin.getSinIndex(1606683675);
		int secondCos = Vars.readIndex(sin, (byte) -3);
		float firstSinF = cos.getFraction(2111974549);
		float firstCosF = cos.getTableValue((byte) 125);
		float secondSinF = sin.getFraction(2132282507);
		float secondCosF = sin.getTableValue((byte) 127);
		if (this.drawState != 1) {
			computeBounds(this);
		}

		computeBoundingBox(this, orientation);
		int rotatedZ = z * secondCos - x * secondSin >> 16;
		int depth = y * firstSin + rotatedZ * firstCos >> 16;
		int radiusDepth = this.boundingRadius * firstCos >> 16;
		int farDepth = depth + radiusDepth;
		if (farDepth > 50 && depth < FrameTimer.getDrawDistance()) {
			int viewX = z * secondSin + x * secondCos >> 16;
			int leftEdge = (viewX - this.boundingRadius) * Rasterizer2.getZoom();
			if (leftEdge / farDepth >= Rasterizer2.getClipRight()) {
				return;
			}

			int rightEdge = (viewX + this.boundingRadius) * Rasterizer2.getZoom();
			if (rightEdge / farDepth <= Rasterizer2.getClipLeft()) {
				return;
			}

			int viewY = y * firstCos - rotatedZ * firstSin >> 16;
			int radiusY = this.boundingRadius * firstSin >> 16;
			int bottomEdge = (viewY + (radiusY + (this.maxY * firstCos >> 16))) * Rasterizer2.getZoom();
			if (bottomEdge / farDepth <= Rasterizer2.getClipTop()) {
				return;
			}

			int topEdge = (viewY - (radiusY + (this.extentSpan * -1256242689 * firstCos >> 16))) * Rasterizer2.getZoom();
			if (topEdge / farDepth >= Rasterizer2.getClipBottom()) {
				return;
			}

			int nearExtent = radiusDepth + (this.extentSpan * -1256242689 * firstSin >> 16);
			boolean drawn = false;
			boolean nearClipped = false;
			if (depth - nearExtent <= 50) {
				nearClipped = true;
			}

			boolean needsClipping = nearClipped || this.faceTextures != null;
			int mouseX = BitMasks.getMouseX(-502055544);
			int mouseY = 1170217135 * GlobalConfig.mouseY;
			boolean mouseInViewport = CodecId.isMouseInViewport(1907553954);
			boolean pickable = 0L != tag;
			if (pickable) {
				pickable = (int) (tag >>> 19 & 1L) != 1;
			}

			boolean hovered = false;
			if (pickable && mouseInViewport) {
				boolean mouseOver = false;
				if (hasCustomShading) {
					mouseOver = ModelPicker.isMouseOver(this, orientation, x, y, z, firstSinF, firstCosF, secondSinF, secondCosF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), 1407604053);
				} else {
					int nearDepth = depth - radiusDepth;
					if (nearDepth <= 50) {
						nearDepth = 50;
					}

					int pickMinX;
					int pickMaxX;
					if (viewX > 0) {
						pickMinX = leftEdge / farDepth;
						pickMaxX = rightEdge / nearDepth;
					} else {
						pickMaxX = rightEdge / farDepth;
						pickMinX = leftEdge / nearDepth;
					}

					int pickMinY;
					int pickMaxY;
					if (viewY > 0) {
						pickMinY = topEdge / farDepth;
						pickMaxY = bottomEdge / nearDepth;
					} else {
						pickMaxY = bottomEdge / farDepth;
						pickMinY = topEdge / nearDepth;
					}

					int relativeX = mouseX - Rasterizer2.getCenterX();
					int relativeY = mouseY - Rasterizer2.getCenterY();
					if (relativeX > pickMinX && relativeX < pickMaxX && relativeY > pickMinY && relativeY < pickMaxY) {
						mouseOver = true;
					}
				}

				if (mouseOver) {
					if (this.expandBounds) {
						ModelData target = this;
						ItemComparator.drawSegment(firstSinF, firstCosF, secondSinF, secondCosF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), (byte) -24);
						int pickDepth = DepthCalculator.calculate(x, y, z, client.cameraX * -1163968665, -639123865 * ViewportState.cameraY, -1674330987 * SceneState.cameraZ,
								1788691143 * CameraAngles.pitch, 1768347607 * CameraRotation.yaw, -1569185711 * ViewSettings.zoom, target.findNodeById(orientation), -563823246);
						pickDepth += 32;
						PathFinder.recordTick(tag, pickDepth, -74243497);
					} else {
						hovered = true;
					}
				}
			}

			int centerX = Rasterizer2.getCenterX();
			int centerY = Rasterizer2.getCenterY();
			float rotationSin = 0.0F;
			float rotationCos = 0.0F;
			if (orientation != 0) {
				rotationSin = Rasterizer2.sine[orientation];
				rotationCos = Rasterizer2.cosine[orientation];
			}

			for (int i = 0; i < this.vertexCount; ++i) {
				float localX = (int) this.vertexX[i];
				float localY = (int) this.vertexY[i];
				float localZ = (int) this.vertexZ[i];
				if (orientation != 0) {
					float rotatedX = localZ * rotationSin + localX * rotationCos;
					localZ = localZ * rotationCos - localX * rotationSin;
					localX = rotatedX;
				}

				float worldX = localX + x;
				float worldY = localY + y;
				float worldZ = localZ + z;
				float cameraX = worldZ * secondSinF + worldX * secondCosF;
				float cameraZ = worldZ * secondCosF - worldX * secondSinF;
				drawn |= this.projectVertex2(i, cameraX, worldY * firstCosF - cameraZ * firstSinF, worldY * firstSinF + cameraZ * firstCosF, depth, centerX, centerY, needsClipping);
			}

			try {
				DrawHooks.afterProject(this, drawn, hovered, this.expandBounds, tag);
			} catch (Exception e) {
			}

			return;
		}
	}

	/**
	 * Scale factors are in 128ths: 128 keeps the size and 256 doubles it. For example, a
	 * coordinate of 10.7 truncates to 10, and a scale of 192 gives 10 * 192 / 128 = 15.
	 */
	public void scaleVertices(int scaleX, int scaleY, int scaleZ) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) this.vertexX[i] * scaleX / 128;
			this.vertexY[i] = (int) this.vertexY[i] * scaleY / 128;
			this.vertexZ[i] = (int) this.vertexZ[i] * scaleZ / 128;
		}

		// Cached data for this model is invalidated because its vertices changed.
		ModelCache.invalidate(this);
	}

	ModelData copyTo(boolean shareAlpha, ModelData target, byte[] alphaBuffer) {
		target.vertexCount = this.vertexCount;
		target.faceCount = this.faceCount;
		target.textureFaceCount = this.textureFaceCount;
		// Target arrays are replaced only when missing or too short, with 100 spare entries.
		// Longer arrays are reused, and entries past vertexCount keep their old values.
		if (target.vertexX == null || target.vertexX.length < this.vertexCount) {
			target.vertexX = new float[this.vertexCount + 100];
			target.vertexY = new float[this.vertexCount + 100];
			target.vertexZ = new float[this.vertexCount + 100];
		}

		for (int i = 0; i < this.vertexCount; ++i) {
			target.vertexX[i] = this.vertexX[i];
			target.vertexY[i] = this.vertexY[i];
			target.vertexZ[i] = this.vertexZ[i];
		}

		if (shareAlpha) {
			target.faceAlpha2 = this.faceAlpha2;
		} else {
			target.faceAlpha2 = alphaBuffer;
			if (this.faceAlpha2 == null) {
				for (int i = 0; i < this.faceCount; ++i) {
					target.faceAlpha2[i] = 0;
				}
			} else {
				for (int i = 0; i < this.faceCount; ++i) {
					target.faceAlpha2[i] = this.faceAlpha2[i];
				}
			}
		}

		// Face, texture and group arrays are shared by reference, not copied, so changing their
		// contents through the target also changes the source.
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
		target.textureVertexB2 = this.textureVertexB2;
		target.textureVertexC = this.textureVertexC;
		target.vertexGroups = this.vertexGroups;
		target.faceGroups = this.faceGroups;
		target.faceGroups2 = this.faceGroups2;
		target.faceAnimations = this.faceAnimations;
		target.expandBounds = this.expandBounds;
		target.labelGroup = this.labelGroup;
		target.visibleFaceLimit = this.visibleFaceLimit;
		target.faceAlphaLevel = this.faceAlphaLevel;
		ModelCache.invalidate(target);
		return target;
	}

	void transformVertex(int index, Matrix matrix) {
		// Y and Z are negated going into the matrix and again coming out. The fourth row applies
		// translation because w is 1, and the identity matrix therefore leaves the vertex
		// unchanged.
		float x = this.vertexX[index];
		float y = -this.vertexY[index];
		float z = -this.vertexZ[index];
		float w = 1.0F;
		this.vertexX[index] = matrix.m00 * x + matrix.m10 * y + matrix.m20 * z + matrix.m30 * w;
		this.vertexY[index] = -(matrix.m01 * x + matrix.m11 * y + matrix.m21 * z + matrix.m31 * w);
		this.vertexZ[index] = -(matrix.m02 * x + matrix.m12 * y + matrix.m22 * z + matrix.m32 * w);
	}

	void setSource(EnumType source) {
		this.renderMode = source;
	}
}
