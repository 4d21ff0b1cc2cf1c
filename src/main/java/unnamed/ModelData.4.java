/*
 * A mutable triangle mesh: per-vertex float coordinates, per-face vertex indices, per-corner
 * colours and optional texture data. In-place edits (rotate90, rotateX, translate4) change the
 * vertex arrays and then call ModelCache.invalidate so stale derived data is dropped. drawModel2
 * builds a model-to-view matrix, runs an optional mouse-hover test and projects every vertex into
 * static buffers shared by all instances. drawFace2 then reads those static buffers for one face,
 * clips it against the near plane at depth 50 and rasterizes one or two triangles. Because the
 * buffers are static, a face must be drawn right after its own model's vertices are projected, and
 * only one model can be drawn at a time.
 */
package unnamed;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model
{
	static final int BATCH_SIZE = 50;
	/**
	 * Upper bound for every vertex loop here; the vertex arrays must hold at least this many
	 * entries.
	 */
	int vertexCount = 0;
	public int faceCount;

	public int[] faceColors;

	/**
	 * Per-face vertex indices into vertexX/Y/Z; faceVertexB and faceVertexC are the other two
	 * corners.
	 */
	int[] faceVertexA;

	int[] faceVertexB;

	int[] faceVertexC;

	/**
	 * Per-corner colour or shade; a faceColorC of -1 marks a flat face, and drawFace2 then uses
	 * faceColorA as an index into colorPalette.
	 */
	int[] faceColorA;

	int[] faceColorB;

	int[] faceColorC;

	/**
	 * Per-face index into the textureVertex arrays, masked to 0..255; -1 (or a null array) means
	 * the face's own vertices supply texture space.
	 */
	byte[] faceTypes;

	public float[] vertexX;

	public float[] vertexY;

	public float[] vertexZ;

	/**
	 * Texture id per face, -1 for an untextured face; a non-null array also makes drawModel2 pass
	 * true for nearOrTextured.
	 */
	short[] faceTextures;

	public int[] faceTextures2;

	int[] textureVertexA;

	int[] textureVertexB;

	int[] textureVertexC;

	/**
	 * Per-face depth bias; drawFace2 doubles it and subtracts it from each corner depth.
	 */
	byte[] faceBias;

	public boolean expandBounds;

	/**
	 * When null and the rasterizer is in draw mode 1, drawModel2 returns at once.
	 */
	public byte[] faceAlpha2;

	public int[] faceAlphas2;

	/**
	 * Any value other than 1 makes drawModel2 call computeBounds before drawing.
	 */
	int drawState;

	EnumType source;

	int[][] faceAnimations;

	int baseDepth;
	/**
	 * Sized to MAX_FACES.
	 */
	static boolean[] faceClipped = new boolean[6500];
	/**
	 * Static per-vertex projection buffers shared by every model: for corners at depth 50 or more
	 * drawFace2 reads floatX, projectedY and depthValues; for nearer corners it reads projectedX
	 * and projY, which are centre-relative and scaled by zoom / 50 when clipped.
	 */
	static float[] depthValues;
	/**
	 * screenX, screenY, outDepth and faceLight hold up to four output corners of the clipped face.
	 */
	static int[] screenX;
	static int[] screenY;
	static int[] projectedX;
	static int[] projY;
	static float[] projectedY;
	static float[] floatX;
	static float[] outDepth;
	static int[] vertexDepth;
	static boolean[] clipFlags;
	static int vertexCursor;
	static int[] bucketDepthSums;
	static int[] bucketCounts;
	static int[] colorPalette;
	static byte[] copyBufferA;
	/**
	 * Fixed-point tables indexed directly by rotateX's argument; products are shifted right by 16,
	 * so 65536 acts as 1.0.
	 */
	static int[] sinTable;
	static int[] cosTable;
	/**
	 * Indexed by a depth difference; multiplied by the distance to the near plane and shifted
	 * right by 16, it gives the 16.16 fraction along an edge where the plane is crossed.
	 */
	static int[] clipRatio;
	static int centroidX;
	static int centroidY;
	/**
	 * Receives each transformed vertex in drawModel2 before it is projected.
	 */
	static float[] tempVertex;
	static int[] faceLight;
	static int[] faceAlpha;
	static int[] faceOrder;
	static byte[] copyBufferC;
	static int[] bucketRanks;
	static int[][] depthBuckets;
	static final int DEPTH_EPSILON_SMALL = 5;
	static RenderContext modelCache;
	static RenderContext sharedContext;
	/**
	 * Turns every vertex a quarter turn in the X-Z plane, (x, z) becoming (z, -x); for example
	 * (10, y, 3) becomes (3, y, -10). Old X is truncated to an int first, so a fractional X loses
	 * its fraction.
	 */
	public static void rotate90(ModelData model)
	{
		if (model == null)
		{
			model.getBufferOffset();
		}
		for (int index = 0; index < model.vertexCount; ++index)
		{
			int oldX = (int) model.vertexX[index];
			model.vertexX[index] = model.vertexZ[index];
			model.vertexZ[index] = (float) (-oldX);
		}
		ModelCache.invalidate(model);
	}
	static final int MAX_FACES = 6500;

	/**
	 * Delegates to findNodeById with the same index.
	 */
	public BoundingVolume getFaceAt(int index)
	{
		return findNodeById(index);
	}

	/**
	 * Runs once, only when faceColors is still null and bit 4 of client.renderFlags is set. It
	 * reuses faceColors, faceTextures2 and faceAlphas2 as per-vertex X, Y and Z sums of face
	 * normals, sized by the vertex count.
	 */
	public void computeNormals() {
		if (faceColors != null || (client.renderFlags & 4) != 4) {
			return;
		}
		int count = getVerticesCount();
		faceColors = new int[count];
		faceTextures2 = new int[count];
		faceAlphas2 = new int[count];
		int[] faceIndices1 = getFaceIndices1();
		int[] faceIndices2 = getFaceIndices2();
		int[] faceIndices3 = getFaceIndices3();
		float[] verticesX = getVerticesX();
		float[] verticesY = getVerticesY();
		float[] verticesZ = getVerticesZ();
		// Both edges start at corner A, so the cross product's sign follows the face's winding.
		for (int i = 0; i < getFaceCount(); i++) {
			int vertA = faceIndices1[i];
			int vertB = faceIndices2[i];
			int vertC = faceIndices3[i];
			int edgeX1 = (int) (verticesX[vertB] - verticesX[vertA]);
			int edgeY1 = (int) (verticesY[vertB] - verticesY[vertA]);
			int edgeZ1 = (int) (verticesZ[vertB] - verticesZ[vertA]);
			int edgeX2 = (int) (verticesX[vertC] - verticesX[vertA]);
			int edgeY2 = (int) (verticesY[vertC] - verticesY[vertA]);
			int edgeZ2 = (int) (verticesZ[vertC] - verticesZ[vertA]);
			// face normal as the cross product of two edges
			int normalX = edgeY1 * edgeZ2 - edgeY2 * edgeZ1;
			int normalY = edgeZ1 * edgeX2 - edgeZ2 * edgeX1;
			int normalZ = edgeX1 * edgeY2 - edgeX2 * edgeY1;
			// scale down so the squared length cannot overflow
			while (normalX > 8192 || normalY > 8192 || normalZ > 8192 || normalX < -8192 || normalY < -8192 || normalZ < -8192) {
				normalX >>= 1;
				normalY >>= 1;
				normalZ >>= 1;
			}
			// Each normal is rescaled to length about 256 so every face adds equally; for (3, 4,
			// 0) the length is 5 and the result is (153, 204, 0).
			int length = (int) Math.sqrt(normalX * normalX + normalY * normalY + normalZ * normalZ);
			// A degenerate face has a zero normal; using 1 avoids division by zero and the face
			// adds nothing.
			if (length <= 0) {
				length = 1;
			}
			normalX = normalX * 256 / length;
			normalY = normalY * 256 / length;
			normalZ = normalZ * 256 / length;
			// Each face adds its normal to all three corners, so a vertex shared by several faces
			// ends up with their sum.
			faceColors[vertA] += normalX;
			faceTextures2[vertA] += normalY;
			faceAlphas2[vertA] += normalZ;
			faceColors[vertB] += normalX;
			faceTextures2[vertB] += normalY;
			faceAlphas2[vertB] += normalZ;
			faceColors[vertC] += normalX;
			faceTextures2[vertC] += normalY;
			faceAlphas2[vertC] += normalZ;
		}
	}

	/**
	 * Grows the builder's byte buffer only when it is not shared and holds fewer than faceCount
	 * bytes. The new array is stored back into builder.data so later calls reuse it: with 300
	 * faces and a 200-byte buffer, a 400-byte buffer is made.
	 */
	public ModelData copyWithBuffer(ModelBuilder builder, boolean shared)
	{
		if (shared || builder.data.length >= this.faceCount)
		{
			return this.copyOrRecolor(shared, builder.header, builder.data);
		}
		else
		{
			builder.data = new byte[this.faceCount + 100];
			return this.copyOrRecolor(shared, builder.header, builder.data);
		}
	}

	static final int FAR_PLANE = 2500;
	@Override
	void drawModel2(int orientation, RenderContext transform, int x, int y, int z, long tag)
	{
		int skip;
		if (Rasterizer2.state.drawMode == 1 && this.faceAlpha2 == null)
		{
			skip = 1;
		}
		else
		{
			skip = 0;
		}
		if (skip != 0)
		{
			return;
		}
		boolean drawn = false;
		if (this.drawState != 1)
		{
			computeBounds(this);
		}
		// Bounds are recomputed for this orientation on every call, after the optional base-bounds
		// step.
		computeRotatedBounds(this, orientation);
		Transform local;
		local = FallbackCameraController.acquireTransform(-1972315157);
		// The local transform rotates by orientation, keeps unit scale and translates to (x, y,
		// z); it is then combined with the caller's transform.
		Matrix4.setRotation(local.rotation, (float) orientation * 0.0030679614F, 0.0F, 0.0F, -730815713);
		Vector3.set(local.scale, 1.0F, 1.0F, 1.0F, 1856106547);
		Vector3.set(local.translation, (float) x, (float) y, (float) z, 2083064542);
		RenderContext matrix = MeshFactory.obtainContext(1778071523);
		matrix.setFromTransform(local, 1339616684);
		matrix.multiply(transform, -444615886);
		// View depth of the model origin; compared with baseDepth to decide the nearOrTextured
		// flag for projection.
		int depth = (int) RenderContext.transformDepth(matrix, 0.0F, 0.0F, 0.0F, -1706408908);
		boolean nearOrTextured = depth - this.baseDepth <= 50 || this.faceTextures != null;
		// only tagged entities whose bit 19 is clear are tested against the mouse
		boolean checkHover = tag != 0L;
		if (checkHover)
		{
			// For example, a tag of 0x80000 has bit 19 set, so the hover test is skipped.
			int tile = (int) (tag >>> 19 & 1L);
			checkHover = (tile == 1 ? 1 : 0) == 0;
		}
		boolean hovered = false;
		if (checkHover)
		{
			if (CodecId.isActive(1964944400))
			{
				int centerX = Rasterizer2.getCenterX();
				int centerY = Rasterizer2.getCenterY();
				int zoom = Rasterizer2.getZoom();
				boolean hit;
				// When GlobalConfig is disabled, nothing can be hit and the model is never
				// hovered.
				if (!GlobalConfig.enabled)
				{
					hit = false;
				}
				else
				{
					PooledShape.drawPolygon(transform, centerX, centerY, zoom, -2041222024);
					hit = HitTest.intersects(this, orientation, x - -1365423377 * Effect.cameraX,
						y - (1448483213 * ViewportY.cameraY), z - (-417087201 * ViewportZ.cameraZ), (byte) -34);
				}
				if (hit)
				{
					// With expandBounds set, a hit is recorded through PathFinder at the screen
					// depth plus 32 instead of marking the model as hovered.
					if (this.expandBounds)
					{
						PooledShape.drawPolygon(transform, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), -1851788954);
						int screenDepth = DepthCalculator.compute(x - Effect.cameraX * -1365423377,
							y - (1448483213 * ViewportY.cameraY),
							z - (-417087201 * ViewportZ.cameraZ),
							-1163968665 * client.cameraPitch,
							-639123865 * Interpolator.cameraYaw, -1674330987 * CameraState.pitchSine,
							1788691143 * CameraMath.pitchCosine, 1768347607 * YawState.yawSine,
							-1569185711 * CameraTrig.yawCosine,
							this.findNodeById(orientation),
							1622140609);
						int tickDepth = screenDepth + 32;
						PathFinder.recordTick(tag, tickDepth, -688236266);
					}
					else
					{
						hovered = true;
					}
				}
			}
		}
		int clipMidX = Rasterizer2.getCenterX();
		int clipMidY = Rasterizer2.getCenterY();
		// drawn is OR-ed over all vertices, so it is true if projectVertex2 reports true for any
		// one of them.
		for (int i = 0; i < this.vertexCount; i++) {
			matrix.transformPoint((int) this.vertexX[i], (int) this.vertexY[i], (int) this.vertexZ[i], tempVertex, 1634822735);
			drawn |= projectVertex2(i, tempVertex[0], tempVertex[1], tempVertex[2], depth, clipMidX, clipMidY, nearOrTextured);
		}
		// The pooled transform and matrix are released only after the last vertex is transformed.
		Transform.release(local, -1504735407);
		matrix.release(1546527942);
		try
		{
			// Exceptions from the hook are discarded so they never escape the draw call.
			ModelHooks.onDraw(this, drawn, hovered, this.expandBounds, tag);
		}
		catch (Exception e)
		{
		}
	}

	int[][] faceGroups2;
	/**
	 * Reads the static buffers filled when this model's vertices were projected, so the same model
	 * must have been projected just before.
	 */
	final void drawFace2(int face)
	{
		int clipMidX = Rasterizer2.getCenterX();
		int clipMidY = Rasterizer2.getCenterY();
		int count = 0;
		int vertA = faceVertexA[face];
		int vertB = faceVertexB[face];
		int vertC = faceVertexC[face];
		int depthA = vertexDepth[vertA];
		int depthB = vertexDepth[vertB];
		int depthC = vertexDepth[vertC];
		int clipX;
		int clipY;
		int color;
		int bias;
		// each corner is taken as projected or replaced by its intersections with the near plane
		if (depthA >= 50)
		{
			screenX[count] = (int) floatX[vertA];
			screenY[count] = (int) projectedY[vertA];
			outDepth[count] = depthValues[vertA];
			faceLight[count++] = faceColorA[face];
		}
		else
		{
			clipX = projectedX[vertA];
			clipY = projY[vertA];
			color = faceColorA[face];
			int ratio;
			if (depthC >= 50)
			{
				// Example: depthA 30, depthC 80 and clipRatio[50] of 1310 give ratio 26200, about
				// 0.4 of the way from A toward C.
				ratio = (50 - depthA) * clipRatio[depthC - depthA];
				// The crossing point is taken in centre-relative coordinates, then scaled by zoom
				// / 50 and offset by the centre, as a point at depth 50 would be.
				screenX[count] = clipMidX + (clipX + ((projectedX[vertC] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				screenY[count] = clipMidY + (clipY + ((projY[vertC] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				outDepth[count] = 50.0F;
				// Colour is interpolated with the same fraction so shading stays continuous across
				// the cut.
				faceLight[count++] = color + ((faceColorC[face] - color) * ratio >> 16);
			}
			if (depthB >= 50)
			{
				ratio = (50 - depthA) * clipRatio[depthB - depthA];
				screenX[count] = clipMidX + (clipX + ((projectedX[vertB] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				screenY[count] = clipMidY + (clipY + ((projY[vertB] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				outDepth[count] = 50.0F;
				faceLight[count++] = color + ((faceColorB[face] - color) * ratio >> 16);
			}
		}
		if (depthB >= 50)
		{
			screenX[count] = (int) floatX[vertB];
			screenY[count] = (int) projectedY[vertB];
			outDepth[count] = depthValues[vertB];
			faceLight[count++] = faceColorB[face];
		}
		else
		{
			clipX = projectedX[vertB];
			clipY = projY[vertB];
			color = faceColorB[face];
			int ratio;
			if (depthA >= 50)
			{
				ratio = (50 - depthB) * clipRatio[depthA - depthB];
				screenX[count] = clipMidX + (clipX + ((projectedX[vertA] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				screenY[count] = clipMidY + (clipY + ((projY[vertA] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				outDepth[count] = 50.0F;
				faceLight[count++] = color + ((faceColorA[face] - color) * ratio >> 16);
			}
			if (depthC >= 50)
			{
				ratio = (50 - depthB) * clipRatio[depthC - depthB];
				screenX[count] = clipMidX + (clipX + ((projectedX[vertC] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				screenY[count] = clipMidY + (clipY + ((projY[vertC] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				outDepth[count] = 50.0F;
				faceLight[count++] = color + ((faceColorC[face] - color) * ratio >> 16);
			}
		}
		if (depthC >= 50)
		{
			screenX[count] = (int) floatX[vertC];
			screenY[count] = (int) projectedY[vertC];
			outDepth[count] = depthValues[vertC];
			faceLight[count++] = faceColorC[face];
		}
		else
		{
			clipX = projectedX[vertC];
			clipY = projY[vertC];
			color = faceColorC[face];
			int ratio;
			if (depthB >= 50)
			{
				ratio = (50 - depthC) * clipRatio[depthB - depthC];
				screenX[count] = clipMidX + (clipX + ((projectedX[vertB] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				screenY[count] = clipMidY + (clipY + ((projY[vertB] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				outDepth[count] = 50.0F;
				faceLight[count++] = color + ((faceColorB[face] - color) * ratio >> 16);
			}
			if (depthA >= 50)
			{
				ratio = (50 - depthC) * clipRatio[depthA - depthC];
				screenX[count] = clipMidX + (clipX + ((projectedX[vertA] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				screenY[count] = clipMidY + (clipY + ((projY[vertA] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
				outDepth[count] = 50.0F;
				faceLight[count++] = color + ((faceColorA[face] - color) * ratio >> 16);
			}
		}
		int x0 = screenX[0];
		int x1 = screenX[1];
		int x2 = screenX[2];
		int y0 = screenY[0];
		int y1 = screenY[1];
		int y2 = screenY[2];
		if (this.faceBias == null)
		{
			bias = 0;
		}
		else
		{
			// The bias is doubled and lowered from each depth before MathUtils.adjustDepth.
			bias = this.faceBias[face] * 2;
		}
		float z0 = MathUtils.adjustDepth(outDepth[0] - (float) bias, 2090952653);
		float z1 = MathUtils.adjustDepth(outDepth[1] - (float) bias, 2125155099);
		float z2 = MathUtils.adjustDepth(outDepth[2] - (float) bias, 2089276127);
		float z3 = MathUtils.adjustDepth(outDepth[3] - (float) bias, 2089276127);
		// clipEdges is reset for every face and set only when some corner's x lies outside
		// 0..clipMaxX.
		Rasterizer2.state.clipEdges = false;
		int clipMaxX = Rasterizer2.getClipMaxX();
		if (count == 3)
		{
			if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > clipMaxX || x1 > clipMaxX || x2 > clipMaxX)
			{
				Rasterizer2.state.clipEdges = true;
			}
			drawFace(face, y0, y1, y2, x0, x1, x2, z0, z1, z2, faceLight[0], faceLight[1], faceLight[2]);
		}

		// a face cut by the near plane becomes a quad, drawn as two triangles
		if (count == 4)
		{
			if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > clipMaxX || x1 > clipMaxX || x2 > clipMaxX || screenX[3] < 0 || screenX[3] > clipMaxX)
			{
				Rasterizer2.state.clipEdges = true;
			}
			int flatColor;
			// Textured quad: texture space comes from the texture vertices' projectedX, projY and
			// vertexDepth values, not from the clipped corners, so both halves map the same
			// texture plane.
			if (this.faceTextures != null && this.faceTextures[face] != -1)
			{
				int texA;
				int texB;
				int texC;
				if (this.faceTypes != null && this.faceTypes[face] != -1)
				{
					int textureFace = this.faceTypes[face] & 255;
					texA = this.textureVertexA[textureFace];
					texB = this.textureVertexB[textureFace];
					texC = this.textureVertexC[textureFace];
				}
				else
				{
					texA = vertA;
					texB = vertB;
					texC = vertC;
				}
				short texture = this.faceTextures[face];
				// faceColorC of -1 means the face is flat: faceColorA is used at all three
				// corners.
				if (this.faceColorC[face] == -1)
				{
					Rasterizer2.drawTexturedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, this.faceColorA[face], this.faceColorA[face], this.faceColorA[face], projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC], vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], texture);
					// The quad is split as a fan: corners (0, 1, 2), then (0, 2, 3).
					Rasterizer2.drawTexturedTriangle(y0, y2, screenY[3], x0, x2, screenX[3], z0, z2, z3, this.faceColorA[face], this.faceColorA[face], this.faceColorA[face], projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC], vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], texture);
				}
				else
				{
					Rasterizer2.drawTexturedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, faceLight[0], faceLight[1], faceLight[2], projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC], vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], texture);
					Rasterizer2.drawTexturedTriangle(y0, y2, screenY[3], x0, x2, screenX[3], z0, z2, z3, faceLight[0], faceLight[2], faceLight[3], projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC], vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], texture);
				}
			}
			else
			{
				// isFaceVisible selects the Visible variant of each rasterizer call.
				boolean visible = isFaceVisible(this, face);
				if (this.faceColorC[face] == -1 && visible)
				{
					// For flat faces, faceColorA is an index into colorPalette rather than a
					// colour.
					flatColor = colorPalette[this.faceColorA[face]];
					Rasterizer2.drawFlatTriangleVisible(y0, y1, y2, x0, x1, x2, z0, z1, z2, flatColor);
					Rasterizer2.drawFlatTriangleVisible(y0, y2, screenY[3], x0, x2, screenX[3], z0, z2, z3, flatColor);
				}
				else if (this.faceColorC[face] == -1)
				{
					flatColor = colorPalette[this.faceColorA[face]];
					Rasterizer2.drawFlatTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, flatColor);
					Rasterizer2.drawFlatTriangle(y0, y2, screenY[3], x0, x2, screenX[3], z0, z2, z3, flatColor);
				}
				else if (visible)
				{
					Rasterizer2.drawGouraudTriangleVisible(y0, y1, y2, x0, x1, x2, z0, z1, z2, faceLight[0], faceLight[1], faceLight[2]);
					Rasterizer2.drawGouraudTriangleVisible(y0, y2, screenY[3], x0, x2, screenX[3], z0, z2, z3, faceLight[0], faceLight[2], faceLight[3]);
				}
				else
				{
					Rasterizer2.drawGouraudTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, faceLight[0], faceLight[1], faceLight[2]);
					Rasterizer2.drawGouraudTriangle(y0, y2, screenY[3], x0, x2, screenX[3], z0, z2, z3, faceLight[0], faceLight[2], faceLight[3]);
				}
			}
		}
	}
	/**
	 * Delegates to shadeOverHeightmap with the same arguments.
	 */
	public ModelData cloneWith(int[][] heightmap, int modelX, int modelY, int modelZ, boolean forceRecalc, int level) {
		return shadeOverHeightmap(heightmap, modelX, modelY, modelZ, forceRecalc, level);
	}
	/**
	 * Turns the position into an offset from the camera and hands it to projectAndDraw along with
	 * orientation, yaw, pitch and tag.
	 */
	@Override
	void drawFaceA(int orientation, Vars yaw, Vars pitch, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag)
	{
		projectAndDraw(this, orientation, yaw, pitch, x - cameraX, y - cameraY, z - cameraZ, tag);
	}

	/**
	 * Same camera-relative hand-off as drawFaceA.
	 */
	@Override
	void drawRelative(int orientation, Vars yaw, Vars pitch, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag)
	{
		projectAndDraw(this, orientation, yaw, pitch, x - cameraX, y - cameraY, z - cameraZ, tag);
	}

	/**
	 * Same camera-relative hand-off as drawFaceA.
	 */
	@Override
	void renderRelative(int orientation, Vars yaw, Vars pitch, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag)
	{
		projectAndDraw(this, orientation, yaw, pitch, x - cameraX, y - cameraY, z - cameraZ, tag);
	}

	/**
	 * Each coordinate is truncated to an int before the offset is added, so fractions are lost:
	 * 2.7 moved by 5 becomes 7.
	 */
	public void translate4(int offsetX, int offsetY, int offsetZ)
	{
		for (int index = 0; index < this.vertexCount; ++index)
		{
			int tmp = (int) this.vertexX[index];
			this.vertexX[index] = tmp + offsetX;
			tmp = (int) this.vertexY[index];
			this.vertexY[index] = tmp + offsetY;
			tmp = (int) this.vertexZ[index];
			this.vertexZ[index] = tmp + offsetZ;
		}
		ModelCache.invalidate(this);
	}

	public static void setOwner(ModelData model, EnumType source)
	{
		if (model == null)
		{
			model.setSource(source);
		}
		else
		{
			model.source = source;
		}
	}

	/**
	 * Rotates in the Y-Z plane; the argument is used directly as an index into sinTable and
	 * cosTable, so it must lie within their length.
	 */
	public void rotateX(int degrees)
	{
		int angle = degrees;
		int sin = sinTable[angle];
		int cos = cosTable[angle];
		for (int index = 0; index < this.vertexCount; ++index)
		{
			// The new Y goes into a temporary because the Z update on the next line still needs
			// the original Y.
			int rotatedY = (((int) this.vertexY[index] * cos) - ((int) this.vertexZ[index] * sin)) >> 16;
			vertexZ[index] = ((int) vertexY[index] * sin + (int) vertexZ[index] * cos) >> 16;
			vertexY[index] = rotatedY;
		}
		ModelCache.invalidate(this);
	}
	static final int MAX_VERTICES = 6000;
	/**
	 * Replaces the vertex and face arrays with new zeroed ones; vertexCount and faceCount are not
	 * changed here. Texture arrays are allocated only when textureCount is above zero, so
	 * otherwise any earlier texture arrays stay in place.
	 */
	void allocateBuffers(int vertexCount, int faceCount, int textureCount) {
		this.vertexX = new float[vertexCount];
		this.vertexY = new float[vertexCount];
		this.vertexZ = new float[vertexCount];

		this.faceVertexA = new int[faceCount];
		this.faceVertexB = new int[faceCount];
		this.faceVertexC = new int[faceCount];
		this.faceColorA = new int[faceCount];
		this.faceColorB = new int[faceCount];
		this.faceColorC = new int[faceCount];

		if (textureCount > 0) {
			this.textureVertexA = new int[textureCount];
			this.textureVertexB = new int[textureCount];
			this.textureVertexC = new int[textureCount];
		}
	}
	/**
	 * Performs the same allocation as allocateBuffers.
	 */
	void allocateBuffersAlt(int vertexCount, int faceCount, int textureCount) {
		this.vertexX = new float[vertexCount];
		this.vertexY = new float[vertexCount];
		this.vertexZ = new float[vertexCount];

		this.faceVertexA = new int[faceCount];
		this.faceVertexB = new int[faceCount];
		this.faceVertexC = new int[faceCount];
		this.faceColorA = new int[faceCount];
		this.faceColorB = new int[faceCount];
		this.faceColorC = new int[faceCount];

		if (textureCount > 0) {
			this.textureVertexA = new int[textureCount];
			this.textureVertexB = new int[textureCount];
			this.textureVertexC = new int[textureCount];
		}
	}
	/**
	 * Performs the same allocation as allocateBuffers.
	 */
	void allocateBuffersSecond(int vertexCount, int faceCount, int textureCount) {
		this.vertexX = new float[vertexCount];
		this.vertexY = new float[vertexCount];
		this.vertexZ = new float[vertexCount];

		this.faceVertexA = new int[faceCount];
		this.faceVertexB = new int[faceCount];
		this.faceVertexC = new int[faceCount];
		this.faceColorA = new int[faceCount];
		this.faceColorB = new int[faceCount];
		this.faceColorC = new int[faceCount];

		if (textureCount > 0) {
			this.textureVertexA = new int[textureCount];
			this.textureVertexB = new int[textureCount];
			this.textureVertexC = new int[textureCount];
		}
	}
}
