package unnamed;

import net.runelite.api.Model;

/**
 * Model geometry and per-face attributes. The static arrays are scratch space shared by every
 * instance; their contents belong to whichever model last filled them.
 */
public class ModelData extends Renderable implements Model {
    static final int FAR_PLANE = 2500;
    static final int BATCH_SIZE = 50;
    int[][] faceGroups2;
    static final int MAX_FACES = 6500;
    static final int DEPTH_EPSILON_SMALL = 5;
    static final int DEPTH_EPSILON_LARGE = 20;
    static int[] vertexDepth;
    public int[] vertexNormalsX;
    static boolean[] clipFlags;
    static int vertexCursor;
    static int[] scratchIds;
    static float[] projectedY;
    static float[] depthValues;
    public int[] vertexNormalsY;
    static int[] faceDistances;
    static int[] projectedX;
    static int[] projY;
    static int[] lowPriorityDepths;
    static char[] labelChars;
    public ModelData sharedCopy;
    static boolean[] faceCulled;
    public int sceneId;
    static int[] priorityFaceCounts;
    static int[][] priorityFaces;
    public float[] vertexY;
    static int[] colorPalette;
    short visibleFaceLimit;
    static int[] priorityDepthSums;
    static boolean shadingEnabled;
    static int[] sinTable;
    static int[] cosTable;
    static boolean[] faceClipped = new boolean[6500];
    static int[] divisionTable;
    static float[] tempVertex;
    int textureFaceCount;
    static byte[] copyBufferA;
    short[] faceTextures;
    static ModelData cachedCopyA;
    static Matrix accumulatorMatrix;
    int[] textureVertexB;
    static Matrix tempMatrix;
    byte[] faceTypes;
    static int[] scratchX;
    public int bufferOffset;
    static int[] scratchY;
    static ModelData cachedCopyB;
    static int centroidX;
    static int centroidY;
    static byte[] copyBufferC;
    static char[][] bucketFaces;
    int[] vertexLabels;
    byte defaultPriority;
    int[] faceLabels;
    public int faceCount;
    int[] faceVertexA;
    int[] faceVertexB;
    public int[] vertexNormalsZ;
    int[] faceVertexC;
    int[] faceColorA;
    int[] faceColorB;
    static int[] highPriorityDepths;
    byte[] facePriorities;
    static float[] scratchWeights;
    int[] faceColorC;
    int[] textureVertexA;
    byte[] faceBias;
    int[] vertexFlags;
    static Matrix weightMatrix;
    static final int MAX_VERTICES = 6000;
    public short[] faceColorsPacked;
    public float[] vertexX;
    public byte[] faceAlpha2;
    int[] textureVertexC;
    public int uvBufferOffset;
    int renderCycle;
    int[][] faceAnimations;
    public boolean expandBounds;
    int drawState;
    int boundingRadius;
    static float[] floatX;
    int boundingRadius2;
    int bottomY;
    int[][] vertexGroups;
    int[][] faceGroups;
    public float[] vertexZ;
    BoundingVolume boundsList;
    LabelGroup animationFrame;
    EnumType sourceType;
    int vertexCount = 0;
    byte faceAlphaLevel;

    static {
        // Per-face scratch arrays are sized by MAX_FACES, and labelChars and bucketFaces by
        // MAX_VERTICES.
        clipFlags = new boolean[6500];
        faceCulled = new boolean[6500];
        floatX = new float[6500];
        projectedY = new float[6500];
        depthValues = new float[6500];
        faceDistances = new int[6500];
        projectedX = new int[6500];
        projY = new int[6500];
        vertexDepth = new int[6500];
        labelChars = new char[6000];
        bucketFaces = new char[6000][512];
        priorityFaceCounts = new int[12];
        priorityFaces = new int[12][2500];
        lowPriorityDepths = new int[2500];
        highPriorityDepths = new int[2500];
        priorityDepthSums = new int[12];
        shadingEnabled = true;
        // These are references to the rasterizer's tables, so a change to either side is seen by
        // both.
        sinTable = Rasterizer2.sinTable;
        cosTable = Rasterizer2.cosTable;
        colorPalette = Rasterizer2.colorPalette;
        divisionTable = Rasterizer2.divisionTable;
        tempVertex = new float[3];
        // Reused targets: each copyPrimary or copySecondary call overwrites the object the
        // previous call returned.
        cachedCopyA = new ModelData();
        copyBufferA = new byte[1];
        cachedCopyB = new ModelData();
        copyBufferC = new byte[1];
        accumulatorMatrix = new Matrix();
        weightMatrix = new Matrix();
        tempMatrix = new Matrix();
        scratchIds = new int[10];
        scratchX = new int[10];
        scratchY = new int[10];
        scratchWeights = new float[10];
    }

