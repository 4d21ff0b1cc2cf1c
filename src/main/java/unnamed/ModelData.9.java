/*
 * Projects a triangle-mesh model into screen space and draws its faces. Two entry paths do the
 * projection: renderPrimitive rotates vertices with sine/cosine camera angles, and drawModel uses
 * a view matrix. Each path skips the model on the mode-1 pass when it has no alpha, refreshes
 * bounds, runs a mouse hit test for taggable models, projects every vertex into the static
 * per-vertex arrays and then calls ModelCallbacks.flush. sortFaces buckets the visible faces by
 * depth, and sortBuckets can reorder them by face priority. drawFace and drawTexturedFace read the
 * same static arrays, so one model must be projected before its faces are sorted or drawn, and
 * only one model can use these arrays at a time.
 */
package unnamed;
import java.util.Arrays;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model
{
	static final int FAR_PLANE = 2500;
	static final int BATCH_SIZE = 50;
	static final int MAX_FACES = 6500;
	static final int DEPTH_EPSILON_SMALL = 5;
	/**
	 * View-space z of each vertex, kept only when keepViewCoords is set; drawTexturedFace uses it
	 * to map textures.
	 */
	static int[] vertexDepth;
	public int[] faceColors;
	/**
	 * Per-face flag; when set, drawFace hands the face to drawSpecialFace instead of drawing it
	 * from the projected arrays.
	 */
	static boolean[] clipFlags;
	static int vertexCursor;
	static int[] screenX;
	static float[] projectedY;
	static float[] depthValues;
	public int[] faceAlphas2;
	/**
	 * Vertex z minus the model's centre depth; sortFaces averages three of these to pick a depth
	 * bucket.
	 */
	static int[] relativeDepth;
	static int[] projectedX;
	static int[] projY;
	/**
	 * Depth of each priority-10 face, indexed by its slot in bucketFaces2[10]; sortBuckets uses it
	 * to interleave those faces.
	 */
	static int[] faceOrder;
	/**
	 * Number of faces in each depth bucket. These counts are only incremented here, so they must
	 * be zero before each model is sorted.
	 */
	static char[] bucketCounts2;
	/**
	 * Per-face flag; faces marked here are never queued by drawFaces, drawFaceList or sortFaces.
	 */
	static boolean[] faceCulled;
	static int[] bucketCounts;
	static int[][] bucketFaces2;
	public float[] vertexY;
	/**
	 * Maps a flat face's faceColorA value to the colour passed to the flat rasterizers.
	 */
	static int[] colorPalette;
	short visibleFaceLimit;
	static int[] bucketDepthSums;
	static boolean useExactPicking;
	/**
	 * Indexed by face number, so a model's face indices must stay below 6500.
	 */
	static boolean[] faceClipped = new boolean[6500];
	static float[] tempVertex;
	int textureFaceCount;
	static byte[] copyBufferA;
	short[] faceTextures;
	int[] textureVertexB;
	static Matrix tempMatrix;
	byte[] faceTypes;
	static int[] screenY;
	static int[] faceLight;
	static int centerX;
	static int centerY;
	static byte[] copyBufferC;
	static char[][] bucketFaces;
	int[] vertexLabels;
	byte baseAlpha;
	int[] faceAlphas;
	public int faceCount;
	int[] faceVertexA;
	int[] faceVertexB;
	public int[] faceTextures2;
	int[] faceVertexC;
	int[] faceColorA;
	int[] faceColorB;
	/**
	 * Depth of each priority-11 face, indexed by its slot in bucketFaces2[11].
	 */
	static int[] bucketRanks;
	byte[] facePriorities;
	static float[] outDepth;
	int[] faceColorC;
	int[] textureVertexA;
	byte[] faceBias;
	int[] faceRenderFlags;
	static Matrix modelCache;
	static final int BUFFER_SIZE = 6000;
	public short[] faceAnimations2;
	public float[] vertexX;
	public byte[] faceAlpha2;
	int[] textureVertexC;
	int maxY;
	public boolean expandBounds;
	int drawState;
	int boundingRadius;
	/**
	 * Screen x of each vertex; -5000 marks a vertex that lies behind the near plane at depth 50.
	 */
	static float[] floatX;
	/**
	 * Returned as the diameter, and also the number of depth buckets that sortFaces and
	 * sortBuckets scan.
	 */
	int boundingRadius2;
	int baseDepth;
	int[] vertexGroups;
	public float[] vertexZ;
	LabelGroup animationFrame;
	int vertexCount = 0;
	/**
	 * A value of -1 hides the model (drawFace returns at once); any other value is an unsigned
	 * blend level used by the brightness functions.
	 */
	byte faceAlphaLevel;

	/**
	 * Fixed-point path: the sine and cosine values are scaled by 65536, so each product is shifted
	 * right by 16. For example, with pitchCos 65536 and boundingRadius 100, radiusDepth is 100.
	 */
	void renderPrimitive(int orientation, Vars pitch, Vars yaw, int x, int y, int z, long tag)
	{
		if (RasterState.state.mode == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0)
		{
			return;
		}

		int pitchSin = pitch.getSinIndex(1594011388);
		int pitchCos = Vars.readIndex(pitch, (byte) -82);
		int yawSin = yaw.getSinIndex(1201365912);
		int yawCos = Vars.readIndex(yaw, (byte) -7);

		float pitchSinF = pitch.getFraction(2080224168);
		float pitchCosF = pitch.getTableValue((byte) 108);
		float yawSinF = yaw.getFraction(2096610087);
		float yawCosF = yaw.getTableValue((byte) 116);

		if (this.drawState != 1)
		{
			computeBounds(this);
		}

		calculateExtents(this, orientation);
		int rotatedZ = z * yawCos - x * yawSin >> 16;
		int depth = y * pitchSin + rotatedZ * pitchCos >> 16;
		int radiusDepth = this.boundingRadius * pitchCos >> 16;
		int farDepth = depth + radiusDepth;

		// The bounding sphere's far side must lie past the near plane at depth 50, and its centre
		// must lie before the far plane.
		if (farDepth > 50 && depth < FrameTimer.farPlane())
		{
			int rotatedX = z * yawSin + x * yawCos >> 16;
			int left = (rotatedX - this.boundingRadius) * RasterState.viewScale();

			// Each edge is divided by farDepth to project it; if the projected left edge lies past
			// the right clip, the whole sphere is off screen.
			if (left / farDepth >= RasterState.clipRight())
			{
				return;
			}

			int right = (rotatedX + this.boundingRadius) * RasterState.viewScale();

			if (right / farDepth <= RasterState.clipLeft())
			{
				return;
			}

			int viewY = y * pitchCos - rotatedZ * pitchSin >> 16;
			int radiusHeight = this.boundingRadius * pitchSin >> 16;

			int modelTop = this.maxY * pitchCos;
			int viewTop = viewY + (radiusHeight + (modelTop >> 16));

			int top = viewTop * RasterState.viewScale();

			if (top / farDepth <= RasterState.clipTop())
			{
				return;
			}

			int modelBottom = this.extentSpan * -1256242689 * pitchCos;
			int viewBottom = viewY - (radiusHeight + (modelBottom >> 16));

			int bottom = viewBottom * RasterState.viewScale();

			if (bottom / farDepth >= RasterState.clipBottom())
			{
				return;
			}

			int nearExtent = radiusDepth + (this.extentSpan * -1256242689 * pitchSin >> 16);
			boolean clipped = false;
			// View-space coordinates are needed when the nearest extent comes within 50 of the
			// near plane or when the model has textures.
			boolean keepViewCoords = depth - nearExtent <= 50 || this.faceTextures != null;
			int mouseX = BitMasks.nextMask(-1053495833);
			int mouseY = 1170217135 * ViewportMouse.mouseY;
			boolean hitTestActive = CodecId.isEnabled(1941153625);
			// tags with bit 19 set are not picked
			boolean taggable = 0L != tag;

			if (taggable)
			{
				taggable = (int) (tag >>> 19 & 1L) != 1;
			}

			boolean hit = false;

			if (taggable && hitTestActive)
			{
				boolean contains = false;

				if (useExactPicking)
				{
					contains = ModelClickTest.intersects(this, orientation, x, y, z, pitchSinF, pitchCosF, yawSinF, yawCosF, RasterState.centerX(), RasterState.centerY(), RasterState.viewScale(), 1122533453);
				}
				else
				{
					// The near depth is clamped to 50 so the divisions below never use a zero or
					// negative depth.
					int nearDepth = depth - radiusDepth;

					if (nearDepth <= 50)
					{
						nearDepth = 50;
					}

					int minX;
					int maxX;

					// This gives a conservative screen box: the edge nearer the centre line is
					// divided by the far depth and the outer edge by the near depth. With left
					// 25600, right 76800, farDepth 600 and nearDepth 400, the box spans 42 to 192.
					if (rotatedX > 0)
					{
						minX = left / farDepth;
						maxX = right / nearDepth;
					}
					else
					{
						maxX = right / farDepth;
						minX = left / nearDepth;
					}

					int minScreenY;
					int maxScreenY;

					if (viewY > 0)
					{
						minScreenY = bottom / farDepth;
						maxScreenY = top / nearDepth;
					}
					else
					{
						maxScreenY = top / farDepth;
						minScreenY = bottom / nearDepth;
					}

					int relativeX = mouseX - RasterState.centerX();
					int relativeY = mouseY - RasterState.centerY();

					// The mouse position is taken relative to the screen centre, and the test uses
					// strict inequalities.
					if (relativeX > minX && relativeX < maxX && relativeY > minScreenY && relativeY < maxScreenY)
					{
						contains = true;
					}
				}

				if (contains)
				{
					// With expandBounds set, the tag is recorded with a sort depth (plus 32)
					// instead of being reported as a hit.
					if (this.expandBounds)
					{
						ModelData model = this;
						ScreenProjection.setCamera(pitchSinF, pitchCosF, yawSinF, yawCosF, RasterState.centerX(), RasterState.centerY(), RasterState.viewScale(), (byte) -97);
						int sortDepth = DepthCalculator.calculate(x, y, z, client.cameraX * -1163968665, 455131281 * CameraPosition.y, -914460155 * CameraDepth.z,
								1788691143 * CameraPitch.value, 1768347607 * CameraYaw.value, -1569185711 * CameraZoom.value, model.getBoundingBox(orientation), 1360440870);
						sortDepth += 32;
						ClickedEntities.add(tag, sortDepth, -1866449209);
					}
					else
					{
						hit = true;
					}
				}
			}

			int screenCenterX = RasterState.centerX();
			int screenCenterY = RasterState.centerY();
			float sin = 0.0F;
			float cos = 0.0F;

			// With orientation 0 the rotation is skipped, so sin and cos are never read.
			if (orientation != 0)
			{
				sin = RasterState.sinTable[orientation];
				cos = RasterState.cosTable[orientation];
			}

			for (int vertex = 0; vertex < this.vertexCount; ++vertex)
			{
				// Each coordinate is truncated to an int before it is transformed.
				float vx = (int) this.vertexX[vertex];
				float vy = (int) this.vertexY[vertex];
				float vz = (int) this.vertexZ[vertex];
				float temp;

				// Rotates the vertex about the vertical axis by the model's own orientation, then
				// it is translated and rotated by yaw and then pitch.
				if (orientation != 0)
				{
					temp = vz * sin + vx * cos;
					vz = vz * cos - vx * sin;
					vx = temp;
				}

				vx += x;
				vy += y;
				vz += z;
				temp = vz * yawSinF + vx * yawCosF;
				float depthZ = vz * yawCosF - vx * yawSinF;
				vx = temp;
				temp = vy * pitchCosF - depthZ * pitchSinF;
				depthZ = vy * pitchSinF + depthZ * pitchCosF;
				boolean behind = this.projectVertex2(vertex, vx, temp, depthZ, depth, screenCenterX, screenCenterY, keepViewCoords);

				// Set once any vertex falls behind the near plane.
				clipped |= behind;
			}

			try
			{
				// Any exception thrown by flush is caught and ignored, so this draw call still
				// returns normally.
				ModelCallbacks.flush(this, clipped, hit, this.expandBounds, tag);
			}
			catch (Exception e)
			{
			}
		}
	}

	@Override
	public ModelData rotateY270Ccw()
	{
		// Returns this model so calls can be chained.
		rotateQuarter();
		return this;
	}

	public void updateVerticesAt(int type, int[] labels, int x, int y, int z)
	{
		renderBuffered(type, labels, x, y, z);
	}

	/**
	 * The perspective divide happens only at depth 50 or more. For example, x 100, z 200, scale
	 * 512 and centre 256 give a screen x of 256 + 100*512/200 = 512.
	 */
	boolean projectVertex3(int vertex, float x, float y, float z, int depth, int screenCenterX, int screenCenterY, boolean keepViewCoords)
	{
		relativeDepth[vertex] = (int) z - depth;

		if (keepViewCoords)
		{
			projectedX[vertex] = (int) x;
			projY[vertex] = (int) y;
			vertexDepth[vertex] = (int) z;
		}

		if (z >= 50.0F)
		{
			floatX[vertex] = screenCenterX + x * RasterState.viewScale() / z;
			projectedY[vertex] = screenCenterY + y * RasterState.viewScale() / z;
			depthValues[vertex] = z;
			return false;
		}
		else
		{
			// Only screen x gets the sentinel; the other projected values keep their old contents
			// for this vertex.
			floatX[vertex] = -5000.0F;
			return true;
		}
	}

	@Override
	void drawModel(int orientation, Matrix viewMatrix, int x, int y, int z, long tag)
	{
		if (RasterState.state.mode == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0)
		{
			return;
		}

		if (this.drawState != 1)
		{
			computeBounds(this);
		}

		calculateExtents(this, orientation);
		CameraFrame frame = FallbackCameraController.acquireCamera(654899424);

		// The model's orientation becomes a rotation, the scale is set to 1 on each axis, and the
		// translation is the world position. Multiplying by viewMatrix then gives the model-view
		// matrix.
		Matrix4.setRotationX(frame.rotation, (float) orientation * 0.0030679614F, 0.0F, 0.0F, -284857820);
		Vector3.set(frame.up, 1.0F, 1.0F, 1.0F, 1784367608);
		Vector3.set(frame.right, (float) x, (float) y, (float) z, 1892025795);
		Matrix modelView = MeshFactory.create(1778071523);
		modelView.setCamera(frame, 2098028491);
		modelView.multiply(viewMatrix, 433257666);

		// The depth of the model's origin in view space; baseDepth stands in for the bounding
		// radius in the near-plane test.
		int depth = (int) Matrix.transformDepth(modelView, 0.0F, 0.0F, 0.0F, -1972903940);
		boolean clipped = false;
		boolean keepViewCoords = depth - this.baseDepth <= 50 || this.faceTextures != null;
		// tags with bit 19 set are not picked
		boolean taggable = tag != 0L;

		if (taggable)
		{
			taggable = (int) (tag >>> 19 & 1L) != 1;
		}

		boolean hit = false;

		if (taggable && CodecId.isEnabled(1962492365))
		{
			ModelData model = this;
			int screenCenterX = RasterState.centerX();
			int screenCenterY = RasterState.centerY();
			int scale = RasterState.viewScale();
			boolean contains;

			// The click test runs only while the mouse is inside the viewport.
			if (!ViewportMouse.isInViewport)
			{
				contains = false;
			}
			else
			{
				MatrixProjection.setCamera(viewMatrix, screenCenterX, screenCenterY, scale, -1777153680);
				// The scene offsets are subtracted from the position before the intersection test.
				contains = MatrixClickTest.intersects(model, orientation, x - -1650464014 * SceneOffsetX.value, y - SceneOffsetY.value * 1933993628, z - -1592493719 * SceneOffsetZ.value,
						(byte) -52);
			}

			if (contains)
			{
				if (this.expandBounds)
				{
					ModelData target = this;
					MatrixProjection.setCamera(viewMatrix, RasterState.centerX(), RasterState.centerY(), RasterState.viewScale(), 1506999251);
					int sortDepth = DepthCalculator.calculate(x - SceneOffsetX.value * -1039715711, y - 1448483213 * SceneOffsetY.value, z - -417087201 * SceneOffsetZ.value,
							-1163968665 * client.cameraX, CameraPosition.y * -888802465, CameraDepth.z * -1708438567, CameraPitch.value * 1788691143,
							-318412586 * CameraYaw.value, CameraZoom.value * -1569185711, target.getBoundingBox(orientation), -471932658);
					sortDepth += 32;
					ClickedEntities.add(tag, sortDepth, -86511550);
				}
				else
				{
					hit = true;
				}
			}
		}

		int screenCenterX = RasterState.centerX();
		int screenCenterY = RasterState.centerY();

		for (int vertex = 0; vertex < this.vertexCount; ++vertex)
		{
			// transformVertex writes into the shared tempVertex, which is read straight away
			// before the next vertex overwrites it.
			modelView.transformVertex((int) this.vertexX[vertex], (int) this.vertexY[vertex], (int) this.vertexZ[vertex], tempVertex, 1634822735);
			boolean behind = this.projectVertex2(vertex, tempVertex[0], tempVertex[1], tempVertex[2], depth, screenCenterX, screenCenterY, keepViewCoords);

			clipped |= behind;
		}

		// The camera frame and matrix are handed back after the loop, so they must not be used
		// after this point.
		CameraFrame.release(frame, -531063913);
		modelView.release(1957724618);
		try
		{
			ModelCallbacks.flush(this, clipped, hit, this.expandBounds, tag);
		}
		catch (Exception e)
		{
		}
	}

	void drawFaces()
	{
		// Queues faces in index order with no depth sorting; drawFaceList does the same.
		for (int face = 0; face < this.faceCount; ++face)
		{
			if (!ModelData.faceCulled[face])
			{
				this.queueFace(face);
			}
		}
	}

	public void setFrameData(LabelGroup frame, short faceLimit)
	{
		// A null frame clears the skeleton. Otherwise the existing animationFrame object is reused
		// and filled from frame.
		if (frame == null)
		{
			this.clearSkeleton();
		}
		else
		{
			if (this.animationFrame == null)
			{
				this.animationFrame = new LabelGroup();
			}

			this.animationFrame.applyFrom(frame);
			this.visibleFaceLimit = faceLimit;
		}
	}

	public void copyGeometry(boolean flag, ModelData target, byte[] data)
	{
		// These assignments share the array references, so a change made through either model
		// shows in both.
		target.faceColors = this.faceColors;
		target.faceTextures2 = this.faceTextures2;
		target.faceAlphas2 = this.faceAlphas2;
		target.faceAnimations2 = this.faceAnimations2;
	}

	public void applyTransform(RenderContext2 context, int value)
	{
		applyTransformTo(this, context, value);
	}

	void drawFaceList()
	{
		for (int face = 0; face < this.faceCount; ++face)
		{
			if (!faceCulled[face])
			{
				queueFace(face);
			}
		}
	}

	public static int blendBrightnessSigned(ModelData model, int value)
	{
		// A level of -1 forces 253. Otherwise the value moves toward 253 by level/256: level 128
		// with value 100 gives 100 + (153*128 >> 8) = 176. A level of 0 or a value of 253 or more
		// is returned unchanged.
		if (model.faceAlphaLevel == -1)
		{
			return 253;
		}
		else
		{
			int level = model.faceAlphaLevel & 255;
			return level > 0 && value < 253 ? value + ((253 - value) * level >> 8) : value;
		}
	}

	@Override
	public int getDiameter()
	{
		return this.boundingRadius2;
	}

	public static int blendBrightness(ModelData model, int value)
	{
		if (model == null)
		{
			model.mapLevel(value);
		}

		// Uses the same blend as blendBrightnessSigned; drawFace uses it for per-face alpha.
		if (model.faceAlphaLevel == -1)
		{
			return 253;
		}
		else
		{
			int level = model.faceAlphaLevel & 255;
			return level > 0 && value < 253 ? value + ((253 - value) * level >> 8) : value;
		}
	}

	void sortFaces(boolean usePriorities)
	{
		for (char face = 0; face < this.faceCount; ++face)
		{
			if (!faceCulled[face])
			{
				// The bucket is the integer average of the three relative depths plus baseDepth,
				// so it must fall within bucketFaces.
				int depth = (relativeDepth[this.faceVertexA[face]] + relativeDepth[this.faceVertexB[face]] + relativeDepth[this.faceVertexC[face]]) / 3 + this.baseDepth;
				bucketFaces[depth][bucketCounts2[depth]++] = face;
			}
		}

		if (this.facePriorities != null && usePriorities)
		{
			this.sortFacesByPriority();
		}
		else
		{
			// Without priorities, buckets are drawn from the deepest down to 0, so farther faces
			// are painted first.
			for (int depth = this.boundingRadius2 - 1; depth >= 0; --depth)
			{
				char count = bucketCounts2[depth];

				if (count > 0)
				{
					char[] faces = bucketFaces[depth];

					for (int index = 0; index < count; ++index)
					{
						queueFace(faces[index]);
					}
				}
			}
		}
	}

	void sortBuckets()
	{
		// Resets the per-priority counters for the 12 priority levels, since they are reused for
		// every model.
		for (int priority = 0; priority < 12; ++priority)
		{
			bucketCounts[priority] = 0;
			bucketDepthSums[priority] = 0;
		}

		for (int depth = this.boundingRadius2 - 1; depth >= 0; --depth)
		{
			char count = bucketCounts2[depth];

			if (count > 0)
			{
				char[] faces = bucketFaces[depth];

				for (int index = 0; index < count; ++index)
				{
					char face = faces[index];
					byte priority = this.facePriorities[face];
					int slot = bucketCounts[priority]++;
					bucketFaces2[priority][slot] = face;

					// Priorities 0 to 9 accumulate depth sums for averages; priorities 10 and 11
					// record each face's depth by slot instead.
					if (priority < 10)
					{
						bucketDepthSums[priority] += depth;
					}
					else if (priority == 10)
					{
						faceOrder[slot] = depth;
					}
					else
					{
						ModelData.bucketRanks[slot] = depth;
					}
				}
			}
		}

		int averageLow = 0;

		if (bucketCounts[1] > 0 || bucketCounts[2] > 0)
		{
			// The average depth of the priority 1 and 2 faces. For example, sums of 300 over 2
			// faces and 100 over 1 face give 400/3 = 133.
			averageLow = (bucketDepthSums[1] + bucketDepthSums[2]) / (bucketCounts[1] + bucketCounts[2]);
		}

		int averageMid = 0;

		if (bucketCounts[3] > 0 || bucketCounts[4] > 0)
		{
			averageMid = (bucketDepthSums[3] + bucketDepthSums[4]) / (bucketCounts[3] + bucketCounts[4]);
		}

		int averageHigh = 0;

		if (bucketCounts[6] > 0 || bucketCounts[8] > 0)
		{
			averageHigh = (bucketDepthSums[6] + bucketDepthSums[8]) / (bucketCounts[6] + bucketCounts[8]);
		}

		// faces of priorities 10 and 11 are interleaved with the others by depth
		int cursor = 0;
		int limit = bucketCounts[10];
		int[] pending = bucketFaces2[10];
		int[] pendingDepths = faceOrder;

		// If there are no priority-10 faces, interleaving starts directly with the priority-11
		// list.
		if (cursor == limit)
		{
			cursor = 0;
			limit = bucketCounts[11];
			pending = bucketFaces2[11];
			pendingDepths = ModelData.bucketRanks;
		}

		int nextDepth;

		if (cursor < limit)
		{
			nextDepth = pendingDepths[cursor];
		}
		else
		{
			// -1000 means no pending faces remain; every average is at least 0, so the while loops
			// stop.
			nextDepth = -1000;
		}

		for (int priority = 0; priority < 10; ++priority)
		{
			// Before priority 0 is drawn, pending faces deeper than the average of priorities 1
			// and 2 are drawn. The same happens before priority 3 and before priority 5 with their
			// own averages.
			while (priority == 0 && nextDepth > averageLow)
			{
				this.queueFace(pending[cursor++]);

				// When the priority-10 list runs out, switch to priority 11 once; the reference
				// check keeps it from switching again.
				if (cursor == limit && pending != bucketFaces2[11])
				{
					cursor = 0;
					limit = bucketCounts[11];
					pending = bucketFaces2[11];
					pendingDepths = ModelData.bucketRanks;
				}

				if (cursor < limit)
				{
					nextDepth = pendingDepths[cursor];
				}
				else
				{
					nextDepth = -1000;
				}
			}

			while (priority == 3 && nextDepth > averageMid)
			{
				this.queueFace(pending[cursor++]);

				if (cursor == limit && pending != bucketFaces2[11])
				{
					cursor = 0;
					limit = bucketCounts[11];
					pending = bucketFaces2[11];
					pendingDepths = ModelData.bucketRanks;
				}

				if (cursor < limit)
				{
					nextDepth = pendingDepths[cursor];
				}
				else
				{
					nextDepth = -1000;
				}
			}

			while (priority == 5 && nextDepth > averageHigh)
			{
				this.queueFace(pending[cursor++]);

				if (cursor == limit && pending != bucketFaces2[11])
				{
					cursor = 0;
					limit = bucketCounts[11];
					pending = bucketFaces2[11];
					pendingDepths = ModelData.bucketRanks;
				}

				if (cursor < limit)
				{
					nextDepth = pendingDepths[cursor];
				}
				else
				{
					nextDepth = -1000;
				}
			}

			int count = bucketCounts[priority];
			int[] faces = bucketFaces2[priority];

			for (int index = 0; index < count; ++index)
			{
				this.queueFace(faces[index]);
			}
		}

		// Draws whatever priority-10 or priority-11 faces are still pending after priorities 0 to
		// 9.
		while (nextDepth != -1000)
		{
			this.queueFace(pending[cursor++]);

			if (cursor == limit && pending != bucketFaces2[11])
			{
				cursor = 0;
				pending = bucketFaces2[11];
				limit = bucketCounts[11];
				pendingDepths = ModelData.bucketRanks;
			}

			if (cursor < limit)
			{
				nextDepth = pendingDepths[cursor];
			}
			else
			{
				nextDepth = -1000;
			}
		}
	}

	/**
	 * Instance form of the same alpha blend toward 253.
	 */
	int applyTransparency(int alpha)
	{
		if (this.faceAlphaLevel == -1)
		{
			return 253;
		}
		else
		{
			int level = this.faceAlphaLevel & 255;
			return level > 0 && alpha < 253 ? alpha + ((253 - alpha) * level >> 8) : alpha;
		}
	}

	public static void scaleVertices(ModelData model, int scaleX, int scaleY, int scaleZ)
	{
		if (model == null)
		{
			model.setOrigin(scaleX, scaleX, scaleX);
		}

		for (int vertex = 0; vertex < model.vertexCount; ++vertex)
		{
			// A scale of 128 leaves a coordinate unchanged; 256 doubles it, so 10 becomes 20.
			// markDirty follows so that derived data is rebuilt.
			model.vertexX[vertex] = (float) (scaleX * model.vertexX[vertex] / 128.0F);
			model.vertexY[vertex] = (float) scaleY * model.vertexY[vertex] / 128.0F;
			model.vertexZ[vertex] = (float) scaleZ * model.vertexZ[vertex] / 128.0F;
		}

		model.markDirty();
	}

	final void drawFace(int face)
	{
		if (this.faceAlphaLevel == -1)
		{
			return;
		}

		if (faceAlpha2 == null)
		{
			RasterState.state.alpha = 0;
		}
		else
		{
			// A stored alpha of -1 is read as 253; other values are used as unsigned bytes.
			RasterState.state.alpha = (faceAlpha2[face] == -1 ? 253 : (int) faceAlpha2[face]) & 255;
		}

		if (this.faceAlphaLevel != 0)
		{
			RasterState.state.alpha = blendBrightness(this, RasterState.state.alpha);
		}

		// The mode-1 pass skips opaque faces of an unblended model, and the mode-0 pass draws only
		// faces whose alpha is 0.
		if (RasterState.state.mode == 1 && RasterState.state.alpha == 0 && this.faceAlphaLevel == 0)
		{
			return;
		}

		if (RasterState.state.mode == 0 && RasterState.state.alpha != 0)
		{
			return;
		}

		if (ModelData.clipFlags[face])
		{
			drawSpecialFace(this, face);
			return;
		}

		int vertexA = this.faceVertexA[face];
		int vertexB = this.faceVertexB[face];
		int vertexC = this.faceVertexC[face];
		RasterState.state.faceLight = faceClipped[face];
		// The face bias is doubled and subtracted from each vertex depth before shading.
		int bias = this.faceBias == null ? 0 : this.faceBias[face] * 2;
		float shadeA = Shading.scaleShade(depthValues[vertexA] - (float) bias, 2099878350);
		float shadeB = Shading.scaleShade(depthValues[vertexB] - (float) bias, 2090890276);
		float shadeC = Shading.scaleShade(depthValues[vertexC] - (float) bias, 2115871006);
		this.renderFace(face, projectedY[vertexA], projectedY[vertexB], projectedY[vertexC], floatX[vertexA], floatX[vertexB], floatX[vertexC], shadeA, shadeB, shadeC, this.faceColorA[face], this.faceColorB[face], this.faceColorC[face]);
	}

	boolean isBelowLimit(int face)
	{
		// Compares a face index with the limit set through setFrameData.
		return face < visibleFaceLimit;
	}

	public void applyAnimation(AnimationTransform transform, FrameSet frames, int frameIndex)
	{
		// Runs only when the model has vertex groups and a real frame index; the transform
		// counters are reset before entries are appended.
		if (vertexGroups != null && frameIndex != -1)
		{
			FrameGroup frame = frames.frames[frameIndex];
			AnimationLibrary library = frame.library;
			transform.count = 0;
			transform.size = 0;
			transform.offset = 0;

			for (int index = 0; index < frame.count; ++index)
			{
				int group = frame.indices[index];
				this.appendFace(transform, library.groupX[group], library.groupY[group], frame.offsetsX[index], frame.offsetsY[index], frame.offsetsZ[index]);
			}

			this.markDirty();
		}
	}

	final void drawTexturedFace(int face, float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int color1, int color2, int color3)
	{
		// A face is textured when its texture entry is not -1. Its texture vertices come from the
		// faceTypes mapping when one exists, and from the face's own corners otherwise.
		if (this.faceTextures != null && this.faceTextures[face] != -1)
		{
			int vertexA;
			int vertexB;
			int vertexC;

			if (this.faceTypes != null && this.faceTypes[face] != -1)
			{
				int textureFace = this.faceTypes[face] & 255;
				vertexA = this.textureVertexA[textureFace];
				vertexB = this.textureVertexB[textureFace];
				vertexC = this.textureVertexC[textureFace];
			}
			else
			{
				vertexA = this.faceVertexA[face];
				vertexB = this.faceVertexB[face];
				vertexC = this.faceVertexC[face];
			}

			// A faceColorC of -1 marks a flat face, so color1 is passed for all three corners.
			if (this.faceColorC[face] == -1)
			{
				RasterState.drawTexturedFace(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color1, color1, ModelData.projectedX[vertexA], ModelData.projectedX[vertexB], ModelData.projectedX[vertexC], ModelData.projY[vertexA], ModelData.projY[vertexB], ModelData.projY[vertexC], ModelData.vertexDepth[vertexA], ModelData.vertexDepth[vertexB], ModelData.vertexDepth[vertexC], this.faceTextures[face]);
			}
			else
			{
				RasterState.drawTexturedFace(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3, ModelData.projectedX[vertexA], ModelData.projectedX[vertexB], ModelData.projectedX[vertexC], ModelData.projY[vertexA], ModelData.projY[vertexB], ModelData.projY[vertexC], ModelData.vertexDepth[vertexA], ModelData.vertexDepth[vertexB], ModelData.vertexDepth[vertexC], this.faceTextures[face]);
			}
		}
		else
		{
			// Untextured faces choose flat or Gouraud shading from faceColorC, and a rasterizer
			// variant from isFaceVisible.
			boolean visible = isFaceVisible(this, face);

			if (this.faceColorC[face] == -1 && visible)
			{
				RasterState.drawFlat(y1, y2, y3, x1, x2, x3, z1, z2, z3, ModelData.colorPalette[this.faceColorA[face]]);
			}
			else if (this.faceColorC[face] == -1)
			{
				RasterState.drawFlatShaded(y1, y2, y3, x1, x2, x3, z1, z2, z3, ModelData.colorPalette[this.faceColorA[face]]);
			}
			else if (visible)
			{
				RasterState.drawGouraud(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
			}
			else
			{
				RasterState.drawGouraudShaded(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
			}
		}
	}

	void ensureAttributeArrays(ModelData other)
	{
		// The arrays are sized to the faceVertexA capacity, not to faceCount.
		int length = this.faceVertexA.length;

		// A per-face array is created only when this model lacks one and the other model has it.
		// It is filled with a neutral default (priority baseAlpha, alpha 0, texture and type -1,
		// bias 0), so per-face values can then be copied without null checks.
		if (this.facePriorities == null && (other.facePriorities != null || this.baseAlpha != other.baseAlpha))
		{
			this.facePriorities = new byte[length];
			Arrays.fill(this.facePriorities, this.baseAlpha);
		}

		if (this.faceAlpha2 == null && other.faceAlpha2 != null)
		{
			this.faceAlpha2 = new byte[length];
			Arrays.fill(this.faceAlpha2, (byte) 0);
		}

		if (this.faceTextures == null && other.faceTextures != null)
		{
			this.faceTextures = new short[length];
			Arrays.fill(this.faceTextures, (short) - 1);
		}

		if (this.faceTypes == null && other.faceTypes != null)
		{
			this.faceTypes = new byte[length];
			Arrays.fill(this.faceTypes, (byte) - 1);
		}

		if (this.faceBias == null && other.faceBias != null)
		{
			this.faceBias = new byte[length];
			Arrays.fill(this.faceBias, (byte) 0);
		}
	}

	@Override
	public int getBottomY()
	{
		return this.maxY;
	}
}
