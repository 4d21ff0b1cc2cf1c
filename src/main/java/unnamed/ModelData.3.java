/*
 * Holds a model's vertex and face arrays and the steps that animate, copy and draw it.
 * transformVertices applies one animation step to groups of vertices or faces. Type 0 writes
 * static centroid fields that types 2 and 3 then read, so a type 0 call has to come before them.
 * copyInto2 gives a target its own vertex positions and alphas but shares the face arrays. Drawing
 * drops faces into depth buckets held in static arrays shared by every instance, optionally
 * regroups them by priority, and hands each face to queueFace. rasterFace then picks a textured,
 * flat or Gouraud triangle draw.
 */
package unnamed;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model {
	/**
	 * Number of used entries in the vertex arrays, which may be longer than this (copyInto2
	 * allocates 100 spare slots).
	 */
	int vertexCount = 0;
	public float[] vertexX;
	public float[] vertexY;
	public float[] vertexZ;
	public int faceCount;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	int[] faceColorA;
	int[] faceColorB;
	int[] faceColorC;
	byte[] facePriorities;
	byte[] faceBias;
	byte[] faceTypes;
	short[] faceTextures;
	byte baseAlpha;
	int textureFaceCount;
	int[] textureVertexA;
	int[] textureVertexB;
	int[] textureVertexC;
	/**
	 * computeRadius2 sets this to 2 and skips all work while it stays 2.
	 */
	int drawState;
	public boolean expandBounds;
	/**
	 * boundingRadius is the ceiling of the largest vertex distance from the origin, and baseDepth
	 * equals it. boundingRadius2 is twice that and is the number of depth buckets scanned.
	 */
	int boundingRadius;
	int boundingRadius2;
	int baseDepth;
	byte faceAlphaLevel;
	short visibleFaceLimit;
	int[][] vertexGroups;
	int[][] faceGroups;
	public byte[] faceAlpha2;
	int[][] faceGroups2;
	int[][] faceAnimations;
	LabelGroup animationFrame;
	int[] faceOrder2;
	int[] faceAlphas;
	/**
	 * Per depth bucket, the number of faces placed there by sortFacesByDepth.
	 */
	static char[] bucketCounts2;
	static boolean[] faceCulled;
	static int[] vertexDepth;
	static int[] viewX;
	static int[] viewY;
	static int[] viewZ;
	static int[] colorPalette;
	/**
	 * Indexed by angle times 8, and products are shifted right by 16, so entries are fixed point
	 * with 16 fractional bits.
	 */
	static int[] sine;
	static int[] cosine;
	/**
	 * Written by transformVertices type 0 and read as the pivot by types 2 and 3.
	 */
	static int centroidX;
	static int centroidY;
	static int centroidZ;
	/**
	 * Per priority (0 to 11) face counts. bucketDepthSums holds summed depths for priorities below
	 * 10, while faceOrder and bucketRanks hold each slot's depth for priorities 10 and 11.
	 */
	static int[] bucketCounts;
	static int[][] bucketFaces2;
	static char[][] bucketFaces;
	static int[] bucketRanks;
	static int[] bucketDepthSums;
	static int[] faceOrder;
	static boolean[] faceCulled2;
	static Matrix4 tempMatrix;

	@Override
	void transform(int orientation, Viewport viewport, Viewport clipViewport, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int unused1, int unused2, boolean unusedFlag) {
		// The unused parameters are ignored, and the position is passed relative to the camera.
		projectAndDraw(this, orientation, viewport, clipViewport, x - cameraX, y - cameraY, z - cameraZ, tag);
	}

	public void offsetY(int offset) {
		// A zero offset returns at once; otherwise each of the first vertexCount Y values shifts.
		if (offset != 0) {
			for (int i = 0; i < this.vertexCount; ++i) {
				this.vertexY[i] += (float) offset;
			}

		}
	}

	void transformVertices(int type, int[] groups, int x, int y, int z) {
		// Group indices at or beyond the group table's length are skipped. Any type other than 0,
		// 1, 2, 3 or 5 leaves the model unchanged.
		int groupCount = groups.length;
		if (type == 0) {
			// Centroid of the selected vertex groups, offset by the given amounts
			int count = 0;
			centroidX = 0;
			centroidY = 0;
			centroidZ = 0;

			for (int i = 0; i < groupCount; ++i) {
				int group = groups[i];
				if (group < this.vertexGroups.length) {
					int[] vertices = this.vertexGroups[group];

					for (int j = 0; j < vertices.length; ++j) {
						int vertex = vertices[j];
						// Positions are truncated to int before summing. For example, X values 10,
						// 20 and 31 sum to 61, and 61 / 3 gives 20, plus x.
						centroidX += (int) this.vertexX[vertex];
						centroidY += (int) this.vertexY[vertex];
						centroidZ += (int) this.vertexZ[vertex];
						++count;
					}
				}
			}

			if (count > 0) {
				centroidX = centroidX / count + x;
				centroidY = centroidY / count + y;
				centroidZ = centroidZ / count + z;
			} else {
				centroidX = x;
				centroidY = y;
				centroidZ = z;
			}

		} else if (type == 1) {
			// Translation
			for (int i = 0; i < groupCount; ++i) {
				int group = groups[i];
				if (group < this.vertexGroups.length) {
					int[] vertices = this.vertexGroups[group];

					for (int j = 0; j < vertices.length; ++j) {
						int vertex = vertices[j];
						this.vertexX[vertex] = (int) this.vertexX[vertex] + x;
						this.vertexY[vertex] = (int) this.vertexY[vertex] + y;
						this.vertexZ[vertex] = (int) this.vertexZ[vertex] + z;
					}
				}
			}

		} else if (type == 2) {
			// Rotation around the centroid
			for (int i = 0; i < groupCount; ++i) {
				int group = groups[i];
				if (group < this.vertexGroups.length) {
					int[] vertices = this.vertexGroups[group];

					for (int j = 0; j < vertices.length; ++j) {
						int vertex = vertices[j];
						this.vertexX[vertex] = (int) this.vertexX[vertex] - centroidX;
						this.vertexY[vertex] = (int) this.vertexY[vertex] - centroidY;
						this.vertexZ[vertex] = (int) this.vertexZ[vertex] - centroidZ;
						// Only the low 8 bits of each amount are used, so x = 64 gives index 512
						// and the largest index is 2040. Rotation is applied in the order X/Y,
						// then Y/Z, then X/Z.
						int pitch = (x & 0xff) * 8;
						int yaw = (y & 0xff) * 8;
						int roll = (z & 0xff) * 8;
						if (roll != 0) {
							int sin = sine[roll];
							int cos = cosine[roll];
							// The new X is held in a temporary so that the old X still feeds the
							// new Y.
							int rotated = (int) this.vertexY[vertex] * sin + (int) this.vertexX[vertex] * cos >> 16;
							this.vertexY[vertex] = (int) this.vertexY[vertex] * cos - (int) this.vertexX[vertex] * sin >> 16;
							this.vertexX[vertex] = rotated;
						}

						if (pitch != 0) {
							int sin = sine[pitch];
							int cos = cosine[pitch];
							int rotated = (int) this.vertexY[vertex] * cos - (int) this.vertexZ[vertex] * sin >> 16;
							this.vertexZ[vertex] = (int) this.vertexY[vertex] * sin + (int) this.vertexZ[vertex] * cos >> 16;
							this.vertexY[vertex] = rotated;
						}

						if (yaw != 0) {
							int sin = sine[yaw];
							int cos = cosine[yaw];
							int rotated = (int) this.vertexZ[vertex] * sin + (int) this.vertexX[vertex] * cos >> 16;
							this.vertexZ[vertex] = (int) this.vertexZ[vertex] * cos - (int) this.vertexX[vertex] * sin >> 16;
							this.vertexX[vertex] = rotated;
						}

						this.vertexX[vertex] = (int) this.vertexX[vertex] + centroidX;
						this.vertexY[vertex] = (int) this.vertexY[vertex] + centroidY;
						this.vertexZ[vertex] = (int) this.vertexZ[vertex] + centroidZ;
					}
				}
			}

		} else if (type == 3) {
			// Scaling around the centroid, 128 being unit scale
			for (int i = 0; i < groupCount; ++i) {
				int group = groups[i];
				if (group < this.vertexGroups.length) {
					int[] vertices = this.vertexGroups[group];

					for (int j = 0; j < vertices.length; ++j) {
						int vertex = vertices[j];
						this.vertexX[vertex] = (int) this.vertexX[vertex] - centroidX;
						this.vertexY[vertex] = (int) this.vertexY[vertex] - centroidY;
						this.vertexZ[vertex] = (int) this.vertexZ[vertex] - centroidZ;
						// A factor of 128 keeps the size, 256 doubles it and 64 halves it. An
						// offset of 10 with x = 192 becomes 15; the division truncates toward
						// zero.
						this.vertexX[vertex] = (int) this.vertexX[vertex] * x / 128;
						this.vertexY[vertex] = (int) this.vertexY[vertex] * y / 128;
						this.vertexZ[vertex] = (int) this.vertexZ[vertex] * z / 128;
						this.vertexX[vertex] = (int) this.vertexX[vertex] + centroidX;
						this.vertexY[vertex] = (int) this.vertexY[vertex] + centroidY;
						this.vertexZ[vertex] = (int) this.vertexZ[vertex] + centroidZ;
					}
				}
			}

		} else if (type == 5) {
			// Face alpha adjustment
			if (this.faceGroups != null && this.faceAlpha2 != null) {
				for (int i = 0; i < groupCount; ++i) {
					int group = groups[i];
					if (group < this.faceGroups.length) {
						int[] faces = this.faceGroups[group];

						for (int j = 0; j < faces.length; ++j) {
							int face = faces[j];
							// Results are clamped to 0..255. Alpha 250 with x = 2 gives 266,
							// stored as 255; alpha 100 with x = -40 gives -220, stored as 0.
							int alpha = (this.faceAlpha2[face] & 0xff) + x * 8;
							if (alpha < 0) {
								alpha = 0;
							} else if (alpha > 255) {
								alpha = 255;
							}

							this.faceAlpha2[face] = (byte) alpha;
						}
					}
				}

			}
		}
	}

	void transformVertex(int vertex, Matrix4 matrix) {
		// Y and Z are negated before and after the multiply, so the matrix works in a space with
		// those axes flipped. The new X stays fractional while the new Y and Z are truncated.
		float x = (int) this.vertexX[vertex];
		float y = -(int) this.vertexY[vertex];
		float z = -(int) this.vertexZ[vertex];
		float w = 1.0F;
		this.vertexX[vertex] = matrix.m00 * x + matrix.m01 * y + matrix.m02 * z + matrix.m03 * w;
		this.vertexY[vertex] = -(int) (matrix.m10 * x + matrix.m11 * y + matrix.m12 * z + matrix.m13 * w);
		this.vertexZ[vertex] = -(int) (matrix.m20 * x + matrix.m21 * y + matrix.m22 * z + matrix.m23 * w);
	}

	public ModelData shallowCopy(boolean shared) {
		return this.createCopy(shared);
	}

	/**
	 * Only positions and, unless shared, face alphas are copied per target. All other face,
	 * texture and group arrays are the same references, so editing them changes both models.
	 */
	ModelData copyInto2(boolean shareAlphas, ModelData target, byte[] alphaBuffer) {
		target.vertexCount = this.vertexCount;
		target.faceCount = this.faceCount;
		target.textureFaceCount = this.textureFaceCount;
		// The vertex arrays are reallocated only when too short, with 100 spare entries. With
		// vertexCount 300 and a target length of 250, new arrays of 400 are made; later copies of
		// up to 400 vertices reuse them.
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

		if (shareAlphas) {
			target.faceAlpha2 = this.faceAlpha2;
		} else {
			// alphaBuffer must hold at least faceCount entries. A source without alphas yields all
			// zeros.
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
		target.faceGroups2 = this.faceGroups2;
		target.faceAnimations = this.faceAnimations;
		target.expandBounds = this.expandBounds;
		target.animationFrame = this.animationFrame;
		target.visibleFaceLimit = this.visibleFaceLimit;
		target.faceAlphaLevel = this.faceAlphaLevel;
		ModelCache.register(target);
		return target;
	}

	public void clearSkeleton() {
		this.animationFrame = null;
	}

	final void rasterFace(int face, float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int color1, int color2, int color3) {
		// A texture index of -1 means untextured. Textured faces map the texture from the
		// view-space positions of three reference vertices.
		if (this.faceTextures != null && this.faceTextures[face] != -1) {
			int texA;
			int texB;
			int texC;
			// A texture coordinate entry gives the texture space, otherwise the face's own vertices do
			if (this.faceTypes != null && this.faceTypes[face] != -1) {
				// The mask turns the byte into an index of 0..255; a byte of -1 was excluded
				// above.
				int coord = this.faceTypes[face] & 0xff;
				texA = this.textureVertexA[coord];
				texB = this.textureVertexB[coord];
				texC = this.textureVertexC[coord];
			} else {
				texA = this.faceVertexA[face];
				texB = this.faceVertexB[face];
				texC = this.faceVertexC[face];
			}

			// A third color of -1 marks a flat face. Textured flat faces pass color1 for all
			// corners, while untextured ones look up faceColorA in colorPalette.
			if (this.faceColorC[face] == -1) {
				Rasterizer3D.drawTexturedTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color1, color1, viewX[texA], viewX[texB], viewX[texC], viewY[texA], viewY[texB], viewY[texC],
						viewZ[texA], viewZ[texB], viewZ[texC], this.faceTextures[face]);
			} else {
				Rasterizer3D.drawTexturedTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3, viewX[texA], viewX[texB], viewX[texC], viewY[texA], viewY[texB], viewY[texC],
						viewZ[texA], viewZ[texB], viewZ[texC], this.faceTextures[face]);
			}
		} else {
			// Whether blending is used is decided by isFaceAlphaBlended for this face.
			boolean blended = isFaceAlphaBlended(this, face);
			if (this.faceColorC[face] == -1 && blended) {
				Rasterizer3D.drawFlatTriangleBlended(y1, y2, y3, x1, x2, x3, z1, z2, z3, colorPalette[this.faceColorA[face]]);
			} else if (this.faceColorC[face] == -1) {
				Rasterizer3D.drawFlatTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, colorPalette[this.faceColorA[face]]);
			} else if (blended) {
				Rasterizer3D.drawGouraudTriangleBlended(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
			} else {
				Rasterizer3D.drawGouraudTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
			}
		}
	}

	@Override
	public int getRadius() {
		// Returns baseDepth, which computeRadius2 sets equal to boundingRadius.
		return this.baseDepth;
	}

	@Override
	public int[] getFaceColors1() {
		return this.faceColorA;
	}

	@Override
	public int[] getTexIndices1() {
		return this.textureVertexA;
	}

	@Override
	public ModelData rotateY90Ccw() {
		this.rotateX90();
		return this;
	}

	void computeRadius2() {
		if (this.drawState != 2) {
			this.drawState = 2;
			float max = 0.0F;

			// The squared distance is compared first and the root is taken once. A farthest vertex
			// of (3, 4, 12) gives 169, so the radius is 13 and boundingRadius2 is 26. A model with
			// no vertices gets radius 0.
			for (int i = 0; i < vertexCount; ++i) {
				float x = this.vertexX[i];
				float y = this.vertexY[i];
				float z = this.vertexZ[i];
				float depth = x * x + z * z + y * y;
				if (depth > max) {
					max = depth;
				}
			}

			this.boundingRadius = (int) Math.ceil(Math.sqrt(max));
			this.baseDepth = this.boundingRadius;
			this.boundingRadius2 = this.boundingRadius + this.boundingRadius;
		}
	}

	void sortFacesByDepth(boolean usePriorities) {
		// Nothing here clears bucketCounts2, so its counts must be zero before the call. Faces
		// marked in faceCulled are skipped.
		for (char face = 0; face < this.faceCount; ++face) {
			if (!faceCulled[face]) {
				// The average is truncated, then shifted by baseDepth. Vertex depths 10, 11 and 15
				// give 36 / 3 = 12, and with baseDepth 50 the face goes into bucket 62.
				int depth = (vertexDepth[this.faceVertexA[face]] + vertexDepth[this.faceVertexB[face]] + vertexDepth[this.faceVertexC[face]]) / 3 + this.baseDepth;
				bucketFaces[depth][bucketCounts2[depth]++] = face;
			}
		}

		if (this.facePriorities != null && usePriorities) {
			this.sortFacesByPriority();
		} else {
			// Faces are queued from the highest bucket index down to 0, in insertion order within
			// a bucket.
			for (int depth = this.boundingRadius2 - 1; depth >= 0; --depth) {
				char count = bucketCounts2[depth];
				if (count > 0) {
					char[] faces = bucketFaces[depth];

					for (int i = 0; i < count; ++i) {
						this.queueFace(faces[i]);
					}
				}
			}

		}
	}

	void sortFacesByPriority() {
		// The twelve slots cover priorities 0 to 11. A facePriorities value outside that range
		// would index past these arrays.
		for (int i = 0; i < 12; ++i) {
			bucketCounts[i] = 0;
			bucketDepthSums[i] = 0;
		}

		// Depth buckets are scanned from high to low, so every priority bucket and the depth lists
		// for priorities 10 and 11 end up in descending depth order.
		for (int depth = this.boundingRadius2 - 1; depth >= 0; --depth) {
			char count = bucketCounts2[depth];
			if (count > 0) {
				char[] faces = bucketFaces[depth];

				for (int i = 0; i < count; ++i) {
					char face = faces[i];
					byte priority = this.facePriorities[face];
					int slot = bucketCounts[priority]++;
					bucketFaces2[priority][slot] = face;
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

		// Paired priorities share one average. Priority 1 faces at depths 40 and 60 plus a
		// priority 2 face at 50 give 150 / 3 = 50.
		int averageDepth12 = 0;
		if (bucketCounts[1] > 0 || bucketCounts[2] > 0) {
			averageDepth12 = (bucketDepthSums[1] + bucketDepthSums[2]) / (bucketCounts[1] + bucketCounts[2]);
		}

		int averageDepth34 = 0;
		if (bucketCounts[3] > 0 || bucketCounts[4] > 0) {
			averageDepth34 = (bucketDepthSums[3] + bucketDepthSums[4]) / (bucketCounts[3] + bucketCounts[4]);
		}

		int averageDepth68 = 0;
		if (bucketCounts[6] > 0 || bucketCounts[8] > 0) {
			averageDepth68 = (bucketDepthSums[6] + bucketDepthSums[8]) / (bucketCounts[6] + bucketCounts[8]);
		}

		// Priority 10 and 11 faces are interleaved with the others by depth
		int index = 0;
		int size = bucketCounts[10];
		int[] faces = bucketFaces2[10];
		int[] depths = faceOrder;
		if (index == size) {
			index = 0;
			size = bucketCounts[11];
			faces = bucketFaces2[11];
			depths = bucketRanks;
		}

		int nextDepth;
		if (index < size) {
			nextDepth = depths[index];
		} else {
			nextDepth = -1000;
		}

		// Before buckets 0, 3 and 5 are emitted, stream faces deeper than the matching average are
		// queued first. With stream depths 70 and 45 and averageDepth12 at 50, depth 70 goes
		// before priority 0 and 45 waits.
		for (int priority = 0; priority < 10; ++priority) {
			while (priority == 0 && nextDepth > averageDepth12) {
				this.queueFace(faces[index++]);
				// The identity check moves the stream to the priority 11 list only once. After
				// that, running out sets the -1000 end marker.
				if (index == size && faces != bucketFaces2[11]) {
					index = 0;
					size = bucketCounts[11];
					faces = bucketFaces2[11];
					depths = bucketRanks;
				}

				if (index < size) {
					nextDepth = depths[index];
				} else {
					nextDepth = -1000;
				}
			}

			while (priority == 3 && nextDepth > averageDepth34) {
				this.queueFace(faces[index++]);
				if (index == size && faces != bucketFaces2[11]) {
					index = 0;
					size = bucketCounts[11];
					faces = bucketFaces2[11];
					depths = bucketRanks;
				}

				if (index < size) {
					nextDepth = depths[index];
				} else {
					nextDepth = -1000;
				}
			}

			while (priority == 5 && nextDepth > averageDepth68) {
				this.queueFace(faces[index++]);
				if (index == size && faces != bucketFaces2[11]) {
					index = 0;
					size = bucketCounts[11];
					faces = bucketFaces2[11];
					depths = bucketRanks;
				}

				if (index < size) {
					nextDepth = depths[index];
				} else {
					nextDepth = -1000;
				}
			}

			int count = bucketCounts[priority];
			int[] bucket = bucketFaces2[priority];

			for (int i = 0; i < count; ++i) {
				this.queueFace(bucket[i]);
			}
		}

		// Stream faces not yet queued follow all ten ordinary priorities.
		while (nextDepth != -1000) {
			this.queueFace(faces[index++]);
			if (index == size && faces != bucketFaces2[11]) {
				index = 0;
				faces = bucketFaces2[11];
				size = bucketCounts[11];
				depths = bucketRanks;
			}

			if (index < size) {
				nextDepth = depths[index];
			} else {
				nextDepth = -1000;
			}
		}

	}
}
