/*
 * Holds one model's vertex and face arrays and draws single faces through the Rasterizer2 software
 * rasterizer. renderFace, and drawSpecialFace for a given model, clip a face against the near
 * plane at depth 50 using per-vertex projection results held in static arrays, collect three or
 * four screen vertices in the static screenX, screenY, outDepth and faceLight scratch arrays, then
 * draw one triangle or a quad split into two. computeBounds builds a bounding volume from the
 * vertices rotated about the vertical axis and pushes it onto the model's list, and
 * drawPendingFaces queues every face not flagged in faceCulled. All static arrays are shared by
 * every instance and rewritten on each call, so the per-vertex ones must be filled before a face
 * is drawn and the scratch ones read before the next face.
 */
package unnamed;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model
{
	/**
	 * Depth of the near clipping plane; the clipping code below writes this value as the literal
	 * 50, so both must change together.
	 */
	static final int NEAR_PLANE = 50;
	static final int STEP_COUNT = 5;
	static final int BUFFER_SIZE = 6000;
	/**
	 * Per-vertex view depth, indexed by vertex number; a vertex at 50 or more counts as in front
	 * of the near plane, and depth differences index clipRatio.
	 */
	static int[] vertexDepth;
	static boolean[] faceNearClipped;
	/**
	 * Scratch output of the clipped polygon: entries 0 to 3 hold the screen x of each emitted
	 * vertex, in polygon order.
	 */
	static int[] screenX;
	/**
	 * Per-vertex projected screen y, copied straight into screenY for vertices that survive
	 * near-plane clipping.
	 */
	static float[] projectedY;
	/**
	 * Per-vertex depth copied into outDepth for surviving vertices; clipped intersection points
	 * get exactly 50 instead.
	 */
	static float[] depthValues;
	static int[] sharedIndices;
	/**
	 * Per-vertex x before perspective division, together with projY; edges are interpolated in
	 * this space and it is also fed to the rasterizer as texture-space coordinates.
	 */
	static int[] projectedX;
	static int[] projY;
	static int[] sharedOffsets;
	/**
	 * Per-face flag read by drawPendingFaces; a true entry keeps the face out of the queue, so it
	 * must hold at least faceCount entries.
	 */
	static boolean[] faceCulled;
	/**
	 * Lookup table indexed by faceColorA for flat-shaded faces, giving the colour passed to the
	 * flat triangle routines.
	 */
	static int[] colorPalette;
	static int[] sharedValues;
	/**
	 * Indexed by the face argument of computeBounds together with cosTable, giving the rotation
	 * applied to vertex X and Z.
	 */
	static int[] sinTable;
	static int[] cosTable;
	static boolean[] faceScreenClipped = new boolean[6500];
	/**
	 * Indexed by a positive depth difference; multiplied by the distance to the near plane and
	 * shifted right by 16, it yields a 16.16 fraction along a clipped edge, so entries act as
	 * 65536 divided by the difference.
	 */
	static int[] clipRatio;
	static ModelData cachedModel;
	static int[] screenY;
	/**
	 * Scratch colour or light value for each emitted vertex, interpolated with the same fraction
	 * as the position when a vertex is clipped.
	 */
	static int[] faceLight;
	static int[] sharedCounts;
	/**
	 * Scratch depth for each emitted vertex; entry 3 is only meaningful when clipping produced
	 * four vertices.
	 */
	static float[] outDepth;
	/**
	 * Per-vertex projected screen x, truncated to int when the vertex is kept.
	 */
	static float[] floatX;
	int vertexCount = 0;
	public int faceCount;
	public float[] vertexX;
	public float[] vertexY;
	public float[] vertexZ;
	public boolean expandBounds;
	/**
	 * Head of a singly linked list of bounding volumes; computeBounds adds new ones at the front.
	 */
	BoundingVolume boundsList;
	/**
	 * Texture index per face; a null array or an entry of -1 means the face is drawn without
	 * texture.
	 */
	short[] faceTextures;
	/**
	 * With textureVertexB and textureVertexC, three vertex numbers per texture mapping entry,
	 * selected through faceTypes to define a face's texture space.
	 */
	int[] textureVertexA;
	int[] textureVertexB;
	int[] textureVertexC;
	/**
	 * Per-face texture mapping selector; a null array or -1 maps the texture on the face's own
	 * three vertices, any other value is read unsigned (0 to 255) as an index into the
	 * textureVertex arrays.
	 */
	byte[] faceTypes;
	int[] faceGroups;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	public int[] faceTextures2;
	/**
	 * Per-corner colour values; faceColorC equal to -1 marks a flat face whose single colour is
	 * faceColorA.
	 */
	int[] faceColorA;
	int[] faceColorB;
	int[] faceColorC;
	/**
	 * Optional per-face depth bias; it is doubled and subtracted from every corner depth before
	 * conversion, moving the face nearer for depth testing.
	 */
	byte[] faceBias;

	/**
	 * Clips face against the near plane and draws it; each of the three corners either adds itself
	 * or adds one intersection point per edge leading to an in-front corner, so zero, three or
	 * four vertices result and a face entirely behind the plane draws nothing.
	 */
	final void renderFace(int face)
	{
		int screenWidth = Rasterizer2.getCenterX();
		int screenHeight = Rasterizer2.getCenterY();
		int clippedVertices = 0;
		int vertexA = faceVertexA[face];
		int vertexB = faceVertexB[face];
		int vertexC = faceVertexC[face];
		int depthVertexA = vertexDepth[vertexA];
		int depthVertexB = vertexDepth[vertexB];
		int depthVertexC = vertexDepth[vertexC];
		// Clip against the near plane: a vertex in front is kept, a vertex behind it is
		// replaced by the intersections of its two edges with the plane
		if (depthVertexA >= 50) {
			screenX[clippedVertices] = (int) floatX[vertexA];
			screenY[clippedVertices] = (int) projectedY[vertexA];
			outDepth[clippedVertices] = depthValues[vertexA];
			faceLight[clippedVertices++] = faceColorA[face];
		} else {
			int ax = projectedX[vertexA];
			int ay = projY[vertexA];
			int vertexAColour = faceColorA[face];
			if (depthVertexC >= 50) {
				// Example: depth A 30 and C 80 give a difference of 50; (50 - 30) times
				// clipRatio[50] shifted by 16 is about 0.4 in 16.16, so the point lies 40 percent
				// from A towards C, at depth 50, where the perspective step is a multiply by the
				// projection scale and a division by 50.
				int intersectionParameter = (50 - depthVertexA) * clipRatio[depthVertexC - depthVertexA];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexC] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexC] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((faceColorC[face] - vertexAColour) * intersectionParameter >> 16);
			}
			// The edge towards C is emitted before the edge towards B so the new points keep the
			// order C, A, B around the polygon; swapping them would twist a quad and break the fan
			// split below.
			if (depthVertexB >= 50) {
				int intersectionParameter = (50 - depthVertexA) * clipRatio[depthVertexB - depthVertexA];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexB] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexB] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((faceColorB[face] - vertexAColour) * intersectionParameter >> 16);
			}
		}

		// Corner B follows the same pattern, emitting its edge towards A before the one towards C;
		// for example A and B behind with C in front yields the AC point, the BC point and C,
		// which is three vertices.
		if (depthVertexB >= 50) {
			screenX[clippedVertices] = (int) floatX[vertexB];
			screenY[clippedVertices] = (int) projectedY[vertexB];
			outDepth[clippedVertices] = depthValues[vertexB];
			faceLight[clippedVertices++] = faceColorB[face];
		} else {
			int ax = projectedX[vertexB];
			int ay = projY[vertexB];
			int vertexAColour = faceColorB[face];
			if (depthVertexA >= 50) {
				int intersectionParameter = (50 - depthVertexB) * clipRatio[depthVertexA - depthVertexB];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexA] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexA] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((faceColorA[face] - vertexAColour) * intersectionParameter >> 16);
			}
			if (depthVertexC >= 50) {
				int intersectionParameter = (50 - depthVertexB) * clipRatio[depthVertexC - depthVertexB];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexC] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexC] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((faceColorC[face] - vertexAColour) * intersectionParameter >> 16);
			}
		}
		if (depthVertexC >= 50) {
			screenX[clippedVertices] = (int) floatX[vertexC];
			screenY[clippedVertices] = (int) projectedY[vertexC];
			outDepth[clippedVertices] = depthValues[vertexC];
			faceLight[clippedVertices++] = faceColorC[face];
		} else {
			int ax = projectedX[vertexC];
			int ay = projY[vertexC];
			int vertexAColour = faceColorC[face];
			if (depthVertexB >= 50) {
				int intersectionParameter = (50 - depthVertexC) * clipRatio[depthVertexB - depthVertexC];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexB] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexB] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((faceColorB[face] - vertexAColour) * intersectionParameter >> 16);
			}
			if (depthVertexA >= 50) {
				int intersectionParameter = (50 - depthVertexC) * clipRatio[depthVertexA - depthVertexC];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexA] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexA] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((faceColorA[face] - vertexAColour) * intersectionParameter >> 16);
			}
		}

		// Only the first three vertices are read here; the fourth stays in screenX[3] and
		// screenY[3] and is used only by the second triangle of a quad.
		int x1 = screenX[0];
		int x2 = screenX[1];
		int x3 = screenX[2];
		int y1 = screenY[0];
		int y2 = screenY[1];
		int y3 = screenY[2];
		// faceBias is a byte, so the bias applied ranges from -256 to 254.
		int bias = 0;
		if (faceBias != null) {
			bias = faceBias[face] * 2;
		}
		float z1 = MathUtils.depthValue(outDepth[0] - bias, 2105000881);
		float z2 = MathUtils.depthValue(outDepth[1] - bias, 2108969058);
		float z3 = MathUtils.depthValue(outDepth[2] - bias, 2135725121);
		// z4 is computed even for a triangle, where outDepth[3] holds an older value; it is passed
		// on only in the quad branch.
		float z4 = MathUtils.depthValue(outDepth[3] - bias, 2105000881);
		// Reset for every face and raised only when some vertex x lies outside 0 to getClipMaxX(),
		// so horizontal clipping is requested just for faces that cross the screen edge.
		Rasterizer2.clipState.clipEdges = false;
		int width = Rasterizer2.getClipMaxX();
		// A triangle, whether unclipped or clipped down to three points, is handed to drawFace,
		// which does its own choice of shading and texture.
		if (clippedVertices == 3) {
			if (x1 < 0 || x2 < 0 || x3 < 0 || x1 > width || x2 > width || x3 > width) {
				Rasterizer2.clipState.clipEdges = true;
			}
			drawFace(face, y1, y2, y3, x1, x2, x3, z1, z2, z3,
					faceLight[0], faceLight[1], faceLight[2]);
		}
		// A quad is drawn as two triangles sharing the first vertex
		if (clippedVertices == 4) {
			if (x1 < 0 || x2 < 0 || x3 < 0 || x1 > width || x2 > width || x3 > width || screenX[3] < 0 || screenX[3] > width) {
				Rasterizer2.clipState.clipEdges = true;
			}

			// Untextured quads pick among four routines: flat or Gouraud by faceColorC, and the
			// Fixed variant when isFaceVisible returns true.
			if (faceTextures == null || faceTextures[face] == -1) {
				boolean faceIsFixedSize = isFaceVisible(this, face);
				// Flat quad: both triangles share the one palette colour, so the split leaves no
				// visible seam in colour.
				if (faceColorC[face] == -1 && faceIsFixedSize) {

					int hslFaceColour = colorPalette[faceColorA[face]];

					Rasterizer2.drawFlatTriangleFixed(y1, y2, y3, x1, x2, x3, z1, z2, z3, hslFaceColour);
					Rasterizer2.drawFlatTriangleFixed(y1, y3, screenY[3], x1, x3, screenX[3], z1, z3, z4, hslFaceColour);
				} else if (faceColorC[face] == -1) {

					int hslFaceColour = colorPalette[faceColorA[face]];

					Rasterizer2.drawFlatTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, hslFaceColour);
					Rasterizer2.drawFlatTriangle(y1, y3, screenY[3], x1, x3, screenX[3], z1, z3, z4, hslFaceColour);
				} else {
					// Gouraud quad: the second triangle uses lights 0, 2 and 3, matching the fan
					// split of vertices (0,1,2) and (0,2,3).
					if (faceIsFixedSize) {
						Rasterizer2.drawGouraudTriangleFixed(y1, y2, y3,
								x1, x2, x3,
								z1, z2, z3,
								faceLight[0], faceLight[1], faceLight[2]);
						Rasterizer2.drawGouraudTriangleFixed(y1, y3, screenY[3],
								x1, x3, screenX[3],
								z1, z3, z4,
								faceLight[0], faceLight[2], faceLight[3]);
					} else {
						Rasterizer2.drawGouraudTriangle(y1, y2, y3,
								x1, x2, x3,
								z1, z2, z3,
								faceLight[0], faceLight[1], faceLight[2]);
						Rasterizer2.drawGouraudTriangle(y1, y3, screenY[3],
								x1, x3, screenX[3],
								z1, z3, z4,
								faceLight[0], faceLight[2], faceLight[3]);
					}
				}
			} else {
				int texturePointA;
				int texturePointB;
				int texturePointC;
				// Texture-space points are taken from unclipped per-vertex data, not from the
				// clipped screen vertices, so clipping changes where the face is drawn but not how
				// the texture is laid over it.
				if (faceTypes == null || faceTypes[face] == -1) {
					texturePointA = vertexA;
					texturePointB = vertexB;
					texturePointC = vertexC;
				} else {
					int faceType = faceTypes[face] & 0xff;
					texturePointA = textureVertexA[faceType];
					texturePointB = textureVertexB[faceType];
					texturePointC = textureVertexC[faceType];
				}
				short textureIndex = faceTextures[face];
				// A flat textured face passes faceColorA for all three corners of both triangles
				// instead of the interpolated faceLight values.
				if (faceColorC[face] == -1) {
					Rasterizer2.drawTexturedTriangle(
							y1, y2, y3, x1, x2, x3,
							z1, z2, z3, faceColorA[face], faceColorA[face], faceColorA[face],
							projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
							projY[texturePointA], projY[texturePointB], projY[texturePointC],
							vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
							textureIndex
					);
					// Both halves receive the same three texture-space points, so the texture
					// stays continuous across the diagonal of the split quad.
					Rasterizer2.drawTexturedTriangle(
							y1, y3, screenY[3], x1, x3, screenX[3],
							z1, z3, z4, faceColorA[face], faceColorA[face], faceColorA[face],
							projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
							projY[texturePointA], projY[texturePointB], projY[texturePointC],
							vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
							textureIndex
					);
				} else {
					Rasterizer2.drawTexturedTriangle(
							y1, y2, y3, x1, x2, x3,
							z1, z2, z3, faceLight[0], faceLight[1], faceLight[2],
							projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
							projY[texturePointA], projY[texturePointB], projY[texturePointC],
							vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
							textureIndex
					);
					Rasterizer2.drawTexturedTriangle(
							y1, y3, screenY[3], x1, x3, screenX[3],
							z1, z3, z4, faceLight[0], faceLight[2], faceLight[3],
							projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
							projY[texturePointA], projY[texturePointB], projY[texturePointC],
							vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
							textureIndex
					);
				}
			}
		}

	}

	/**
	 * Performs the same clipping and drawing as renderFace, but reads face data from m2 while
	 * still using the shared static per-vertex and scratch arrays, so those must have been filled
	 * for m2's vertices.
	 */
	public static void drawSpecialFace(ModelData m2, int face)
	{
		if (m2 == null)
			m2.updateFace(face);
		int screenWidth = Rasterizer2.getCenterX();
		int screenHeight = Rasterizer2.getCenterY();
		int clippedVertices = 0;
		int vertexA = m2.faceVertexA[face];
		int vertexB = m2.faceVertexB[face];
		int vertexC = m2.faceVertexC[face];
		int depthVertexA = vertexDepth[vertexA];
		int depthVertexB = vertexDepth[vertexB];
		int depthVertexC = vertexDepth[vertexC];
		// Clip against the near plane: a vertex in front is kept, a vertex behind it is
		// replaced by the intersections of its two edges with the plane
		if (depthVertexA >= 50) {
			screenX[clippedVertices] = (int) floatX[vertexA];
			screenY[clippedVertices] = (int) projectedY[vertexA];
			outDepth[clippedVertices] = depthValues[vertexA];
			faceLight[clippedVertices++] = m2.faceColorA[face];
		} else {
			int ax = projectedX[vertexA];
			int ay = projY[vertexA];
			int vertexAColour = m2.faceColorA[face];
			if (depthVertexC >= 50) {
				int intersectionParameter = (50 - depthVertexA) * clipRatio[depthVertexC - depthVertexA];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexC] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexC] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((m2.faceColorC[face] - vertexAColour) * intersectionParameter >> 16);
			}
			if (depthVertexB >= 50) {
				int intersectionParameter = (50 - depthVertexA) * clipRatio[depthVertexB - depthVertexA];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexB] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexB] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((m2.faceColorB[face] - vertexAColour) * intersectionParameter >> 16);
			}
		}

		if (depthVertexB >= 50) {
			screenX[clippedVertices] = (int) floatX[vertexB];
			screenY[clippedVertices] = (int) projectedY[vertexB];
			outDepth[clippedVertices] = depthValues[vertexB];
			faceLight[clippedVertices++] = m2.faceColorB[face];
		} else {
			int ax = projectedX[vertexB];
			int ay = projY[vertexB];
			int vertexAColour = m2.faceColorB[face];
			if (depthVertexA >= 50) {
				int intersectionParameter = (50 - depthVertexB) * clipRatio[depthVertexA - depthVertexB];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexA] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexA] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((m2.faceColorA[face] - vertexAColour) * intersectionParameter >> 16);
			}
			if (depthVertexC >= 50) {
				int intersectionParameter = (50 - depthVertexB) * clipRatio[depthVertexC - depthVertexB];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexC] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexC] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((m2.faceColorC[face] - vertexAColour) * intersectionParameter >> 16);
			}
		}
		if (depthVertexC >= 50) {
			screenX[clippedVertices] = (int) floatX[vertexC];
			screenY[clippedVertices] = (int) projectedY[vertexC];
			outDepth[clippedVertices] = depthValues[vertexC];
			faceLight[clippedVertices++] = m2.faceColorC[face];
		} else {
			int ax = projectedX[vertexC];
			int ay = projY[vertexC];
			int vertexAColour = m2.faceColorC[face];
			if (depthVertexB >= 50) {
				int intersectionParameter = (50 - depthVertexC) * clipRatio[depthVertexB - depthVertexC];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexB] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexB] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((m2.faceColorB[face] - vertexAColour) * intersectionParameter >> 16);
			}
			if (depthVertexA >= 50) {
				int intersectionParameter = (50 - depthVertexC) * clipRatio[depthVertexA - depthVertexC];
				screenX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexA] - ax) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				screenY[clippedVertices] = screenHeight + ((ay + ((projY[vertexA] - ay) * intersectionParameter >> 16)) * Rasterizer2.getProjectionScale() / 50);
				outDepth[clippedVertices] = 50;
				faceLight[clippedVertices++] = vertexAColour + ((m2.faceColorA[face] - vertexAColour) * intersectionParameter >> 16);
			}
		}

		int x1 = screenX[0];
		int x2 = screenX[1];
		int x3 = screenX[2];
		int y1 = screenY[0];
		int y2 = screenY[1];
		int y3 = screenY[2];
		int bias = 0;
		// The bias comes from m2, not from any other model, even though the depth scratch it
		// adjusts is shared.
		if (m2.faceBias != null) {
			bias = m2.faceBias[face] * 2;
		}
		float z1 = MathUtils.depthValue(outDepth[0] - bias, 2136660051);
		float z2 = MathUtils.depthValue(outDepth[1] - bias, 2127606892);
		float z3 = MathUtils.depthValue(outDepth[2] - bias, 2086644271);
		float z4 = MathUtils.depthValue(outDepth[3] - bias, 2136660051);
		// As in renderFace, this flag is global rasterizer state and is overwritten for every face
		// drawn.
		Rasterizer2.clipState.clipEdges = false;
		int width = Rasterizer2.getClipMaxX();
		if (clippedVertices == 3) {
			if (x1 < 0 || x2 < 0 || x3 < 0 || x1 > width || x2 > width || x3 > width) {
				Rasterizer2.clipState.clipEdges = true;
			}
			// The triangle case goes through m2's drawFace, so it uses m2's colours and textures.
			m2.drawFace(face, y1, y2, y3, x1, x2, x3, z1, z2, z3,
					faceLight[0], faceLight[1], faceLight[2]);
		}
		// A quad is drawn as two triangles sharing the first vertex
		if (clippedVertices == 4) {
			if (x1 < 0 || x2 < 0 || x3 < 0 || x1 > width || x2 > width || x3 > width || screenX[3] < 0 || screenX[3] > width) {
				Rasterizer2.clipState.clipEdges = true;
			}

			if (m2.faceTextures == null || m2.faceTextures[face] == -1) {
				boolean faceIsFixedSize = isFaceVisible(m2, face);
				if (m2.faceColorC[face] == -1 && faceIsFixedSize) {

					int hslFaceColour = colorPalette[m2.faceColorA[face]];

					Rasterizer2.drawFlatTriangleFixed(y1, y2, y3, x1, x2, x3, z1, z2, z3, hslFaceColour);
					Rasterizer2.drawFlatTriangleFixed(y1, y3, screenY[3], x1, x3, screenX[3], z1, z3, z4, hslFaceColour);
				} else if (m2.faceColorC[face] == -1) {

					int hslFaceColour = colorPalette[m2.faceColorA[face]];

					Rasterizer2.drawFlatTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, hslFaceColour);
					Rasterizer2.drawFlatTriangle(y1, y3, screenY[3], x1, x3, screenX[3], z1, z3, z4, hslFaceColour);
				} else {
					if (faceIsFixedSize) {
						Rasterizer2.drawGouraudTriangleFixed(y1, y2, y3,
								x1, x2, x3,
								z1, z2, z3,
								faceLight[0], faceLight[1], faceLight[2]);
						Rasterizer2.drawGouraudTriangleFixed(y1, y3, screenY[3],
								x1, x3, screenX[3],
								z1, z3, z4,
								faceLight[0], faceLight[2], faceLight[3]);
					} else {
						Rasterizer2.drawGouraudTriangle(y1, y2, y3,
								x1, x2, x3,
								z1, z2, z3,
								faceLight[0], faceLight[1], faceLight[2]);
						Rasterizer2.drawGouraudTriangle(y1, y3, screenY[3],
								x1, x3, screenX[3],
								z1, z3, z4,
								faceLight[0], faceLight[2], faceLight[3]);
					}
				}
			} else {
				int texturePointA;
				int texturePointB;
				int texturePointC;
				if (m2.faceTypes == null || m2.faceTypes[face] == -1) {
					texturePointA = vertexA;
					texturePointB = vertexB;
					texturePointC = vertexC;
				} else {
					int faceType = m2.faceTypes[face] & 0xff;
					texturePointA = m2.textureVertexA[faceType];
					texturePointB = m2.textureVertexB[faceType];
					texturePointC = m2.textureVertexC[faceType];
				}
				short textureIndex = m2.faceTextures[face];
				if (m2.faceColorC[face] == -1) {
					Rasterizer2.drawTexturedTriangle(
							y1, y2, y3, x1, x2, x3,
							z1, z2, z3, m2.faceColorA[face], m2.faceColorA[face], m2.faceColorA[face],
							projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
							projY[texturePointA], projY[texturePointB], projY[texturePointC],
							vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
							textureIndex
					);
					Rasterizer2.drawTexturedTriangle(
							y1, y3, screenY[3], x1, x3, screenX[3],
							z1, z3, z4, m2.faceColorA[face], m2.faceColorA[face], m2.faceColorA[face],
							projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
							projY[texturePointA], projY[texturePointB], projY[texturePointC],
							vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
							textureIndex
					);
				} else {
					Rasterizer2.drawTexturedTriangle(
							y1, y2, y3, x1, x2, x3,
							z1, z2, z3, faceLight[0], faceLight[1], faceLight[2],
							projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
							projY[texturePointA], projY[texturePointB], projY[texturePointC],
							vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
							textureIndex
					);
					Rasterizer2.drawTexturedTriangle(
							y1, y3, screenY[3], x1, x3, screenX[3],
							z1, z3, z4, faceLight[0], faceLight[2], faceLight[3],
							projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
							projY[texturePointA], projY[texturePointB], projY[texturePointC],
							vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
							textureIndex
					);
				}
			}
		}

	}

	/**
	 * Returns the faceTextures2 array itself rather than a copy, so a caller that writes into it
	 * changes this model.
	 */
	@Override
	public int[] getVertexNormalsY()
	{
		return faceTextures2;
	}

	/**
	 * Builds an axis-aligned box around m2's vertices after rotating X and Z by the angle at index
	 * face, and links it in front of m2's boundsList; the face argument also serves as the
	 * volume's key.
	 */
	public static void computeBounds(ModelData m2, int face)
	{
		if (m2 == null)
			m2.prepareBounds(face);
		// When findNodeById already returns a node for this key, nothing is rebuilt or added,
		// which keeps repeated calls from stacking copies onto the list.
		if (m2.findNodeById(face) != null)
			return;
		// Extents start at 0 rather than at the first vertex, so every box includes the model
		// origin; with no vertices the box is a single point at the origin.
		int minX = 0;
		int minY = 0;
		int minZ = 0;
		int maxX = 0;
		int maxY = 0;
		int maxZ = 0;
		// Y is not rotated, so the rotation is about the vertical axis and minY and maxY come
		// straight from vertexY.
		int cosA = cosTable[face];
		int sinA = sinTable[face];
		for (int v = 0; v < m2.vertexCount; v++) {
			int projX = CacheEntry2.rotateX((int) m2.vertexX[v], (int) m2.vertexZ[v], cosA, sinA, -1418703602);
			int vy = (int) m2.vertexY[v];
			int projZ = ProjectionUtils.rotateZ((int) m2.vertexX[v], (int) m2.vertexZ[v], cosA, sinA, 1397515973);
			if (projX < minX) {
				minX = projX;
			}
			if (projX > maxX) {
				maxX = projX;
			}
			if (vy < minY) {
				minY = vy;
			}
			if (vy > maxY) {
				maxY = vy;
			}
			if (projZ < minZ) {
				minZ = projZ;
			}
			if (projZ > maxZ) {
				maxZ = projZ;
			}
		}
		// Centre is the midpoint and half sizes round up; X values 10 to 20 with minX left at 0
		// give centre (20 + 0) / 2 = 10 and half width (20 - 0 + 1) / 2 = 10.
		BoundingVolume volume = new BoundingVolume(face, (maxX + minX) / 2, (maxY + minY) / 2, (maxZ + minZ) / 2, (maxX - minX + 1) / 2, (maxY - minY + 1) / 2,
				(maxZ - minZ + 1) / 2);
		int minSize = 32;
		if (volume.halfWidth * 1301855055 < 32)
			volume.halfWidth = 854554080;
		if (volume.halfLength * 2105673973 < 32)
			volume.halfLength = -1282643040;
		if (m2.expandBounds) {
			int pad = 8;
			volume.halfWidth -= 860103304;
			volume.halfLength += 753081064;
		}
		// Push the new volume onto the front of the model's list
		volume.next = m2.boundsList;
		m2.boundsList = volume;
	}

	/**
	 * Queues every face of m2 whose faceCulled entry is false, in ascending face order; faceCulled
	 * must already hold results for this model.
	 */
	public static void drawPendingFaces(ModelData m2)
	{
		if (m2 == null)
			m2.getFaceIndices2();
		// Iterates by faceCount, so faceCulled must have at least that many entries or the loop
		// throws ArrayIndexOutOfBoundsException.
		for (int face = 0; face < m2.faceCount; face++) {
			if (!faceCulled[face])
				m2.queueFace(face);
		}
	}

}
