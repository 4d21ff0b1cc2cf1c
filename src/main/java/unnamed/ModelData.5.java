/*
 * Holds a triangle mesh as parallel per-vertex float coordinate arrays and per-face index, color
 * and attribute arrays, and edits it in place. Vertices and faces are grouped by label, and the
 * transform methods move, rotate, scale or fade those groups about a pivot held in a ModelBuilder.
 * Type 0 must run before types 2 and 3 because it sets the pivot they use. Other models can be
 * appended, vertex heights can follow a height grid, and bounds are computed from the vertices.
 * Static arrays, shared by every instance, hold per-vertex screen results written by
 * projectVertex, and static buffers are reused by the copy methods.
 */
package unnamed;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model {
	static final int BUFFER_SIZE = 6500;
	/**
	 * Truncated camera-space coordinates per vertex index, written by projectVertex only when its
	 * cached flag is set.
	 */
	static int[] cachedZ;
	static int animOffsetZ;
	static float[] screenY;
	static float[] screenZ;
	/**
	 * Per-vertex depth minus the caller's factor, written for every projected vertex, whether near
	 * or far.
	 */
	static int[] vertexDepth;
	static int[] cachedX;
	static int[] cachedY;
	/**
	 * Read by ensureFacesVisible by face index, so it needs at least faceCount entries.
	 */
	static boolean[] faceVisible;
	public float[] verticesY;
	short faceLimit;
	int texTriangleCount;
	static byte[] sharedBufferA;
	short[] faceTextures;
	/**
	 * Shared target model for copyWithBufferA and copyWithBufferB; sharedModelB plays the same
	 * role for copyWithBufferC.
	 */
	static ModelData sharedModelA;
	int[] texTriangleB;
	byte[] faceTextureCoords;
	public int sceneId;
	static ModelData sharedModelB;
	static int animOffsetX;
	static int animOffsetY;
	static byte[] sharedBufferB;
	byte priority;
	int[] vertexSkins;
	public int faceCount;
	/**
	 * Each face's three vertex indices are at the same position in indices1, indices2 and
	 * indices3; merge offsets them by the receiving model's vertex count.
	 */
	int[] indices1;
	int[] indices2;
	int[] indices3;
	int[] faceColors1;
	int[] faceColors2;
	byte[] facePriorities;
	int[] faceColors3;
	int[] texTriangleA;
	byte[] faceRenderTypes;
	static Matrix sharedMatrix;
	public float[] verticesX;
	public byte[] faceTransparencies;
	int[] texTriangleC;
	int bottomY;
	int boundsType;
	int xzRadius;
	/**
	 * Projected screen X per vertex; -5000 marks a vertex closer than the near limit.
	 */
	static float[] screenX;
	int diameter;
	int radius;
	/**
	 * Each entry lists the vertex indices under one label; a label at or past the array length is
	 * skipped by the transforms.
	 */
	int[][] vertexGroups;
	int[][] faceGroups;
	public float[] verticesZ;
	BoundingVolume boundingVolume;
	LabelGroup luminanceOverride;
	EnumType enumType;
	/**
	 * Number of vertex slots in use; merge writes at this index, so the arrays must be longer than
	 * it when merging.
	 */
	int vertexCount = 0;

	/**
	 * Applies one float transform step to the groups named by labels. Types 1 to 3 work on
	 * vertices, type 5 on face transparency, and any other type besides 0 does nothing.
	 */
	public void applyTransform(ModelBuilder builder, int type, int[] labels, float x, float y, float z) {
		if(type == 0) {
			// Counts vertex visits, so a vertex listed under two labels adds to the sum twice.
			int count = 0;
			builder.opacity = 0.0F;
			builder.weight = 0.0F;
			builder.scale = 0.0F;
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.vertexGroups.length) {
					int[] group = this.vertexGroups[label];
					for(int j = 0; j < group.length; j++) {
						int vertex = group[j];
						builder.scale += this.verticesX[vertex];
						builder.weight += this.verticesY[vertex];
						builder.opacity += this.verticesZ[vertex];
						count++;
					}
				}
			}
			// The pivot is the group mean plus the given offset: vertices at x=10 and x=30 with
			// x=5 give scale 25. With no vertices, the offset alone becomes the pivot.
			if(count > 0) {
				builder.scale = x + builder.scale / count;
				builder.weight = y + builder.weight / count;
				builder.opacity = z + builder.opacity / count;
			} else {
				builder.scale = x;
				builder.weight = y;
				builder.opacity = z;
			}
		} else if(type == 1) {
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.vertexGroups.length) {
					int[] group = this.vertexGroups[label];
					for(int j = 0; j < group.length; j++) {
						int vertex = group[j];
						this.verticesX[vertex] += x;
						this.verticesY[vertex] += y;
						this.verticesZ[vertex] += z;
					}
				}
			}
		} else if(type == 2) {
			// The products go straight into Math.sin and Math.cos, so they are radians; a zero
			// input leaves both sin and cos at zero.
			float angleX = x * 8.0F * 0.0030679617F;
			float angleY = y * 8.0F * 0.0030679617F;
			float angleZ = z * 8.0F * 0.0030679617F;
			// The zero defaults are never used, because each rotation below is guarded by the same
			// nonzero test as its sin and cos.
			float sinX = 0.0F;
			float cosX = 0.0F;
			float sinY = 0.0F;
			float cosY = 0.0F;
			float sinZ = 0.0F;
			float cosZ = 0.0F;
			if(angleX != 0.0F) {
				sinX = (float) Math.sin(angleX);
				cosX = (float) Math.cos(angleX);
			}
			if(angleY != 0.0F) {
				sinY = (float) Math.sin(angleY);
				cosY = (float) Math.cos(angleY);
			}
			if(angleZ != 0.0F) {
				sinZ = (float) Math.sin(angleZ);
				cosZ = (float) Math.cos(angleZ);
			}
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.vertexGroups.length) {
					int[] group = this.vertexGroups[label];
					for(int j = 0; j < group.length; j++) {
						int vertex = group[j];
						// Moving to the pivot first makes the rotation turn about the group's mean
						// point instead of the origin.
						this.verticesX[vertex] -= builder.scale;
						this.verticesY[vertex] -= builder.weight;
						this.verticesZ[vertex] -= builder.opacity;
						// Rotations apply in the order Z, X, Y; for combined angles, changing the
						// order changes the result.
						if(angleZ != 0.0F) {
							float rotated = sinZ * this.verticesY[vertex] + cosZ * this.verticesX[vertex];
							this.verticesY[vertex] = cosZ * this.verticesY[vertex] - sinZ * this.verticesX[vertex];
							this.verticesX[vertex] = rotated;
						}
						if(angleX != 0.0F) {
							float rotated = cosX * this.verticesY[vertex] - sinX * this.verticesZ[vertex];
							this.verticesZ[vertex] = sinX * this.verticesY[vertex] + cosX * this.verticesZ[vertex];
							this.verticesY[vertex] = rotated;
						}
						if(angleY != 0.0F) {
							float rotated = sinY * this.verticesZ[vertex] + cosY * this.verticesX[vertex];
							this.verticesZ[vertex] = cosY * this.verticesZ[vertex] - sinY * this.verticesX[vertex];
							this.verticesX[vertex] = rotated;
						}
						this.verticesX[vertex] += builder.scale;
						this.verticesY[vertex] += builder.weight;
						this.verticesZ[vertex] += builder.opacity;
					}
				}
			}
		} else if(type == 3) {
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.vertexGroups.length) {
					int[] group = this.vertexGroups[label];
					for(int j = 0; j < group.length; j++) {
						int vertex = group[j];
						this.verticesX[vertex] -= builder.scale;
						this.verticesY[vertex] -= builder.weight;
						this.verticesZ[vertex] -= builder.opacity;
						// 128 means unchanged: x=256 doubles each vertex's offset from the pivot,
						// and x=64 halves it.
						this.verticesX[vertex] = x * this.verticesX[vertex] / 128.0F;
						this.verticesY[vertex] = y * this.verticesY[vertex] / 128.0F;
						this.verticesZ[vertex] = z * this.verticesZ[vertex] / 128.0F;
						this.verticesX[vertex] += builder.scale;
						this.verticesY[vertex] += builder.weight;
						this.verticesZ[vertex] += builder.opacity;
					}
				}
			}
		} else if(type == 5 && this.faceGroups != null && this.faceTransparencies != null) {
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.faceGroups.length) {
					int[] group = this.faceGroups[label];
					for(int j = 0; j < group.length; j++) {
						int face = group[j];
						// Adds eight times the truncated x to the unsigned transparency, then
						// clamps to 0..255; e.g. 200 + 10*8 = 280 is stored as 255.
						int alpha = (this.faceTransparencies[face] & 0xff) + (int) x * 8;
						if(alpha < 0) {
							alpha = 0;
						} else if(alpha > 255) {
							alpha = 255;
						}
						this.faceTransparencies[face] = (byte) alpha;
					}
				}
			}
		}
	}

	/**
	 * Integer counterpart of applyTransform. It keeps its pivot in builder.count, size and offset,
	 * and truncates coordinates to int before each step.
	 */
	public void applyTransformInt(ModelBuilder builder, int type, int[] labels, int x, int y, int z) {
		if(type == 0) {
			int count = 0;
			builder.count = 0;
			builder.size = 0;
			builder.offset = 0;
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.vertexGroups.length) {
					int[] group = this.vertexGroups[label];
					for(int j = 0; j < group.length; j++) {
						int vertex = group[j];
						// The running sum is cast to int after each addition, so fractional parts
						// are dropped per vertex.
						builder.count = (int) (builder.count + this.verticesX[vertex]);
						builder.size = (int) (builder.size + this.verticesY[vertex]);
						builder.offset = (int) (builder.offset + this.verticesZ[vertex]);
						count++;
					}
				}
			}
			if(count > 0) {
				// Integer division truncates: a sum of 25 over 2 vertices gives 12 plus the
				// offset.
				builder.count = x + builder.count / count;
				builder.size = y + builder.size / count;
				builder.offset = z + builder.offset / count;
			} else {
				builder.count = x;
				builder.size = y;
				builder.offset = z;
			}
		} else if(type == 1) {
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.vertexGroups.length) {
					int[] group = this.vertexGroups[label];
					for(int j = 0; j < group.length; j++) {
						int vertex = group[j];
						this.verticesX[vertex] += (float) x;
						this.verticesY[vertex] += (float) y;
						this.verticesZ[vertex] += (float) z;
					}
				}
			}
		} else if(type == 2) {
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.vertexGroups.length) {
					int[] group = this.vertexGroups[label];
					for(int j = 0; j < group.length; j++) {
						int vertex = group[j];
						this.verticesX[vertex] -= (float) builder.count;
						this.verticesY[vertex] -= (float) builder.size;
						this.verticesZ[vertex] -= (float) builder.offset;
						// Only the low 8 bits are used, times 8, giving table indices 0..2040 in
						// steps of 8; e.g. x=300 gives 44*8 = 352.
						int angleX = (x & 0xff) * 8;
						int angleY = (y & 0xff) * 8;
						int angleZ = (z & 0xff) * 8;
						if(angleZ != 0) {
							int sin = Graphics3D.SINE[angleZ];
							int cos = Graphics3D.COSINE[angleZ];
							// The sine and cosine tables are integers, and the right shift by 16
							// removes their fixed-point scale after the multiply.
							int rotated = sin * (int) this.verticesY[vertex] + cos * (int) this.verticesX[vertex] >> 16;
							this.verticesY[vertex] = cos * (int) this.verticesY[vertex] - sin * (int) this.verticesX[vertex] >> 16;
							this.verticesX[vertex] = rotated;
						}
						if(angleX != 0) {
							int sin = Graphics3D.SINE[angleX];
							int cos = Graphics3D.COSINE[angleX];
							int rotated = cos * (int) this.verticesY[vertex] - sin * (int) this.verticesZ[vertex] >> 16;
							this.verticesZ[vertex] = sin * (int) this.verticesY[vertex] + cos * (int) this.verticesZ[vertex] >> 16;
							this.verticesY[vertex] = rotated;
						}
						if(angleY != 0) {
							int sin = Graphics3D.SINE[angleY];
							int cos = Graphics3D.COSINE[angleY];
							int rotated = sin * (int) this.verticesZ[vertex] + cos * (int) this.verticesX[vertex] >> 16;
							this.verticesZ[vertex] = cos * (int) this.verticesZ[vertex] - sin * (int) this.verticesX[vertex] >> 16;
							this.verticesX[vertex] = rotated;
						}
						this.verticesX[vertex] += (float) builder.count;
						this.verticesY[vertex] += (float) builder.size;
						this.verticesZ[vertex] += (float) builder.offset;
					}
				}
			}
		} else if(type == 3) {
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.vertexGroups.length) {
					int[] group = this.vertexGroups[label];
					for(int j = 0; j < group.length; j++) {
						int vertex = group[j];
						this.verticesX[vertex] -= (float) builder.count;
						this.verticesY[vertex] -= (float) builder.size;
						this.verticesZ[vertex] -= (float) builder.offset;
						// Integer multiply, then divide, truncates toward zero; e.g. x=192 on an
						// offset of 5 gives 960/128 = 7.
						this.verticesX[vertex] = x * (int) this.verticesX[vertex] / 128;
						this.verticesY[vertex] = y * (int) this.verticesY[vertex] / 128;
						this.verticesZ[vertex] = z * (int) this.verticesZ[vertex] / 128;
						this.verticesX[vertex] += (float) builder.count;
						this.verticesY[vertex] += (float) builder.size;
						this.verticesZ[vertex] += (float) builder.offset;
					}
				}
			}
		} else if(type == 5 && this.faceGroups != null && this.faceTransparencies != null) {
			for(int i = 0; i < labels.length; i++) {
				int label = labels[i];
				if(label < this.faceGroups.length) {
					int[] group = this.faceGroups[label];
					for(int j = 0; j < group.length; j++) {
						int face = group[j];
						// Same clamp as the float version, with x used directly as an int.
						int alpha = (this.faceTransparencies[face] & 0xff) + x * 8;
						if(alpha < 0) {
							alpha = 0;
						} else if(alpha > 255) {
							alpha = 255;
						}
						this.faceTransparencies[face] = (byte) alpha;
					}
				}
			}
		}
	}

	@Override
	public void drawFrustum(int var1, int var2, int var3, int var4, int var5, int var6, int var7) {
		// Delegates all seven arguments unchanged to projectTo2D.
		this.projectTo2D(var1, var2, var3, var4, var5, var6, var7);
	}

	// Returns true when the vertex lies too close to the camera to be projected.
	boolean projectVertex(int index, float x, float y, float z, int factor, int centerX, int centerY, boolean cached) {
		// Depth is recorded before the near test, so vertices that get rejected still have a
		// depth.
		vertexDepth[index] = (int) z - factor;
		if(cached) {
			cachedX[index] = (int) x;
			cachedY[index] = (int) y;
			cachedZ[index] = (int) z;
		}
		// Perspective divide: x=100, zoom 512, z=200 gives centerX + 256. Vertices with z below 50
		// are not projected.
		if(z >= 50.0F) {
			screenX[index] = centerX + x * Graphics3D.getZoom() / z;
			screenY[index] = centerY + y * Graphics3D.getZoom() / z;
			screenZ[index] = z;
			return false;
		}
		screenX[index] = -5000.0F;
		return true;
	}

	@Override
	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	@Override
	public int[] getFaceIndices3() {
		return this.indices3;
	}

	/**
	 * Shifts every vertex's Y by offset. Each Y is truncated to int first, so fractional heights
	 * are lost, and a zero offset leaves the array untouched.
	 */
	public void adjustLuminance(int offset) {
		if(offset != 0) {
			for(int i = 0; i < this.vertexCount; i++) {
				this.verticesY[i] = (int) this.verticesY[i] + offset;
			}
		}
	}

	/**
	 * Appends the other model's faces, texture triangles and vertices after this model's current
	 * ones, without growing any array. Faces and texture triangles are copied before vertices so
	 * they can offset indices by the vertex count from before the append: with 10 existing
	 * vertices, face (0,1,2) becomes (10,11,12).
	 */
	void merge(ModelData other) {
		if(other == null) {
			return;
		}
		modify(this, other);
		for(int i = 0; i < other.faceCount; i++) {
			this.indices1[this.faceCount] = other.indices1[i] + this.vertexCount;
			this.indices2[this.faceCount] = other.indices2[i] + this.vertexCount;
			this.indices3[this.faceCount] = other.indices3[i] + this.vertexCount;
			this.faceColors1[this.faceCount] = other.faceColors1[i];
			this.faceColors2[this.faceCount] = other.faceColors2[i];
			this.faceColors3[this.faceCount] = other.faceColors3[i];
			if(this.facePriorities != null) {
				// When the other model has no per-face priorities, its single priority fills every
				// appended face.
				this.facePriorities[this.faceCount] = other.facePriorities != null ? other.facePriorities[i] : other.priority;
			}
			if(this.faceTransparencies != null && other.faceTransparencies != null) {
				this.faceTransparencies[this.faceCount] = other.faceTransparencies[i];
			}
			if(this.faceTextures != null) {
				// Faces from an untextured model get -1.
				this.faceTextures[this.faceCount] = other.faceTextures != null ? other.faceTextures[i] : (short) -1;
			}
			if(this.faceTextureCoords != null) {
				if(other.faceTextureCoords != null && other.faceTextureCoords[i] != -1) {
					// Offset by the texture-triangle count before the other model's triangles are
					// appended, then narrowed to a byte; -1 stays -1.
					this.faceTextureCoords[this.faceCount] = (byte) (other.faceTextureCoords[i] + this.texTriangleCount);
				} else {
					this.faceTextureCoords[this.faceCount] = -1;
				}
			}
			// If either side lacks render types or transparencies, the new faces keep whatever
			// those slots already held.
			if(this.faceRenderTypes != null && other.faceRenderTypes != null) {
				this.faceRenderTypes[this.faceCount] = other.faceRenderTypes[i];
			}
			this.faceCount++;
		}
		for(int i = 0; i < other.texTriangleCount; i++) {
			this.texTriangleA[this.texTriangleCount] = other.texTriangleA[i] + this.vertexCount;
			this.texTriangleB[this.texTriangleCount] = other.texTriangleB[i] + this.vertexCount;
			this.texTriangleC[this.texTriangleCount] = other.texTriangleC[i] + this.vertexCount;
			this.texTriangleCount++;
		}
		for(int i = 0; i < other.vertexCount; i++) {
			this.verticesX[this.vertexCount] = other.verticesX[i];
			this.verticesY[this.vertexCount] = other.verticesY[i];
			this.verticesZ[this.vertexCount] = other.verticesZ[i];
			this.vertexCount++;
		}
	}

	/**
	 * Performs exactly the same steps as merge.
	 */
	void mergeAppend(ModelData other) {
		if(other == null) {
			return;
		}
		modify(this, other);
		for(int i = 0; i < other.faceCount; i++) {
			this.indices1[this.faceCount] = other.indices1[i] + this.vertexCount;
			this.indices2[this.faceCount] = other.indices2[i] + this.vertexCount;
			this.indices3[this.faceCount] = other.indices3[i] + this.vertexCount;
			this.faceColors1[this.faceCount] = other.faceColors1[i];
			this.faceColors2[this.faceCount] = other.faceColors2[i];
			this.faceColors3[this.faceCount] = other.faceColors3[i];
			if(this.facePriorities != null) {
				this.facePriorities[this.faceCount] = other.facePriorities != null ? other.facePriorities[i] : other.priority;
			}
			if(this.faceTransparencies != null && other.faceTransparencies != null) {
				this.faceTransparencies[this.faceCount] = other.faceTransparencies[i];
			}
			if(this.faceTextures != null) {
				this.faceTextures[this.faceCount] = other.faceTextures != null ? other.faceTextures[i] : (short) -1;
			}
			if(this.faceTextureCoords != null) {
				if(other.faceTextureCoords != null && other.faceTextureCoords[i] != -1) {
					this.faceTextureCoords[this.faceCount] = (byte) (other.faceTextureCoords[i] + this.texTriangleCount);
				} else {
					this.faceTextureCoords[this.faceCount] = -1;
				}
			}
			if(this.faceRenderTypes != null && other.faceRenderTypes != null) {
				this.faceRenderTypes[this.faceCount] = other.faceRenderTypes[i];
			}
			this.faceCount++;
		}
		for(int i = 0; i < other.texTriangleCount; i++) {
			this.texTriangleA[this.texTriangleCount] = other.texTriangleA[i] + this.vertexCount;
			this.texTriangleB[this.texTriangleCount] = other.texTriangleB[i] + this.vertexCount;
			this.texTriangleC[this.texTriangleCount] = other.texTriangleC[i] + this.vertexCount;
			this.texTriangleCount++;
		}
		for(int i = 0; i < other.vertexCount; i++) {
			this.verticesX[this.vertexCount] = other.verticesX[i];
			this.verticesY[this.vertexCount] = other.verticesY[i];
			this.verticesZ[this.vertexCount] = other.verticesZ[i];
			this.vertexCount++;
		}
	}

	/**
	 * Bends vertex heights to follow a height grid of 128-unit cells around position (x, z),
	 * relative to base height y. Returns this unchanged when the footprint leaves the grid or all
	 * four corner cells equal y.
	 */
	public ModelData blendHeightShading(int[][] heightOffsets, int x, int y, int z, boolean inplace, int depth) {
		updateBounds(this);
		int minX = x - this.xzRadius;
		int maxX = x + this.xzRadius;
		int minZ = z - this.xzRadius;
		int maxZ = z + this.xzRadius;
		// Footprint check: x=300 with xzRadius 50 spans 250..350, giving tileX0 = 1 and tileX1 =
		// 477>>7 = 3.
		if(minX >= 0 && (maxX + 128 >> 7) < heightOffsets.length && minZ >= 0 && (maxZ + 128 >> 7) < heightOffsets[0].length) {
			int tileX0 = minX >> 7;
			int tileX1 = (maxX + 127) >> 7;
			int tileZ0 = minZ >> 7;
			int tileZ1 = (maxZ + 127) >> 7;
			if(heightOffsets[tileX0][tileZ0] == y && heightOffsets[tileX1][tileZ0] == y && heightOffsets[tileX0][tileZ1] == y && heightOffsets[tileX1][tileZ1] == y) {
				return this;
			}
			ModelData result;
			// When inplace is true, writes go to a new ModelData with its own verticesY, while the
			// loops still read this model's heights. When it is false, this model is overwritten.
			if(inplace) {
				result = new ModelData(this);
				result.verticesY = new float[result.vertexCount];
			} else {
				result = this;
			}
			if(depth == 0) {
				for(int i = 0; i < result.vertexCount; i++) {
					int vertexX = (int) this.verticesX[i] + x;
					int vertexZ = (int) this.verticesZ[i] + z;
					int fracX = vertexX & 0x7f;
					int fracZ = vertexZ & 0x7f;
					int tileX = vertexX >> 7;
					int tileZ = vertexZ >> 7;
					// Bilinear blend with 7-bit fractions: corner heights 0 and 128 with fracX=32
					// give (0*96 + 128*32)>>7 = 32.
					int height0 = (heightOffsets[tileX][tileZ] * (128 - fracX) + heightOffsets[tileX + 1][tileZ] * fracX) >> 7;
					int height1 = (heightOffsets[tileX][tileZ + 1] * (128 - fracX) + heightOffsets[tileX + 1][tileZ + 1] * fracX) >> 7;
					int height = (height0 * (128 - fracZ) + height1 * fracZ) >> 7;
					// Moves the vertex by how far the ground under it differs from base height y.
					result.verticesY[i] = (int) this.verticesY[i] + height - y;
				}
			} else {
				for(int i = 0; i < result.vertexCount; i++) {
					int vertexDepth = (-(int) this.verticesY[i] << 16) / (this.height * -1256242689);
					// Only vertices whose computed depth is below the depth argument move, by the
					// fraction (depth - vertexDepth)/depth of the ground difference; e.g. depth
					// 100, vertexDepth 25, difference 40 gives 40*75/100 = 30.
					if(vertexDepth < depth) {
						int vertexX = (int) this.verticesX[i] + x;
						int vertexZ = (int) this.verticesZ[i] + z;
						int fracX = vertexX & 0x7f;
						int fracZ = vertexZ & 0x7f;
						int tileX = vertexX >> 7;
						int tileZ = vertexZ >> 7;
						int height0 = (heightOffsets[tileX][tileZ] * (128 - fracX) + heightOffsets[tileX + 1][tileZ] * fracX) >> 7;
						int height1 = (heightOffsets[tileX][tileZ + 1] * (128 - fracX) + heightOffsets[tileX + 1][tileZ + 1] * fracX) >> 7;
						int height = (height0 * (128 - fracZ) + height1 * fracZ) >> 7;
						result.verticesY[i] = (int) this.verticesY[i] + (height - y) * (depth - vertexDepth) / depth;
					} else {
						result.verticesY[i] = this.verticesY[i];
					}
				}
			}
			// The cache is invalidated after heights change, and the changed model is returned.
			ModelCache.invalidate(result);
			return result;
		}
		return this;
	}

	/**
	 * Clearing boundsType lets the next computeBounds call recompute, since that method returns
	 * early while boundsType is 1.
	 */
	public void reset() {
		this.boundsType = 0;
		this.boundingVolume = null;
	}

	public static void ensureFacesVisible(ModelData modelData) {
		if(modelData == null) {
			modelData.prepare();
		}
		// Queues each face whose shared faceVisible flag is false.
		for(int i = 0; i < modelData.faceCount; i++) {
			if(!faceVisible[i]) {
				modelData.queueFace(i);
			}
		}
	}

	/**
	 * When stable is false, grows the shared static buffer to faceCount + 100 if it is smaller,
	 * then copies into the shared model.
	 */
	public ModelData copyWithBufferA(boolean stable) {
		if(!stable && sharedBufferA.length < this.faceCount) {
			sharedBufferA = new byte[this.faceCount + 100];
		}
		return this.copyInto(stable, sharedModelA, sharedBufferA);
	}

	/**
	 * Uses the same static buffer and model as copyWithBufferA.
	 */
	public ModelData copyWithBufferB(boolean stable) {
		if(!stable && sharedBufferA.length < this.faceCount) {
			sharedBufferA = new byte[this.faceCount + 100];
		}
		return this.copyInto(stable, sharedModelA, sharedBufferA);
	}

	/**
	 * Same steps as adjustLuminance: each Y is truncated, then shifted by offset.
	 */
	public void addLuminanceOffset(int offset) {
		if(offset != 0) {
			for(int i = 0; i < this.vertexCount; i++) {
				this.verticesY[i] = (int) this.verticesY[i] + offset;
			}
		}
	}

	/**
	 * Same as copyWithBufferA, but with the second shared buffer and model.
	 */
	public ModelData copyWithBufferC(boolean stable) {
		if(!stable && sharedBufferB.length < this.faceCount) {
			sharedBufferB = new byte[this.faceCount + 100];
		}
		return this.copyInto(stable, sharedModelB, sharedBufferB);
	}

	@Override
	public byte getOverrideLuminance() {
		// Yields 0 when no override group is set.
		return this.luminanceOverride != null ? this.luminanceOverride.luminance : (byte) 0;
	}

	/**
	 * Does nothing without vertex groups or when frameIndex is -1. Otherwise it zeroes the shared
	 * animation offsets, then hands each listed transform's type and labels from the skeleton,
	 * with the frame's x, y and z, to renderBuffered in frame order.
	 */
	public void applyAnimation(FrameSet frameSet, int frameIndex) {
		if(this.vertexGroups == null) {
			return;
		}
		if(frameIndex == -1) {
			return;
		}
		FrameGroup frame = frameSet.frames[frameIndex];
		AnimationLibrary skeleton = frame.skeleton;
		animOffsetX = 0;
		animOffsetY = 0;
		animOffsetZ = 0;
		for(int i = 0; i < frame.transformCount; i++) {
			int transform = frame.transformIndices[i];
			this.renderBuffered(skeleton.transformTypes[transform], skeleton.labels[transform], frame.transformX[i], frame.transformY[i], frame.transformZ[i]);
		}
		ModelCache.invalidate(this);
	}

	public void rotate90() {
		// Maps (x, z) to (z, -x): a vertex at x=10, z=5 ends at x=5, z=-10, and X is truncated
		// before negation.
		for(int i = 0; i < this.vertexCount; i++) {
			int x = (int) this.verticesX[i];
			this.verticesX[i] = this.verticesZ[i];
			this.verticesZ[i] = -x;
		}
		ModelCache.invalidate(this);
	}

	@Override
	public ModelData translate(int dx, int dy, int dz) {
		// Returns this so calls can be chained.
		model(this, dx, dy, dz);
		return this;
	}

	public static boolean isFaceVisible(ModelData modelData, int i) {
		if(modelData == null) {
			return modelData.hasFace(i);
		}
		// A face counts as visible when its index is below faceLimit.
		return i < modelData.faceLimit;
	}

	/**
	 * Computes bounds once until reset clears boundsType. bottomY starts at 0, so it never goes
	 * negative.
	 */
	public void computeBounds() {
		if(this.boundsType == 1) {
			return;
		}
		this.boundsType = 1;
		this.height = 0;
		this.bottomY = 0;
		this.xzRadius = 0;
		for(int i = 0; i < this.vertexCount; i++) {
			int x = (int) this.verticesX[i];
			int y = (int) this.verticesY[i];
			int z = (int) this.verticesZ[i];
			if(-y > this.height * -1256242689) {
				this.height = -y * 380135762;
			}
			if(y > this.bottomY) {
				this.bottomY = y;
			}
			// Keeps the largest squared horizontal distance; the square root is taken once after
			// the loop.
			int distanceSquared = x * x + z * z;
			if(distanceSquared > this.xzRadius) {
				this.xzRadius = distanceSquared;
			}
		}
		// Adding 0.99 before truncation rounds up except near whole numbers: a largest square of
		// 26 gives sqrt 5.099 and so 6, and 25 gives 5.
		this.xzRadius = (int) (Math.sqrt(this.xzRadius) + 0.99);
		this.radius = (int) (Math.sqrt(this.xzRadius * this.xzRadius + this.height * -1208950765 * (this.height * 1759926241)) + 0.99);
		// Adds the rounded distance from the vertical axis edge down to bottomY to radius.
		this.diameter = this.radius + (int) (Math.sqrt(this.xzRadius * this.xzRadius + this.bottomY * this.bottomY) + 0.99);
	}
}