    /**
     * Each vertex's new transform is the sum of its bone matrices, each scaled by weight/255.
     * Weights 128 and 127 give 0.502 and 0.498. Bones with no entry are skipped without rescaling
     * the remaining weights. Vertices with no bones keep their position.
     */
    void applyBoneTransforms(EntryList entries, int frame) {
        if (this.faceGroups2 == null) {
            return;
        }

        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            int[] bones = this.faceGroups2[vertex];
            if (bones != null && bones.length != 0) {
                int[] weights = this.faceAnimations[vertex];
                // The accumulator is shared static state, so it is cleared before each vertex.
                accumulatorMatrix.setZero(-1382204550);

                for (int j = 0; j < bones.length; ++j) {
                    MeshGroup group = entries.getEntry(bones[j], (byte)32);
                    if (group != null) {
                        weightMatrix.setScale((float)weights[j] / 255.0F, -1290979281);
                        tempMatrix.copyFrom(group.getMergedMesh(frame, 131168747), (byte)7);
                        tempMatrix.multiply(weightMatrix, -289464942);
                        accumulatorMatrix.add(tempMatrix, (byte)-85);
                    }
                }

                this.transformVertex(vertex, accumulatorMatrix);
            }
        }
    }

    public void loadFrame(AnimationLibrary library, CharClassOne sequence, int frame, boolean[] mask, boolean skipAlpha, boolean applyEntries) {
        EntryList entries = library.getEntryList((byte)25);
        if (entries != null) {
            entries.drawEntries(sequence, frame, mask, skipAlpha, (byte)11);
            if (applyEntries) {
                this.applyAnimation(entries, CharClassOne.getFrameIndex(sequence, 1186942905));
            }
        }

        if (!skipAlpha && sequence.hasTransparencyFrames(-155425021)) {
            animateTransparency(this, sequence, frame);
        }

    }

    @Override
    public byte[] getFaceRenderPriorities() {
        return this.facePriorities;
    }

    /**
     * Two passes: sizes are summed first so every array is allocated once, then each model is
     * appended. The default priority comes from the first non-null model and stays -1 if there is
     * none.
     */
    public ModelData(ModelData[] models, int count) {
        this.faceCount = 0;
        this.defaultPriority = 0;
        this.textureFaceCount = 0;
        this.expandBounds = false;
        this.animationFrame = null;
        this.sourceType = EnumType.NONE;
        this.faceAlphaLevel = 0;
        this.vertexCount = 0;
        this.faceCount = 0;
        this.textureFaceCount = 0;
        this.defaultPriority = -1;

        for (int i = 0; i < count; ++i) {
            ModelData model = models[i];
            if (model != null) {
                this.vertexCount += model.vertexCount;
                this.faceCount += model.faceCount;
                this.textureFaceCount += model.textureFaceCount;
                if (this.defaultPriority == -1) {
                    this.defaultPriority = model.defaultPriority;
                }
            }
        }

        this.allocateArrays(this.vertexCount, this.faceCount, this.textureFaceCount);
        // The counters become write cursors and index offsets for appendModel.
        this.vertexCount = 0;
        this.faceCount = 0;
        this.textureFaceCount = 0;

        for (int i = 0; i < count; ++i) {
            this.appendModel(models[i]);
        }

        this.refreshModel(models, count);
    }

    /**
     * Face and texture indices are offset by this.vertexCount before the vertex loop at the end
     * raises it, so the vertex copy must stay last. With a first model of 10 vertices, the second
     * model's vertex index 0 becomes 10.
     */
    void appendModel(ModelData model) {
        this.appendVertexData(model);
        if (model == null) {
            return;
        }

        allocateAttributes(this, model);

        for (int face = 0; face < model.faceCount; ++face) {
            this.faceVertexA[this.faceCount] = model.faceVertexA[face] + this.vertexCount;
            this.faceVertexB[this.faceCount] = model.faceVertexB[face] + this.vertexCount;
            this.faceVertexC[this.faceCount] = model.faceVertexC[face] + this.vertexCount;
            this.faceColorA[this.faceCount] = model.faceColorA[face];
            this.faceColorB[this.faceCount] = model.faceColorB[face];
            this.faceColorC[this.faceCount] = model.faceColorC[face];
            if (this.facePriorities != null) {
                // Faces without their own priority take the source model's default priority.
                this.facePriorities[this.faceCount] = model.facePriorities != null ? model.facePriorities[face] : model.defaultPriority;
            }

            // When the source has no alpha, the slot is left as it already is.
            if (this.faceAlpha2 != null && model.faceAlpha2 != null) {
                this.faceAlpha2[this.faceCount] = model.faceAlpha2[face];
            }

            if (this.faceTextures != null) {
                // -1 marks a face without a texture.
                this.faceTextures[this.faceCount] = model.faceTextures != null ? model.faceTextures[face] : -1;
            }

            // Texture references are offset by textureFaceCount before the texture loop below
            // raises it. The cast to byte keeps only the low 8 bits, so an offset sum above 127
            // wraps to a negative value.
            if (this.faceTypes != null) {
                if (model.faceTypes != null && model.faceTypes[face] != -1) {
                    this.faceTypes[this.faceCount] = (byte)(model.faceTypes[face] + this.textureFaceCount);
                } else {
                    this.faceTypes[this.faceCount] = -1;
                }
            }

            if (this.faceBias != null && model.faceBias != null) {
                this.faceBias[this.faceCount] = model.faceBias[face];
            }

            ++this.faceCount;
        }

        for (int textureFace = 0; textureFace < model.textureFaceCount; ++textureFace) {
            this.textureVertexA[this.textureFaceCount] = model.textureVertexA[textureFace] + this.vertexCount;
            this.textureVertexB[this.textureFaceCount] = model.textureVertexB[textureFace] + this.vertexCount;
            this.textureVertexC[this.textureFaceCount] = model.textureVertexC[textureFace] + this.vertexCount;
            ++this.textureFaceCount;
        }

        for (int vertex = 0; vertex < model.vertexCount; ++vertex) {
            this.vertexX[this.vertexCount] = model.vertexX[vertex];
            this.vertexY[this.vertexCount] = model.vertexY[vertex];
            this.vertexZ[this.vertexCount] = model.vertexZ[vertex];
            ++this.vertexCount;
        }

    }

    @Override
    public int getXYZMag() {
        return this.boundingRadius;
    }

    public ModelData shadeOverHeightmap(int[][] heightMap, int x, int height, int z, boolean clone, int blendHeight) {
        int blend = blendHeight;
        boolean copyFirst = clone;
        int localZ = z;
        int groundY = height;
        int localX = x;
        int[][] heights = heightMap;
        ModelData source = this;
        computeBounds(source);
        int minX = localX - source.boundingRadius;
        int maxX = localX + source.boundingRadius;
        int minZ = localZ - source.boundingRadius;
        int maxZ = localZ + source.boundingRadius;
        ModelData result;
        // Each tile is 128 units. The check uses +128 so the bilinear sample's tile+1 still
        // exists. With maxX 300, (428>>7)=3 must be below the length, which covers tiles 2 and 3.
        if (minX >= 0 && (maxX + 128 >> 7) < heights.length && minZ >= 0 && (maxZ + 128 >> 7) < heights[0].length) {
            int tileMinX = minX >> 7;
            int tileMaxX = maxX + 127 >> 7;
            int tileMinZ = minZ >> 7;
            int tileMaxZ = maxZ + 127 >> 7;
            // Only the four corner tiles of the footprint are compared. If all four equal groundY,
            // the model is returned unchanged.
            if (heights[tileMinX][tileMinZ] == groundY && heights[tileMaxX][tileMinZ] == groundY && heights[tileMinX][tileMaxZ] == groundY && heights[tileMaxX][tileMaxZ] == groundY) {
                result = source;
            } else {
                ModelData target;
                if (copyFirst) {
                    target = new ModelData(source);
                    // The copy constructor shares every array with the source, so a fresh vertexY
                    // keeps the source heights untouched.
                    target.vertexY = new float[target.vertexCount];
                } else {
                    target = source;
                }

                if (blend == 0) {
                    for (int i = 0; i < target.vertexCount; ++i) {
                        int worldX = (int)source.vertexX[i] + localX;
                        int worldZ = (int)source.vertexZ[i] + localZ;
                        int fracX = worldX & 127;
                        int fracZ = worldZ & 127;
                        int tileX = worldX >> 7;
                        int tileZ = worldZ >> 7;
                        // bilinear sample of the terrain height under the vertex
                        int nearRow = (fracX * heights[tileX + 1][tileZ] + (128 - fracX) * heights[tileX][tileZ]) >> 7;
                        int farRow = (heights[tileX][tileZ + 1] * (128 - fracX) + fracX * heights[tileX + 1][tileZ + 1]) >> 7;
                        int sampled = (fracZ * farRow + (128 - fracZ) * nearRow) >> 7;
                        int delta = sampled - groundY;
                        // The cast drops any fractional part of the original height before delta
                        // is added.
                        target.vertexY[i] = (int)source.vertexY[i] + delta;
                    }
                } else {
                    for (int i = 0; i < target.vertexCount; ++i) {
                        int ratio = (-((int)source.vertexY[i]) << 16) / (source.extentSpan * -1256242689);
                        // A vertex with ratio at or above blend keeps its height. Below it, the
                        // share of delta falls linearly: with blend 100 and ratio 25, three
                        // quarters of delta is applied. The multiplication comes before the
                        // integer division.
                        if (ratio < blend) {
                            int worldX = (int)source.vertexX[i] + localX;
                            int worldZ = (int)source.vertexZ[i] + localZ;
                            int fracX = worldX & 127;
                            int fracZ = worldZ & 127;
                            int tileX = worldX >> 7;
                            int tileZ = worldZ >> 7;
                            int nearRow = (fracX * heights[tileX + 1][tileZ] + (128 - fracX) * heights[tileX][tileZ]) >> 7;
                            int farRow = (heights[tileX][tileZ + 1] * (128 - fracX) + fracX * heights[tileX + 1][tileZ + 1]) >> 7;
                            int sampled = (fracZ * farRow + (128 - fracZ) * nearRow) >> 7;
                            int delta = sampled - groundY;
                            // vertices higher up follow the terrain less
                            target.vertexY[i] = (int)source.vertexY[i] + delta * (blend - ratio) / blend;
                        } else {
                            target.vertexY[i] = source.vertexY[i];
                        }
                    }
                }

                ModelState.invalidate(target);
                result = target;
            }
        } else {
            result = source;
        }

        ModelData shaded = result;
        // The link back to this model is set only when render flag bit 2 is on and there is no
        // height blend.
        if (shaded != this && (client.renderFlags & 2) == 2 && blendHeight == 0) {
            shaded.sharedCopy = this;
        }

        return shaded;
    }

    /**
     * The alpha buffer is needed only when alpha is not shared. It grows with 100 spare entries to
     * avoid reallocating for slightly larger models.
     */
    public ModelData copyPrimary(boolean shareAlpha) {
        if (shareAlpha || copyBufferA.length >= this.faceCount) {
            return this.copyInto(shareAlpha, cachedCopyA, copyBufferA);
        } else {
            copyBufferA = new byte[this.faceCount + 100];
            return this.copyInto(shareAlpha, cachedCopyA, copyBufferA);
        }
    }

    public ModelData copySecondary(boolean shareAlpha) {
        if (shareAlpha || copyBufferC.length >= this.faceCount) {
            return this.copyInto(shareAlpha, cachedCopyB, copyBufferC);
        } else {
            copyBufferC = new byte[this.faceCount + 100];
            return this.copyInto(shareAlpha, cachedCopyB, copyBufferC);
        }
    }

    /**
     * Vertex positions and alpha (unless shared) are copied into the target's own arrays. All
     * face, texture and group arrays are shared by reference, so writing to them through the copy
     * changes this model too.
     */
    ModelData copyInto(boolean shareAlpha, ModelData target, byte[] alphaBuffer) {
        this.copyGeometry(shareAlpha, target, alphaBuffer);
        target.vertexCount = this.vertexCount;
        target.faceCount = this.faceCount;
        target.textureFaceCount = this.textureFaceCount;
        // Arrays may be longer than vertexCount, so readers must use the count and not the length.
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
        target.defaultPriority = this.defaultPriority;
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
        ModelState.invalidate(target);
        return target;
    }

    /**
     * Every array is shared, including vertex positions. Bone data, the animation frame and the
     * face limit are not carried over.
     */
    ModelData(ModelData other) {
        this.faceCount = 0;
        this.defaultPriority = 0;
        this.textureFaceCount = 0;
        this.expandBounds = false;
        this.animationFrame = null;
        this.sourceType = EnumType.NONE;
        this.faceAlphaLevel = 0;
        this.vertexCount = other.vertexCount;
        this.faceCount = other.faceCount;
        this.textureFaceCount = other.textureFaceCount;
        this.vertexX = other.vertexX;
        this.vertexY = other.vertexY;
        this.vertexZ = other.vertexZ;
        this.faceVertexA = other.faceVertexA;
        this.faceVertexB = other.faceVertexB;
        this.faceVertexC = other.faceVertexC;
        this.faceColorA = other.faceColorA;
        this.faceColorB = other.faceColorB;
        this.faceColorC = other.faceColorC;
        this.facePriorities = other.facePriorities;
        this.faceAlpha2 = other.faceAlpha2;
        this.faceTypes = other.faceTypes;
        this.faceTextures = other.faceTextures;
        this.faceBias = other.faceBias;
        this.defaultPriority = other.defaultPriority;
        this.textureVertexA = other.textureVertexA;
        this.textureVertexB = other.textureVertexB;
        this.textureVertexC = other.textureVertexC;
        this.vertexGroups = other.vertexGroups;
        this.faceGroups = other.faceGroups;
        this.expandBounds = other.expandBounds;
        this.shareAttributes(other);
    }

    public static void clearNodes(ModelData model) {
        if (model == null) {
            model.computeSphereBoundsThird();
        }

        model.drawState = 0;
        model.boundsList = null;
    }

    /**
     * Linear search that returns the first node whose scaled id matches, or null.
     */
    BoundingVolume findNodeById(int id) {
        for (BoundingVolume node = this.boundsList; node != null; node = node.next) {
            if (node.id * 1384390485 == id) {
                return node;
            }
        }

        return null;
    }

    public static void applyFrame(ModelData model, EntryList entries, int frame) {
        if (model == null) {
            model.applyFrameDirect(entries, frame);
        } else {
            model.drawFaceLabels(ModelBuilder.EMPTY, entries, frame);
        }
    }

    public ModelData copyDefault(boolean shareAlpha) {
        return this.copySecondary(shareAlpha);
    }

    /**
     * Frame -1 means no animation. Without an interleave list or a second frame, only the first
     * frame is applied.
     */
    public void animateFrames(FrameSet frames, int frame, FrameSet nextFrames, int nextFrame, int[] interleave) {
        if (frame == -1) {
            return;
        }
        if (interleave == null || nextFrame == -1) {
            ModelRenderer.applySingleFrame(this, frames, frame);
            return;
        }
        FrameGroup current = frames.frames[frame];
        FrameGroup upcoming = nextFrames.frames[nextFrame];
        AnimationLibrary library = current.library;
        centroidX = 0;
        centroidY = 0;
        vertexCursor = 0;
        resetStats(-1);
        int cursor = 0;
        int label = interleave[cursor++];

        int i;
        // first frame: apply the transforms that are not interleaved
        for (i = 0; i < current.transformCount; ++i) {
            int index;
            // The cursor only moves forward within a pass, so transformIndices must be ascending.
            // The interleave list must also be ascending and end with a value at least as large as
            // every transform index, or the cursor runs past its end.
            for (index = current.transformIndices[i]; index > label; label = interleave[cursor++]) {
                ;
            }

            // The first frame applies every transform whose index is not in the interleave list.
            // Type 0 transforms are applied in both passes.
            if (index != label || library.transformTypes[index] == 0) {
                renderBuffered(library.transformTypes[index], library.transformLabels[index], current.translateX[i], current.translateY[i], current.translateZ[i]);
            }
        }

        // The shared cursors are reset so the second frame's transforms start from the same state
        // as the first frame's.
        centroidX = 0;
        centroidY = 0;
        vertexCursor = 0;
        resetStats(-1);
        cursor = 0;
        label = interleave[cursor++];

        // second frame: apply the interleaved transforms
        for (i = 0; i < upcoming.transformCount; ++i) {
            int index;
            for (index = upcoming.transformIndices[i]; index > label; label = interleave[cursor++]) {
                ;
            }

            // The second frame applies only the interleaved transforms, plus the type 0 ones.
            if (index == label || library.transformTypes[index] == 0) {
                renderBuffered(library.transformTypes[index], library.transformLabels[index], upcoming.translateX[i], upcoming.translateY[i], upcoming.translateZ[i]);
            }
        }

        ModelState.invalidate(this);
    }

    public int computeRadius() {
        computeBounds(this);
        return this.boundingRadius;
    }

    /**
     * Zero is a no-op. Each height is truncated to an integer before the offset is added.
     */
    public void shiftHeights(int offset) {
        if (offset == 0) {
            return;
        }
        for (int i = 0; i < this.vertexCount; ++i) {
            this.vertexY[i] = (int)this.vertexY[i] + offset;
        }

    }

    public void applyAnimationSequence(CharClassOne sequence, int frame) {
        EntryList entries = sequence.animationLibrary.getEntryList((byte)90);
        if (entries != null) {
            EntryList.renderEntries(entries, sequence, frame, -1468766705);
            this.applyAnimation(entries, CharClassOne.getFrameIndex(sequence, -1499030123));
        }

        if (sequence.hasTransparencyFrames(1772783837)) {
            animateTransparency(this, sequence, frame);
        }

        ModelState.invalidate(this);
    }

    void applyAnimation(EntryList entries, int frame) {
        applyFrame(this, entries, frame);
    }

    /**
     * Texture arrays are allocated only for a positive count; otherwise they keep their previous
     * value.
     */
    void allocateArrays(int vertices, int faces, int textureFaces) {
        this.allocateVertexData(vertices, faces, textureFaces);
        this.vertexX = new float[vertices];
        this.vertexY = new float[vertices];
        this.vertexZ = new float[vertices];
        this.faceVertexA = new int[faces];
        this.faceVertexB = new int[faces];
        this.faceVertexC = new int[faces];
        this.faceColorA = new int[faces];
        this.faceColorB = new int[faces];
        this.faceColorC = new int[faces];
        if (textureFaces > 0) {
            this.textureVertexA = new int[textureFaces];
            this.textureVertexB = new int[textureFaces];
            this.textureVertexC = new int[textureFaces];
        }
    }

    final void renderFaces(boolean clipped, boolean picking, boolean largeTolerance, long tag) {
        // labelChars holds 6000 entries (MAX_VERTICES), so larger values return before the
        // clearing loop below. The per-face static arrays hold 6500 entries, which bounds
        // faceCount.
        if (this.boundingRadius2 >= MAX_VERTICES) {
            return;
        }

        for (int i = 0; i < this.boundingRadius2; ++i) {
            labelChars[i] = 0;
        }

        int tolerance = largeTolerance ? DEPTH_EPSILON_LARGE : DEPTH_EPSILON_SMALL;
        int clipRight = Rasterizer2.getClipRight();

        for (int face = 0; face < this.faceCount; ++face) {
            // A faceColorC of -2 marks a face that is never drawn.
            if (this.faceColorC[face] == -2) {
                faceCulled[face] = true;
            } else {
                // Pass 1 draws only translucent faces and pass 0 only opaque ones. A face counts
                // as translucent if its own alpha is non-zero or faceAlphaLevel is set. DOUBLE
                // models skip this split and draw every face in either pass.
                if (this.sourceType != EnumType.DOUBLE) {
                    if (Rasterizer2.state.alphaPass == 1 && (this.faceAlpha2 == null || this.faceAlpha2[face] == 0) && this.faceAlphaLevel == 0) {
                        faceCulled[face] = true;
                        continue;
                    }

                    if (Rasterizer2.state.alphaPass == 0 && ((this.faceAlpha2 != null && this.faceAlpha2[face] != 0) || this.faceAlphaLevel != 0)) {
                        faceCulled[face] = true;
                        continue;
                    }
                }

                int a = this.faceVertexA[face];
                int b = this.faceVertexB[face];
                int c = this.faceVertexC[face];
                float xa = floatX[a];
                float xb = floatX[b];
                float xc = floatX[c];
                // A screen x of -5000 flags a vertex as clipped. The face takes this path only
                // when the caller asks for clipping.
                clipFlags[face] = clipped && (xa == -5000.0F || xb == -5000.0F || xc == -5000.0F);
                if (clipFlags[face]) {
                    // back-face test in view space for faces crossing the near plane
                    int ax = projectedX[a];
                    int bx = projectedX[b];
                    int cx = projectedX[c];
                    int ay = projY[a];
                    int by = projY[b];
                    int cy = projY[c];
                    int az = vertexDepth[a];
                    int bz = vertexDepth[b];
                    int cz = vertexDepth[c];
                    int abX = ax - bx;
                    int cbX = cx - bx;
                    int abY = ay - by;
                    int cbY = cy - by;
                    int abZ = az - bz;
                    int cbZ = cz - bz;
                    int normalX = abY * cbZ - abZ * cbY;
                    int normalY = abZ * cbX - abX * cbZ;
                    int normalZ = abX * cbY - abY * cbX;
                    // Culled when the normal points away from the view origin, measured at vertex
                    // b, or when the dot product is exactly zero.
                    faceCulled[face] = bx * normalX + by * normalY + bz * normalZ <= 0.0F;
                } else {
                    // Signed screen-space area: zero (degenerate) or negative winding culls the
                    // face.
                    faceCulled[face] = (xa - xb) * (projectedY[c] - projectedY[b]) - (projectedY[a] - projectedY[b]) * (xc - xb) <= 0.0F;
                    // Flags faces with any vertex left of 0 or right of the clip edge.
                    faceClipped[face] = xa < 0.0F || xb < 0.0F || xc < 0.0F || xa > (float) clipRight || xb > (float) clipRight || xc > (float) clipRight;
                    // When picking, a hit within the tolerance records the tag together with the
                    // mean depth of the three vertices.
                    if (picking && TriangleRasterizer.containsPoint((int) projectedY[a], (int) projectedY[b], (int) projectedY[c], (int) xa, (int) xb, (int) xc, tolerance, -2043306261)) {
                        PathFinder.recordTick(tag, (int) (depthValues[a] + depthValues[b] + depthValues[c]) / 3, -1325273292);
                    }
                }
            }
        }

        // The face limit and the label stack are changed only for this draw and are restored in
        // the finally block. The stack is popped only if this call pushed onto it.
        short savedLimit = this.visibleFaceLimit;
        boolean pushed = false;
        if (ObjectPool.isActive(Rasterizer2.state.labelStack)) {
            this.visibleFaceLimit = (short) this.faceCount;
        } else if (this.animationFrame != null && ObjectPool.isActive(this.animationFrame)) {
            Rasterizer2.state.labelStack.push(this.animationFrame);
            pushed = true;
        }

        try {
            if (!Rasterizer2.isHardwareMode()) {
                this.sortFacesByDepth(true);
            } else {
                EnumType type = this.sourceType;
                // With no explicit type, the opaque pass or a model without per-face alpha takes
                // the TRIPLE path; otherwise it takes SINGLE.
                if (type == EnumType.NONE) {
                    if (Rasterizer2.state.alphaPass == 0 || this.faceAlpha2 == null) {
                        type = EnumType.TRIPLE;
                    } else {
                        type = EnumType.SINGLE;
                    }
                }

                switch (type.value) {
                    case 1:
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = -1;
                        this.sortFacesByDepth(false);
                        break;
                    // The faces are sorted and drawn twice with different depth test and depth
                    // write settings. Both settings return to -1 afterwards.
                    case 2:
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = 0;
                        this.sortFacesByDepth(true);
                        Rasterizer2.state.depthWriteMode = 0;
                        Rasterizer2.state.depthTestMode = -1;
                        this.sortFacesByDepth(true);
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = -1;
                        break;
                    case 3:
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = -1;
                        ensureFacesVisible(this);
                        break;
                    // This path sets depthTestMode to 0 and does not set it back.
                    case 4:
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = 0;
                        ensureFacesVisible(this);
                }
            }
        } finally {
            this.visibleFaceLimit = savedLimit;
            if (pushed) {
                Rasterizer2.state.labelStack.pop();
            }

        }

    }

    /**
     * Same as copyInto without the copyGeometry step; the same array sharing applies.
     */
    ModelData copyIntoBuffered(boolean shareAlpha, ModelData target, byte[] alphaBuffer) {
        target.vertexCount = this.vertexCount;
        target.faceCount = this.faceCount;
        target.textureFaceCount = this.textureFaceCount;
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
        target.defaultPriority = this.defaultPriority;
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
        ModelState.invalidate(target);
        return target;
    }
}
