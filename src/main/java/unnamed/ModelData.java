package unnamed;

import java.awt.Shape;
import java.util.Arrays;

import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.model.Jarvis;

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
    /** Whether the mouse picks models exactly, by the pick ray (the pieces call it hasCustomShading too); set at start. */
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

    /**
     * Height of the model above its origin (the largest -y), stored encoded: read as
     * extentSpan * -1256242689, written as value * 903659007.
     */
    int extentSpan;
    /**
     * The same height, encoded for Animator.getModelHeight, which reads it as height * 81639. The
     * bounds code sets it together with extentSpan.
     */
    int height;
    private static final boolean $assertionsOff = !ModelData.class.desiredAssertionStatus();
    int baseDepth;
    // Scratch fields that the pieces declare and no code reads.
    static int[] bucketOffsets;
    static int[] sortBuffer;
    static Matrix modelCache;
    int[] faceOrder2;
    int[] faceAlphas;
    static boolean[] faceCulled2;
    static RenderContext sharedContext;
    static Matrix sharedMatrix;
    static int[] vertexScreenZ;
    static int[] vertexViewZ;
    static int[] tempDepths;
    static boolean[] faceOnScreen = new boolean[MAX_FACES];
    static int[] tempOrder;
    static int maxBucket;
    static int faceCursor;
    static int bucketCursor;
    static int[] centerIndexTable;
    static float[] vertexWeights;
    static int centerX;
    static int centerY;
    int[] faceRenderFlags;
    static int[] sharedIndices;
    static int[] sharedOffsets;
    static int[] sharedValues;
    static ModelData cachedModel;
    static int[] sharedCounts;
    int[] faceShades;
    static float[] depthBuffer;
    static int[] auxY;
    static boolean sharedFlag;
    static int[] auxX;
    static int[] scratchBuffer;
    static int[] auxZ;
    int[] faceData;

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
                        tempMatrix.concat(weightMatrix, -289464942);
                        accumulatorMatrix.add(tempMatrix, (byte)-85);
                    }
                }

                this.transformVertex(vertex, accumulatorMatrix);
            }
        }
    }

    public void loadFrame(AnimationLibrary library, SkeletalAnimation sequence, int frame, boolean[] mask, boolean skipAlpha, boolean applyEntries) {
        EntryList entries = library.getEntryList((byte)25);
        if (entries != null) {
            entries.drawEntries(sequence, frame, mask, skipAlpha, (byte)11);
            if (applyEntries) {
                this.applyAnimation(entries, SkeletalAnimation.getLayer(sequence, 1186942905));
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

    public void applyAnimationSequence(SkeletalAnimation sequence, int frame) {
        EntryList entries = sequence.library.getEntryList((byte)90);
        if (entries != null) {
            EntryList.renderEntries(entries, sequence, frame, -1468766705);
            this.applyAnimation(entries, SkeletalAnimation.getLayer(sequence, -1499030123));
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
        int clipRight = Rasterizer2.getClipWidth();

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
                        ClickedEntities.add(tag, (int) (depthValues[a] + depthValues[b] + depthValues[c]) / 3, -1325273292);
                    }
                }
            }
        }

        // The face limit and the label stack are changed only for this draw and are restored in
        // the finally block. The stack is popped only if this call pushed onto it.
        short savedLimit = this.visibleFaceLimit;
        boolean pushed = false;
        if (Overrides.isActive(Rasterizer2.state.labelStack)) {
            this.visibleFaceLimit = (short) this.faceCount;
        } else if (this.animationFrame != null && Overrides.isActive(this.animationFrame)) {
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

    /**
     * Static scratch state such as the pivot fields and projection buffers is shared by every
     * model, so this entry point asserts it runs on the client thread.
     */
    void renderBuffered(int type, int[] groups, int dx, int dy, int dz) {
        if (!$assertionsOff && !client.instance.isClientThread()) {
            throw new AssertionError();
        } else {
            this.appendFace(ModelBuilder.EMPTY, type, groups, dx, dy, dz);
        }
    }

    /**
     * When the library has no entry list, the skeletal pose is skipped, but the transparency step
     * below can still run.
     */
    public void animateVertices(AnimationLibrary library, SkeletalAnimation sequence, int frame, boolean[] mask, boolean suppressAlpha, boolean applyToModel) {
        EntryList entries = library.getEntryList((byte) -21);
        if (null != entries) {
            entries.drawEntries(sequence, frame, mask, suppressAlpha, (byte) 123);
            if (applyToModel) {
                this.applyAnimation(entries, SkeletalAnimation.getLayer(sequence, 912562354));
            }
        }

        if (!suppressAlpha && sequence.hasTransparencyFrames(286256297)) {
            applyTransparency(this, sequence, frame);
        }

    }

    /**
     * Negating both X and Z is a half turn about the Y axis, not a reflection, so face winding is
     * unchanged.
     */
    public void mirrorX() {
        for (int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] = -this.vertexX[i];
            this.vertexZ[i] = -this.vertexZ[i];
        }
        // Any edit to vertex positions must invalidate the cache, or stale derived data is drawn.
        this.markDirty();
    }

    /**
     * This is a quarter turn about the Y axis. (x, z) becomes (-z, x), so (1, 0) maps to (0, 1).
     */
    public void rotateQuarter() {
        for (int i = 0; i < this.vertexCount; ++i) {
            float tempY = this.vertexZ[i];
            this.vertexZ[i] = this.vertexX[i];
            this.vertexX[i] = -tempY;
        }
        this.markDirty();
    }

    @Override
    public float[] getVerticesZ() {
        return vertexZ;
    }

    public static void drawProjected(ModelData modelData, int modelID, Vars angleA, Vars angleB, int x, int y, int z, long tag) {
        if (modelData == null){
            modelData.getVertexNormalsY();
        }
        if (Rasterizer2.state.alphaPass == 1 && modelData.faceAlpha2 == null && modelData.faceAlphaLevel == 0) {
            return;
        }
        int sinA = angleA.getSinIndex(1765668592);
        int cosA = Vars.readIndex(angleA, (byte) -16);
        int sinB = angleB.getSinIndex(1710077081);
        int cosB = Vars.readIndex(angleB, (byte) -28);
        float sinAF = angleA.getFraction(2146235953);
        float cosAF = angleA.getTableValue((byte) 114);
        float sinBF = angleB.getFraction(2111648931);
        float cosBF = angleB.getTableValue((byte) 110);
        if (modelData.drawState != 1) {
            computeBounds(modelData);
        }

        computeOrientedBounds(modelData, modelID);
        // These are the view-space depth of the model centre and the bounding sphere's depth extent.
        // farDepth is the far side of the sphere.
        int rotatedZ = z * cosB - x * sinB >> 16;
        int depth = y * sinA + rotatedZ * cosA >> 16;
        int radiusDepth = modelData.boundingRadius * cosA >> 16;
        int farDepth = depth + radiusDepth;
        if (farDepth > 50 && depth < ViewSettings.getFarDepth()) {
            int rotatedX = z * sinB + x * cosB >> 16;
            int leftEdge = (rotatedX - modelData.boundingRadius) * Rasterizer2.getZoom();
            if (leftEdge / farDepth >= Rasterizer2.getClipRight()) {
                return;
            }

            int rightEdge = (rotatedX + modelData.boundingRadius) * Rasterizer2.getZoom();
            if (rightEdge / farDepth <= Rasterizer2.getClipLeft()) {
                return;
            }

            int rotatedY = y * cosA - rotatedZ * sinA >> 16;
            int radiusHeight = modelData.boundingRadius * sinA >> 16;
            int bottomEdge = (rotatedY + (radiusHeight + (modelData.bottomY * cosA >> 16))) * Rasterizer2.getZoom();
            if (bottomEdge / farDepth <= Rasterizer2.getClipTop()) {
                return;
            }

            int topEdge = (rotatedY - (radiusHeight + (modelData.extentSpan * -1256242689 * cosA >> 16))) * Rasterizer2.getZoom();
            if (topEdge / farDepth >= Rasterizer2.getClipBottom()) {
                return;
            }

            int nearExtent = radiusDepth + (modelData.extentSpan * -1256242689 * sinA >> 16);
            boolean clipped = false;
            boolean near = false;
            if (depth - nearExtent <= 50) {
                near = true;
            }

            // View-space coordinates are kept when the model nears the camera or is textured.
            boolean keepViewCoords = near || modelData.faceTextures != null;
            int cursorX = MouseInput.x * 1376644555;
            int cursorY = 1170217135 * MouseInput.y;
            boolean pickingEnabled = !MouseInput.inactive;
            // A zero tag is never pickable, and a tag with bit 19 set is excluded from picking too.
            boolean pickable = 0L != tag;
            if (pickable) {
                pickable = (int) (tag >>> 19 & 1L) != 1;
            }

            boolean hovered = false;
            if (pickable && pickingEnabled) {
                boolean hit = false;
                if (shadingEnabled) {
                    hit = ModelPicker.isMouseOver(modelData, modelID, x, y, z, sinAF, cosAF, sinBF, cosBF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), -392431248);
                } else {
                    // The near-side depth is floored at 50 to match the projection's near plane and to
                    // keep the divisions below positive.
                    int nearDepth = depth - radiusDepth;
                    if (nearDepth <= 50) {
                        nearDepth = 50;
                    }

                    int hitMinX;
                    int hitMaxX;
                    // For a model right of centre, the left edge is divided by the far depth and the
                    // right edge by the near depth, which gives the widest screen span. For example,
                    // rotatedX 100, radius 50, scale 512, far 1000 and near 800 give 25..96.
                    if (rotatedX > 0) {
                        hitMinX = leftEdge / farDepth;
                        hitMaxX = rightEdge / nearDepth;
                    } else {
                        hitMaxX = rightEdge / farDepth;
                        hitMinX = leftEdge / nearDepth;
                    }

                    int hitMinY;
                    int hitMaxY;
                    if (rotatedY > 0) {
                        hitMinY = topEdge / farDepth;
                        hitMaxY = bottomEdge / nearDepth;
                    } else {
                        hitMaxY = bottomEdge / farDepth;
                        hitMinY = topEdge / nearDepth;
                    }

                    int relativeX = cursorX - Rasterizer2.getCenterX();
                    int relativeY = cursorY - Rasterizer2.getCenterY();
                    // The cursor is measured from the viewport centre and must lie strictly inside the
                    // box.
                    if (relativeX > hitMinX && relativeX < hitMaxX && relativeY > hitMinY && relativeY < hitMaxY) {
                        hit = true;
                    }
                }

                if (hit) {
                    if (modelData.expandBounds) {
                        ModelData target = modelData;
                        ItemComparator.drawSegment(sinAF, cosAF, sinBF, cosBF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), (byte) -14);
                        int pickIndex = DepthCalculator.calculate(x, y, z, PickRay.startX * -1163968665, -639123865 * PickRay.startY, -1674330987 * PickRay.startZ, 1788691143 * PickRay.endX, 1768347607 * PickRay.endY, -1569185711 * PickRay.endZ, target.findNodeById(modelID), 934389493);
                        pickIndex += 32;
                        ClickedEntities.add(tag, pickIndex, -23559056);
                    } else {
                        hovered = true;
                    }
                }
            }

            int centerX = Rasterizer2.getCenterX();
            int centerY = Rasterizer2.getCenterY();
            float sinYaw = 0.0F;
            float cosYaw = 0.0F;
            // A modelID of 0 means no extra yaw, which skips the table lookup and the rotation.
            if (modelID != 0) {
                sinYaw = Rasterizer2.sine[modelID];
                cosYaw = Rasterizer2.cosine[modelID];
            }

            for (int vertex = 0; vertex < modelData.vertexCount; ++vertex) {
                // Vertex coordinates are truncated to whole units before they are transformed.
                float vx = (int) modelData.vertexX[vertex];
                float vy = (int) modelData.vertexY[vertex];
                float vz = (int) modelData.vertexZ[vertex];
                if (modelID != 0) {
                    float turnedX = vz * sinYaw + vx * cosYaw;
                    vz = vz * cosYaw - vx * sinYaw;
                    vx = turnedX;
                }

                float worldX = vx + x;
                float worldY = vy + y;
                float worldZ = vz + z;
                // The camera yaw is applied here, and the camera pitch is applied in the arguments to
                // projectVertex2.
                float viewX = worldZ * sinBF + worldX * cosBF;
                float viewZ = worldZ * cosBF - worldX * sinBF;
                clipped |= modelData.projectVertex2(vertex, viewX, worldY * cosAF - viewZ * sinAF, worldY * sinAF + viewZ * cosAF, depth, centerX, centerY, keepViewCoords);
            }

            // A failed submit is ignored so that the rest of the frame still draws.
            try {
                ModelRenderer.submitModel(modelData, clipped, hovered, modelData.expandBounds, tag);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Rotates in the Y-Z plane by table index amount. The table values carry 16 fractional bits,
     * hence the shift by 16, and the results are truncated to whole units.
     */
    public void rotateYaw(int amount) {
        int sin = sinTable[amount];
        int cos = cosTable[amount];

        for (int i = 0; i < this.vertexCount; ++i) {
            int rotatedX = ( (int)this.vertexY[i] * cos - (int)this.vertexZ[i] * sin) >> 16;
            this.vertexZ[i] = ( (int)this.vertexY[i] * sin + (int)this.vertexZ[i] * cos) >> 16;
            this.vertexY[i] = rotatedX;
        }

        ModelState.invalidate(this);
    }

    public void transform(Matrix4 matrix) {
        // One vector is reused for every vertex and released once after the loop.
        Vector3 vec = Vector3.create(0.0F, 0.0F, 0.0F);
        for(int i = 0; i < vertexCount; ++i) {
            vec.set3(vertexX[i], vertexY[i], vertexZ[i]);
            vec.transform3(matrix);
            vertexX[i] = vec.x;
            vertexY[i] = vec.y;
            vertexZ[i] = vec.z;
        }

        vec.release3();
        this.markDirty();
    }

    /**
     * Replaces each labelled vertex with a weighted sum of its bones' transforms. Weights 0..255
     * map to 0..1. Labels the entry list cannot resolve are dropped without rescaling the other
     * weights. Vertices with no labels are left as they are.
     */
    public void drawFaceLabels(ModelBuilder builder, EntryList entryList, int sin) {
        if (this.faceGroups2 != null) {
            for(int i = 0; i < this.vertexCount; ++i) {
                int[] labels = this.faceGroups2[i];
                if (labels != null && labels.length != 0) {
                    int[] sinValues = this.faceAnimations[i];
                    // The accumulator is shared through the builder and must be cleared per vertex, or
                    // transforms leak between vertices.
                    builder.skinMatrix.setZero(0);

                    for(int p = 0; p < labels.length; ++p) {
                        MeshGroup entry = entryList.lookupEntry(labels[p]);
                        if (entry != null) {
                            float cos1 = (float)sinValues[p] / 255.0F;
                            Vector3.set(builder.weightScale, cos1, cos1, cos1, 0);
                            builder.boneMatrix.copyFrom(entry.resolveNodeMesh(builder, sin), (byte) 0);
                            builder.boneMatrix.scale(builder.weightScale);
                            builder.skinMatrix.add(builder.boneMatrix, (byte) 0);
                        }
                    }

                    this.applyMatrix(i, builder.skinMatrix);
                }
            }
        }
    }

    /**
     * Vertices are turned by roll (X-Y plane), then pitch (Y-Z), then yaw (X-Z), then by the camera
     * pitch. There is no near-plane test, so an integer division by a zero viewZ throws, and the
     * outer catch logs it instead of submitting the model.
     */
    public final void projectTo2D(int pitch, int yaw, int roll, int cameraPitch, int x, int y, int z) {
        try {
            int offsetZ = z;
            int offsetY = y;
            int offsetX = x;
            int cameraAngle = cameraPitch;
            int rollAngle = roll;
            int yawAngle = yaw;
            int pitchAngle = pitch;
            ModelData model = this;
            if (model.drawState != 2) {
                model.computeRadius2();
            }

            int centerX = Rasterizer2.getCenterX();
            int centerY = Rasterizer2.getCenterY();
            int pitchSin = ModelData.sinTable[pitchAngle];
            int pitchCos = ModelData.cosTable[pitchAngle];
            int yawSin = ModelData.sinTable[yawAngle];
            int yawCos = ModelData.cosTable[yawAngle];
            int rollSin = ModelData.sinTable[rollAngle];
            int rollCos = ModelData.cosTable[rollAngle];
            int cameraSin = ModelData.sinTable[cameraAngle];
            int cameraCos = ModelData.cosTable[cameraAngle];
            // This is the view depth of the model origin. faceDistances below is stored relative to it.
            int depthOffset = (offsetY * cameraSin + offsetZ * cameraCos) >> 16;

            for(int vertex = 0; vertex < model.vertexCount; ++vertex) {
                int vx = (int)(model.vertexX[vertex]);
                int vy = (int)(model.vertexY[vertex]);
                int vz = (int)(model.vertexZ[vertex]);
                if (rollAngle != 0) {
                    int turned = vy * rollSin + vx * rollCos >> 16;
                    vy = vy * rollCos - vx * rollSin >> 16;
                    vx = turned;
                }

                if (pitchAngle != 0) {
                    int turned = vy * pitchCos - vz * pitchSin >> 16;
                    vz = vy * pitchSin + vz * pitchCos >> 16;
                    vy = turned;
                }

                if (yawAngle != 0) {
                    int turned = vz * yawSin + vx * yawCos >> 16;
                    vz = vz * yawCos - vx * yawSin >> 16;
                    vx = turned;
                }

                int worldX = vx + offsetX;
                int worldY = vy + offsetY;
                int worldZ = vz + offsetZ;
                int viewY = worldY * cameraCos - worldZ * cameraSin >> 16;
                int viewZ = worldY * cameraSin + worldZ * cameraCos >> 16;
                faceDistances[vertex] = viewZ - depthOffset;
                floatX[vertex] = centerX + worldX * Rasterizer2.getZoom() / viewZ;
                projectedY[vertex] = centerY + viewY * Rasterizer2.getZoom() / viewZ;
                depthValues[vertex] = viewZ;
                // Textured models also keep view-space coordinates for later use by the renderer.
                if (model.faceTextures != null) {
                    projectedX[vertex] = worldX;
                    projY[vertex] = viewY;
                    vertexDepth[vertex] = viewZ;
                }
            }

            try {
                ModelRenderer.submitModel(model, false, false, false, 0L);
            } catch (Exception e) {
            }
        } catch (Exception exception) {
            client.logger.debug("failed drawing model", exception);
        }

    }

    public void markDirty() {
        ModelState.invalidate(this);
    }

    /**
     * Type 0 sets the pivot (centroidX, centroidY, vertexCursor as Z) that types 2 and 3 rotate and
     * scale about, so it must run before them. Type 1 translates and type 5 adjusts face alpha.
     * Groups at or past the table length are skipped.
     */
    void transformGroups(int type, int[] groups, int dx, int dy, int dz) {
        int length = groups.length;
        if (type == 0) {
            int count = 0;
            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;

            for(int g = 0; g < length; ++g) {
                int group = groups[g];
                if (group < this.vertexGroups.length) {
                    int[] vertices = this.vertexGroups[group];

                    for(int v = 0; v < vertices.length; ++v) {
                        int vertex = vertices[v];
                        centroidX += (int)(this.vertexX[vertex]);
                        centroidY += (int)(this.vertexY[vertex]);
                        vertexCursor += (int)(this.vertexZ[vertex]);
                        ++count;
                    }
                }
            }

            // The average truncates toward zero and then the offset is added. Vertices at x 10 and 21
            // with dx 5 give centroidX 20. With no vertices selected, the pivot is just the offset.
            if (count > 0) {
                centroidX = centroidX / count + dx;
                centroidY = centroidY / count + dy;
                vertexCursor = vertexCursor / count + dz;
            } else {
                centroidX = dx;
                centroidY = dy;
                vertexCursor = dz;
            }

        } else if (type == 1) {
            for(int g = 0; g < length; ++g) {
                int group = groups[g];
                if (group < this.vertexGroups.length) {
                    int[] vertices = this.vertexGroups[group];

                    for(int v = 0; v < vertices.length; ++v) {
                        int vertex = vertices[v];
                        this.vertexX[vertex] = (int) this.vertexX[vertex] + dx;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] + dy;
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] + dz;
                    }
                }
            }

        } else if (type == 2) {
            for(int g = 0; g < length; ++g) {
                int group = groups[g];
                if (group < this.vertexGroups.length) {
                    int[] vertices = this.vertexGroups[group];

                    for(int v = 0; v < vertices.length; ++v) {
                        int vertex = vertices[v];
                        this.vertexX[vertex] = (int) this.vertexX[vertex] - centroidX;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] - centroidY;
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] - vertexCursor;
                        int angleX = (dx & 0xff) * 8;
                        // An 8-bit angle is scaled by 8 to give table indices 0..2040, so sinTable and
                        // cosTable need at least 2041 entries.
                        int angleY = (dy & 0xff) * 8;
                        int angleZ = (dz & 0xff) * 8;
                        // The rotation order is Z, then X, then Y, applied around the pivot. Reordering
                        // these blocks changes the result for combined angles.
                        if (angleZ != 0) {
                            int sin = sinTable[angleZ];
                            int cos = cosTable[angleZ];
                            int turned = ((int)(this.vertexY[vertex]) * sin + (int)(this.vertexX[vertex]) * cos) >> 16;
                            this.vertexY[vertex] = ((int)(this.vertexY[vertex]) * cos - (int)(this.vertexX[vertex]) * sin) >> 16;
                            this.vertexX[vertex] = turned;
                        }

                        if (angleX != 0) {
                            int sin = sinTable[angleX];
                            int cos = cosTable[angleX];
                            int turned = ((int)(this.vertexY[vertex]) * cos - (int)(this.vertexZ[vertex]) * sin) >> 16;
                            this.vertexZ[vertex] = ((int)(this.vertexY[vertex]) * sin + (int)(this.vertexZ[vertex]) * cos) >> 16;
                            this.vertexY[vertex] = turned;
                        }

                        if (angleY != 0) {
                            int sin = sinTable[angleY];
                            int cos = cosTable[angleY];
                            int turned = ((int)(this.vertexZ[vertex]) * sin + (int)(this.vertexX[vertex]) * cos) >> 16;
                            this.vertexZ[vertex] = ((int)(this.vertexZ[vertex]) * cos - (int)(this.vertexX[vertex]) * sin) >> 16;
                            this.vertexX[vertex] = turned;
                        }

                        this.vertexX[vertex] = (int) this.vertexX[vertex] + centroidX;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] + centroidY;
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] + vertexCursor;
                    }
                }
            }

        } else if (type == 3) {
            for(int g = 0; g < length; ++g) {
                int group = groups[g];
                if (group < this.vertexGroups.length) {
                    int[] vertices = this.vertexGroups[group];

                    for(int v = 0; v < vertices.length; ++v) {
                        int vertex = vertices[v];
                        this.vertexX[vertex] = (int) this.vertexX[vertex] - centroidX;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] - centroidY;
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] - vertexCursor;
                        this.vertexX[vertex] = (int) this.vertexX[vertex] * dx / 128;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] * dy / 128;
                        // A factor of 128 leaves Z unchanged. A dz of 256 doubles its distance from the
                        // pivot, and 64 halves it.
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] * dz / 128;
                        this.vertexX[vertex] = (int) this.vertexX[vertex] + centroidX;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] + centroidY;
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] + vertexCursor;
                    }
                }
            }

        } else if (type == 5) {
            // Type 5 needs both face groups and per-face alpha, and otherwise does nothing. Each unit
            // of dx moves alpha by 8, so alpha 100 with dx 3 becomes 124. Results below 0 are held at
            // 0.
            if (this.faceGroups != null && this.faceAlpha2 != null) {
                for(int g = 0; g < length; ++g) {
                    int group = groups[g];
                    if (group < this.faceGroups.length) {
                        int[] faces = this.faceGroups[group];

                        for(int f = 0; f < faces.length; ++f) {
                            int face = faces[f];
                            int alpha = (this.faceAlpha2[face] & 255) + dx * 8;
                            if (alpha < 0) {
                                alpha = 0;
                            } else if (alpha > 255) {
                                alpha = 255;
                            }

                            this.faceAlpha2[face] = (byte)alpha;
                        }
                    }
                }

            }
        }
    }

    @Override
    void drawFaceB(int pitch, Vars angleA, Vars angleB, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long hash, int texturePickingMode, int renderFlags, boolean forceDraw) {
        // Only the camera-relative position and the hash are forwarded. The picking mode, flags and
        // forceDraw are not used.
        projectAndDraw(this, pitch, angleA, angleB, x - cameraX, y - cameraY, z - cameraZ, hash);
    }

    @Override
    void drawModel(int orientation, Matrix viewMatrix, int x, int y, int z, long hash) {
        // In render mode 1, models with neither per-face alpha nor a face alpha level are not drawn.
        if (Rasterizer2.state.alphaPass == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0) {
            return;
        }

        if (this.drawState != 1) {
            computeBounds(this);
        }

        computeOrientedBounds(this, orientation);
        Transform currentCameraFrame = FallbackCameraController.acquireTransform(-1562594477);
        // 0.0030679614 is 2π/2048, which converts orientation units to radians, so 512 is a quarter
        // turn.
        Matrix4.setRotation(currentCameraFrame.rotation, orientation * 0.0030679614F, 0.0F, 0.0F, 996505715);
        Vector3.set(currentCameraFrame.scale, 1.0F, 1.0F, 1.0F, 1881271103);
        Vector3.set(currentCameraFrame.translation, x, y, z, 2067038293);
        Matrix matrix = MeshFactory.acquire(1778071523);
        matrix.setFromTransform(currentCameraFrame, 1963133204);
        matrix.concat(viewMatrix, 802951699);
        // zz is the transformed depth of the model origin and serves as the reference depth for
        // every vertex.
        int zz = (int) Matrix.transformPoint(matrix, 0.0F, 0.0F, 0.0F, -1839417560);
        boolean clipped = false;
        boolean scaled = zz - this.baseDepth <= 50 || this.faceTextures != null;
        boolean pickable = hash != 0L;
        if (pickable) {
            pickable = (int) (hash >>> 19 & 1L) != 1;
        }

        boolean hovered = false;
        if (pickable && !MouseInput.inactive) {
            ModelData model = this;
            int centerX = Rasterizer2.getCenterX();
            int centerY = Rasterizer2.getCenterY();
            int scale = Rasterizer2.getZoom();
            boolean visible;
            // With frustum checks disabled, the model is never hovered or recorded for picking.
            if (!shadingEnabled) {
                visible = false;
            } else {
                PooledShape.drawPolygon(viewMatrix, centerX, centerY, scale, 2082928416);
                visible = ModelPicker.intersects(model, orientation, x - -1365423377 * ModelPicker.originX, y - ModelPicker.originY * 1448483213, z - -417087201 * ModelPicker.originZ, (byte) 32);
            }

            if (visible) {
                if (this.expandBounds) {
                    ModelData target = this;
                    PooledShape.drawPolygon(viewMatrix, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), 678266870);
                    int pickIndex = DepthCalculator.calculate(x - ModelPicker.originX * -1365423377, y - 1448483213 * ModelPicker.originY, z - -417087201 * ModelPicker.originZ, -1163968665 * PickRay.startX, PickRay.startY * -639123865, PickRay.startZ * -1674330987, PickRay.endX * 1788691143, 1768347607 * PickRay.endY, PickRay.endZ * -1569185711, target.findNodeById(orientation), -474044496);
                    pickIndex += 32;
                    ClickedEntities.add(hash, pickIndex, -1753576533);
                } else {
                    hovered = true;
                }
            }
        }

        int xRat = Rasterizer2.getCenterX();
        int yRat = Rasterizer2.getCenterY();

        for (int i = 0; i < vertexCount; ++i) {
            // tempVertex is static scratch, and each vertex overwrites it before it is read.
            matrix.transform((int)vertexX[i], (int)vertexY[i], (int)vertexZ[i], tempVertex, 1634822735);
            clipped |= projectVertex2(i, tempVertex[0], tempVertex[1], tempVertex[2], zz, xRat, yRat, scaled);
        }

        // The camera frame and matrix go back to their pools here and must not be used after this
        // point.
        Transform.releaseFrame(currentCameraFrame, 182636645);
        matrix.release(1862795037);

        try {
            ModelRenderer.submitModel(this, clipped, hovered, this.expandBounds, hash);
        } catch (Exception e) {
        }
    }

    /**
     * Writes one vertex into the shared buffers. It returns true when the vertex lies in front of
     * the near plane at depth 50, so the caller can OR the results into a single clipped flag.
     */
    boolean projectVertex2(int vertexInd, float dx, float dy, float dz, int zd, int xRat, int yRat, boolean keepViewCoords) {
        // Depth is stored relative to zd, the depth of the model origin, even for vertices that get
        // clipped.
        faceDistances[vertexInd] = (int) dz - zd;
        if (keepViewCoords) {
            projectedX[vertexInd] = (int) dx;
            projY[vertexInd] = (int) dy;
            vertexDepth[vertexInd] = (int) dz;
        }

        // The threshold of 50 also keeps the divisor at least 50, so the division can never be by
        // zero or a negative depth.
        if (dz >= 50.0F) {
            floatX[vertexInd] = xRat + dx * Rasterizer2.getZoom() / dz;
            projectedY[vertexInd] = yRat + dy * Rasterizer2.getZoom() / dz;
            depthValues[vertexInd] = dz;
            return false;
        } else {
            // Only floatX gets the -5000 marker. projectedY and depthValues keep whatever the previous
            // model left there.
            floatX[vertexInd] = -5000.0F;
            return true;
        }
    }

    /**
     * Y and Z are negated before and after the matrix is applied, so it works in axes with those
     * two flipped. w = 1 applies the matrix's translation column.
     */
    public static void transformVertex(ModelData mcm, int i, Matrix accu) {
        if (mcm == null){
            mcm.getVertexNormalsX();
        }
        float x = (int)mcm.vertexX[i];
        float y = -(int)mcm.vertexY[i];
        float z = -(int)mcm.vertexZ[i];
        float w = 1.0F;
        mcm.vertexX[i] = accu.m00 * x + accu.m01 * y + accu.m02 * z + accu.m03 * w;
        mcm.vertexY[i] = - (int) (accu.m10 * x + accu.m11 * y + accu.m12 * z + accu.m13 * w);
        mcm.vertexZ[i] = - (int) (accu.m20 * x + accu.m21 * y + accu.m22 * z + accu.m23 * w);
    }

    @Override
    void transform(int orientation, Vars viewport, Vars clipViewport, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int unused1, int unused2, boolean unusedFlag) {
        projectAndDraw(this, orientation, viewport, clipViewport, x - cameraX, y - cameraY, z - cameraZ, tag);
    }

    public void offsetY(int offset) {
        if (offset != 0) {
            for (int i = 0; i < this.vertexCount; ++i) {
                this.vertexY[i] += (float) offset;
            }

        }
    }

    /**
     * Type 0 only computes a centroid into the static fields, and types 2 and 3 pivot around
     * whatever centroid was last stored there, so a type 0 call must come before them. Group
     * indices at or beyond vertexGroups.length are skipped in every type.
     */
    void transformVertices(int type, int[] groups, int x, int y, int z) {
        int groupCount = groups.length;
        if (type == 0) {
            // Centroid of the selected vertex groups, offset by the given amounts
            int count = 0;
            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;

            for (int i = 0; i < groupCount; ++i) {
                int group = groups[i];
                if (group < this.vertexGroups.length) {
                    int[] vertices = this.vertexGroups[group];

                    for (int j = 0; j < vertices.length; ++j) {
                        int vertex = vertices[j];
                        centroidX += (int) this.vertexX[vertex];
                        centroidY += (int) this.vertexY[vertex];
                        vertexCursor += (int) this.vertexZ[vertex];
                        ++count;
                    }
                }
            }

            if (count > 0) {
                // Integer division truncates, e.g. X values 1, 2 and 4 give 7 / 3 = 2 before the
                // offset is added.
                centroidX = centroidX / count + x;
                centroidY = centroidY / count + y;
                vertexCursor = vertexCursor / count + z;
            } else {
                centroidX = x;
                centroidY = y;
                vertexCursor = z;
            }

        } else if (type == 1) {
            // Translation
            for (int i = 0; i < groupCount; ++i) {
                int group = groups[i];
                if (group < this.vertexGroups.length) {
                    int[] vertices = this.vertexGroups[group];

                    for (int j = 0; j < vertices.length; ++j) {
                        int vertex = vertices[j];
                        // The int casts drop any fractional part a float vertex may carry.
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
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] - vertexCursor;
                        // Each angle is the low 8 bits times 8, so a sine/cosine index in 0..2040.
                        int pitch = (x & 0xff) * 8;
                        int yaw = (y & 0xff) * 8;
                        int roll = (z & 0xff) * 8;
                        // The order is fixed: rotation in the XY plane first, then YZ, then XZ.
                        // Reordering changes the result for combined angles.
                        if (roll != 0) {
                            int sin = sinTable[roll];
                            int cos = cosTable[roll];
                            // The old X is still needed for the new Y, so the result goes to a
                            // temporary first; products are shifted right by 16, treating table
                            // values as fixed point with 65536 as one.
                            int rotated = (int) this.vertexY[vertex] * sin + (int) this.vertexX[vertex] * cos >> 16;
                            this.vertexY[vertex] = (int) this.vertexY[vertex] * cos - (int) this.vertexX[vertex] * sin >> 16;
                            this.vertexX[vertex] = rotated;
                        }

                        if (pitch != 0) {
                            int sin = sinTable[pitch];
                            int cos = cosTable[pitch];
                            int rotated = (int) this.vertexY[vertex] * cos - (int) this.vertexZ[vertex] * sin >> 16;
                            this.vertexZ[vertex] = (int) this.vertexY[vertex] * sin + (int) this.vertexZ[vertex] * cos >> 16;
                            this.vertexY[vertex] = rotated;
                        }

                        if (yaw != 0) {
                            int sin = sinTable[yaw];
                            int cos = cosTable[yaw];
                            int rotated = (int) this.vertexZ[vertex] * sin + (int) this.vertexX[vertex] * cos >> 16;
                            this.vertexZ[vertex] = (int) this.vertexZ[vertex] * cos - (int) this.vertexX[vertex] * sin >> 16;
                            this.vertexX[vertex] = rotated;
                        }

                        this.vertexX[vertex] = (int) this.vertexX[vertex] + centroidX;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] + centroidY;
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] + vertexCursor;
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
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] - vertexCursor;
                        // 128 is unit scale, so 256 doubles and 64 halves the distance from the
                        // centroid, truncating toward zero.
                        this.vertexX[vertex] = (int) this.vertexX[vertex] * x / 128;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] * y / 128;
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] * z / 128;
                        this.vertexX[vertex] = (int) this.vertexX[vertex] + centroidX;
                        this.vertexY[vertex] = (int) this.vertexY[vertex] + centroidY;
                        this.vertexZ[vertex] = (int) this.vertexZ[vertex] + vertexCursor;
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
                            int alpha = (this.faceAlpha2[face] & 0xff) + x * 8;
                            // Each unit of x moves alpha by 8, e.g. x = 2 adds 16; the sum is
                            // clamped to 0..255 so the byte cast cannot wrap.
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

    void transformVertex(int vertex, RenderContext matrix) {
        // Y and Z are negated before and after the multiply, so the matrix works with those axes
        // flipped. X keeps its float result while Y and Z are truncated to int; w = 1 applies the
        // translation column.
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

    ModelData copyInto2(boolean shareAlphas, ModelData target, byte[] alphaBuffer) {
        target.vertexCount = this.vertexCount;
        target.faceCount = this.faceCount;
        target.textureFaceCount = this.textureFaceCount;
        // Arrays grow only when too small, with 100 spare slots so slightly larger models can
        // reuse them; entries past vertexCount keep stale values.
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

        // Everything below is shared by reference, so edits to these arrays also change the source
        // model.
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

    public void clearSkeleton() {
        this.animationFrame = null;
    }

    final void rasterFace(int face, float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int color1, int color2, int color3) {
        if (this.faceTextures != null && this.faceTextures[face] != -1) {
            int texA;
            int texB;
            int texC;
            // A texture coordinate entry gives the texture space, otherwise the face's own vertices do
            if (this.faceTypes != null && this.faceTypes[face] != -1) {
                // The mask reads the byte as unsigned, giving a coordinate index in 0..255.
                int coord = this.faceTypes[face] & 0xff;
                texA = this.textureVertexA[coord];
                texB = this.textureVertexB[coord];
                texC = this.textureVertexC[coord];
            } else {
                texA = this.faceVertexA[face];
                texB = this.faceVertexB[face];
                texC = this.faceVertexC[face];
            }

            // A faceColorC of -1 marks a flat face: textured faces repeat color1 and untextured
            // ones look up faceColorA in the palette.
            if (this.faceColorC[face] == -1) {
                Rasterizer2.drawTexturedTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color1, color1, projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC],
                        vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], this.faceTextures[face]);
            } else {
                Rasterizer2.drawTexturedTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3, projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC],
                        vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], this.faceTextures[face]);
            }
        } else {
            boolean blended = isFaceAlphaBlended(this, face);
            if (this.faceColorC[face] == -1 && blended) {
                Rasterizer2.drawFlatTriangleBlended(y1, y2, y3, x1, x2, x3, z1, z2, z3, colorPalette[this.faceColorA[face]]);
            } else if (this.faceColorC[face] == -1) {
                Rasterizer2.drawFlatTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, colorPalette[this.faceColorA[face]]);
            } else if (blended) {
                Rasterizer2.drawGouraudTriangleBlended(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
            } else {
                Rasterizer2.drawGouraudTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
            }
        }
    }

    @Override
    public int getRadius() {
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
        // Cached by drawState 2; the radius is recomputed only after drawState is set to something
        // else.
        if (this.drawState != 2) {
            this.drawState = 2;
            float max = 0.0F;

            for (int i = 0; i < vertexCount; ++i) {
                float x = this.vertexX[i];
                float y = this.vertexY[i];
                float z = this.vertexZ[i];
                float depth = x * x + z * z + y * y;
                if (depth > max) {
                    max = depth;
                }
            }

            // Radius is the ceiling of the farthest vertex distance from the origin, e.g. a vertex
            // at (3, 4, 0) gives 5 and boundingRadius2 10.
            this.boundingRadius = (int) Math.ceil(Math.sqrt(max));
            this.baseDepth = this.boundingRadius;
            this.boundingRadius2 = this.boundingRadius + this.boundingRadius;
        }
    }

    void sortFacesByDepth(boolean usePriorities) {
        for (char face = 0; face < this.faceCount; ++face) {
            if (!faceCulled[face]) {
                // Adding baseDepth shifts depths into 0..boundingRadius2-1 for bucket indexing.
                // labelChars is incremented but not cleared here, so it must be zeroed for this
                // model beforehand.
                int depth = (faceDistances[this.faceVertexA[face]] + faceDistances[this.faceVertexB[face]] + faceDistances[this.faceVertexC[face]]) / 3 + this.baseDepth;
                bucketFaces[depth][labelChars[depth]++] = face;
            }
        }

        if (this.facePriorities != null && usePriorities) {
            this.sortFacesByPriority();
        } else {
            // Buckets run from the highest depth down, so faces are queued deepest first.
            for (int depth = this.boundingRadius2 - 1; depth >= 0; --depth) {
                char count = labelChars[depth];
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
        for (int i = 0; i < 12; ++i) {
            priorityFaceCounts[i] = 0;
            priorityDepthSums[i] = 0;
        }

        // Because depths are visited high to low, the priority 10 and 11 lists come out in
        // descending depth order.
        for (int depth = this.boundingRadius2 - 1; depth >= 0; --depth) {
            char count = labelChars[depth];
            if (count > 0) {
                char[] faces = bucketFaces[depth];

                for (int i = 0; i < count; ++i) {
                    char face = faces[i];
                    byte priority = this.facePriorities[face];
                    int slot = priorityFaceCounts[priority]++;
                    priorityFaces[priority][slot] = face;
                    if (priority < 10) {
                        priorityDepthSums[priority] += depth;
                    } else if (priority == 10) {
                        lowPriorityDepths[slot] = depth;
                    } else {
                        highPriorityDepths[slot] = depth;
                    }
                }
            }
        }

        // Integer averages of the depths of priorities 1 and 2, 3 and 4, and 6 and 8. For example
        // priority 1 faces at 40 and 60 average 50, so a priority 10 face at 70 is queued before
        // priority 0.
        int averageDepth12 = 0;
        if (priorityFaceCounts[1] > 0 || priorityFaceCounts[2] > 0) {
            averageDepth12 = (priorityDepthSums[1] + priorityDepthSums[2]) / (priorityFaceCounts[1] + priorityFaceCounts[2]);
        }

        int averageDepth34 = 0;
        if (priorityFaceCounts[3] > 0 || priorityFaceCounts[4] > 0) {
            averageDepth34 = (priorityDepthSums[3] + priorityDepthSums[4]) / (priorityFaceCounts[3] + priorityFaceCounts[4]);
        }

        int averageDepth68 = 0;
        if (priorityFaceCounts[6] > 0 || priorityFaceCounts[8] > 0) {
            averageDepth68 = (priorityDepthSums[6] + priorityDepthSums[8]) / (priorityFaceCounts[6] + priorityFaceCounts[8]);
        }

        // Priority 10 and 11 faces are interleaved with the others by depth
        int index = 0;
        int size = priorityFaceCounts[10];
        int[] faces = priorityFaces[10];
        int[] depths = lowPriorityDepths;
        // With no priority 10 faces, merging starts directly on priority 11.
        if (index == size) {
            index = 0;
            size = priorityFaceCounts[11];
            faces = priorityFaces[11];
            depths = highPriorityDepths;
        }

        int nextDepth;
        if (index < size) {
            nextDepth = depths[index];
        } else {
            // -1000 marks both lists exhausted, which ends every merge loop.
            nextDepth = -1000;
        }

        for (int priority = 0; priority < 10; ++priority) {
            while (priority == 0 && nextDepth > averageDepth12) {
                this.queueFace(faces[index++]);
                if (index == size && faces != priorityFaces[11]) {
                    index = 0;
                    size = priorityFaceCounts[11];
                    faces = priorityFaces[11];
                    depths = highPriorityDepths;
                }

                if (index < size) {
                    nextDepth = depths[index];
                } else {
                    nextDepth = -1000;
                }
            }

            while (priority == 3 && nextDepth > averageDepth34) {
                this.queueFace(faces[index++]);
                if (index == size && faces != priorityFaces[11]) {
                    index = 0;
                    size = priorityFaceCounts[11];
                    faces = priorityFaces[11];
                    depths = highPriorityDepths;
                }

                if (index < size) {
                    nextDepth = depths[index];
                } else {
                    nextDepth = -1000;
                }
            }

            while (priority == 5 && nextDepth > averageDepth68) {
                this.queueFace(faces[index++]);
                if (index == size && faces != priorityFaces[11]) {
                    index = 0;
                    size = priorityFaceCounts[11];
                    faces = priorityFaces[11];
                    depths = highPriorityDepths;
                }

                if (index < size) {
                    nextDepth = depths[index];
                } else {
                    nextDepth = -1000;
                }
            }

            int count = priorityFaceCounts[priority];
            int[] bucket = priorityFaces[priority];

            for (int i = 0; i < count; ++i) {
                this.queueFace(bucket[i]);
            }
        }

        // Priority 10 and 11 faces not yet queued are drawn after all lower priorities.
        while (nextDepth != -1000) {
            this.queueFace(faces[index++]);
            if (index == size && faces != priorityFaces[11]) {
                index = 0;
                faces = priorityFaces[11];
                size = priorityFaceCounts[11];
                depths = highPriorityDepths;
            }

            if (index < size) {
                nextDepth = depths[index];
            } else {
                nextDepth = -1000;
            }
        }

    }

    public static void rotate90(ModelData model)
    {
        if (model == null)
        {
            model.getBufferOffset();
        }
        for (int index = 0; index < model.vertexCount; ++index)
        {
            // X is truncated to int before it moves to Z, so fractional X is lost. The mapping is
            // (x, z) → (z, −x), a quarter turn about Y.
            int oldX = (int) model.vertexX[index];
            model.vertexX[index] = model.vertexZ[index];
            model.vertexZ[index] = (float) (-oldX);
        }
        // Any change to vertex positions must be followed by this invalidation.
        ModelState.invalidate(model);
    }

    public BoundingVolume getFaceAt(int index)
    {
        return findNodeById(index);
    }

    public void computeNormals() {
        // Runs only once per model and only when bit 4 of the render flags is set. After that,
        // vertexNormalsX is non-null and later calls return early.
        if (vertexNormalsX != null || (client.renderFlags & 4) != 4) {
            return;
        }
        int count = getVerticesCount();
        // These three arrays are indexed by vertex and hold the X, Y and Z normal sums.
        vertexNormalsX = new int[count];
        vertexNormalsY = new int[count];
        vertexNormalsZ = new int[count];
        int[] faceIndices1 = getFaceIndices1();
        int[] faceIndices2 = getFaceIndices2();
        int[] faceIndices3 = getFaceIndices3();
        float[] verticesX = getVerticesX();
        float[] verticesY = getVerticesY();
        float[] verticesZ = getVerticesZ();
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
            // The scaling loop keeps each component within ±8192, so the squared sum stays under
            // 2^28.
            int length = (int) Math.sqrt(normalX * normalX + normalY * normalY + normalZ * normalZ);
            // A degenerate face gives length 0. Clamping it to 1 avoids dividing by zero and
            // leaves a zero normal.
            if (length <= 0) {
                length = 1;
            }
            // Scales the normal to length 256. For example, (3, 4, 0) has length 5 and becomes
            // (153, 204, 0).
            normalX = normalX * 256 / length;
            normalY = normalY * 256 / length;
            normalZ = normalZ * 256 / length;
            // Each vertex sums the unit normals of every face that uses it. The sum is not divided
            // afterwards, so shared vertices get longer vectors.
            vertexNormalsX[vertA] += normalX;
            vertexNormalsY[vertA] += normalY;
            vertexNormalsZ[vertA] += normalZ;
            vertexNormalsX[vertB] += normalX;
            vertexNormalsY[vertB] += normalY;
            vertexNormalsZ[vertB] += normalZ;
            vertexNormalsX[vertC] += normalX;
            vertexNormalsY[vertC] += normalY;
            vertexNormalsZ[vertC] += normalZ;
        }
    }

    public ModelData copyWithBuffer(ModelBuilder builder, boolean shared)
    {
        // A shared copy, or a builder buffer of at least faceCount bytes, reuses builder.data.
        // Otherwise builder.data is replaced with 100 spare bytes, and later calls reuse the
        // larger buffer.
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

    @Override
    void drawModel2(int orientation, Matrix transform, int x, int y, int z, long tag)
    {
        int skip;
        // In draw mode 1, a model with no faceAlpha2 and a zero faceAlphaLevel is skipped before any
        // bounds or transforms are computed.
        if (Rasterizer2.state.alphaPass == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0)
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
        computeRotatedBounds(this, orientation);
        Transform local;
        local = FallbackCameraController.acquireTransform(-1972315157);
        // Orientation is in 2048ths of a turn: 0.0030679614 is 2π/2048, so 512 gives π/2 radians.
        Matrix4.setRotation(local.rotation, (float) orientation * 0.0030679614F, 0.0F, 0.0F, -730815713);
        Vector3.set(local.scale, 1.0F, 1.0F, 1.0F, 1856106547);
        Vector3.set(local.translation, (float) x, (float) y, (float) z, 2083064542);
        Matrix matrix = MeshFactory.acquire(1778071523);
        matrix.setFromTransform(local, 1339616684);
        matrix.concat(transform, -444615886);
        int depth = (int) Matrix.transformPoint(matrix, 0.0F, 0.0F, 0.0F, -1706408908);
        // This flag is passed to every vertex projection. It is true when the model origin is
        // within 50 of baseDepth or the model has textures.
        boolean nearOrTextured = depth - this.baseDepth <= 50 || this.faceTextures != null;
        // only tagged entities whose bit 19 is clear are tested against the mouse
        boolean checkHover = tag != 0L;
        if (checkHover)
        {
            int tile = (int) (tag >>> 19 & 1L);
            checkHover = (tile == 1 ? 1 : 0) == 0;
        }
        boolean hovered = false;
        if (checkHover)
        {
            if (!MouseInput.inactive)
            {
                int centerX = Rasterizer2.getCenterX();
                int centerY = Rasterizer2.getCenterY();
                int zoom = Rasterizer2.getZoom();
                boolean hit;
                if (!shadingEnabled)
                {
                    hit = false;
                }
                else
                {
                    PooledShape.drawPolygon(transform, centerX, centerY, zoom, -2041222024);
                    hit = ModelPicker.intersects(this, orientation, x - -1365423377 * ModelPicker.originX,
                        y - (1448483213 * ModelPicker.originY), z - (-417087201 * ModelPicker.originZ), (byte) -34);
                }
                if (hit)
                {
                    // On a hit, an expandBounds model records its depth plus 32 for the tag
                    // instead of being marked hovered.
                    if (this.expandBounds)
                    {
                        PooledShape.drawPolygon(transform, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), -1851788954);
                        int screenDepth = DepthCalculator.calculate(x - ModelPicker.originX * -1365423377,
                            y - (1448483213 * ModelPicker.originY),
                            z - (-417087201 * ModelPicker.originZ),
                            -1163968665 * PickRay.startX,
                            -639123865 * PickRay.startY, -1674330987 * PickRay.startZ,
                            1788691143 * PickRay.endX, 1768347607 * PickRay.endY,
                            -1569185711 * PickRay.endZ,
                            this.findNodeById(orientation),
                            1622140609);
                        int tickDepth = screenDepth + 32;
                        ClickedEntities.add(tag, tickDepth, -688236266);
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
        // drawn ends up true if any single vertex projection reports true.
        for (int i = 0; i < this.vertexCount; i++) {
            matrix.transform((int) this.vertexX[i], (int) this.vertexY[i], (int) this.vertexZ[i], tempVertex, 1634822735);
            drawn |= projectVertex2(i, tempVertex[0], tempVertex[1], tempVertex[2], depth, clipMidX, clipMidY, nearOrTextured);
        }
        // The pooled transform and matrix are released only after the vertex loop, which still
        // reads the matrix.
        Transform.releaseFrame(local, -1504735407);
        matrix.release(1546527942);
        // Any exception from the hook is discarded, so it never leaves this method.
        try
        {
            ModelRenderer.submitModel(this, drawn, hovered, this.expandBounds, tag);
        }
        catch (Exception e)
        {
        }
    }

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
            scratchX[count] = (int) floatX[vertA];
            scratchY[count] = (int) projectedY[vertA];
            scratchWeights[count] = depthValues[vertA];
            scratchIds[count++] = faceColorA[face];
        }
        else
        {
            clipX = projectedX[vertA];
            clipY = projY[vertA];
            color = faceColorA[face];
            int ratio;
            if (depthC >= 50)
            {
                // This finds where the edge crosses depth 50. The product is shifted right by 16,
                // so ratio is a fraction in 1/65536 units. Screen position and colour are
                // interpolated with it.
                ratio = (50 - depthA) * divisionTable[depthC - depthA];
                scratchX[count] = clipMidX + (clipX + ((projectedX[vertC] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[count] = clipMidY + (clipY + ((projY[vertC] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                // A point made on the near plane gets depth 50, not the depth of either original
                // corner.
                scratchWeights[count] = 50.0F;
                scratchIds[count++] = color + ((faceColorC[face] - color) * ratio >> 16);
            }
            if (depthB >= 50)
            {
                ratio = (50 - depthA) * divisionTable[depthB - depthA];
                scratchX[count] = clipMidX + (clipX + ((projectedX[vertB] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[count] = clipMidY + (clipY + ((projY[vertB] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[count] = 50.0F;
                scratchIds[count++] = color + ((faceColorB[face] - color) * ratio >> 16);
            }
        }
        if (depthB >= 50)
        {
            scratchX[count] = (int) floatX[vertB];
            scratchY[count] = (int) projectedY[vertB];
            scratchWeights[count] = depthValues[vertB];
            scratchIds[count++] = faceColorB[face];
        }
        else
        {
            clipX = projectedX[vertB];
            clipY = projY[vertB];
            color = faceColorB[face];
            int ratio;
            if (depthA >= 50)
            {
                ratio = (50 - depthB) * divisionTable[depthA - depthB];
                scratchX[count] = clipMidX + (clipX + ((projectedX[vertA] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[count] = clipMidY + (clipY + ((projY[vertA] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[count] = 50.0F;
                scratchIds[count++] = color + ((faceColorA[face] - color) * ratio >> 16);
            }
            if (depthC >= 50)
            {
                ratio = (50 - depthB) * divisionTable[depthC - depthB];
                scratchX[count] = clipMidX + (clipX + ((projectedX[vertC] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[count] = clipMidY + (clipY + ((projY[vertC] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[count] = 50.0F;
                scratchIds[count++] = color + ((faceColorC[face] - color) * ratio >> 16);
            }
        }
        if (depthC >= 50)
        {
            scratchX[count] = (int) floatX[vertC];
            scratchY[count] = (int) projectedY[vertC];
            scratchWeights[count] = depthValues[vertC];
            scratchIds[count++] = faceColorC[face];
        }
        else
        {
            clipX = projectedX[vertC];
            clipY = projY[vertC];
            color = faceColorC[face];
            int ratio;
            if (depthB >= 50)
            {
                ratio = (50 - depthC) * divisionTable[depthB - depthC];
                scratchX[count] = clipMidX + (clipX + ((projectedX[vertB] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[count] = clipMidY + (clipY + ((projY[vertB] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[count] = 50.0F;
                scratchIds[count++] = color + ((faceColorB[face] - color) * ratio >> 16);
            }
            if (depthA >= 50)
            {
                ratio = (50 - depthC) * divisionTable[depthA - depthC];
                scratchX[count] = clipMidX + (clipX + ((projectedX[vertA] - clipX) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[count] = clipMidY + (clipY + ((projY[vertA] - clipY) * ratio >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[count] = 50.0F;
                scratchIds[count++] = color + ((faceColorA[face] - color) * ratio >> 16);
            }
        }
        // Only the first three outputs are read here. A fourth exists only when count is 4, and
        // any other count draws nothing.
        int x0 = scratchX[0];
        int x1 = scratchX[1];
        int x2 = scratchX[2];
        int y0 = scratchY[0];
        int y1 = scratchY[1];
        int y2 = scratchY[2];
        if (this.faceBias == null)
        {
            bias = 0;
        }
        else
        {
            // The bias is doubled and subtracted from every corner depth, pulling the face toward
            // the viewer.
            bias = this.faceBias[face] * 2;
        }
        float z0 = DepthBuffer.toDepth(scratchWeights[0] - (float) bias, 2090952653);
        float z1 = DepthBuffer.toDepth(scratchWeights[1] - (float) bias, 2125155099);
        float z2 = DepthBuffer.toDepth(scratchWeights[2] - (float) bias, 2089276127);
        float z3 = DepthBuffer.toDepth(scratchWeights[3] - (float) bias, 2089276127);
        // clipEdges is reset for each face. It becomes true only if a corner lies left of 0 or
        // right of clipMaxX.
        Rasterizer2.state.clipEdges = false;
        int clipMaxX = Rasterizer2.getClipWidth();
        if (count == 3)
        {
            if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > clipMaxX || x1 > clipMaxX || x2 > clipMaxX)
            {
                Rasterizer2.state.clipEdges = true;
            }
            drawFace(face, y0, y1, y2, x0, x1, x2, z0, z1, z2, scratchIds[0], scratchIds[1], scratchIds[2]);
        }

        // a face cut by the near plane becomes a quad, drawn as two triangles
        if (count == 4)
        {
            if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > clipMaxX || x1 > clipMaxX || x2 > clipMaxX || scratchX[3] < 0 || scratchX[3] > clipMaxX)
            {
                Rasterizer2.state.clipEdges = true;
            }
            int flatColor;
            if (this.faceTextures != null && this.faceTextures[face] != -1)
            {
                int texA;
                int texB;
                int texC;
                if (this.faceTypes != null && this.faceTypes[face] != -1)
                {
                    // The mask turns the stored byte into an unsigned index from 0 to 255. The -1
                    // "no texture face" case is excluded before masking.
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
                // faceColorC of -1 marks a flat face. faceColorA is then used for all three
                // corners.
                if (this.faceColorC[face] == -1)
                {
                    Rasterizer2.drawTexturedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, this.faceColorA[face], this.faceColorA[face], this.faceColorA[face], projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC], vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], texture);
                    // The quad is split as a fan: the first triangle is (0, 1, 2) and the second
                    // is (0, 2, 3). Both use the same texture reference vertices.
                    Rasterizer2.drawTexturedTriangle(y0, y2, scratchY[3], x0, x2, scratchX[3], z0, z2, z3, this.faceColorA[face], this.faceColorA[face], this.faceColorA[face], projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC], vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], texture);
                }
                else
                {
                    Rasterizer2.drawTexturedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, scratchIds[0], scratchIds[1], scratchIds[2], projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC], vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], texture);
                    Rasterizer2.drawTexturedTriangle(y0, y2, scratchY[3], x0, x2, scratchX[3], z0, z2, z3, scratchIds[0], scratchIds[2], scratchIds[3], projectedX[texA], projectedX[texB], projectedX[texC], projY[texA], projY[texB], projY[texC], vertexDepth[texA], vertexDepth[texB], vertexDepth[texC], texture);
                }
            }
            else
            {
                boolean visible = isFaceVisible(this, face);
                if (this.faceColorC[face] == -1 && visible)
                {
                    // Flat faces pass their colour through colorPalette. Gouraud faces pass the
                    // per-corner values unchanged.
                    flatColor = colorPalette[this.faceColorA[face]];
                    Rasterizer2.drawFlatTriangleBlended(y0, y1, y2, x0, x1, x2, z0, z1, z2, flatColor);
                    Rasterizer2.drawFlatTriangleBlended(y0, y2, scratchY[3], x0, x2, scratchX[3], z0, z2, z3, flatColor);
                }
                else if (this.faceColorC[face] == -1)
                {
                    flatColor = colorPalette[this.faceColorA[face]];
                    Rasterizer2.drawFlatTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, flatColor);
                    Rasterizer2.drawFlatTriangle(y0, y2, scratchY[3], x0, x2, scratchX[3], z0, z2, z3, flatColor);
                }
                else if (visible)
                {
                    Rasterizer2.drawGouraudTriangleBlended(y0, y1, y2, x0, x1, x2, z0, z1, z2, scratchIds[0], scratchIds[1], scratchIds[2]);
                    Rasterizer2.drawGouraudTriangleBlended(y0, y2, scratchY[3], x0, x2, scratchX[3], z0, z2, z3, scratchIds[0], scratchIds[2], scratchIds[3]);
                }
                else
                {
                    Rasterizer2.drawGouraudTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, scratchIds[0], scratchIds[1], scratchIds[2]);
                    Rasterizer2.drawGouraudTriangle(y0, y2, scratchY[3], x0, x2, scratchX[3], z0, z2, z3, scratchIds[0], scratchIds[2], scratchIds[3]);
                }
            }
        }
    }

    public ModelData cloneWith(int[][] heightmap, int modelX, int modelY, int modelZ, boolean forceRecalc, int level) {
        return shadeOverHeightmap(heightmap, modelX, modelY, modelZ, forceRecalc, level);
    }

    @Override
    void drawFaceA(int orientation, Vars yaw, Vars pitch, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag)
    {
        projectAndDraw(this, orientation, yaw, pitch, x - cameraX, y - cameraY, z - cameraZ, tag);
    }

    @Override
    void drawRelative(int orientation, Vars yaw, Vars pitch, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag)
    {
        projectAndDraw(this, orientation, yaw, pitch, x - cameraX, y - cameraY, z - cameraZ, tag);
    }

    @Override
    void renderRelative(int orientation, Vars yaw, Vars pitch, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean flag)
    {
        projectAndDraw(this, orientation, yaw, pitch, x - cameraX, y - cameraY, z - cameraZ, tag);
    }

    public void translate4(int offsetX, int offsetY, int offsetZ)
    {
        for (int index = 0; index < this.vertexCount; ++index)
        {
            // Each coordinate is truncated to int before the offset is added, so fractional
            // positions are dropped.
            int tmp = (int) this.vertexX[index];
            this.vertexX[index] = tmp + offsetX;
            tmp = (int) this.vertexY[index];
            this.vertexY[index] = tmp + offsetY;
            tmp = (int) this.vertexZ[index];
            this.vertexZ[index] = tmp + offsetZ;
        }
        ModelState.invalidate(this);
    }

    public static void setOwner(ModelData model, EnumType source)
    {
        if (model == null)
        {
            model.setSource(source);
        }
        else
        {
            model.sourceType = source;
        }
    }

    public void rotateX(int degrees)
    {
        int angle = degrees;
        // degrees is used directly as a table index and is not range-checked. Products are shifted
        // right by 16, so a cos entry of 65536 with sin 0 leaves a vertex unchanged.
        int sin = sinTable[angle];
        int cos = cosTable[angle];
        for (int index = 0; index < this.vertexCount; ++index)
        {
            int rotatedY = (((int) this.vertexY[index] * cos) - ((int) this.vertexZ[index] * sin)) >> 16;
            // The new Z still reads the old Y. Y is written only afterwards, so swapping these two
            // lines would rotate with the wrong value.
            vertexZ[index] = ((int) vertexY[index] * sin + (int) vertexZ[index] * cos) >> 16;
            vertexY[index] = rotatedY;
        }
        ModelState.invalidate(this);
    }

    /**
     * Texture vertex arrays are allocated only when textureCount is positive. Otherwise any arrays
     * already present are left in place. Face types, textures and bias are never allocated here.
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

    /**
     * The type selects the operation. 0 stores a pivot in the builder's scale/weight/opacity
     * fields as X/Y/Z. 1 translates, 2 rotates about that pivot, 3 scales about it, and 5 adjusts
     * face alpha. Types 2 and 3 read the pivot, so a type 0 call on the same builder must come
     * first. Labels at or beyond vertexGroups.length are skipped.
     */
    public void applyTransform(ModelBuilder builder, int type, int[] labels, float x, float y, float z) {
        if(type == 0) {
            // The pivot is the mean of all labelled vertices plus the offset. For example, X
            // values 10 and 30 with x = 5 give a pivot X of 25.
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
                        builder.scale += this.vertexX[vertex];
                        builder.weight += this.vertexY[vertex];
                        builder.opacity += this.vertexZ[vertex];
                        count++;
                    }
                }
            }
            // With no labelled vertices the pivot is the bare offset, which avoids dividing by
            // zero.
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
                        this.vertexX[vertex] += x;
                        this.vertexY[vertex] += y;
                        this.vertexZ[vertex] += z;
                    }
                }
            }
        } else if(type == 2) {
            // The input is multiplied by 8 as in the integer path, but it is not masked, so values
            // above 255 do not wrap.
            float angleX = x * 8.0F * 0.0030679617F;
            float angleY = y * 8.0F * 0.0030679617F;
            float angleZ = z * 8.0F * 0.0030679617F;
            // These stay zero for a zero angle, but they are only read when that angle is
            // non-zero.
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
                        this.vertexX[vertex] -= builder.scale;
                        this.vertexY[vertex] -= builder.weight;
                        this.vertexZ[vertex] -= builder.opacity;
                        // Rotation is applied Z, then X, then Y, and reordering changes the result
                        // when more than one angle is set.
                        if(angleZ != 0.0F) {
                            float rotated = sinZ * this.vertexY[vertex] + cosZ * this.vertexX[vertex];
                            this.vertexY[vertex] = cosZ * this.vertexY[vertex] - sinZ * this.vertexX[vertex];
                            this.vertexX[vertex] = rotated;
                        }
                        if(angleX != 0.0F) {
                            float rotated = cosX * this.vertexY[vertex] - sinX * this.vertexZ[vertex];
                            this.vertexZ[vertex] = sinX * this.vertexY[vertex] + cosX * this.vertexZ[vertex];
                            this.vertexY[vertex] = rotated;
                        }
                        if(angleY != 0.0F) {
                            float rotated = sinY * this.vertexZ[vertex] + cosY * this.vertexX[vertex];
                            this.vertexZ[vertex] = cosY * this.vertexZ[vertex] - sinY * this.vertexX[vertex];
                            this.vertexX[vertex] = rotated;
                        }
                        this.vertexX[vertex] += builder.scale;
                        this.vertexY[vertex] += builder.weight;
                        this.vertexZ[vertex] += builder.opacity;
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
                        this.vertexX[vertex] -= builder.scale;
                        this.vertexY[vertex] -= builder.weight;
                        this.vertexZ[vertex] -= builder.opacity;
                        // 128 leaves a coordinate unchanged. 256 doubles its distance from the
                        // pivot and 64 halves it.
                        this.vertexX[vertex] = x * this.vertexX[vertex] / 128.0F;
                        this.vertexY[vertex] = y * this.vertexY[vertex] / 128.0F;
                        this.vertexZ[vertex] = z * this.vertexZ[vertex] / 128.0F;
                        this.vertexX[vertex] += builder.scale;
                        this.vertexY[vertex] += builder.weight;
                        this.vertexZ[vertex] += builder.opacity;
                    }
                }
            }
        } else if(type == 5 && this.faceGroups != null && this.faceAlpha2 != null) {
            for(int i = 0; i < labels.length; i++) {
                int label = labels[i];
                if(label < this.faceGroups.length) {
                    int[] group = this.faceGroups[label];
                    for(int j = 0; j < group.length; j++) {
                        int face = group[j];
                        // The change is x * 8 and the sum is clamped to 0..255. For example, 250
                        // plus x = 2 gives 266, which becomes 255. A fractional x is truncated
                        // before scaling.
                        int alpha = (this.faceAlpha2[face] & 0xff) + (int) x * 8;
                        if(alpha < 0) {
                            alpha = 0;
                        } else if(alpha > 255) {
                            alpha = 255;
                        }
                        this.faceAlpha2[face] = (byte) alpha;
                    }
                }
            }
        }
    }

    /**
     * This is the integer form of applyTransform, and it keeps the pivot in the builder's
     * count/size/offset fields. Integer division truncates toward zero.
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
                        // Each addition truncates the running sum back to int.
                        builder.count = (int) (builder.count + this.vertexX[vertex]);
                        builder.size = (int) (builder.size + this.vertexY[vertex]);
                        builder.offset = (int) (builder.offset + this.vertexZ[vertex]);
                        count++;
                    }
                }
            }
            if(count > 0) {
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
                        this.vertexX[vertex] += (float) x;
                        this.vertexY[vertex] += (float) y;
                        this.vertexZ[vertex] += (float) z;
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
                        this.vertexX[vertex] -= (float) builder.count;
                        this.vertexY[vertex] -= (float) builder.size;
                        this.vertexZ[vertex] -= (float) builder.offset;
                        // Each angle is masked to 0..255 and then multiplied by 8, giving a table
                        // index from 0 to 2040. An input of 256 masks to 0 and does not rotate.
                        int angleX = (x & 0xff) * 8;
                        int angleY = (y & 0xff) * 8;
                        int angleZ = (z & 0xff) * 8;
                        if(angleZ != 0) {
                            int sin = Rasterizer2.sinTable[angleZ];
                            int cos = Rasterizer2.cosTable[angleZ];
                            // Coordinates are cast to int before multiplying, so fractional parts
                            // are lost on every rotation. The >> 16 divides the table product back
                            // down.
                            int rotated = sin * (int) this.vertexY[vertex] + cos * (int) this.vertexX[vertex] >> 16;
                            this.vertexY[vertex] = cos * (int) this.vertexY[vertex] - sin * (int) this.vertexX[vertex] >> 16;
                            this.vertexX[vertex] = rotated;
                        }
                        if(angleX != 0) {
                            int sin = Rasterizer2.sinTable[angleX];
                            int cos = Rasterizer2.cosTable[angleX];
                            int rotated = cos * (int) this.vertexY[vertex] - sin * (int) this.vertexZ[vertex] >> 16;
                            this.vertexZ[vertex] = sin * (int) this.vertexY[vertex] + cos * (int) this.vertexZ[vertex] >> 16;
                            this.vertexY[vertex] = rotated;
                        }
                        if(angleY != 0) {
                            int sin = Rasterizer2.sinTable[angleY];
                            int cos = Rasterizer2.cosTable[angleY];
                            int rotated = sin * (int) this.vertexZ[vertex] + cos * (int) this.vertexX[vertex] >> 16;
                            this.vertexZ[vertex] = cos * (int) this.vertexZ[vertex] - sin * (int) this.vertexX[vertex] >> 16;
                            this.vertexX[vertex] = rotated;
                        }
                        this.vertexX[vertex] += (float) builder.count;
                        this.vertexY[vertex] += (float) builder.size;
                        this.vertexZ[vertex] += (float) builder.offset;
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
                        this.vertexX[vertex] -= (float) builder.count;
                        this.vertexY[vertex] -= (float) builder.size;
                        this.vertexZ[vertex] -= (float) builder.offset;
                        // Integer division truncates: a scale of 3 on a coordinate of 100 gives
                        // 300 / 128 = 2.
                        this.vertexX[vertex] = x * (int) this.vertexX[vertex] / 128;
                        this.vertexY[vertex] = y * (int) this.vertexY[vertex] / 128;
                        this.vertexZ[vertex] = z * (int) this.vertexZ[vertex] / 128;
                        this.vertexX[vertex] += (float) builder.count;
                        this.vertexY[vertex] += (float) builder.size;
                        this.vertexZ[vertex] += (float) builder.offset;
                    }
                }
            }
        } else if(type == 5 && this.faceGroups != null && this.faceAlpha2 != null) {
            for(int i = 0; i < labels.length; i++) {
                int label = labels[i];
                if(label < this.faceGroups.length) {
                    int[] group = this.faceGroups[label];
                    for(int j = 0; j < group.length; j++) {
                        int face = group[j];
                        int alpha = (this.faceAlpha2[face] & 0xff) + x * 8;
                        if(alpha < 0) {
                            alpha = 0;
                        } else if(alpha > 255) {
                            alpha = 255;
                        }
                        this.faceAlpha2[face] = (byte) alpha;
                    }
                }
            }
        }
    }

    @Override
    public void drawFrustum(int var1, int var2, int var3, int var4, int var5, int var6, int var7) {
        this.projectTo2D(var1, var2, var3, var4, var5, var6, var7);
    }

    // Returns true when the vertex lies too close to the camera to be projected.
    boolean projectVertex(int index, float x, float y, float z, int factor, int centerX, int centerY, boolean cached) {
        // The depth is written even for vertices that are rejected below.
        faceDistances[index] = (int) z - factor;
        if(cached) {
            projectedX[index] = (int) x;
            projY[index] = (int) y;
            vertexDepth[index] = (int) z;
        }
        // Vertices nearer than 50 are not projected. Their floatX is set to -5000 and
        // projectedY/depthValues keep stale values, so callers must check the return value.
        if(z >= 50.0F) {
            // This is the perspective divide. With x = 100, zoom 512 and z = 200, the point lands
            // 256 pixels right of centerX.
            floatX[index] = centerX + x * Rasterizer2.getZoom() / z;
            projectedY[index] = centerY + y * Rasterizer2.getZoom() / z;
            depthValues[index] = z;
            return false;
        }
        floatX[index] = -5000.0F;
        return true;
    }

    @Override
    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public int[] getFaceIndices3() {
        return this.faceVertexC;
    }

    /**
     * Shifts every vertex Y by the offset and truncates the existing Y to a whole number. An
     * offset of zero does nothing.
     */
    public void adjustLuminance(int offset) {
        if(offset != 0) {
            for(int i = 0; i < this.vertexCount; i++) {
                this.vertexY[i] = (int) this.vertexY[i] + offset;
            }
        }
    }

    /**
     * Appends the other model's faces, texture triangles and vertices after this model's, and a
     * null model is ignored. This model's arrays must already have room for the combined counts.
     * Faces and texture triangles are copied before vertices because their indices are offset by
     * this.vertexCount, which the vertex loop then increases.
     */
    void merge(ModelData other) {
        if(other == null) {
            return;
        }
        modify(this, other);
        for(int i = 0; i < other.faceCount; i++) {
            this.faceVertexA[this.faceCount] = other.faceVertexA[i] + this.vertexCount;
            this.faceVertexB[this.faceCount] = other.faceVertexB[i] + this.vertexCount;
            this.faceVertexC[this.faceCount] = other.faceVertexC[i] + this.vertexCount;
            this.faceColorA[this.faceCount] = other.faceColorA[i];
            this.faceColorB[this.faceCount] = other.faceColorB[i];
            this.faceColorC[this.faceCount] = other.faceColorC[i];
            if(this.facePriorities != null) {
                // A source without per-face priorities contributes its single model priority to
                // every face.
                this.facePriorities[this.faceCount] = other.facePriorities != null ? other.facePriorities[i] : other.defaultPriority;
            }
            if(this.faceAlpha2 != null && other.faceAlpha2 != null) {
                this.faceAlpha2[this.faceCount] = other.faceAlpha2[i];
            }
            if(this.faceTextures != null) {
                // -1 marks a face with no texture.
                this.faceTextures[this.faceCount] = other.faceTextures != null ? other.faceTextures[i] : (short) -1;
            }
            if(this.faceTypes != null) {
                if(other.faceTypes != null && other.faceTypes[i] != -1) {
                    // The offset uses textureFaceCount before the texture-triangle loop below
                    // increases it. The byte cast wraps when the sum passes 127.
                    this.faceTypes[this.faceCount] = (byte) (other.faceTypes[i] + this.textureFaceCount);
                } else {
                    this.faceTypes[this.faceCount] = -1;
                }
            }
            // When either model lacks render types, the destination slot keeps whatever value it
            // already held.
            if(this.faceBias != null && other.faceBias != null) {
                this.faceBias[this.faceCount] = other.faceBias[i];
            }
            this.faceCount++;
        }
        for(int i = 0; i < other.textureFaceCount; i++) {
            this.textureVertexA[this.textureFaceCount] = other.textureVertexA[i] + this.vertexCount;
            this.textureVertexB[this.textureFaceCount] = other.textureVertexB[i] + this.vertexCount;
            this.textureVertexC[this.textureFaceCount] = other.textureVertexC[i] + this.vertexCount;
            this.textureFaceCount++;
        }
        for(int i = 0; i < other.vertexCount; i++) {
            this.vertexX[this.vertexCount] = other.vertexX[i];
            this.vertexY[this.vertexCount] = other.vertexY[i];
            this.vertexZ[this.vertexCount] = other.vertexZ[i];
            this.vertexCount++;
        }
    }

    /**
     * Does the same work as merge, with the same ordering rules.
     */
    void mergeAppend(ModelData other) {
        if(other == null) {
            return;
        }
        modify(this, other);
        for(int i = 0; i < other.faceCount; i++) {
            this.faceVertexA[this.faceCount] = other.faceVertexA[i] + this.vertexCount;
            this.faceVertexB[this.faceCount] = other.faceVertexB[i] + this.vertexCount;
            this.faceVertexC[this.faceCount] = other.faceVertexC[i] + this.vertexCount;
            this.faceColorA[this.faceCount] = other.faceColorA[i];
            this.faceColorB[this.faceCount] = other.faceColorB[i];
            this.faceColorC[this.faceCount] = other.faceColorC[i];
            if(this.facePriorities != null) {
                this.facePriorities[this.faceCount] = other.facePriorities != null ? other.facePriorities[i] : other.defaultPriority;
            }
            if(this.faceAlpha2 != null && other.faceAlpha2 != null) {
                this.faceAlpha2[this.faceCount] = other.faceAlpha2[i];
            }
            if(this.faceTextures != null) {
                this.faceTextures[this.faceCount] = other.faceTextures != null ? other.faceTextures[i] : (short) -1;
            }
            if(this.faceTypes != null) {
                if(other.faceTypes != null && other.faceTypes[i] != -1) {
                    this.faceTypes[this.faceCount] = (byte) (other.faceTypes[i] + this.textureFaceCount);
                } else {
                    this.faceTypes[this.faceCount] = -1;
                }
            }
            if(this.faceBias != null && other.faceBias != null) {
                this.faceBias[this.faceCount] = other.faceBias[i];
            }
            this.faceCount++;
        }
        for(int i = 0; i < other.textureFaceCount; i++) {
            this.textureVertexA[this.textureFaceCount] = other.textureVertexA[i] + this.vertexCount;
            this.textureVertexB[this.textureFaceCount] = other.textureVertexB[i] + this.vertexCount;
            this.textureVertexC[this.textureFaceCount] = other.textureVertexC[i] + this.vertexCount;
            this.textureFaceCount++;
        }
        for(int i = 0; i < other.vertexCount; i++) {
            this.vertexX[this.vertexCount] = other.vertexX[i];
            this.vertexY[this.vertexCount] = other.vertexY[i];
            this.vertexZ[this.vertexCount] = other.vertexZ[i];
            this.vertexCount++;
        }
    }

    /**
     * x and z place the model on a grid of 128-unit tiles, and y is the reference height. When the
     * footprint falls outside the grid or all four corner tiles equal y, this model is returned
     * unchanged. When inplace is true, a new ModelData with its own vertexY is returned and this
     * model's Y values are only read. Otherwise this model is modified.
     */
    public ModelData blendHeightShading(int[][] heightOffsets, int x, int y, int z, boolean inplace, int depth) {
        updateBounds(this);
        int minX = x - this.boundingRadius;
        int maxX = x + this.boundingRadius;
        int minZ = z - this.boundingRadius;
        int maxZ = z + this.boundingRadius;
        // The +128 check keeps the tileX + 1 and tileZ + 1 reads below inside the grid.
        if(minX >= 0 && (maxX + 128 >> 7) < heightOffsets.length && minZ >= 0 && (maxZ + 128 >> 7) < heightOffsets[0].length) {
            int tileX0 = minX >> 7;
            int tileX1 = (maxX + 127) >> 7;
            int tileZ0 = minZ >> 7;
            int tileZ1 = (maxZ + 127) >> 7;
            // Only the four corner tiles are compared, so uneven ground between them is not
            // detected here.
            if(heightOffsets[tileX0][tileZ0] == y && heightOffsets[tileX1][tileZ0] == y && heightOffsets[tileX0][tileZ1] == y && heightOffsets[tileX1][tileZ1] == y) {
                return this;
            }
            ModelData result;
            if(inplace) {
                result = new ModelData(this);
                result.vertexY = new float[result.vertexCount];
            } else {
                result = this;
            }
            if(depth == 0) {
                for(int i = 0; i < result.vertexCount; i++) {
                    int vertexX = (int) this.vertexX[i] + x;
                    int vertexZ = (int) this.vertexZ[i] + z;
                    int fracX = vertexX & 0x7f;
                    int fracZ = vertexZ & 0x7f;
                    int tileX = vertexX >> 7;
                    int tileZ = vertexZ >> 7;
                    // Bilinear interpolation across the tile. With fracX = 32, height0 = (a * 96 +
                    // b * 32) >> 7.
                    int height0 = (heightOffsets[tileX][tileZ] * (128 - fracX) + heightOffsets[tileX + 1][tileZ] * fracX) >> 7;
                    int height1 = (heightOffsets[tileX][tileZ + 1] * (128 - fracX) + heightOffsets[tileX + 1][tileZ + 1] * fracX) >> 7;
                    int height = (height0 * (128 - fracZ) + height1 * fracZ) >> 7;
                    // The vertex is raised or lowered by the ground height relative to y.
                    result.vertexY[i] = (int) this.vertexY[i] + height - y;
                }
            } else {
                for(int i = 0; i < result.vertexCount; i++) {
                    int vertexDepth = (-(int) this.vertexY[i] << 16) / (this.extentSpan * -1256242689);
                    // Only vertices whose computed depth is below the depth parameter follow the
                    // ground. They take the fraction (depth - vertexDepth) / depth of the offset,
                    // and the rest keep their Y.
                    if(vertexDepth < depth) {
                        int vertexX = (int) this.vertexX[i] + x;
                        int vertexZ = (int) this.vertexZ[i] + z;
                        int fracX = vertexX & 0x7f;
                        int fracZ = vertexZ & 0x7f;
                        int tileX = vertexX >> 7;
                        int tileZ = vertexZ >> 7;
                        int height0 = (heightOffsets[tileX][tileZ] * (128 - fracX) + heightOffsets[tileX + 1][tileZ] * fracX) >> 7;
                        int height1 = (heightOffsets[tileX][tileZ + 1] * (128 - fracX) + heightOffsets[tileX + 1][tileZ + 1] * fracX) >> 7;
                        int height = (height0 * (128 - fracZ) + height1 * fracZ) >> 7;
                        result.vertexY[i] = (int) this.vertexY[i] + (height - y) * (depth - vertexDepth) / depth;
                    } else {
                        result.vertexY[i] = this.vertexY[i];
                    }
                }
            }
            // Called because vertex Y values have changed.
            ModelState.invalidate(result);
            return result;
        }
        return this;
    }

    /**
     * Setting drawState to 0 makes the next computeBounds call recompute.
     */
    public void reset() {
        this.drawState = 0;
        this.boundsList = null;
    }

    public static void ensureFacesVisible(ModelData modelData) {
        if(modelData == null) {
            modelData.prepare();
        }
        for(int i = 0; i < modelData.faceCount; i++) {
            if(!faceCulled[i]) {
                modelData.queueFace(i);
            }
        }
    }

    public ModelData copyWithBufferA(boolean stable) {
        if(!stable && copyBufferA.length < this.faceCount) {
            copyBufferA = new byte[this.faceCount + 100];
        }
        return this.copyInto(stable, cachedCopyA, copyBufferA);
    }

    public ModelData copyWithBufferB(boolean stable) {
        if(!stable && copyBufferA.length < this.faceCount) {
            copyBufferA = new byte[this.faceCount + 100];
        }
        return this.copyInto(stable, cachedCopyA, copyBufferA);
    }

    public void addLuminanceOffset(int offset) {
        if(offset != 0) {
            for(int i = 0; i < this.vertexCount; i++) {
                this.vertexY[i] = (int) this.vertexY[i] + offset;
            }
        }
    }

    /**
     * Unless stable is set, the shared buffer is regrown to 100 more than faceCount when it is too
     * small.
     */
    public ModelData copyWithBufferC(boolean stable) {
        if(!stable && copyBufferC.length < this.faceCount) {
            copyBufferC = new byte[this.faceCount + 100];
        }
        return this.copyInto(stable, cachedCopyB, copyBufferC);
    }

    @Override
    public byte getOverrideLuminance() {
        return this.animationFrame != null ? this.animationFrame.luminance : (byte) 0;
    }

    /**
     * Does nothing when the model has no vertex groups or frameIndex is -1. The static animation
     * offsets are reset before the frame's transforms are applied in order.
     */
    public void applyAnimation(FrameSet frameSet, int frameIndex) {
        if(this.vertexGroups == null) {
            return;
        }
        if(frameIndex == -1) {
            return;
        }
        FrameGroup frame = frameSet.frames[frameIndex];
        AnimationLibrary skeleton = frame.library;
        centroidX = 0;
        centroidY = 0;
        vertexCursor = 0;
        for(int i = 0; i < frame.transformCount; i++) {
            int transform = frame.transformIndices[i];
            this.renderBuffered(skeleton.transformTypes[transform], skeleton.transformLabels[transform], frame.translateX[i], frame.translateY[i], frame.translateZ[i]);
        }
        ModelState.invalidate(this);
    }

    /**
     * Maps (x, z) to (z, -x). For example, (10, 5) becomes (5, -10). X is truncated to an int
     * before negation, while Z is copied as is.
     */
    public void rotate90() {
        for(int i = 0; i < this.vertexCount; i++) {
            int x = (int) this.vertexX[i];
            this.vertexX[i] = this.vertexZ[i];
            this.vertexZ[i] = -x;
        }
        ModelState.invalidate(this);
    }

    @Override
    public ModelData translate(int dx, int dy, int dz) {
        model(this, dx, dy, dz);
        return this;
    }

    public static boolean isFaceVisible(ModelData modelData, int i) {
        if(modelData == null) {
            return modelData.hasFace(i);
        }
        return i < modelData.visibleFaceLimit;
    }

    /**
     * The result is cached until reset sets drawState back to 0.
     */
    public void computeBounds() {
        if(this.drawState == 1) {
            return;
        }
        this.drawState = 1;
        this.extentSpan = 0;
        this.height = 0;
        this.bottomY = 0;
        this.boundingRadius = 0;
        for(int i = 0; i < this.vertexCount; i++) {
            int x = (int) this.vertexX[i];
            int y = (int) this.vertexY[i];
            int z = (int) this.vertexZ[i];
            if(-y > this.extentSpan * -1256242689) {
                this.extentSpan = -y * 380135762;
                this.height = -y * -654248745;
            }
            // bottomY starts at 0, so it never ends negative.
            if(y > this.bottomY) {
                this.bottomY = y;
            }
            // During the loop boundingRadius holds the largest squared distance, and it becomes a
            // distance only after the square root below.
            int distanceSquared = x * x + z * z;
            if(distanceSquared > this.boundingRadius) {
                this.boundingRadius = distanceSquared;
            }
        }
        // Adding 0.99 before truncating rounds up. A largest squared distance of 50 gives sqrt
        // 7.07, which becomes 8.
        this.boundingRadius = (int) (Math.sqrt(this.boundingRadius) + 0.99);
        this.baseDepth = (int) (Math.sqrt(this.boundingRadius * this.boundingRadius + this.extentSpan * -1208950765 * (this.extentSpan * 1759926241)) + 0.99);
        // The diameter is the radius plus the distance to the lowest point.
        this.boundingRadius2 = this.baseDepth + (int) (Math.sqrt(this.boundingRadius * this.boundingRadius + this.bottomY * this.bottomY) + 0.99);
    }

    /**
     * Rotates every vertex and projects it into screen space.
     */
    public final void projectVertices(int rotX, int rotY, int rotZ, int rotW, int offX, int offY, int offZ) {
        // Bounds are recomputed unless drawState is already 2.
        if(this.drawState != 2) {
            this.computeRadius2();
        }

        int centerX = Rasterizer2.getCenterX();
        int centerY = Rasterizer2.getCenterY();
        // Every product with these values is shifted right by 16, so the tables hold sines and
        // cosines scaled by 65536.
        int sinX = sinTable[rotX];
        int cosX = cosTable[rotX];
        int sinY = sinTable[rotY];
        int cosY = cosTable[rotY];
        int sinZ = sinTable[rotZ];
        int cosZ = cosTable[rotZ];
        int sinW = sinTable[rotW];
        int cosW = cosTable[rotW];
        // This is the depth of the model origin after the W rotation. Subtracting it below leaves
        // faceDistances holding each vertex's depth relative to the origin.
        int depthShift = (offY * sinW + offZ * cosW) >> 16;

        for(int v = 0; v < this.vertexCount; ++v) {
            int vx = (int)this.vertexX[v];
            int vy = (int)this.vertexY[v];
            int vz = (int)this.vertexZ[v];
            int tmp;
            // Rotations are applied in the order Z, X, Y, and transformGroup uses the same order.
            // Swapping them gives a different pose. Each angle indexes the tables directly, so it
            // must lie within the table length.
            if(rotZ != 0) {
                tmp = (vy * sinZ + vx * cosZ) >> 16;
                vy = (vy * cosZ - vx * sinZ) >> 16;
                vx = tmp;
            }

            if(rotX != 0) {
                tmp = (vy * cosX - vz * sinX) >> 16;
                vz = (vy * sinX + vz * cosX) >> 16;
                vy = tmp;
            }

            if(rotY != 0) {
                tmp = (vz * sinY + vx * cosY) >> 16;
                vz = (vz * cosY - vx * sinY) >> 16;
                vx = tmp;
            }

            int px = vx + offX;
            int py = vy + offY;
            int pz = vz + offZ;
            int rx = (py * cosW - pz * sinW) >> 16;
            int rz = (py * sinW + pz * cosW) >> 16;
            // projX holds the rotated Y value, not X. It feeds projectedY and projY.
            int projX = rx;
            faceDistances[v] = rz - depthShift;
            // Perspective divide: the screen offset shrinks with depth. For example, px 100 at rz
            // 1000 with a scale of 512 lands about 51 pixels right of centerX.
            floatX[v] = (float)(centerX + px * Rasterizer2.getZoom() / rz);
            projectedY[v] = (float)(centerY + projX * Rasterizer2.getZoom() / rz);
            depthValues[v] = (float)rz;
            // View-space coordinates are kept only when the model has face textures.
            if(this.faceTextures != null) {
                projectedX[v] = px;
                projY[v] = projX;
                vertexDepth[v] = rz;
            }
        }

        // Hook failures are swallowed so that a hook can never abort projection.
        try {
            ModelRenderer.submitModel(this, false, false, false, 0L);
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Finds the bounding volume with the given label.
     */
    BoundingVolume findLabel(int label) {
        for(BoundingVolume curLabel = this.boundsList; curLabel != null; curLabel = curLabel.next) {
            if(curLabel.id * 1384390485 == label) {
                return curLabel;
            }
        }

        return null;
    }

    public static void animateTransparency(ModelData model, SkeletalAnimation ctx, int step) {
        if(model == null) {
            model.applyTransparency(ctx, step);
        } else {
            AnimationLibrary library = ctx.library;
            byte[] faceTransparencies = model.getFaceTransparencies();
            for (int faceType = 0; faceType < library.count * 1690200285; ++faceType) {
                // Only library entries of type 5 with a non-zero alpha id change transparency.
                if (library.transformTypes[faceType] == 5 && ctx.groupAlpha != null && ctx.groupAlpha[faceType * 1 + 0] != null && model.faceGroups != null && faceTransparencies != null) {
                    int alpha = faceType * 1 + 0;
                    for (int groupId : library.transformLabels[faceType]) {
                        // Group ids beyond faceGroups are skipped.
                        if (groupId < model.faceGroups.length) {
                            int[] faceGroup = model.faceGroups[groupId];
                            for (int f = 0; f < faceGroup.length; ++f) {
                                int face = faceGroup[f];
                                // The alpha byte is read as unsigned, shifted by the delta scaled to 0 to
                                // 255, then clamped. For example, 200 with a delta of 0.2 becomes 251, and
                                // with a delta of 0.5 becomes 255.
                                int alphaValue = (int) ((faceTransparencies[face] & 0xFF) + ctx.getAlphaDelta(alpha, step) * 255.0f);
                                if (alphaValue < 0) {
                                    alphaValue = 0;
                                } else if (alphaValue > 255) {
                                    alphaValue = 255;
                                }

                                faceTransparencies[face] = (byte) alphaValue;
                            }
                        }
                    }
                }
            }
        }

    }

    public ModelData copyOrRecolor(boolean flag, ModelData other, byte[] bytes) {
        return this.copyInto(flag, other, bytes);
    }

    @Override
    public int[] getFaceIndices1() {
        return this.faceVertexA;
    }

    public void animateSkin(FrameSet frameSet, int frame, int[] labels, boolean flag) {
        if(labels == null) {
            ModelRenderer.applySingleFrame(this, frameSet, frame);
        } else {
            FrameGroup frameGroup = frameSet.frames[frame];
            AnimationLibrary skeleton = frameGroup.library;
            int labelIndex = 0;
            int nextLabel = labels[labelIndex++];
            // The pivot lives in static fields shared by every model, so it is cleared before each
            // pass.
            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;
            ModelData.resetStats(-1);
            for(int k = 0; k < frameGroup.transformCount; ++k) {
                int frameLabel = frameGroup.transformIndices[k];

                // The labels must be in ascending order and end with a value above every frame label.
                // This loop stops only on such a value, so a shorter list runs past its end and
                // throws.
                for(; frameLabel > nextLabel; nextLabel = labels[labelIndex++]) {
                    ;
                }

                // With flag set, only frame entries whose label is in the list are applied; without
                // it, only those that are not. Type 0 entries run in both passes because, in
                // transformGroup, type 0 sets the pivot that rotation and scaling use.
                if(flag) {
                    if(frameLabel == nextLabel || skeleton.transformTypes[frameLabel] == 0) {
                        this.renderBuffered(skeleton.transformTypes[frameLabel], skeleton.transformLabels[frameLabel], frameGroup.translateX[k], frameGroup.translateY[k], frameGroup.translateZ[k]);
                    }
                } else if(frameLabel != nextLabel || skeleton.transformTypes[frameLabel] == 0) {
                    this.renderBuffered(skeleton.transformTypes[frameLabel], skeleton.transformLabels[frameLabel], frameGroup.translateX[k], frameGroup.translateY[k], frameGroup.translateZ[k]);
                }
            }
        }
    }

    public ModelData shadeToTerrain(int[][] heights, int x, int flatHeight, int z, boolean copy, int falloff) {
        computeBounds(this);
        int minX = x - this.boundingRadius;
        int maxX = x + this.boundingRadius;
        int minY = z - this.boundingRadius;
        int maxY = z + this.boundingRadius;
        // The model's square footprint, in 128-unit tiles, must lie inside the height grid.
        // Otherwise the model is returned unchanged.
        if(minX >= 0 && (maxX + 128 >> 7) < heights.length && minY >= 0 && (maxY + 128 >> 7) < heights[0].length) {
            int x0 = minX >> 7;
            int x1 = maxX + 127 >> 7;
            int y0 = minY >> 7;
            int y1 = maxY + 127 >> 7;
            // If all four corner heights equal flatHeight, the ground is treated as flat and the
            // model is returned as is. Only the corners are tested.
            if(heights[x0][y0] == flatHeight && heights[x1][y0] == flatHeight && heights[x0][y1] == flatHeight && heights[x1][y1] == flatHeight) {
                return this;
            } else {
                ModelData result;
                if(copy) {
                    result = new ModelData(this);
                    // A fresh Y array means the writes below leave this model's heights alone. That is
                    // why Y is always read from this rather than from result.
                    result.vertexY = new float[result.vertexCount];
                } else {
                    result = this;
                }

                if(falloff == 0) {
                    for(int v = 0; v < result.vertexCount; ++v) {
                        int worldX = (int)this.vertexX[v] + x;
                        int worldZ = (int)this.vertexZ[v] + z;
                        int fracX = worldX & 127;
                        int fracZ = worldZ & 127;
                        int cellX = worldX >> 7;
                        int cellZ = worldZ >> 7;
                        // Bilinear blend of the four surrounding heights. For example, with fracX 64,
                        // fracZ 0 and neighbour heights 100 and 200 along X, the height is 150.
                        int height = ((heights[cellX][cellZ] * (128 - fracX) + heights[cellX + 1][cellZ] * fracX) >> 7) * (128 - fracZ) + ((heights[cellX][cellZ + 1] * (128 - fracX) + heights[cellX + 1][cellZ + 1] * fracX) >> 7) * fracZ >> 7;
                        result.vertexY[v] = (int)this.vertexY[v] + height - flatHeight;
                    }
                } else {
                    for(int v = 0; v < result.vertexCount; ++v) {
                        // slope rises with the vertex's height, -vertexY, over the model's vertical
                        // span. Vertices at or above falloff keep their own Y. Below it, the terrain
                        // offset fades linearly; for example, a slope of half of falloff gets half the
                        // offset.
                        int slope = (-((int)this.vertexY[v]) << 16) / (extentSpan * -1256242689);
                        if(slope < falloff) {
                            int worldX = (int)this.vertexX[v] + x;
                            int worldZ = (int)this.vertexZ[v] + z;
                            int fracX = worldX & 127;
                            int fracZ = worldZ & 127;
                            int cellX = worldX >> 7;
                            int cellZ = worldZ >> 7;
                            int height = ((heights[cellX][cellZ] * (128 - fracX) + heights[cellX + 1][cellZ] * fracX) >> 7) * (128 - fracZ) + ((heights[cellX][cellZ + 1] * (128 - fracX) + heights[cellX + 1][cellZ + 1] * fracX) >> 7) * fracZ >> 7;
                            result.vertexY[v] = (int)this.vertexY[v] + (height - flatHeight) * (falloff - slope) / falloff;
                        } else {
                            result.vertexY[v] = this.vertexY[v];
                        }
                    }
                }

                // Listeners are told after the vertices move so that dependent buffers can refresh.
                ModelState.invalidate(result);
                return result;
            }
        } else {
            return this;
        }
    }

    public void computeBoundsFull() {
        // drawState 1 marks these cylinder bounds as current. drawState 2 marks sphere bounds
        // instead, so switching between the two forces a recompute. resetState and clearState set it
        // to 0.
        if(this.drawState == 1) {
            return;
        }
        this.drawState = 1;
        extentSpan = 0;
        height = 0;
        this.bottomY = 0;
        this.boundingRadius = 0;

        for(int v = 0; v < this.vertexCount; ++v) {
            int vx = (int)this.vertexX[v];
            int vy = (int)this.vertexY[v];
            int vz = (int)this.vertexZ[v];
            if(-vy > extentSpan * -1256242689) {
                extentSpan = -vy * 903659007;
                height = -vy * -654248745;
            }

            if(vy > this.bottomY) {
                this.bottomY = vy;
            }

            int distSq = vx * vx + vz * vz;
            // Inside the loop, boundingRadius holds the largest squared XZ distance. It becomes a
            // radius only after the square root below.
            if(distSq > this.boundingRadius) {
                this.boundingRadius = distSq;
            }
        }

        // Adding 0.99 before truncating rounds the root up in almost every case; a squared distance
        // of 50 (root 7.07) gives 8.
        this.boundingRadius = (int)(Math.sqrt((double)this.boundingRadius) + 0.99D);
        this.baseDepth = (int)(Math.sqrt((double)(this.boundingRadius * this.boundingRadius + extentSpan * -1256242689 * (extentSpan * -1256242689))) + 0.99D);
        // boundingRadius2 adds the distance from the axis to the lowest point, bottomY, to baseDepth.
        this.boundingRadius2 = this.baseDepth + (int)(Math.sqrt((double)(this.boundingRadius * this.boundingRadius + this.bottomY * this.bottomY)) + 0.99D);
    }

    public static void translateModel(ModelData model, int dx, int dy, int dz) {
        if(model == null) {
            model.translate(dx, dx, dx);
        } else {
            for(int v = 0; v < model.vertexCount; ++v) {
                model.vertexX[v] += (float)dx;
                model.vertexY[v] += (float)dy;
                model.vertexZ[v] += (float)dz;
            }

            model.markDirty();
        }
    }

    @Override
    public int[] getTexIndices2() {
        return this.textureVertexB;
    }

    void computeSphereBounds() {
        if(this.drawState == 2) {
            return;
        }
        this.drawState = 2;
        this.boundingRadius = 0;

        for(int v = 0; v < this.vertexCount; ++v) {
            int vx = (int)this.vertexX[v];
            int vy = (int)this.vertexY[v];
            int vz = (int)this.vertexZ[v];
            // Unlike computeBoundsFull, Y is included, giving a sphere. baseDepth is the radius and
            // boundingRadius2 the diameter.
            int distSq = vx * vx + vz * vz + vy * vy;
            if(distSq > this.boundingRadius) {
                this.boundingRadius = distSq;
            }
        }

        this.boundingRadius = (int)(Math.sqrt((double)this.boundingRadius) + 0.99D);
        this.baseDepth = this.boundingRadius;
        this.boundingRadius2 = this.boundingRadius + this.boundingRadius;
    }

    @Override
    public void drawOrtho(int x, int y, int z, int pitch, int yaw, int roll, int scaleX, int scaleY) {
        this.transform(x, y, z, pitch, yaw, roll, scaleX, scaleY);
    }

    void computeSphereBoundsAlt() {
        if(this.drawState == 2) {
            return;
        }
        this.drawState = 2;
        this.boundingRadius = 0;

        for(int v = 0; v < this.vertexCount; ++v) {
            int vx = (int)this.vertexX[v];
            int vy = (int)this.vertexY[v];
            int vz = (int)this.vertexZ[v];
            int distSq = vx * vx + vz * vz + vy * vy;
            if(distSq > this.boundingRadius) {
                this.boundingRadius = distSq;
            }
        }

        this.boundingRadius = (int)(Math.sqrt((double)this.boundingRadius) + 0.99D);
        this.baseDepth = this.boundingRadius;
        this.boundingRadius2 = this.boundingRadius + this.boundingRadius;
    }

    /**
     * Applies one skeletal transform (centroid, translate, rotate, scale or alpha)
     * to the given vertex or face groups.
     */
    void transformGroup(int mode, int[] groups, int offX, int offY, int offZ) {
        int length = groups.length;
        int g;
        int group;
        int v;
        // Mode 0 sets the pivot to the mean of the listed vertices plus the offset. The mean uses
        // integer division. With no vertices, the pivot is the offset alone. vertexCursor carries
        // the pivot's Z.
        if(mode == 0) {
            int count = 0;
            ModelData.centroidX = 0;
            ModelData.centroidY = 0;
            ModelData.vertexCursor = 0;

            for(g = 0; g < length; ++g) {
                group = groups[g];
                // Group ids past the end of vertexGroups are skipped, not treated as errors.
                if(group < this.vertexGroups.length) {
                    int[] faces = this.vertexGroups[group];

                    for(v = 0; v < faces.length; ++v) {
                        int vi = faces[v];
                        ModelData.centroidX += (int)this.vertexX[vi];
                        ModelData.centroidY += (int)this.vertexY[vi];
                        ModelData.vertexCursor += (int)this.vertexZ[vi];
                        ++count;
                    }
                }
            }

            if(count > 0) {
                ModelData.centroidX = ModelData.centroidX / count + offX;
                ModelData.centroidY = ModelData.centroidY / count + offY;
                ModelData.vertexCursor = ModelData.vertexCursor / count + offZ;
            } else {
                ModelData.centroidX = offX;
                ModelData.centroidY = offY;
                ModelData.vertexCursor = offZ;
            }

        } else if(mode == 1) {
            for(g = 0; g < length; ++g) {
                group = groups[g];
                if(group < this.vertexGroups.length) {
                    int[] faces = this.vertexGroups[group];

                    for(int f = 0; f < faces.length; ++f) {
                        v = faces[f];
                        float[] coords = this.vertexX;
                        coords[v] = (float)((int)coords[v] + offX);
                        coords = this.vertexY;
                        coords[v] = (float)((int)coords[v] + offY);
                        coords = this.vertexZ;
                        coords[v] = (float)((int)coords[v] + offZ);
                    }
                }
            }

        } else if(mode == 2) {
            for(g = 0; g < length; ++g) {
                group = groups[g];
                if(group < this.vertexGroups.length) {
                    int[] faces = this.vertexGroups[group];

                    for(v = 0; v < faces.length; ++v) {
                        int vi = faces[v];
                        float[] coords = this.vertexX;
                        // Each vertex is moved to pivot-relative space, rotated, then moved back.
                        // Without the subtraction, rotation would turn the vertex around the origin.
                        coords[vi] = (float)((int)coords[vi] - ModelData.centroidX);
                        coords = this.vertexY;
                        coords[vi] = (float)((int)coords[vi] - ModelData.centroidY);
                        coords = this.vertexZ;
                        coords[vi] = (float)((int)coords[vi] - ModelData.vertexCursor);
                        // Only the low 8 bits of each angle are kept and then scaled by 8, giving table
                        // indices 0 to 2040 in steps of 8.
                        int shiftX = (offX & 255) * 8;
                        int shiftY = (offY & 255) * 8;
                        int shiftZ = (offZ & 255) * 8;
                        int sinV;
                        int cosV;
                        int rotated;
                        if(shiftZ != 0) {
                            sinV = sinTable[shiftZ];
                            cosV = cosTable[shiftZ];
                            rotated = ((int)this.vertexY[vi] * sinV + (int)this.vertexX[vi] * cosV) >> 16;
                            this.vertexY[vi] = (float)(((int)this.vertexY[vi] * cosV - (int)this.vertexX[vi] * sinV) >> 16);
                            this.vertexX[vi] = (float)rotated;
                        }

                        if(shiftX != 0) {
                            sinV = sinTable[shiftX];
                            cosV = cosTable[shiftX];
                            rotated = ((int)this.vertexY[vi] * cosV - (int)this.vertexZ[vi] * sinV) >> 16;
                            this.vertexZ[vi] = (float)(((int)this.vertexY[vi] * sinV + (int)this.vertexZ[vi] * cosV) >> 16);
                            this.vertexY[vi] = (float)rotated;
                        }

                        if(shiftY != 0) {
                            sinV = sinTable[shiftY];
                            cosV = cosTable[shiftY];
                            rotated = ((int)this.vertexZ[vi] * sinV + (int)this.vertexX[vi] * cosV) >> 16;
                            this.vertexZ[vi] = (float)(((int)this.vertexZ[vi] * cosV - (int)this.vertexX[vi] * sinV) >> 16);
                            this.vertexX[vi] = (float)rotated;
                        }

                        coords = this.vertexX;
                        coords[vi] = (float)((int)coords[vi] + ModelData.centroidX);
                        coords = this.vertexY;
                        coords[vi] = (float)((int)coords[vi] + ModelData.centroidY);
                        coords = this.vertexZ;
                        coords[vi] = (float)((int)coords[vi] + ModelData.vertexCursor);
                    }
                }
            }

        } else if(mode == 3) {
            for(g = 0; g < length; ++g) {
                group = groups[g];
                if(group < this.vertexGroups.length) {
                    int[] faces = this.vertexGroups[group];

                    for(v = 0; v < faces.length; ++v) {
                        int vi = faces[v];
                        float[] coords = this.vertexX;
                        coords[vi] = (float)((int)coords[vi] - ModelData.centroidX);
                        coords = this.vertexY;
                        coords[vi] = (float)((int)coords[vi] - ModelData.centroidY);
                        coords = this.vertexZ;
                        coords[vi] = (float)((int)coords[vi] - ModelData.vertexCursor);
                        // Scale where 128 leaves a vertex unchanged; 256 doubles its distance from the
                        // pivot. The division truncates toward zero.
                        this.vertexX[vi] = (float)(((int)this.vertexX[vi] * offX) / 128);
                        this.vertexY[vi] = (float)(((int)this.vertexY[vi] * offY) / 128);
                        this.vertexZ[vi] = (float)(((int)this.vertexZ[vi] * offZ) / 128);
                        coords = this.vertexX;
                        coords[vi] = (float)((int)coords[vi] + ModelData.centroidX);
                        coords = this.vertexY;
                        coords[vi] = (float)((int)coords[vi] + ModelData.centroidY);
                        coords = this.vertexZ;
                        coords[vi] = (float)((int)coords[vi] + ModelData.vertexCursor);
                    }
                }
            }

        } else if(mode == 5) {
            if(this.faceGroups != null && this.faceAlpha2 != null) {
                for(g = 0; g < length; ++g) {
                    group = groups[g];
                    if(group < this.faceGroups.length) {
                        int[] faces = this.faceGroups[group];

                        for(int f = 0; f < faces.length; ++f) {
                            int face = faces[f];
                            // Each offX unit moves the face alpha by 8, clamped to 0 to 255. For example,
                            // 200 plus 10 units gives 280, stored as 255. Modes other than 0, 1, 2, 3 and
                            // 5 change nothing.
                            int shade = (this.faceAlpha2[face] & 255) + offX * 8;
                            if(shade < 0) {
                                shade = 0;
                            } else if(shade > 255) {
                                shade = 255;
                            }

                            this.faceAlpha2[face] = (byte)shade;
                        }
                    }
                }
            }

        }
    }

    /**
     * Allocates the per-face attribute arrays of the target that the source has.
     */
    public static void allocateAttributes(ModelData target, ModelData source) {
        if(target == null) {
            target.ensureAttributes(target);
        } else {
            int length = target.faceVertexA.length;
            // facePriorities is also created when the base alpha values differ. It is filled with the
            // target's own defaultPriority so that existing faces keep their current value.
            if(target.facePriorities == null && (source.facePriorities != null || target.defaultPriority != source.defaultPriority)) {
                target.facePriorities = new byte[length];
                Arrays.fill(target.facePriorities, (byte)target.defaultPriority);
            }

            if(target.faceAlpha2 == null && source.faceAlpha2 != null) {
                target.faceAlpha2 = new byte[length];
                Arrays.fill(target.faceAlpha2, (byte)0);
            }

            // Arrays are created only when the target lacks them and the source has them. They are
            // sized to the target's face count and filled with a neutral value: -1 for textures and
            // types, 0 for the rest.
            if(target.faceTextures == null && source.faceTextures != null) {
                target.faceTextures = new short[length];
                Arrays.fill(target.faceTextures, (short)-1);
            }

            if(target.faceTypes == null && source.faceTypes != null) {
                target.faceTypes = new byte[length];
                Arrays.fill(target.faceTypes, (byte)-1);
            }

            if(target.faceBias == null && source.faceBias != null) {
                target.faceBias = new byte[length];
                Arrays.fill(target.faceBias, (byte)0);
            }

        }
    }

    void computeSphereBoundsSimple() {
        if(this.drawState == 2) {
            return;
        }
        this.drawState = 2;
        this.boundingRadius = 0;

        for(int v = 0; v < this.vertexCount; ++v) {
            int vx = (int)this.vertexX[v];
            int vy = (int)this.vertexY[v];
            int vz = (int)this.vertexZ[v];
            int distSq = vx * vx + vz * vz + vy * vy;
            if(distSq > this.boundingRadius) {
                this.boundingRadius = distSq;
            }
        }

        this.boundingRadius = (int)(Math.sqrt((double)this.boundingRadius) + 0.99D);
        this.baseDepth = this.boundingRadius;
        this.boundingRadius2 = this.boundingRadius + this.boundingRadius;
    }

    public void resetState() {
        this.drawState = 0;
        this.boundsList = null;
    }

    public void clearState() {
        this.drawState = 0;
        this.boundsList = null;
    }

    @Override
    public void calculateBoundsCylinder() {
        computeBounds(this);
    }

    public void shadeAndDraw(int face, Vars angleX, Vars angleY, int cx, int cy, int cz, long time) {
        projectAndDraw(this, face, angleX, angleY, cx, cy, cz, time);
    }

    void allocateAttributesFrom(ModelData other) {
        int length = this.faceVertexA.length;
        // Same rules as allocateAttributes, applied to this model.
        if(this.facePriorities == null && (other.facePriorities != null || this.defaultPriority != other.defaultPriority)) {
            this.facePriorities = new byte[length];
            Arrays.fill(this.facePriorities, this.defaultPriority);
        }

        if(this.faceAlpha2 == null && other.faceAlpha2 != null) {
            this.faceAlpha2 = new byte[length];
            Arrays.fill(this.faceAlpha2, (byte)0);
        }

        if(this.faceTextures == null && other.faceTextures != null) {
            this.faceTextures = new short[length];
            Arrays.fill(this.faceTextures, (short)-1);
        }

        if(this.faceTypes == null && other.faceTypes != null) {
            this.faceTypes = new byte[length];
            Arrays.fill(this.faceTypes, (byte)-1);
        }

        if(this.faceBias == null && other.faceBias != null) {
            this.faceBias = new byte[length];
            Arrays.fill(this.faceBias, (byte)0);
        }

    }

    @Override
    public void setUvBufferOffset(int uvBufferOffset) {
        this.uvBufferOffset = uvBufferOffset;
    }

    public void drawModel(ModelBuilder builder, SkeletalAnimation ctx, int frame) {
        EntryList entries = ctx.library.entryList;
        if(entries != null) {
            entries.drawLayer(builder, ctx, frame, null, false);
            this.drawFaceLabels(builder, entries, ctx.layer * -1268206765);
        }

        // The transform runs after the label pass, and markDirty follows every path.
        if(ctx.hasTransparencyFrames(0)) {
            this.applyTransform(ctx, frame);
        }

        this.markDirty();
    }

    void setAnimator(EnumType renderMode) {
        this.sourceType = renderMode;
    }

    public void applyAnimationFrame(FrameSet frameSet, int frame) {
        // Without vertex groups, or with frame -1, the model is left untouched.
        if(this.vertexGroups == null) {
            return;
        }

        if(frame == -1) {
            return;
        }

        FrameGroup group = frameSet.frames[frame];
        AnimationLibrary skeleton = group.library;
        // The pivot statics are reset so that a pivot from another model's pass cannot leak into
        // this frame.
        centroidX = 0;
        centroidY = 0;
        vertexCursor = 0;
        for(int k = 0; k < group.transformCount; ++k) {
            int labelId = group.transformIndices[k];
            this.renderBuffered(skeleton.transformTypes[labelId], skeleton.transformLabels[labelId], group.translateX[k], group.translateY[k], group.translateZ[k]);
        }

        ModelState.invalidate(this);
    }

    void computeSphereBoundsThird() {
        if(this.drawState == 2) {
            return;
        }
        this.drawState = 2;
        this.boundingRadius = 0;

        for(int v = 0; v < this.vertexCount; ++v) {
            int vx = (int)this.vertexX[v];
            int vy = (int)this.vertexY[v];
            int vz = (int)this.vertexZ[v];
            int distSq = vx * vx + vz * vz + vy * vy;
            if(distSq > this.boundingRadius) {
                this.boundingRadius = distSq;
            }
        }

        this.boundingRadius = (int)(Math.sqrt((double)this.boundingRadius) + 0.99D);
        this.baseDepth = this.boundingRadius;
        this.boundingRadius2 = this.boundingRadius + this.boundingRadius;
    }

    public void applyEffects(SkeletalAnimation ctx, int frame) {
        // Effects come from the library's entry list for type 16. Transparency animation runs after
        // it, and listeners are notified last.
        EntryList entries = ctx.library.getEntryList((byte)16);
        if(entries != null) {
            EntryList.renderEntries(entries, ctx, frame, -1468766705);
            this.applyAnimation(entries, SkeletalAnimation.getLayer(ctx, 2107780364));
        }

        if(ctx.hasTransparencyFrames(-397143478)) {
            animateTransparency(this, ctx, frame);
        }

        ModelState.invalidate(this);
    }

    /**
     * Finds the bounding volume with the given label.
     */
    BoundingVolume findLabelSlot(int label) {
        for(BoundingVolume curLabel = this.boundsList; curLabel != null; curLabel = curLabel.next) {
            if(curLabel.id * 1384390485 == label) {
                return curLabel;
            }
        }

        return null;
    }

    @Override
    public byte[] getFaceTransparencies() {
        return this.faceAlpha2;
    }

    @Override
    public int[] getVertexNormalsX() {
        return vertexNormalsX;
    }

    @Override
    public short[] getUnlitFaceColors() {
        return faceColorsPacked;
    }

    ModelData() {
        this.faceCount = 0;
        this.defaultPriority = 0;
        this.textureFaceCount = 0;
        this.expandBounds = false;
        this.animationFrame = null;
        this.sourceType = EnumType.NONE;
        this.faceAlphaLevel = 0;
    }

    /**
     * Adds an alpha offset from the first curve of each type-5 group to every face in that group's
     * labels and writes the sum back. Applying the same frame twice adds the offset twice.
     */
    void addBrightnessA(SkeletalAnimation animation, int frame) {
        AnimationLibrary library = animation.library;

        for(int group = 0; group < library.count * 1690200285; ++group) {
            if(library.transformTypes[group] == 5 && animation.groupAlpha != null && animation.groupAlpha[group] != null && this.faceGroups != null && this.faceAlpha2 != null) {
                SkeletalAnimation curve = animation;
                int[] labels = library.transformLabels[group];

                for(int index = 0; index < labels.length; ++index) {
                    int label = labels[index];
                    // Labels past the end of faceGroups are skipped.
                    if(label < this.faceGroups.length) {
                        int[] faces = this.faceGroups[label];

                        for(int i = 0; i < faces.length; ++i) {
                            int faceIndex = faces[i];
                            // The stored byte is read unsigned. A stored 200 plus a curve value of 0.5
                            // gives 327.5, which truncates to 327 and is then clamped to 255.
                            int alpha = (int)(255.0F * curve.getAlphaDelta(group, frame) + (float)(this.faceAlpha2[faceIndex] & 255));
                            if(alpha < 0) {
                                alpha = 0;
                            } else if(alpha > 255) {
                                alpha = 255;
                            }

                            this.faceAlpha2[faceIndex] = (byte)alpha;
                        }
                    }
                }
            }
        }

    }

    /**
     * Same as addBrightnessA.
     */
    void addBrightnessB(SkeletalAnimation animation, int frame) {
        AnimationLibrary library = animation.library;

        for(int group = 0; group < library.count * 1690200285; ++group) {
            if(library.transformTypes[group] == 5 && animation.groupAlpha != null && animation.groupAlpha[group] != null && this.faceGroups != null && this.faceAlpha2 != null) {
                SkeletalAnimation curve = animation;
                int[] labels = library.transformLabels[group];

                for(int index = 0; index < labels.length; ++index) {
                    int label = labels[index];
                    if(label < this.faceGroups.length) {
                        int[] faces = this.faceGroups[label];

                        for(int i = 0; i < faces.length; ++i) {
                            int faceIndex = faces[i];
                            int alpha = (int)(255.0F * curve.getAlphaDelta(group, frame) + (float)(this.faceAlpha2[faceIndex] & 255));
                            if(alpha < 0) {
                                alpha = 0;
                            } else if(alpha > 255) {
                                alpha = 255;
                            }

                            this.faceAlpha2[faceIndex] = (byte)alpha;
                        }
                    }
                }
            }
        }

    }

    void transformA(EntryList entries, int frame) {
        applyFrame(this, entries, frame);
    }

    public void refreshModel(ModelData[] models, int index) {
        this.computeNormals();
    }

    public static void computeBounds(ModelData model) {
        if(model == null) {
            model.clearFlags();
        } else {
            // drawState 1 marks the bounds as computed, so repeat calls return without rescanning.
            // Code that moves vertices must change drawState before new bounds will be computed.
            if(model.drawState != 1) {
                model.drawState = 1;
                // The maxima start at zero, so the bounds always include the origin and a model with
                // no vertices gets zero bounds.
                float maxNegY = 0.0F;
                float maxPosY = 0.0F;
                float maxRadiusSq = 0.0F;

                for(int i = 0; i < model.vertexCount; ++i) {
                    float x = model.vertexX[i];
                    float y = model.vertexY[i];
                    float z = model.vertexZ[i];
                    if(-y > maxNegY) {
                        maxNegY = -y;
                    }

                    if(y > maxPosY) {
                        maxPosY = y;
                    }

                    // The radius is taken in the X–Z plane only, and height is tracked separately.
                    float radiusSq = x * x + z * z;
                    if(radiusSq > maxRadiusSq) {
                        maxRadiusSq = radiusSq;
                    }
                }

                model.bottomY = (int)Math.ceil((double)maxPosY);
                model.extentSpan = (int)Math.ceil((double)maxNegY) * 903659007;
                model.height = (int)Math.ceil((double)maxNegY) * -654248745;
                // Rounded up so the radius never undershoots. A vertex (3, -4, 4) gives radiusSq 25
                // and boundingRadius 5.
                model.boundingRadius = (int)Math.ceil(Math.sqrt((double)maxRadiusSq));
                model.baseDepth = (int)Math.ceil(Math.sqrt((double)(model.boundingRadius * model.boundingRadius + -1256242689 * model.extentSpan * (-1256242689 * model.extentSpan))));
                // Adds the distance from the axis base to the top rim. A boundingRadius of 5 with bottomY
                // 12 adds 13.
                model.boundingRadius2 = model.baseDepth + (int)Math.ceil(Math.sqrt((double)(model.boundingRadius * model.boundingRadius + model.bottomY * model.bottomY)));
            }

        }
    }

    @Override
    public int getSceneId() {
        return this.sceneId;
    }

    /**
     * A scale of 1 leaves vertices untouched, and other scales keep fractional results.
     */
    public void scaleY(float scale) {
        if(scale != 1.0F) {
            for(int i = 0; i < this.vertexCount; ++i) {
                this.vertexY[i] *= scale;
            }
        }

    }

    void transformB(EntryList entries, int frame) {
        applyFrame(this, entries, frame);
    }

    /**
     * Blends two frames. Transforms from set1 are applied to groups outside labels, then transforms
     * from set2 to groups inside it. Type-0 transforms run in both passes whatever the mask.
     */
    public void applyFrameAnimation(FrameSet set1, int frame1, FrameSet set2, int frame2, int[] labels) {
        if(frame1 == -1) {
            return;
        }
        if(labels != null && frame2 != -1) {
            FrameGroup fg1 = set1.frames[frame1];
            FrameGroup fg2 = set2.frames[frame2];
            AnimationLibrary l1 = fg1.library;
            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;
            int cursor = 0;
            // labels is scanned forward only, so it must be ascending and hold a value at least as
            // large as every transform index. Otherwise the scan runs off its end and throws
            // ArrayIndexOutOfBoundsException.
            int label = labels[cursor++];

            int idx;
            for(idx = 0; idx < fg1.transformCount; ++idx) {
                int idx1 = fg1.transformIndices[idx];

                while(idx1 > label) {
                    label = labels[cursor++];
                }

                if(idx1 != label || l1.transformTypes[idx1] == 0) {
                    this.renderBuffered(l1.transformTypes[idx1], l1.transformLabels[idx1], fg1.translateX[idx], fg1.translateY[idx], fg1.translateZ[idx]);
                }
            }

            // The centroid and vertex cursor are reset so the second pass does not inherit state from
            // the first.
            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;
            cursor = 0;
            idx = labels[cursor++];

            for(int index = 0; index < fg2.transformCount; ++index) {
                int group = fg2.transformIndices[index];

                while(group > idx) {
                    idx = labels[cursor++];
                }

                if(group == idx || l1.transformTypes[group] == 0) {
                    this.renderBuffered(l1.transformTypes[group], l1.transformLabels[group], fg2.translateX[index], fg2.translateY[index], fg2.translateZ[index]);
                }
            }

            ModelState.invalidate(this);
        } else {
            // With no mask or no second frame, set1's frame is applied whole.
            ModelRenderer.applySingleFrame(this, set1, frame1);
        }

    }

    @Override
    public int getBufferOffset() {
        return this.bufferOffset;
    }

    /**
     * Same blend as applyFrameAnimation.
     */
    public void applyFrameAnimationB(FrameSet set1, int frame1, FrameSet set2, int frame2, int[] labels) {
        if(frame1 == -1) {
            return;
        }
        if(labels != null && frame2 != -1) {
            FrameGroup fg1 = set1.frames[frame1];
            FrameGroup fg2 = set2.frames[frame2];
            AnimationLibrary l1 = fg1.library;
            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;
            int cursor = 0;
            int label = labels[cursor++];

            int index;
            for(index = 0; index < fg1.transformCount; ++index) {
                int group = fg1.transformIndices[index];

                while(group > label) {
                    label = labels[cursor++];
                }

                if(group != label || l1.transformTypes[group] == 0) {
                    this.renderBuffered(l1.transformTypes[group], l1.transformLabels[group], fg1.translateX[index], fg1.translateY[index], fg1.translateZ[index]);
                }
            }

            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;
            cursor = 0;
            index = labels[cursor++];

            for(int index2 = 0; index2 < fg2.transformCount; ++index2) {
                int group2 = fg2.transformIndices[index2];

                while(group2 > index) {
                    index = labels[cursor++];
                }

                if(group2 == index || l1.transformTypes[group2] == 0) {
                    this.renderBuffered(l1.transformTypes[group2], l1.transformLabels[group2], fg2.translateX[index2], fg2.translateY[index2], fg2.translateZ[index2]);
                }
            }

            ModelState.invalidate(this);
        } else {
            ModelRenderer.applySingleFrame(this, set1, frame1);
        }

    }

    public static void rotateXY90(ModelData model) {
        if(model == null) {
            model.resetBounds();
        }

        for(int i = 0; i < model.vertexCount; ++i) {
            int z = (int)model.vertexZ[i];
            model.vertexZ[i] = model.vertexX[i];
            model.vertexX[i] = (float)(-z);
        }

        ModelState.invalidate(model);
    }

    @Override
    public int[] getFaceColors3() {
        return this.faceColorC;
    }

    @Override
    public int getUvBufferOffset() {
        return this.uvBufferOffset;
    }

    @Override
    public byte getOverrideSaturation() {
        // With no override, saturation reads as 0.
        return this.animationFrame != null?this.animationFrame.saturation:0;
    }

    /**
     * A null params clears the override. Otherwise the model keeps one LabelGroup of its own,
     * created on first use, and limit is stored only in this branch.
     */
    public void setOverrideParams(LabelGroup params, short limit) {
        if(params == null) {
            this.clearSkeleton();
        } else {
            if(this.animationFrame == null) {
                this.animationFrame = new LabelGroup();
            }

            this.animationFrame.copyFrom(params);
            this.visibleFaceLimit = limit;
        }

    }

    @Override
    public short[] getFaceTextures() {
        return this.faceTextures;
    }

    /**
     * With matching true, only transforms whose group is in labels run; with false, only those
     * outside it. Type-0 transforms always run, and a null labels applies the whole frame.
     */
    public void applyFrameFiltered(FrameSet frameSet, int frame, int[] labels, boolean matching) {
        if(labels == null) {
            ModelRenderer.applySingleFrame(this, frameSet, frame);
        } else {
            FrameGroup group = frameSet.frames[frame];
            AnimationLibrary library = group.library;
            int cursor = 0;
            int label = labels[cursor++];
            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;

            for(int index = 0; index < group.transformCount; ++index) {
                int transform = group.transformIndices[index];

                while(transform > label) {
                    label = labels[cursor++];
                }

                if(matching) {
                    if(transform == label || library.transformTypes[transform] == 0) {
                        this.renderBuffered(library.transformTypes[transform], library.transformLabels[transform], group.translateX[index], group.translateY[index], group.translateZ[index]);
                    }
                } else if(transform != label || library.transformTypes[transform] == 0) {
                    this.renderBuffered(library.transformTypes[transform], library.transformLabels[transform], group.translateX[index], group.translateY[index], group.translateZ[index]);
                }
            }

        }
    }

    /**
     * Maps (x, z) to (z, -x) in float, keeping fractions. (3, 5) becomes (5, -3), and four calls
     * return to the start.
     */
    public void rotateX90() {
        for(int i = 0; i < this.vertexCount; ++i) {
            float x = this.vertexX[i];
            this.vertexX[i] = this.vertexZ[i];
            this.vertexZ[i] = -x;
        }

        this.markDirty();
    }

    /**
     * Adding the offset truncates vertexY to int, so fractions are lost. An offset of zero skips
     * the pass and keeps them.
     */
    public void addYOffset(int offset) {
        if(offset != 0) {
            for(int i = 0; i < this.vertexCount; ++i) {
                this.vertexY[i] = (float)((int)this.vertexY[i] + offset);
            }
        }

    }

    /**
     * Same mapping, but x goes through int, so its fraction is lost.
     */
    public void rotateZ90() {
        for(int i = 0; i < this.vertexCount; ++i) {
            int x = (int)this.vertexX[i];
            this.vertexX[i] = this.vertexZ[i];
            this.vertexZ[i] = (float)(-x);
        }

        ModelState.invalidate(this);
    }

    @Override
    public BoundingVolume getAABB(int face) {
        this.calculateExtreme(face);
        BoundingVolume volume = this.getFaceAt(face);

        assert volume != null;

        return volume;
    }

    public void rotateZ90Reverse() {
        for(int i = 0; i < this.vertexCount; ++i) {
            int x = (int)this.vertexX[i];
            this.vertexX[i] = this.vertexZ[i];
            this.vertexZ[i] = (float)(-x);
        }

        ModelState.invalidate(this);
    }

    @Override
    public int getFaceCount() {
        return this.faceCount;
    }

    /**
     * Both coordinates are truncated before negation, so 2.7 becomes -2.
     */
    public void negateXZ() {
        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] = (float)(-(int)this.vertexX[i]);
            this.vertexZ[i] = (float)(-(int)this.vertexZ[i]);
        }

        ModelState.invalidate(this);
    }

    public void negateXZB() {
        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] = (float)(-(int)this.vertexX[i]);
            this.vertexZ[i] = (float)(-(int)this.vertexZ[i]);
        }

        ModelState.invalidate(this);
    }

    public void negateXZC() {
        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] = (float)(-(int)this.vertexX[i]);
            this.vertexZ[i] = (float)(-(int)this.vertexZ[i]);
        }

        ModelState.invalidate(this);
    }

    public void rotateZ90B() {
        for(int i = 0; i < this.vertexCount; ++i) {
            int z = (int)this.vertexZ[i];
            this.vertexZ[i] = this.vertexX[i];
            this.vertexX[i] = (float)(-z);
        }

        ModelState.invalidate(this);
    }

    /**
     * Each coordinate is truncated to int before its offset is added.
     */
    public static void translate3(ModelData model, int x, int y, int z) {
        if(model == null) {
            model.addYOffset(x);
        }

        for(int i = 0; i < model.vertexCount; ++i) {
            float[] coords = model.vertexX;
            coords[i] = (float)((int)coords[i] + x);
            coords = model.vertexY;
            coords[i] = (float)((int)coords[i] + y);
            coords = model.vertexZ;
            coords[i] = (float)((int)coords[i] + z);
        }

        ModelState.invalidate(model);
    }

    public void rotateY90() {
        for(int i = 0; i < this.vertexCount; ++i) {
            int z = (int)this.vertexZ[i];
            this.vertexZ[i] = this.vertexX[i];
            this.vertexX[i] = (float)(-z);
        }

        ModelState.invalidate(this);
    }

    public void rotateY90B() {
        for(int i = 0; i < this.vertexCount; ++i) {
            int z = (int)this.vertexZ[i];
            this.vertexZ[i] = this.vertexX[i];
            this.vertexX[i] = (float)(-z);
        }

        ModelState.invalidate(this);
    }

    @Override
    public ModelData rotateY180Ccw() {
        this.mirrorX();
        return this;
    }

    public void appendFace(ModelBuilder builder, int index, int[] data, int offsetX, int offsetY, int offsetZ) {
        if((client.renderFlags & 8) != 0) {
            this.applyTransform(builder, index, data, offsetX, offsetY, offsetZ);
        } else {
            this.applyTransformInt(builder, index, data, offsetX, offsetY, offsetZ);
        }

    }

    /**
     * Rotates in the Y–Z plane using fixed-point tables, where >> 16 restores the scale. angle
     * indexes sinTable and cosTable directly and must be within them. Coordinates are truncated to
     * int first, dropping fractions.
     */
    public void rotateY(int angle) {
        int sin = sinTable[angle];
        int cos = cosTable[angle];

        for(int i = 0; i < this.vertexCount; ++i) {
            // The new y is held in a local so vertexZ is computed from the old y.
            int y = ((int)this.vertexY[i] * cos - (int)this.vertexZ[i] * sin) >> 16;
            this.vertexZ[i] = (float)(((int)this.vertexY[i] * sin + (int)this.vertexZ[i] * cos) >> 16);
            this.vertexY[i] = (float)y;
        }

        ModelState.invalidate(this);
    }

    public static void projectFace(ModelData model, int face) {
        if(model == null) {
            model.clearState();
        }

        int drawX = Rasterizer2.getCenterX();
        int drawY = Rasterizer2.getCenterY();
        int projectedFaces = 0;
        int vertexA = model.faceVertexA[face];
        int vertexB = model.faceVertexB[face];
        int vertexC = model.faceVertexC[face];
        int cameraDepth = vertexDepth[vertexA];
        int projectedXA = vertexDepth[vertexB];
        int projectedXB = vertexDepth[vertexC];
        int clipMin;
        int clipMax;

        // Vertices behind the near plane at depth 50 are replaced by points interpolated onto it along the edges
        if(cameraDepth >= 50) {
            scratchX[projectedFaces] = (int)floatX[vertexA];
            scratchY[projectedFaces] = (int)projectedY[vertexA];
            scratchWeights[projectedFaces] = depthValues[vertexA];
            scratchIds[projectedFaces++] = model.faceColorA[face];
        } else {
            // A vertex in front emits itself, and a vertex behind emits up to two points, one per
            // neighbour in front. Walking A, B, C in turn keeps the polygon's winding. One vertex
            // behind yields 4 points and two behind yield 3. All three behind yield none, and nothing
            // is drawn.
            clipMin = ModelData.projectedX[vertexA];
            clipMax = projY[vertexA];
            int clippedColorSpan = model.faceColorA[face];
            int ratio;
            if(projectedXB >= 50) {
                // ratio is a fraction scaled by 65536, since every use shifts its product right by 16.
                // It measures how far the edge crosses depth 50, going from this vertex toward the one
                // in front. A ratio of 32768 puts the new point halfway along the edge.
                ratio = (50 - cameraDepth) * divisionTable[projectedXB - cameraDepth];
                // projectedX and projY are read here before perspective division. The new point lies
                // at depth 50, so it is projected by multiplying by the zoom, dividing by 50 and
                // offsetting by the screen center.
                scratchX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexC] - clipMin) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[projectedFaces] = drawY + (clipMax + (((projY[vertexC] - clipMax) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[projectedFaces] = 50.0F;
                // Colour is interpolated with the same ratio, so shading stays continuous across the
                // cut.
                scratchIds[projectedFaces++] = clippedColorSpan + (((model.faceColorC[face] - clippedColorSpan) * ratio) >> 16);
            }

            if(projectedXA >= 50) {
                ratio = (50 - cameraDepth) * divisionTable[projectedXA - cameraDepth];
                scratchX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexB] - clipMin) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[projectedFaces] = drawY + (clipMax + (((projY[vertexB] - clipMax) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[projectedFaces] = 50.0F;
                scratchIds[projectedFaces++] = clippedColorSpan + (((model.faceColorB[face] - clippedColorSpan) * ratio) >> 16);
            }
        }

        if(projectedXA >= 50) {
            scratchX[projectedFaces] = (int)floatX[vertexB];
            scratchY[projectedFaces] = (int)projectedY[vertexB];
            scratchWeights[projectedFaces] = depthValues[vertexB];
            scratchIds[projectedFaces++] = model.faceColorB[face];
        } else {
            clipMin = ModelData.projectedX[vertexB];
            clipMax = projY[vertexB];
            int baseColor = model.faceColorB[face];
            int ratio;
            if(cameraDepth >= 50) {
                ratio = (50 - projectedXA) * divisionTable[cameraDepth - projectedXA];
                scratchX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexA] - clipMin) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[projectedFaces] = drawY + (clipMax + (((projY[vertexA] - clipMax) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[projectedFaces] = 50.0F;
                scratchIds[projectedFaces++] = baseColor + (((model.faceColorA[face] - baseColor) * ratio) >> 16);
            }

            if(projectedXB >= 50) {
                ratio = (50 - projectedXA) * divisionTable[projectedXB - projectedXA];
                scratchX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexC] - clipMin) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[projectedFaces] = drawY + (clipMax + (((projY[vertexC] - clipMax) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[projectedFaces] = 50.0F;
                scratchIds[projectedFaces++] = baseColor + (((model.faceColorC[face] - baseColor) * ratio) >> 16);
            }
        }

        if(projectedXB >= 50) {
            scratchX[projectedFaces] = (int)floatX[vertexC];
            scratchY[projectedFaces] = (int)projectedY[vertexC];
            scratchWeights[projectedFaces] = depthValues[vertexC];
            scratchIds[projectedFaces++] = model.faceColorC[face];
        } else {
            clipMin = ModelData.projectedX[vertexC];
            clipMax = projY[vertexC];
            int baseColor = model.faceColorC[face];
            if(projectedXA >= 50) {
                int ratio = (50 - projectedXB) * divisionTable[projectedXA - projectedXB];
                scratchX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexB] - clipMin) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[projectedFaces] = drawY + (clipMax + (((projY[vertexB] - clipMax) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[projectedFaces] = 50.0F;
                scratchIds[projectedFaces++] = baseColor + (((model.faceColorB[face] - baseColor) * ratio) >> 16);
            }

            if(cameraDepth >= 50) {
                int ratio = (50 - projectedXB) * divisionTable[cameraDepth - projectedXB];
                scratchX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexA] - clipMin) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchY[projectedFaces] = drawY + (clipMax + (((projY[vertexA] - clipMax) * ratio) >> 16)) * Rasterizer2.getZoom() / 50;
                scratchWeights[projectedFaces] = 50.0F;
                scratchIds[projectedFaces++] = baseColor + (((model.faceColorA[face] - baseColor) * ratio) >> 16);
            }
        }

        // clipMin and clipMax are reused here as the x of the first two output points.
        clipMin = scratchX[0];
        clipMax = scratchX[1];
        int lastX = scratchX[2];
        int smallAxis = scratchY[0];
        int mediumAxis = scratchY[1];
        int largeAxis = scratchY[2];
        // faceBias is doubled and subtracted from every corner's depth before conversion, pulling
        // the face toward the camera. A null faceBias means no shift.
        int clipDepth = model.faceBias == null?0:model.faceBias[face] * 2;
        float depthA = DepthBuffer.toDepth(scratchWeights[0] - (float)clipDepth, 2130938186);
        float depthB = DepthBuffer.toDepth(scratchWeights[1] - (float)clipDepth, 2139279569);
        float depthC = DepthBuffer.toDepth(scratchWeights[2] - (float)clipDepth, 2139204638);
        float depthD = DepthBuffer.toDepth(scratchWeights[3] - (float)clipDepth, 2130938186);
        // The clipped flag is reset for each face and set only when some x falls outside
        // 0..getClipWidth(), so it never carries over from the previous face.
        Rasterizer2.state.clipEdges = false;
        int rightX = Rasterizer2.getClipWidth();
        int depth;

        // Three points are either an unclipped triangle or one with two corners behind the plane,
        // and drawFace takes both.
        if(projectedFaces == 3) {
            if(clipMin < 0 || clipMax < 0 || lastX < 0 || clipMin > rightX || clipMax > rightX || lastX > rightX) {
                Rasterizer2.state.clipEdges = true;
            }

            depth = scratchIds[0];
            int colorB = scratchIds[1];
            clipDepth = scratchIds[2];
            model.drawFace(face, smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, depth, colorB, clipDepth);
        }

        // Four points form a quad drawn as the fan (0,1,2) and (0,2,3), and every draw call below
        // follows that split.
        if(projectedFaces == 4) {
            if(clipMin < 0 || clipMax < 0 || lastX < 0 || clipMin > rightX || clipMax > rightX || lastX > rightX || scratchX[3] < 0 || scratchX[3] > rightX) {
                Rasterizer2.state.clipEdges = true;
            }

            if(model.faceTextures != null && model.faceTextures[face] != -1) {
                int textureA;
                int textureB;
                int textureC;
                // A faceTypes entry other than -1 is read unsigned (0..255) as an index into the
                // texture-vertex arrays. With -1, the face's own vertices define the texture mapping.
                if(model.faceTypes != null && model.faceTypes[face] != -1) {
                    int faceTextureIndex = model.faceTypes[face] & 255;
                    textureA = model.textureVertexA[faceTextureIndex];
                    textureB = model.textureVertexB[faceTextureIndex];
                    textureC = model.textureVertexC[faceTextureIndex];
                } else {
                    textureA = vertexA;
                    textureB = vertexB;
                    textureC = vertexC;
                }

                short textureId = model.faceTextures[face];
                // A faceColorC of -1 marks a flat face, so faceColorA is used at every corner.
                if(model.faceColorC[face] == -1) {
                    depth = model.faceColorA[face];
                    // Texture coordinates come from the unclipped view-space vertices, so the clipped
                    // corners do not move the texture.
                    Rasterizer2.drawTexturedTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, depth, depth, depth, ModelData.projectedX[textureA], ModelData.projectedX[textureB], ModelData.projectedX[textureC], projY[textureA], projY[textureB], projY[textureC], vertexDepth[textureA], vertexDepth[textureB], vertexDepth[textureC], textureId);
                    Rasterizer2.drawTexturedTriangle(smallAxis, largeAxis, scratchY[3], clipMin, lastX, scratchX[3], depthA, depthC, depthD, depth, depth, depth, ModelData.projectedX[textureA], ModelData.projectedX[textureB], ModelData.projectedX[textureC], projY[textureA], projY[textureB], projY[textureC], vertexDepth[textureA], vertexDepth[textureB], vertexDepth[textureC], textureId);
                } else {
                    Rasterizer2.drawTexturedTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, scratchIds[0], scratchIds[1], scratchIds[2], ModelData.projectedX[textureA], ModelData.projectedX[textureB], ModelData.projectedX[textureC], projY[textureA], projY[textureB], projY[textureC], vertexDepth[textureA], vertexDepth[textureB], vertexDepth[textureC], textureId);
                    Rasterizer2.drawTexturedTriangle(smallAxis, largeAxis, scratchY[3], clipMin, lastX, scratchX[3], depthA, depthC, depthD, scratchIds[0], scratchIds[2], scratchIds[3], ModelData.projectedX[textureA], ModelData.projectedX[textureB], ModelData.projectedX[textureC], projY[textureA], projY[textureB], projY[textureC], vertexDepth[textureA], vertexDepth[textureB], vertexDepth[textureC], textureId);
                }
            } else {
                boolean faceAlpha = isFaceVisible(model, face);
                int colorB;
                int colorA;
                if(model.faceColorC[face] == -1 && faceAlpha) {
                    // Flat faces look their colour up through colorPalette, while shaded faces pass the
                    // scratchIds values directly.
                    colorA = colorPalette[model.faceColorA[face]];
                    Rasterizer2.drawFlatTriangleBlended(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, colorA);
                    Rasterizer2.drawFlatTriangleBlended(smallAxis, largeAxis, scratchY[3], clipMin, lastX, scratchX[3], depthA, depthC, depthD, colorA);
                } else if(model.faceColorC[face] == -1) {
                    colorA = colorPalette[model.faceColorA[face]];
                    Rasterizer2.drawFlatTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, colorA);
                    Rasterizer2.drawFlatTriangle(smallAxis, largeAxis, scratchY[3], clipMin, lastX, scratchX[3], depthA, depthC, depthD, colorA);
                } else if(faceAlpha) {
                    colorA = scratchIds[0];
                    colorB = scratchIds[1];
                    depth = scratchIds[2];
                    Rasterizer2.drawGouraudTriangleBlended(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, colorA, colorB, depth);
                    // The second triangle takes the colours of points 0, 2 and 3 to match its corners.
                    Rasterizer2.drawGouraudTriangleBlended(smallAxis, largeAxis, scratchY[3], clipMin, lastX, scratchX[3], depthA, depthC, depthD, scratchIds[0], scratchIds[2], scratchIds[3]);
                } else {
                    colorA = scratchIds[0];
                    colorB = scratchIds[1];
                    depth = scratchIds[2];
                    Rasterizer2.drawGouraudTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, colorA, colorB, depth);
                    Rasterizer2.drawGouraudTriangle(smallAxis, largeAxis, scratchY[3], clipMin, lastX, scratchX[3], depthA, depthC, depthD, scratchIds[0], scratchIds[2], scratchIds[3]);
                }
            }
        }

    }

    @Override
    public ModelData getUnskewedModel() {
        return sharedCopy;
    }

    @Override
    public int[] getTexIndices3() {
        return textureVertexC;
    }

    /**
     * Fixed-point rotation: table entries carry 16 fractional bits, so each product is shifted
     * right by 16. Vertices are truncated to int first, which drops any fractional coordinates.
     */
    public void rotateX2(int angle) {
        int sin = sinTable[angle];
        int cos = cosTable[angle];
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            int y = (int) this.vertexY[vertex] * cos - (int) this.vertexZ[vertex] * sin >> 16;
            this.vertexZ[vertex] = (int) this.vertexY[vertex] * sin + (int) this.vertexZ[vertex] * cos >> 16;
            this.vertexY[vertex] = y;
        }
        ModelState.invalidate(this);
    }

    /**
     * Draws one face only if its alpha fits the current pass: renderMode 0 takes opaque faces
     * only, and renderMode 1 takes translucent ones. A faceAlphaLevel of -1 hides every face.
     */
    final void queueFace(int face) {
        if (faceAlphaLevel == -1) {
            return;
        }
        if (this.faceAlpha2 == null) {
            Rasterizer2.state.alpha = 0;
        } else {
            // Turns the signed byte into 0..255, e.g. -2 becomes 254. A stored -1 is forced to 253
            // instead of 255.
            Rasterizer2.state.alpha = (this.faceAlpha2[face] == -1 ? 253 : (int) this.faceAlpha2[face]) & 0xff;
        }
        if (faceAlphaLevel != 0) {
            Rasterizer2.state.alpha = ModelData.blendBrightness(this, Rasterizer2.state.alpha);
        }
        if (Rasterizer2.state.alphaPass == 1 && Rasterizer2.state.alpha == 0 && faceAlphaLevel == 0) {
            return;
        }
        if (Rasterizer2.state.alphaPass == 0 && Rasterizer2.state.alpha != 0) {
            return;
        }
        // Faces flagged during projection go through the separate special-face path instead of the
        // plain triangle draw.
        if (ModelData.clipFlags[face]) {
            ModelData.drawSpecialFace(this, face);
            return;
        }
        int vertexA = this.faceVertexA[face];
        int vertexB = this.faceVertexB[face];
        int vertexC = this.faceVertexC[face];
        Rasterizer2.state.clipEdges = ModelData.faceClipped[face];
        // Bias is doubled and subtracted from each vertex depth, e.g. bias 3 moves the face 6
        // units nearer.
        int bias = this.faceBias == null ? 0 : this.faceBias[face] * 2;
        float depthA = DepthBuffer.toDepth(ModelData.depthValues[vertexA] - bias, 2098849775);
        float depthB = DepthBuffer.toDepth(ModelData.depthValues[vertexB] - bias, 2113670730);
        float depthC = DepthBuffer.toDepth(ModelData.depthValues[vertexC] - bias, 2103903816);
        this.drawFace(face, ModelData.projectedY[vertexA], ModelData.projectedY[vertexB], ModelData.projectedY[vertexC], ModelData.floatX[vertexA], ModelData.floatX[vertexB], ModelData.floatX[vertexC], depthA, depthB, depthC, this.faceColorA[face], this.faceColorB[face], this.faceColorC[face]);
    }

    @Override
    public void calculateExtreme(int orientation) {
        ModelData.computeBounds(this, orientation);
    }

    public void prepareBounds() {
        this.computeRadius2();
    }

    public static void transformVertices(ModelData model, Matrix4 matrix) {
        if (model == null) {
            model.getFaceCount();
        }
        Vector3 vector = Vector3.obtain();
        for (int i = 0; i < model.vertexCount; ++i) {
            Vector3.set(vector, (int) model.vertexX[i], (int) model.vertexY[i], (int) model.vertexZ[i], 2115498524);
            vector.transform(matrix, -1949319718);
            model.vertexX[i] = vector.x;
            model.vertexY[i] = vector.y;
            model.vertexZ[i] = vector.z;
        }
        vector.release(1774614733);
        ModelState.invalidate(model);
    }

    @Override
    public byte[] getFaceBias() {
        return this.faceBias;
    }

    public void transform2(final Matrix4 transform) {
        final Vector3 vector3 = Vector3.obtain();
        for (int i = 0; i < vertexCount; ++i) {
            Vector3.set(vector3, (int) vertexX[i], (int) vertexY[i], (int) vertexZ[i], 1706466493);
            vector3.transform(transform, 893551407);
            vertexX[i] = vector3.x;
            vertexY[i] = vector3.y;
            vertexZ[i] = vector3.z;
        }
        vector3.release(1758606309);
        ModelState.invalidate(this);
    }

    public void setTransparency(byte transparency) {
        this.faceAlphaLevel = transparency;
    }

    public void readFromBuffer(AnimationLibrary animationData, SkeletalAnimation characterPart, int frameIndex, boolean[] slotOccupiedByChild, boolean isChild, boolean allowLooping) {
        EntryList entryList = animationData.getEntryList((byte) -24);
        if (entryList != null) {
            entryList.drawEntries(characterPart, frameIndex, slotOccupiedByChild, isChild, (byte) 69);
            if (allowLooping) {
                this.applyAnimation(entryList, SkeletalAnimation.getLayer(characterPart, 1853881563));
            }
        }
        if (!isChild && characterPart.hasTransparencyFrames(1617374318)) {
            animateTransparency(this, characterPart, frameIndex);
        }
    }

    public static void clearOverride(ModelData model) {
        if (model == null) {
            model.computeSphereBoundsAlt();
        } else {
            model.animationFrame = null;
        }
    }

    public void shift(int x, int y, int z) {
        for (int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] = (int) this.vertexX[i] + x;
            this.vertexY[i] = (int) this.vertexY[i] + y;
            this.vertexZ[i] = (int) this.vertexZ[i] + z;
        }
        ModelState.invalidate(this);
    }

    @Override
    public byte getOverrideHue() {
        return (byte) (this.animationFrame != null ? this.animationFrame.overrideHue : 0);
    }

    @Override
    public byte getTransparency() {
        return this.faceAlphaLevel;
    }

    /**
     * 128 is unity: a factor of 256 doubles a coordinate. Integer division truncates toward zero,
     * e.g. 3 * 64 / 128 = 1.
     */
    public void scaleFactors(int x, int y, int z) {
        for (int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] = (int) this.vertexX[i] * x / 128;
            this.vertexY[i] = (int) this.vertexY[i] * y / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * z / 128;
        }
        ModelState.invalidate(this);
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
     * Only vertex positions are copied element by element. All face, texture and group arrays are
     * shared by reference, so changing them through target also changes this model. When
     * shareAlpha is false, alphaBuffer must hold at least faceCount entries.
     */
    ModelData copyInto3(boolean shareAlpha, ModelData target, byte[] alphaBuffer) {
        target.vertexCount = this.vertexCount;
        target.faceCount = this.faceCount;
        target.textureFaceCount = this.textureFaceCount;
        // Grows only, with 100 spare slots, so later copies of slightly larger models can reuse
        // the arrays.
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
            target.faceAlpha2 = alphaBuffer;
            // A source without per-face alpha leaves the buffer zeroed for faceCount faces, which
            // clears leftovers from an earlier copy.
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
        target.defaultPriority = this.defaultPriority;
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
        ModelState.invalidate(target);
        return target;
    }

    public void scale2(int x, int y, int z) {
        for (int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] = (int) this.vertexX[i] * x / 128;
            this.vertexY[i] = (int) this.vertexY[i] * y / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * z / 128;
        }
        ModelState.invalidate(this);
    }

    /**
     * Every vertex mutation ends with ModelCache.invalidate so cached derived data is not reused.
     */
    public void applyFrame(SkeletalAnimation characterPart, int frameIndex) {
        EntryList entryList = characterPart.library.getEntryList((byte) 27);
        if (entryList != null) {
            EntryList.renderEntries(entryList, characterPart, frameIndex, -1468766705);
            this.applyAnimation(entryList, SkeletalAnimation.getLayer(characterPart, 1641569409));
        }
        if (characterPart.hasTransparencyFrames(1651933478)) {
            animateTransparency(this, characterPart, frameIndex);
        }
        ModelState.invalidate(this);
    }

    /**
     * Blends two keyframes, with alpha/num as the fraction of the way from current to next.
     */
    public void interpolateFrames(ModelBuilder modelLoader, AnimationLibrary animationData, FrameGroup current, FrameGroup next, float alpha, int num) {
        // With no next frame or a zero fraction, current's transforms are applied unchanged.
        if (next == null || alpha == 0.0F) {
            for (int i = 0; i < current.transformCount; ++i) {
                int frameId = current.transformIndices[i];
                this.applyTransform(modelLoader, animationData.transformTypes[frameId], animationData.transformLabels[frameId], current.translateX[i], current.translateY[i], current.translateZ[i]);
            }
            return;
        }
        int cc = 0;
        int nc = 0;
        // Merges the two index lists in a single pass. current.transformIndices and next.transformIndices must be
        // ascending, or later entries are never matched.
        for (int i = 0; i < animationData.count * 1690200285; ++i) {
            int hasCurrent = 0;
            if (cc < current.transformCount && current.transformIndices[cc] == i) {
                hasCurrent = 1;
            }
            int hasNext = 0;
            if (nc < next.transformCount && next.transformIndices[nc] == i) {
                hasNext = 1;
            }
            if (hasCurrent != 0 || hasNext != 0) {
                int base = 0;
                int mode = animationData.transformTypes[i];
                // A transform missing from one frame defaults to 128 for type 3 and to 0 for every
                // other type.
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
                    // Chooses the shorter way around, e.g. from 250 to 4 gives (4 - 250) & 0xFF =
                    // 10, a step of +10 rather than -246.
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
                    dx = cx;
                    dy = 0.0F;
                    dz = 0.0F;
                } else {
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
        ModelState.invalidate(this);
    }

    @Override
    public float[] getVerticesY() {
        return this.vertexY;
    }

    /**
     * Same transform as projectAndDraw, but with a fixed divisor, so there is no perspective and
     * no near-plane check.
     */
    public final void projectAndDrawClipped(final int rotationX, final int rotationY, final int rotationZ, final int cameraPitch, final int offsetX, final int offsetY, final int offsetZ, final int depth) {
        if (this.drawState != 2) {
            this.computeRadius2();
        }
        final int centerX = Rasterizer2.getCenterX();
        final int centerY = Rasterizer2.getCenterY();
        final int sinX = sinTable[rotationX];
        final int cosX = cosTable[rotationX];
        final int sinY = sinTable[rotationY];
        final int cosY = cosTable[rotationY];
        final int sinZ = sinTable[rotationZ];
        final int cosZ = cosTable[rotationZ];
        final int sinPitch = sinTable[cameraPitch];
        final int cosPitch = cosTable[cameraPitch];
        // The camera-space depth of the model origin. Subtracting it makes faceDistances relative to
        // the model's own position.
        final int uncombinedDepth = offsetY * sinPitch + offsetZ * cosPitch >> 16;
        for (int i = 0; i < this.vertexCount; ++i) {
            int tmpX = (int)this.vertexX[i];
            int tmpY = (int)this.vertexY[i];
            int tmpZ = (int)this.vertexZ[i];
            // Order is Z, then X, then Y, then offset, then pitch. These rotations do not commute,
            // so reordering changes the result. A zero angle is skipped.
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
            faceDistances[i] = tmpZ - uncombinedDepth;
            // every vertex is projected with the same fixed depth
            ModelData.floatX[i] = centerX + tmpX * Rasterizer2.getZoom() / depth;
            ModelData.projectedY[i] = centerY + tmpY * Rasterizer2.getZoom() / depth;
            ModelData.depthValues[i] = depth;
            // View-space positions are kept only for textured models, which need them for texture
            // mapping.
            if (this.faceTextures != null) {
                ModelData.projectedX[i] = tmpX;
                ModelData.projY[i] = tmpY;
                ModelData.vertexDepth[i] = tmpZ;
            }
        }
        // A failed draw is swallowed, so one bad model does not abort the frame.
        try {
            ModelRenderer.submitModel(this, false, false, false, 0L);
        }
        catch (Exception exception) {}
    }

    /**
     * Perspective projection with integer division by tmpZ. Every vertex must have nonzero depth,
     * or ArithmeticException is thrown here, outside the try.
     */
    public final void projectAndDraw(final int rotationX, final int rotationY, final int rotationZ, final int cameraPitch, final int offsetX, final int offsetY, final int offsetZ) {
        if (this.drawState != 2) {
            this.computeRadius2();
        }
        final int centerX = Rasterizer2.getCenterX();
        final int centerY = Rasterizer2.getCenterY();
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
            faceDistances[i] = tmpZ - uncombinedDepth;
            ModelData.floatX[i] = centerX + tmpX * Rasterizer2.getZoom() / tmpZ;
            ModelData.projectedY[i] = centerY + tmpY * Rasterizer2.getZoom() / tmpZ;
            ModelData.depthValues[i] = tmpZ;
            if (this.faceTextures != null) {
                ModelData.projectedX[i] = tmpX;
                ModelData.projY[i] = tmpY;
                ModelData.vertexDepth[i] = tmpZ;
            }
        }
        try {
            ModelRenderer.submitModel(this, false, false, false, 0L);
        }
        catch (Exception exception) {}
    }

    void renderWithCamera(int level, Vars pLeft, Vars pRight, int uncombinedX, int uncombinedY, int uncombinedZ, long flags) {
        boolean passClick = false;
        // The translucent pass has nothing to draw for a model with no per-face alpha and a
        // faceAlphaLevel of 0.
        if (Rasterizer2.state.alphaPass == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0) {
            return;
        }
        final int leftSin = pLeft.getSinIndex(2030397284);
        final int leftCos = Vars.readIndex(pLeft, (byte)-34);
        final int rightSin = pRight.getSinIndex(843730827);
        final int rightCos = Vars.readIndex(pRight, (byte)16);
        final float leftSinA = pLeft.getFraction(2122430262);
        final float leftCosA = pLeft.getTableValue((byte)115);
        final float rightSinA = pRight.getFraction(2100578267);
        final float rightCosA = pRight.getTableValue((byte)118);
        // Cylinder bounds are recomputed only when the cached state is not 1.
        if (drawState != 1) {
            ModelData.computeCylinderBounds(this);
        }
        ModelData.computeBounds(this, level);

        // cull against the near and far planes and the screen edges before projecting
        final int z = (uncombinedZ * rightCos - uncombinedX * rightSin) >> 16;
        final int z1 = (uncombinedY * leftSin + z * leftCos) >> 16;
        final int r1 = (boundingRadius * leftCos) >> 16;
        final int z2 = z1 + r1;
        // z1 is the centre's depth and z2 the far side of the bounding sphere. The model is
        // rejected when it lies wholly within 50 units of the camera or starts beyond the far
        // plane.
        if (z2 <= 50 || z1 >= ViewSettings.getFarDepth()) {
            return;
        }

        final int x1 = (uncombinedZ * rightSin + uncombinedX * rightCos) >> 16;

        // Edge tests divide by z2, the far depth, which gives the narrowest projection. Only a
        // model that is off-screen even then is dropped.
        final int leftMostXProjection = (x1 - boundingRadius) * Rasterizer2.getZoom();
        if (leftMostXProjection / z2 >= Rasterizer2.getClipRight()) {
            return;
        }

        final int rightMostXProjection = (x1 + boundingRadius) * Rasterizer2.getZoom();
        if (rightMostXProjection / z2 <= Rasterizer2.getClipLeft()) {
            return;
        }
        final int uny = (uncombinedY * leftCos - z * leftSin) >> 16;
        final int r2 = (boundingRadius * leftSin) >> 16;
        final int bottomMostYProjection = (uny + (r2 + ((this.bottomY * leftCos) >> 16))) * Rasterizer2.getZoom();
        if (bottomMostYProjection / z2 <= Rasterizer2.getClipTop()) {
            return;
        }

        final int topMostYProjection = (uny - (r2 + ((extentSpan * -1256242689 * leftCos) >> 16))) * Rasterizer2.getZoom();
        if (topMostYProjection / z2 >= Rasterizer2.getClipBottom()) {
            return;
        }
        final int d2 = r1 + (extentSpan * -1256242689 * leftSin >> 16);
        // Near clipping is needed when the nearest point comes within 50 units of the camera.
        // Textured models always take the clipping path.
        boolean clipz = z1 - d2 <= 50;
        clipz = (clipz || faceTextures != null);
        final int mouseX = MouseInput.x * 1376644555;
        final int mouseY = MouseInput.y * 1170217135;
        boolean clickEnabled = !MouseInput.inactive;
        // only tagged entries without bit 19 set take part in mouse picking
        boolean overlapsTopBar = 0L != flags;
        if (overlapsTopBar) {
            overlapsTopBar = (1 == (int) (flags >>> 19 & 1L) ? true : false) == false;
        }
        if (overlapsTopBar && clickEnabled) {
            boolean hovered = false;
            if (shadingEnabled) {
                hovered = ModelPicker.isMouseOver(this, level, uncombinedX, uncombinedY, uncombinedZ, leftSinA, leftCosA, rightSinA, rightCosA, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), -1756217321);
            } else {
                // The nearest depth is clamped to 50 so the divisions below cannot reach zero.
                int dstDepth = z1 - r1;
                if (dstDepth <= 50) {
                    dstDepth = 50;
                }
                int left;
                int right;
                int top;
                int bottom;
                // Each edge moving away from centre is divided by the nearer depth and the other
                // by the farther, so the hit box covers every possible projection of the sphere.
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
                final int relMouseX = mouseX - Rasterizer2.getCenterX();
                final int relMouseY = mouseY - Rasterizer2.getCenterY();
                if (relMouseX > left && relMouseX < right && relMouseY > top && relMouseY < bottom) {
                    hovered = true;
                }
            }
            // With expandBounds set, the hit is recorded here. Otherwise passClick hands it to the
            // renderer for an exact check.
            if (hovered) {
                if (this.expandBounds) {
                    ItemComparator.drawSegment(leftSinA, leftCosA, rightSinA, rightCosA, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), (byte) -5);

                    final int hitId = DepthCalculator.calculate(uncombinedX, uncombinedY, uncombinedZ, PickRay.startX * -1163968665, PickRay.startY * -639123865, PickRay.startZ * -1674330987, PickRay.endX * 1788691143, PickRay.endY * 1768347607, PickRay.endZ * -1569185711, findNodeById(level), 1366188944);
                    ClickedEntities.add(flags, 32 + hitId, -55367300);
                } else {
                    passClick = true;
                }
            }
        }

        final int centerX = Rasterizer2.getCenterX();
        final int centerY = Rasterizer2.getCenterY();
        float sinRow2 = 0;
        float cosRow2 = 0;
        // Level 0 skips the extra yaw, whose sine and cosine stay 0.
        if (level != 0) {
            sinRow2 = Rasterizer2.sine[level];
            cosRow2 = Rasterizer2.cosine[level];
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

            final float b1 = z3 * rightSinA + x * rightCosA;
            final float d1 = z3 * rightCosA - x * rightSinA;
            final float b3 = y * leftCosA - d1 * leftSinA;
            final float b4 = y * leftSinA + d1 * leftCosA;
            // ORs together whether any vertex asked for the transparent path.
            transparentFaces |= this.projectVertex2(i, b1, b3, b4, z1, centerX, centerY, clipz);
        }

        try {
            ModelRenderer.submitModel(this, transparentFaces, passClick, this.expandBounds, flags);
        } catch (Exception ex) {
        }
    }

    void renderPrimitive(int orientation, Vars pitch, Vars yaw, int x, int y, int z, long tag)
    {
        // In mode 1 with no per-face alpha, every face's alpha is 0. With a zero alpha level,
        // drawFace would skip all of them, so the whole model is skipped here.
        if (Rasterizer2.state.alphaPass == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0)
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
        // The integer trig values are fixed point, and >> 16 removes their scale.
        int rotatedZ = z * yawCos - x * yawSin >> 16;
        int depth = y * pitchSin + rotatedZ * pitchCos >> 16;
        int radiusDepth = this.boundingRadius * pitchCos >> 16;
        int farDepth = depth + radiusDepth;

        // The model is kept only if its far side lies past depth 50 and its centre lies before the
        // far plane. farDepth > 50 also keeps the divisions below safe.
        if (farDepth > 50 && depth < ViewSettings.getFarDepth())
        {
            int rotatedX = z * yawSin + x * yawCos >> 16;
            int left = (rotatedX - this.boundingRadius) * Rasterizer2.getZoom();

            // Each edge test projects the bounding sphere at its far depth and returns as soon as
            // the model falls wholly outside one clip edge.
            if (left / farDepth >= Rasterizer2.getClipRight())
            {
                return;
            }

            int right = (rotatedX + this.boundingRadius) * Rasterizer2.getZoom();

            if (right / farDepth <= Rasterizer2.getClipLeft())
            {
                return;
            }

            int viewY = y * pitchCos - rotatedZ * pitchSin >> 16;
            int radiusHeight = this.boundingRadius * pitchSin >> 16;

            int modelTop = this.bottomY * pitchCos;
            int viewTop = viewY + (radiusHeight + (modelTop >> 16));

            int top = viewTop * Rasterizer2.getZoom();

            if (top / farDepth <= Rasterizer2.getClipTop())
            {
                return;
            }

            int modelBottom = this.extentSpan * -1256242689 * pitchCos;
            int viewBottom = viewY - (radiusHeight + (modelBottom >> 16));

            int bottom = viewBottom * Rasterizer2.getZoom();

            if (bottom / farDepth >= Rasterizer2.getClipBottom())
            {
                return;
            }

            int nearExtent = radiusDepth + (this.extentSpan * -1256242689 * pitchSin >> 16);
            boolean clipped = false;
            // View-space coordinates are kept when the model may reach the near distance of 50, or
            // when it has textures, because textured drawing reads projectedX, projY and
            // vertexDepth.
            boolean keepViewCoords = depth - nearExtent <= 50 || this.faceTextures != null;
            int mouseX = MouseInput.x * 1376644555;
            int mouseY = 1170217135 * MouseInput.y;
            boolean hitTestActive = !MouseInput.inactive;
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

                if (shadingEnabled)
                {
                    contains = ModelPicker.isMouseOver(this, orientation, x, y, z, pitchSinF, pitchCosF, yawSinF, yawCosF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), 1122533453);
                }
                else
                {
                    // The near depth is clamped to 50 so it stays a positive divisor.
                    int nearDepth = depth - radiusDepth;

                    if (nearDepth <= 50)
                    {
                        nearDepth = 50;
                    }

                    int minX;
                    int maxX;

                    // Which side of centre the model lies on decides which depth gives each edge
                    // its widest screen position.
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

                    int relativeX = mouseX - Rasterizer2.getCenterX();
                    int relativeY = mouseY - Rasterizer2.getCenterY();

                    if (relativeX > minX && relativeX < maxX && relativeY > minScreenY && relativeY < maxScreenY)
                    {
                        contains = true;
                    }
                }

                if (contains)
                {
                    // Models with expandBounds are listed as click candidates with a depth key
                    // instead of setting the hit flag.
                    if (this.expandBounds)
                    {
                        ModelData model = this;
                        ItemComparator.drawSegment(pitchSinF, pitchCosF, yawSinF, yawCosF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), (byte) -97);
                        int sortDepth = DepthCalculator.calculate(x, y, z, PickRay.startX * -1163968665, -639123865 * PickRay.startY, -1674330987 * PickRay.startZ,
                                1788691143 * PickRay.endX, 1768347607 * PickRay.endY, -1569185711 * PickRay.endZ, model.getBoundingBox(orientation), 1360440870);
                        sortDepth += 32;
                        ClickedEntities.add(tag, sortDepth, -1866449209);
                    }
                    else
                    {
                        hit = true;
                    }
                }
            }

            int screenCenterX = Rasterizer2.getCenterX();
            int screenCenterY = Rasterizer2.getCenterY();
            float sin = 0.0F;
            float cos = 0.0F;

            if (orientation != 0)
            {
                sin = Rasterizer2.sinTable[orientation];
                cos = Rasterizer2.cosTable[orientation];
            }

            for (int vertex = 0; vertex < this.vertexCount; ++vertex)
            {
                // The int casts truncate vertex coordinates to whole units before rotation.
                float vx = (int) this.vertexX[vertex];
                float vy = (int) this.vertexY[vertex];
                float vz = (int) this.vertexZ[vertex];
                float temp;

                if (orientation != 0)
                {
                    temp = vz * sin + vx * cos;
                    vz = vz * cos - vx * sin;
                    vx = temp;
                }

                vx += x;
                vy += y;
                vz += z;
                // Yaw and then pitch are applied in the same order as the fixed-point culling
                // above.
                temp = vz * yawSinF + vx * yawCosF;
                float depthZ = vz * yawCosF - vx * yawSinF;
                vx = temp;
                temp = vy * pitchCosF - depthZ * pitchSinF;
                depthZ = vy * pitchSinF + depthZ * pitchCosF;
                boolean behind = this.projectVertex2(vertex, vx, temp, depthZ, depth, screenCenterX, screenCenterY, keepViewCoords);

                clipped |= behind;
            }

            try
            {
                ModelRenderer.submitModel(this, clipped, hit, this.expandBounds, tag);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public ModelData rotateY270Ccw()
    {
        rotateQuarter();
        return this;
    }

    public void updateVerticesAt(int type, int[] labels, int x, int y, int z)
    {
        renderBuffered(type, labels, x, y, z);
    }

    /**
     * Records each vertex's depth relative to the model centre. It returns true when the vertex is
     * nearer than 50. In that case only floatX is written, as -5000, and projectedY and
     * depthValues keep their old values for that vertex.
     */
    boolean projectVertex3(int vertex, float x, float y, float z, int depth, int screenCenterX, int screenCenterY, boolean keepViewCoords)
    {
        faceDistances[vertex] = (int) z - depth;

        if (keepViewCoords)
        {
            projectedX[vertex] = (int) x;
            projY[vertex] = (int) y;
            vertexDepth[vertex] = (int) z;
        }

        // Requiring z >= 50 also keeps the perspective divisor at 50 or more.
        if (z >= 50.0F)
        {
            floatX[vertex] = screenCenterX + x * Rasterizer2.getZoom() / z;
            projectedY[vertex] = screenCenterY + y * Rasterizer2.getZoom() / z;
            depthValues[vertex] = z;
            return false;
        }
        else
        {
            floatX[vertex] = -5000.0F;
            return true;
        }
    }

    void drawFaces()
    {
        for (int face = 0; face < this.faceCount; ++face)
        {
            if (!ModelData.faceCulled[face])
            {
                this.queueFace(face);
            }
        }
    }

    /**
     * A null frame clears the skeleton. Otherwise an existing LabelGroup is reused and filled from
     * the frame.
     */
    public void setFrameData(LabelGroup frame, short faceLimit)
    {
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

            this.animationFrame.copyFrom(frame);
            this.visibleFaceLimit = faceLimit;
        }
    }

    /**
     * Only references are assigned, so the target shares these four arrays with this model.
     */
    public void copyGeometry(boolean flag, ModelData target, byte[] data)
    {
        target.vertexNormalsX = this.vertexNormalsX;
        target.vertexNormalsY = this.vertexNormalsY;
        target.vertexNormalsZ = this.vertexNormalsZ;
        target.faceColorsPacked = this.faceColorsPacked;
    }

    public void applyTransform(SkeletalAnimation context, int value)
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

    /**
     * A level of -1 gives 253. Otherwise the value moves toward 253 by level/256. For example,
     * value 100 at level 64 gives 100 + (153 * 64 >> 8) = 138.
     */
    public static int blendBrightnessSigned(ModelData model, int value)
    {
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

    /**
     * Buckets each visible face by the truncated average of its three vertex depths plus
     * baseDepth. For example, -10, 0 and 13 give 1, which with baseDepth 40 lands in bucket 41.
     * Nothing here clears the counts, so they must be zero on entry. Buckets are drawn farthest
     * first.
     */
    void sortFaces(boolean usePriorities)
    {
        for (char face = 0; face < this.faceCount; ++face)
        {
            if (!faceCulled[face])
            {
                int depth = (faceDistances[this.faceVertexA[face]] + faceDistances[this.faceVertexB[face]] + faceDistances[this.faceVertexC[face]]) / 3 + this.baseDepth;
                bucketFaces[depth][labelChars[depth]++] = face;
            }
        }

        if (this.facePriorities != null && usePriorities)
        {
            this.sortFacesByPriority();
        }
        else
        {
            for (int depth = this.boundingRadius2 - 1; depth >= 0; --depth)
            {
                char count = labelChars[depth];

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

    /**
     * Regroups the depth-sorted faces by priority, 0 to 11, keeping farthest-first order inside
     * each group. Every face priority must lie in 0..11.
     */
    void sortBuckets()
    {
        for (int priority = 0; priority < 12; ++priority)
        {
            priorityFaceCounts[priority] = 0;
            priorityDepthSums[priority] = 0;
        }

        for (int depth = this.boundingRadius2 - 1; depth >= 0; --depth)
        {
            char count = labelChars[depth];

            if (count > 0)
            {
                char[] faces = bucketFaces[depth];

                for (int index = 0; index < count; ++index)
                {
                    char face = faces[index];
                    byte priority = this.facePriorities[face];
                    int slot = priorityFaceCounts[priority]++;
                    priorityFaces[priority][slot] = face;

                    // Priorities below 10 only add to depth sums for the averages. Priorities 10
                    // and 11 keep each face's depth by slot, so they can be interleaved later.
                    if (priority < 10)
                    {
                        priorityDepthSums[priority] += depth;
                    }
                    else if (priority == 10)
                    {
                        lowPriorityDepths[slot] = depth;
                    }
                    else
                    {
                        ModelData.highPriorityDepths[slot] = depth;
                    }
                }
            }
        }

        int averageLow = 0;

        // Each average covers a pair of groups and is computed only when the pair has faces, which
        // avoids division by zero. Otherwise it stays 0.
        if (priorityFaceCounts[1] > 0 || priorityFaceCounts[2] > 0)
        {
            averageLow = (priorityDepthSums[1] + priorityDepthSums[2]) / (priorityFaceCounts[1] + priorityFaceCounts[2]);
        }

        int averageMid = 0;

        if (priorityFaceCounts[3] > 0 || priorityFaceCounts[4] > 0)
        {
            averageMid = (priorityDepthSums[3] + priorityDepthSums[4]) / (priorityFaceCounts[3] + priorityFaceCounts[4]);
        }

        int averageHigh = 0;

        if (priorityFaceCounts[6] > 0 || priorityFaceCounts[8] > 0)
        {
            averageHigh = (priorityDepthSums[6] + priorityDepthSums[8]) / (priorityFaceCounts[6] + priorityFaceCounts[8]);
        }

        // faces of priorities 10 and 11 are interleaved with the others by depth
        int cursor = 0;
        int limit = priorityFaceCounts[10];
        int[] pending = priorityFaces[10];
        int[] pendingDepths = lowPriorityDepths;

        // With no priority-10 faces, interleaving starts straight on priority 11.
        if (cursor == limit)
        {
            cursor = 0;
            limit = priorityFaceCounts[11];
            pending = priorityFaces[11];
            pendingDepths = ModelData.highPriorityDepths;
        }

        int nextDepth;

        if (cursor < limit)
        {
            nextDepth = pendingDepths[cursor];
        }
        else
        {
            // -1000 marks both pending lists as used up. Bucket depths are never negative, so it
            // never exceeds an average and stops every interleave loop.
            nextDepth = -1000;
        }

        for (int priority = 0; priority < 10; ++priority)
        {
            // Before priority groups 0, 3 and 5, pending faces farther away than the average depth
            // of groups 1-2, 3-4 and 6-8 respectively are drawn first.
            while (priority == 0 && nextDepth > averageLow)
            {
                this.queueFace(pending[cursor++]);

                // The list switches to priority 11 once priority 10 runs out. The reference check
                // keeps it from switching a second time.
                if (cursor == limit && pending != priorityFaces[11])
                {
                    cursor = 0;
                    limit = priorityFaceCounts[11];
                    pending = priorityFaces[11];
                    pendingDepths = ModelData.highPriorityDepths;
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

                if (cursor == limit && pending != priorityFaces[11])
                {
                    cursor = 0;
                    limit = priorityFaceCounts[11];
                    pending = priorityFaces[11];
                    pendingDepths = ModelData.highPriorityDepths;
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

                if (cursor == limit && pending != priorityFaces[11])
                {
                    cursor = 0;
                    limit = priorityFaceCounts[11];
                    pending = priorityFaces[11];
                    pendingDepths = ModelData.highPriorityDepths;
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

            int count = priorityFaceCounts[priority];
            int[] faces = priorityFaces[priority];

            for (int index = 0; index < count; ++index)
            {
                this.queueFace(faces[index]);
            }
        }

        // Pending faces nearer than every average are drawn after all ten groups.
        while (nextDepth != -1000)
        {
            this.queueFace(pending[cursor++]);

            if (cursor == limit && pending != priorityFaces[11])
            {
                cursor = 0;
                pending = priorityFaces[11];
                limit = priorityFaceCounts[11];
                pendingDepths = ModelData.highPriorityDepths;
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
            // 128 is unit scale, so a factor of 64 halves a coordinate, for example 100 to 50.
            model.vertexX[vertex] = (float) (scaleX * model.vertexX[vertex] / 128.0F);
            model.vertexY[vertex] = (float) scaleY * model.vertexY[vertex] / 128.0F;
            model.vertexZ[vertex] = (float) scaleZ * model.vertexZ[vertex] / 128.0F;
        }

        model.markDirty();
    }

    /**
     * Mode 0 draws only faces with alpha 0, and mode 1 only faces with non-zero alpha unless an
     * alpha level is set. A level of -1 draws nothing.
     */
    final void drawFace(int face)
    {
        if (this.faceAlphaLevel == -1)
        {
            return;
        }

        if (faceAlpha2 == null)
        {
            Rasterizer2.state.alpha = 0;
        }
        else
        {
            // A per-face alpha of -1 becomes 253, and & 255 reads the byte as unsigned.
            Rasterizer2.state.alpha = (faceAlpha2[face] == -1 ? 253 : (int) faceAlpha2[face]) & 255;
        }

        if (this.faceAlphaLevel != 0)
        {
            Rasterizer2.state.alpha = blendBrightness(this, Rasterizer2.state.alpha);
        }

        if (Rasterizer2.state.alphaPass == 1 && Rasterizer2.state.alpha == 0 && this.faceAlphaLevel == 0)
        {
            return;
        }

        if (Rasterizer2.state.alphaPass == 0 && Rasterizer2.state.alpha != 0)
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
        Rasterizer2.state.clipEdges = faceClipped[face];
        // The face bias is doubled and taken off each vertex depth before shading.
        int bias = this.faceBias == null ? 0 : this.faceBias[face] * 2;
        float shadeA = DepthBuffer.toDepth(depthValues[vertexA] - (float) bias, 2099878350);
        float shadeB = DepthBuffer.toDepth(depthValues[vertexB] - (float) bias, 2090890276);
        float shadeC = DepthBuffer.toDepth(depthValues[vertexC] - (float) bias, 2115871006);
        this.renderFace(face, projectedY[vertexA], projectedY[vertexB], projectedY[vertexC], floatX[vertexA], floatX[vertexB], floatX[vertexC], shadeA, shadeB, shadeC, this.faceColorA[face], this.faceColorB[face], this.faceColorC[face]);
    }

    boolean isBelowLimit(int face)
    {
        return face < visibleFaceLimit;
    }

    /**
     * Nothing happens without vertex groups or when frameIndex is -1. The transform counters are
     * reset before faces are appended.
     */
    public void applyAnimation(ModelBuilder transform, FrameSet frames, int frameIndex)
    {
        if (vertexGroups != null && frameIndex != -1)
        {
            FrameGroup frame = frames.frames[frameIndex];
            AnimationLibrary library = frame.library;
            transform.count = 0;
            transform.size = 0;
            transform.offset = 0;

            for (int index = 0; index < frame.transformCount; ++index)
            {
                int group = frame.transformIndices[index];
                this.appendFace(transform, library.transformTypes[group], library.transformLabels[group], frame.translateX[index], frame.translateY[index], frame.translateZ[index]);
            }

            this.markDirty();
        }
    }

    /**
     * A faceColorC of -1 marks a flat face, so the textured path passes color1 for all three
     * vertices.
     */
    final void drawTexturedFace(int face, float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int color1, int color2, int color3)
    {
        if (this.faceTextures != null && this.faceTextures[face] != -1)
        {
            int vertexA;
            int vertexB;
            int vertexC;

            if (this.faceTypes != null && this.faceTypes[face] != -1)
            {
                // faceTypes is read as unsigned to pick the texture-mapping vertices. -1 means the
                // face's own vertices are used.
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

            if (this.faceColorC[face] == -1)
            {
                Rasterizer2.drawTexturedTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color1, color1, ModelData.projectedX[vertexA], ModelData.projectedX[vertexB], ModelData.projectedX[vertexC], ModelData.projY[vertexA], ModelData.projY[vertexB], ModelData.projY[vertexC], ModelData.vertexDepth[vertexA], ModelData.vertexDepth[vertexB], ModelData.vertexDepth[vertexC], this.faceTextures[face]);
            }
            else
            {
                Rasterizer2.drawTexturedTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3, ModelData.projectedX[vertexA], ModelData.projectedX[vertexB], ModelData.projectedX[vertexC], ModelData.projY[vertexA], ModelData.projY[vertexB], ModelData.projY[vertexC], ModelData.vertexDepth[vertexA], ModelData.vertexDepth[vertexB], ModelData.vertexDepth[vertexC], this.faceTextures[face]);
            }
        }
        else
        {
            boolean visible = isFaceVisible(this, face);

            if (this.faceColorC[face] == -1 && visible)
            {
                Rasterizer2.drawFlatTriangleBlended(y1, y2, y3, x1, x2, x3, z1, z2, z3, ModelData.colorPalette[this.faceColorA[face]]);
            }
            else if (this.faceColorC[face] == -1)
            {
                Rasterizer2.drawFlatTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, ModelData.colorPalette[this.faceColorA[face]]);
            }
            else if (visible)
            {
                Rasterizer2.drawGouraudTriangleBlended(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
            }
            else
            {
                Rasterizer2.drawGouraudTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
            }
        }
    }

    /**
     * Before combining with another model, this creates any attribute array the other has and this
     * one lacks, filled with its empty value: priorities with defaultPriority, alpha and bias with 0,
     * textures and types with -1. Lengths follow faceVertexA.
     */
    void ensureAttributeArrays(ModelData other)
    {
        int length = this.faceVertexA.length;

        if (this.facePriorities == null && (other.facePriorities != null || this.defaultPriority != other.defaultPriority))
        {
            this.facePriorities = new byte[length];
            Arrays.fill(this.facePriorities, this.defaultPriority);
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
        return this.bottomY;
    }

    /**
     * Clips one face against depth 50, then draws it as one triangle or as a quad split into two.
     * It needs vertexDepth, floatX, projectedY, depthValues, projectedX and projY filled for this
     * model's vertices, and scratchX, scratchY, scratchWeights and scratchIds must have at least 4 entries.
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
            scratchX[clippedVertices] = (int) floatX[vertexA];
            scratchY[clippedVertices] = (int) projectedY[vertexA];
            scratchWeights[clippedVertices] = depthValues[vertexA];
            scratchIds[clippedVertices++] = faceColorA[face];
        } else {
            int ax = projectedX[vertexA];
            int ay = projY[vertexA];
            int vertexAColour = faceColorA[face];
            // Behind-plane vertex A emits the C-A edge point before the A-B edge point, so the
            // output keeps the triangle's cyclic order and winding.
            if (depthVertexC >= 50) {
                // The index is always at least 1, because depthVertexC is at least 50 and
                // depthVertexA is below it. For the new point to land at depth 50, the product
                // must be (50 - depthA) / (depthC - depthA) in units of 1/65536. For example,
                // depthA 30 and depthC 80 give 20/50 = 0.4, about 26214.
                int intersectionParameter = (50 - depthVertexA) * divisionTable[depthVertexC - depthVertexA];
                // The edge point sits exactly on the plane, so the perspective step divides by 50
                // and offsets by the centre.
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexC] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexC] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                // Colour is interpolated along the edge with the same fraction as the position.
                scratchIds[clippedVertices++] = vertexAColour + ((faceColorC[face] - vertexAColour) * intersectionParameter >> 16);
            }
            if (depthVertexB >= 50) {
                int intersectionParameter = (50 - depthVertexA) * divisionTable[depthVertexB - depthVertexA];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexB] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexB] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((faceColorB[face] - vertexAColour) * intersectionParameter >> 16);
            }
        }

        if (depthVertexB >= 50) {
            scratchX[clippedVertices] = (int) floatX[vertexB];
            scratchY[clippedVertices] = (int) projectedY[vertexB];
            scratchWeights[clippedVertices] = depthValues[vertexB];
            scratchIds[clippedVertices++] = faceColorB[face];
        } else {
            int ax = projectedX[vertexB];
            int ay = projY[vertexB];
            int vertexAColour = faceColorB[face];
            if (depthVertexA >= 50) {
                int intersectionParameter = (50 - depthVertexB) * divisionTable[depthVertexA - depthVertexB];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexA] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexA] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((faceColorA[face] - vertexAColour) * intersectionParameter >> 16);
            }
            if (depthVertexC >= 50) {
                int intersectionParameter = (50 - depthVertexB) * divisionTable[depthVertexC - depthVertexB];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexC] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexC] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((faceColorC[face] - vertexAColour) * intersectionParameter >> 16);
            }
        }
        if (depthVertexC >= 50) {
            scratchX[clippedVertices] = (int) floatX[vertexC];
            scratchY[clippedVertices] = (int) projectedY[vertexC];
            scratchWeights[clippedVertices] = depthValues[vertexC];
            scratchIds[clippedVertices++] = faceColorC[face];
        } else {
            int ax = projectedX[vertexC];
            int ay = projY[vertexC];
            int vertexAColour = faceColorC[face];
            if (depthVertexB >= 50) {
                int intersectionParameter = (50 - depthVertexC) * divisionTable[depthVertexB - depthVertexC];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexB] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexB] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((faceColorB[face] - vertexAColour) * intersectionParameter >> 16);
            }
            if (depthVertexA >= 50) {
                int intersectionParameter = (50 - depthVertexC) * divisionTable[depthVertexA - depthVertexC];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexA] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexA] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((faceColorA[face] - vertexAColour) * intersectionParameter >> 16);
            }
        }

        // clippedVertices ends as 3 when all corners are in front or two are behind, 4 when one is
        // behind, and 0 when all are behind. A depth of exactly 50 counts as in front. With 0,
        // neither branch below draws anything.
        int x1 = scratchX[0];
        int x2 = scratchX[1];
        int x3 = scratchX[2];
        int y1 = scratchY[0];
        int y2 = scratchY[1];
        int y3 = scratchY[2];
        // With no bias array the bias is 0. Otherwise each bias step shifts depth by 2 before
        // conversion.
        int bias = 0;
        if (faceBias != null) {
            bias = faceBias[face] * 2;
        }
        float z1 = DepthBuffer.toDepth(scratchWeights[0] - bias, 2105000881);
        float z2 = DepthBuffer.toDepth(scratchWeights[1] - bias, 2108969058);
        float z3 = DepthBuffer.toDepth(scratchWeights[2] - bias, 2135725121);
        float z4 = DepthBuffer.toDepth(scratchWeights[3] - bias, 2105000881);
        // clipEdges is shared rasterizer state, so it is reset for every face. Otherwise a
        // previous face's off-screen result would carry over.
        Rasterizer2.state.clipEdges = false;
        int width = Rasterizer2.getClipWidth();
        if (clippedVertices == 3) {
            // Only x is tested here, against the range 0 to width inclusive.
            if (x1 < 0 || x2 < 0 || x3 < 0 || x1 > width || x2 > width || x3 > width) {
                Rasterizer2.state.clipEdges = true;
            }
            drawFace(face, y1, y2, y3, x1, x2, x3, z1, z2, z3,
                    scratchIds[0], scratchIds[1], scratchIds[2]);
        }
        // A quad is drawn as two triangles sharing the first vertex
        if (clippedVertices == 4) {
            if (x1 < 0 || x2 < 0 || x3 < 0 || x1 > width || x2 > width || x3 > width || scratchX[3] < 0 || scratchX[3] > width) {
                Rasterizer2.state.clipEdges = true;
            }

            // A face is untextured when the model has no texture array or the entry is -1.
            if (faceTextures == null || faceTextures[face] == -1) {
                // The result only selects between the Fixed and plain rasterizer variants.
                boolean faceIsFixedSize = isFaceVisible(this, face);
                // faceColorC of -1 marks a flat face, and faceColorA is then an index into
                // colorPalette rather than a per-corner colour.
                if (faceColorC[face] == -1 && faceIsFixedSize) {

                    int hslFaceColour = colorPalette[faceColorA[face]];

                    Rasterizer2.drawFlatTriangleBlended(y1, y2, y3, x1, x2, x3, z1, z2, z3, hslFaceColour);
                    Rasterizer2.drawFlatTriangleBlended(y1, y3, scratchY[3], x1, x3, scratchX[3], z1, z3, z4, hslFaceColour);
                } else if (faceColorC[face] == -1) {

                    int hslFaceColour = colorPalette[faceColorA[face]];

                    Rasterizer2.drawFlatTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, hslFaceColour);
                    Rasterizer2.drawFlatTriangle(y1, y3, scratchY[3], x1, x3, scratchX[3], z1, z3, z4, hslFaceColour);
                } else {
                    if (faceIsFixedSize) {
                        Rasterizer2.drawGouraudTriangleBlended(y1, y2, y3,
                                x1, x2, x3,
                                z1, z2, z3,
                                scratchIds[0], scratchIds[1], scratchIds[2]);
                        // The second half is the fan triangle 0, 2, 3, so its colours come from
                        // scratchIds[0], [2] and [3].
                        Rasterizer2.drawGouraudTriangleBlended(y1, y3, scratchY[3],
                                x1, x3, scratchX[3],
                                z1, z3, z4,
                                scratchIds[0], scratchIds[2], scratchIds[3]);
                    } else {
                        Rasterizer2.drawGouraudTriangle(y1, y2, y3,
                                x1, x2, x3,
                                z1, z2, z3,
                                scratchIds[0], scratchIds[1], scratchIds[2]);
                        Rasterizer2.drawGouraudTriangle(y1, y3, scratchY[3],
                                x1, x3, scratchX[3],
                                z1, z3, z4,
                                scratchIds[0], scratchIds[2], scratchIds[3]);
                    }
                }
            } else {
                int texturePointA;
                int texturePointB;
                int texturePointC;
                // The -1 test runs on the signed byte before masking, so -1 means "use the face's
                // own vertices" and never becomes index 255.
                if (faceTypes == null || faceTypes[face] == -1) {
                    texturePointA = vertexA;
                    texturePointB = vertexB;
                    texturePointC = vertexC;
                } else {
                    // Masking turns the signed byte into an index from 0 to 255 into the
                    // textureVertex arrays.
                    int faceType = faceTypes[face] & 0xff;
                    texturePointA = textureVertexA[faceType];
                    texturePointB = textureVertexB[faceType];
                    texturePointC = textureVertexC[faceType];
                }
                short textureIndex = faceTextures[face];
                // For flat textured faces all three corners take faceColorA unchanged.
                if (faceColorC[face] == -1) {
                    Rasterizer2.drawTexturedTriangle(
                            y1, y2, y3, x1, x2, x3,
                            z1, z2, z3, faceColorA[face], faceColorA[face], faceColorA[face],
                            projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
                            projY[texturePointA], projY[texturePointB], projY[texturePointC],
                            vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
                            textureIndex
                    );
                    // Both halves pass the same three texture points, so the whole quad maps from
                    // one texture plane.
                    Rasterizer2.drawTexturedTriangle(
                            y1, y3, scratchY[3], x1, x3, scratchX[3],
                            z1, z3, z4, faceColorA[face], faceColorA[face], faceColorA[face],
                            projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
                            projY[texturePointA], projY[texturePointB], projY[texturePointC],
                            vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
                            textureIndex
                    );
                } else {
                    Rasterizer2.drawTexturedTriangle(
                            y1, y2, y3, x1, x2, x3,
                            z1, z2, z3, scratchIds[0], scratchIds[1], scratchIds[2],
                            projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
                            projY[texturePointA], projY[texturePointB], projY[texturePointC],
                            vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
                            textureIndex
                    );
                    Rasterizer2.drawTexturedTriangle(
                            y1, y3, scratchY[3], x1, x3, scratchX[3],
                            z1, z3, z4, scratchIds[0], scratchIds[2], scratchIds[3],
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
     * This performs the same clip-and-draw as renderFace, but for the given model's face arrays.
     * It reads the same static projection arrays, which must hold that model's vertices.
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
            scratchX[clippedVertices] = (int) floatX[vertexA];
            scratchY[clippedVertices] = (int) projectedY[vertexA];
            scratchWeights[clippedVertices] = depthValues[vertexA];
            scratchIds[clippedVertices++] = m2.faceColorA[face];
        } else {
            int ax = projectedX[vertexA];
            int ay = projY[vertexA];
            int vertexAColour = m2.faceColorA[face];
            if (depthVertexC >= 50) {
                int intersectionParameter = (50 - depthVertexA) * divisionTable[depthVertexC - depthVertexA];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexC] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexC] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((m2.faceColorC[face] - vertexAColour) * intersectionParameter >> 16);
            }
            if (depthVertexB >= 50) {
                int intersectionParameter = (50 - depthVertexA) * divisionTable[depthVertexB - depthVertexA];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexB] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexB] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((m2.faceColorB[face] - vertexAColour) * intersectionParameter >> 16);
            }
        }

        if (depthVertexB >= 50) {
            scratchX[clippedVertices] = (int) floatX[vertexB];
            scratchY[clippedVertices] = (int) projectedY[vertexB];
            scratchWeights[clippedVertices] = depthValues[vertexB];
            scratchIds[clippedVertices++] = m2.faceColorB[face];
        } else {
            int ax = projectedX[vertexB];
            int ay = projY[vertexB];
            int vertexAColour = m2.faceColorB[face];
            if (depthVertexA >= 50) {
                int intersectionParameter = (50 - depthVertexB) * divisionTable[depthVertexA - depthVertexB];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexA] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexA] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((m2.faceColorA[face] - vertexAColour) * intersectionParameter >> 16);
            }
            if (depthVertexC >= 50) {
                int intersectionParameter = (50 - depthVertexB) * divisionTable[depthVertexC - depthVertexB];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexC] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexC] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((m2.faceColorC[face] - vertexAColour) * intersectionParameter >> 16);
            }
        }
        if (depthVertexC >= 50) {
            scratchX[clippedVertices] = (int) floatX[vertexC];
            scratchY[clippedVertices] = (int) projectedY[vertexC];
            scratchWeights[clippedVertices] = depthValues[vertexC];
            scratchIds[clippedVertices++] = m2.faceColorC[face];
        } else {
            int ax = projectedX[vertexC];
            int ay = projY[vertexC];
            int vertexAColour = m2.faceColorC[face];
            if (depthVertexB >= 50) {
                int intersectionParameter = (50 - depthVertexC) * divisionTable[depthVertexB - depthVertexC];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexB] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexB] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((m2.faceColorB[face] - vertexAColour) * intersectionParameter >> 16);
            }
            if (depthVertexA >= 50) {
                int intersectionParameter = (50 - depthVertexC) * divisionTable[depthVertexA - depthVertexC];
                scratchX[clippedVertices] = screenWidth + ((ax + ((projectedX[vertexA] - ax) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchY[clippedVertices] = screenHeight + ((ay + ((projY[vertexA] - ay) * intersectionParameter >> 16)) * Rasterizer2.getZoom() / 50);
                scratchWeights[clippedVertices] = 50;
                scratchIds[clippedVertices++] = vertexAColour + ((m2.faceColorA[face] - vertexAColour) * intersectionParameter >> 16);
            }
        }

        int x1 = scratchX[0];
        int x2 = scratchX[1];
        int x3 = scratchX[2];
        int y1 = scratchY[0];
        int y2 = scratchY[1];
        int y3 = scratchY[2];
        int bias = 0;
        if (m2.faceBias != null) {
            bias = m2.faceBias[face] * 2;
        }
        float z1 = DepthBuffer.toDepth(scratchWeights[0] - bias, 2136660051);
        float z2 = DepthBuffer.toDepth(scratchWeights[1] - bias, 2127606892);
        float z3 = DepthBuffer.toDepth(scratchWeights[2] - bias, 2086644271);
        float z4 = DepthBuffer.toDepth(scratchWeights[3] - bias, 2086644271);
        Rasterizer2.state.clipEdges = false;
        int width = Rasterizer2.getClipWidth();
        if (clippedVertices == 3) {
            if (x1 < 0 || x2 < 0 || x3 < 0 || x1 > width || x2 > width || x3 > width) {
                Rasterizer2.state.clipEdges = true;
            }
            m2.drawFace(face, y1, y2, y3, x1, x2, x3, z1, z2, z3,
                    scratchIds[0], scratchIds[1], scratchIds[2]);
        }
        // A quad is drawn as two triangles sharing the first vertex
        if (clippedVertices == 4) {
            if (x1 < 0 || x2 < 0 || x3 < 0 || x1 > width || x2 > width || x3 > width || scratchX[3] < 0 || scratchX[3] > width) {
                Rasterizer2.state.clipEdges = true;
            }

            if (m2.faceTextures == null || m2.faceTextures[face] == -1) {
                boolean faceIsFixedSize = isFaceVisible(m2, face);
                if (m2.faceColorC[face] == -1 && faceIsFixedSize) {

                    int hslFaceColour = colorPalette[m2.faceColorA[face]];

                    Rasterizer2.drawFlatTriangleBlended(y1, y2, y3, x1, x2, x3, z1, z2, z3, hslFaceColour);
                    Rasterizer2.drawFlatTriangleBlended(y1, y3, scratchY[3], x1, x3, scratchX[3], z1, z3, z4, hslFaceColour);
                } else if (m2.faceColorC[face] == -1) {

                    int hslFaceColour = colorPalette[m2.faceColorA[face]];

                    Rasterizer2.drawFlatTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, hslFaceColour);
                    Rasterizer2.drawFlatTriangle(y1, y3, scratchY[3], x1, x3, scratchX[3], z1, z3, z4, hslFaceColour);
                } else {
                    if (faceIsFixedSize) {
                        Rasterizer2.drawGouraudTriangleBlended(y1, y2, y3,
                                x1, x2, x3,
                                z1, z2, z3,
                                scratchIds[0], scratchIds[1], scratchIds[2]);
                        Rasterizer2.drawGouraudTriangleBlended(y1, y3, scratchY[3],
                                x1, x3, scratchX[3],
                                z1, z3, z4,
                                scratchIds[0], scratchIds[2], scratchIds[3]);
                    } else {
                        Rasterizer2.drawGouraudTriangle(y1, y2, y3,
                                x1, x2, x3,
                                z1, z2, z3,
                                scratchIds[0], scratchIds[1], scratchIds[2]);
                        Rasterizer2.drawGouraudTriangle(y1, y3, scratchY[3],
                                x1, x3, scratchX[3],
                                z1, z3, z4,
                                scratchIds[0], scratchIds[2], scratchIds[3]);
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
                            y1, y3, scratchY[3], x1, x3, scratchX[3],
                            z1, z3, z4, m2.faceColorA[face], m2.faceColorA[face], m2.faceColorA[face],
                            projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
                            projY[texturePointA], projY[texturePointB], projY[texturePointC],
                            vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
                            textureIndex
                    );
                } else {
                    Rasterizer2.drawTexturedTriangle(
                            y1, y2, y3, x1, x2, x3,
                            z1, z2, z3, scratchIds[0], scratchIds[1], scratchIds[2],
                            projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
                            projY[texturePointA], projY[texturePointB], projY[texturePointC],
                            vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
                            textureIndex
                    );
                    Rasterizer2.drawTexturedTriangle(
                            y1, y3, scratchY[3], x1, x3, scratchX[3],
                            z1, z3, z4, scratchIds[0], scratchIds[2], scratchIds[3],
                            projectedX[texturePointA], projectedX[texturePointB], projectedX[texturePointC],
                            projY[texturePointA], projY[texturePointB], projY[texturePointC],
                            vertexDepth[texturePointA], vertexDepth[texturePointB], vertexDepth[texturePointC],
                            textureIndex
                    );
                }
            }
        }

    }

    @Override
    public int[] getVertexNormalsY()
    {
        // The field itself is returned, so a caller writing into the array changes this model.
        return vertexNormalsY;
    }

    /**
     * Builds a box for the model rotated by the angle index face and pushes it onto boundsList. At
     * most one box is built per key.
     */
    public static void computeBounds(ModelData m2, int face)
    {
        if (m2 == null)
            m2.prepareBounds(face);
        // A box already stored under this key is reused, and nothing is added.
        if (m2.findNodeById(face) != null)
            return;
        // Starting every extent at 0 means the box always contains the model origin, even if all
        // vertices lie on one side.
        int minX = 0;
        int minY = 0;
        int minZ = 0;
        int maxX = 0;
        int maxY = 0;
        int maxZ = 0;
        int cosA = cosTable[face];
        int sinA = sinTable[face];
        // The vertex arrays must hold at least vertexCount entries.
        for (int v = 0; v < m2.vertexCount; v++) {
            // Only x and z are rotated, so the rotation is about the vertical axis and y is taken
            // as is.
            int projX = ProjectionUtils.rotateX((int) m2.vertexX[v], (int) m2.vertexZ[v], cosA, sinA, -1418703602);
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
        // Centre is the midpoint and each half-size rounds the span up. For example, x from -10 to
        // 30 gives centre 10 and half-width 41 / 2 = 20.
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

    public static void drawPendingFaces(ModelData m2)
    {
        if (m2 == null)
            m2.getFaceIndices2();
        // Every face not marked in faceCulled is queued, so faceCulled must hold at least
        // faceCount entries and be set for this model beforehand.
        for (int face = 0; face < m2.faceCount; face++) {
            if (!faceCulled[face])
                m2.queueFace(face);
        }
    }

    /**
     * Painter's-order face sort. Faces are already grouped by depth in labelChars and
     * bucketFaces. They are regrouped into 12 priority buckets, 0 to 11, and queued farthest
     * first. Priorities 10 and 11 are merged in between the lower priorities by depth.
     */
    public static void sortFaces(ModelData model) {
        if (model == null) {
            model.rotateX90();
        }

        for (int i = 0; i < 12; ++i) {
            priorityFaceCounts[i] = 0;
            priorityDepthSums[i] = 0;
        }

        // Distribute the faces of every depth bucket into their priority buckets, farthest first.
        for (int depth = model.boundingRadius2 - 1; depth >= 0; --depth) {
            char length = labelChars[depth];
            if (length > '\0') {
                char[] facesAtDepth = bucketFaces[depth];

                for (int j = 0; j < length; ++j) {
                    char face = facesAtDepth[j];
                    byte priority = model.facePriorities[face];
                    int slot = priorityFaceCounts[priority]++;
                    priorityFaces[priority][slot] = face;
                    // Priorities below 10 only add their depth into a sum, which feeds the
                    // averages below. For 10 and 11 each slot keeps its own depth. Because the
                    // outer loop runs from far to near, those depths fall as the slot number
                    // rises.
                    if (priority < 10) {
                        priorityDepthSums[priority] += depth;
                    } else if (priority == 10) {
                        lowPriorityDepths[slot] = depth;
                    } else {
                        highPriorityDepths[slot] = depth;
                    }
                }
            }
        }

        // The guard stops a division by zero when both buckets are empty. Example: bucket 1 holds
        // 3 faces summing 300 and bucket 2 holds 1 face at 100, so the average is 400 / 4 = 100.
        int average12 = 0;
        if (priorityFaceCounts[1] > 0 || priorityFaceCounts[2] > 0) {
            average12 = (priorityDepthSums[1] + priorityDepthSums[2]) / (priorityFaceCounts[1] + priorityFaceCounts[2]);
        }

        int average34 = 0;
        if (priorityFaceCounts[3] > 0 || priorityFaceCounts[4] > 0) {
            average34 = (priorityDepthSums[3] + priorityDepthSums[4]) / (priorityFaceCounts[3] + priorityFaceCounts[4]);
        }

        int average68 = 0;
        if (priorityFaceCounts[6] > 0 || priorityFaceCounts[8] > 0) {
            average68 = (priorityDepthSums[6] + priorityDepthSums[8]) / (priorityFaceCounts[6] + priorityFaceCounts[8]);
        }

        // Faces of priority 10 and 11 are interleaved with the lower priorities by depth.
        int index = 0;
        // The merge reads priority 10 first and moves to 11 once 10 is used up. When 10 is empty
        // it starts at 11 straight away.
        int count = priorityFaceCounts[10];
        int[] faces = priorityFaces[10];
        int[] depths = lowPriorityDepths;
        if (index == count) {
            index = 0;
            count = priorityFaceCounts[11];
            faces = priorityFaces[11];
            depths = highPriorityDepths;
        }

        int nextDepth;
        if (index < count) {
            nextDepth = depths[index];
        } else {
            // -1000 marks that no priority 10 or 11 face is left. Real depths are 0 or more and
            // the averages are never negative, so every while loop below stops on it.
            nextDepth = -1000;
        }

        for (int priority = 0; priority < 10; ++priority) {
            // Before priority 0 is drawn, any priority 10 or 11 face farther than the average
            // depth of priorities 1 and 2 is queued. Priorities 3 and 5 do the same with the
            // averages of 3/4 and 6/8.
            while (priority == 0 && nextDepth > average12) {
                model.queueFace(faces[index++]);
                // The check on bucket 11 makes the switch happen once. Without it, running out of
                // bucket 11 would restart it and queue the same faces again.
                if (index == count && faces != priorityFaces[11]) {
                    index = 0;
                    count = priorityFaceCounts[11];
                    faces = priorityFaces[11];
                    depths = highPriorityDepths;
                }

                if (index < count) {
                    nextDepth = depths[index];
                    continue;
                }

                nextDepth = -1000;
            }

            while (priority == 3 && nextDepth > average34) {
                model.queueFace(faces[index++]);
                if (index == count && faces != priorityFaces[11]) {
                    index = 0;
                    count = priorityFaceCounts[11];
                    faces = priorityFaces[11];
                    depths = highPriorityDepths;
                }

                if (index < count) {
                    nextDepth = depths[index];
                    continue;
                }

                nextDepth = -1000;
            }

            while (priority == 5 && nextDepth > average68) {
                model.queueFace(faces[index++]);
                if (index == count && faces != priorityFaces[11]) {
                    index = 0;
                    count = priorityFaceCounts[11];
                    faces = priorityFaces[11];
                    depths = highPriorityDepths;
                }

                if (index < count) {
                    nextDepth = depths[index];
                    continue;
                }

                nextDepth = -1000;
            }

            int bucketSize = priorityFaceCounts[priority];
            int[] bucket = priorityFaces[priority];

            for (int j = 0; j < bucketSize; ++j) {
                model.queueFace(bucket[j]);
            }
        }

        // Any priority 10 or 11 faces still left are queued last, after every lower priority, so
        // they are drawn on top.
        while (nextDepth != -1000) {
            model.queueFace(faces[index++]);
            if (index == count && faces != priorityFaces[11]) {
                index = 0;
                faces = priorityFaces[11];
                count = priorityFaceCounts[11];
                depths = highPriorityDepths;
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

    public Shape getHull(Context2 view, int x, int y, int orientation, int z) {
        // The hull is the convex hull of every projected vertex, in canvas coordinates.
        int[] screenX = new int[this.vertexCount];
        int[] screenY = new int[this.vertexCount];
        Perspective.modelToCanvas(client.instance, view, this.vertexCount, x, y, z, orientation, this.vertexX, this.vertexZ, this.vertexY, screenX, screenY);
        return Jarvis.convexHull(screenX, screenY);
    }

    public static void assignSource(ModelData model, EnumType source) {
        if (model == null) {
            model.reset();
            return;
        }

        model.sourceType = source;
    }

    public ModelData copy(boolean shareAlpha) {
        // The alpha buffer only matters when alpha is not shared. It grows with 100 spare slots,
        // so small increases in faceCount do not reallocate each time.
        if (!shareAlpha && copyBufferC.length < this.faceCount) {
            copyBufferC = new byte[this.faceCount + 100];
        }

        // cachedCopyB and copyBufferC are static, so every call passes the same target and buffer.
        return this.copyInto(shareAlpha, cachedCopyB, copyBufferC);
    }

    @Override
    public ModelData scale(int x, int y, int z) {
        scaleModel(this, x, y, z);
        return this;
    }

    public void setPriority(byte level) {
        this.faceAlphaLevel = level;
    }

    public static void resetStats(int dummy) {
        // Must run on the client thread. It zeroes the per-frame counters and timings.
        assert client.instance.isClientThread();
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
     * Writes the other model's animations starting at index faceCount. The array must hold
     * faceCount + other.faceCount entries. faceCount is not changed here.
     */
    public void appendVertexData(ModelData other) {
        if (other != null && this.faceColorsPacked != null && other.faceColorsPacked != null) {
            for (int i = 0; i < other.faceCount; ++i) {
                this.faceColorsPacked[this.faceCount + i] = other.faceColorsPacked[i];
            }
        }
    }

    public void setPriorityAlt(byte level) {
        this.faceAlphaLevel = level;
    }

    public void allocateVertexData(int vertexTotal, int faceTotal, int textureTotal) {
        // faceColorsPacked is only allocated when bit 64 of the GPU flags is set. Otherwise it
        // stays null and appendVertexData does nothing.
        if ((client.renderFlags & 64) != 0) {
            this.faceColorsPacked = new short[faceTotal];
        }
    }

    public static void projectAndDraw(ModelData model, int orientation, Vars cos, Vars sin, int x, int y, int z, long tag) {
        if (model == null) {
            model.drawPrimitive(orientation, cos, cos, orientation, orientation, orientation, tag);
        }

        if (Rasterizer2.state.alphaPass == 1 && model.faceAlpha2 == null && model.faceAlphaLevel == 0) {
            return;
        }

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
        // Sine and cosine values carry 16 fractional bits, so a product is shifted right by 16.
        // Example: a cosine of 65536 is 1.0, and 300 * 65536 >> 16 = 300.
        int rotatedZ = z * secondCos - x * secondSin >> 16;
        int depth = y * firstSin + rotatedZ * firstCos >> 16;
        int radiusDepth = model.boundingRadius * firstCos >> 16;
        int farDepth = depth + radiusDepth;
        // Depth 50 acts as the near plane. A model is only processed when its far side lies past
        // 50 and its center lies inside the draw distance.
        if (farDepth > 50 && depth < ViewSettings.getFarDepth()) {
            // Skip models whose bounds lie completely outside the clip area.
            int viewX = z * secondSin + x * secondCos >> 16;
            // Each edge is tested at farDepth. If even the far projection lies fully beyond one
            // clip side, the model cannot be seen and no vertex is projected.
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
            int bottomEdge = (viewY + (radiusY + (model.bottomY * firstCos >> 16))) * Rasterizer2.getZoom();
            if (bottomEdge / farDepth <= Rasterizer2.getClipTop()) {
                return;
            }

            int topEdge = (viewY - (radiusY + (model.extentSpan * -1256242689 * firstCos >> 16))) * Rasterizer2.getZoom();
            if (topEdge / farDepth >= Rasterizer2.getClipBottom()) {
                return;
            }

            int nearExtent = radiusDepth + (model.extentSpan * -1256242689 * firstSin >> 16);
            boolean drawn = false;
            boolean nearClipped = false;
            // The model counts as near-clipped when its nearest extent reaches the near plane.
            // Textured models always take the clipping path as well.
            if (depth - nearExtent <= 50) {
                nearClipped = true;
            }

            boolean needsClipping = nearClipped || model.faceTextures != null;
            int mouseX = MouseInput.x * 1376644555;
            int mouseY = 1170217135 * MouseInput.y;
            boolean mouseInViewport = !MouseInput.inactive;
            boolean pickable = 0L != tag;
            // A tag of 0 means the model can never be picked by the mouse.
            if (pickable) {
                // a set bit 19 in the tag excludes the model from mouse picking
                pickable = (int) (tag >>> 19 & 1L) != 1;
            }

            boolean hovered = false;
            if (pickable && mouseInViewport) {
                boolean mouseOver = false;
                if (shadingEnabled) {
                    mouseOver = ModelPicker.isMouseOver(model, orientation, x, y, z, firstSinF, firstCosF, secondSinF, secondCosF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), 1949910178);
                } else {
                    // The near depth is clamped to 50. This keeps the pick-box divisions from
                    // using zero or a negative depth when the model straddles the camera.
                    int nearDepth = depth - radiusDepth;
                    if (nearDepth <= 50) {
                        nearDepth = 50;
                    }

                    int pickMinX;
                    int pickMaxX;
                    // The far or near divisor is chosen by which side of the center the model is
                    // on. On the right, the left edge is smallest at far depth and the right edge
                    // largest at near depth, so the box spans the model's full screen extent.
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
                    // The test uses strict bounds, so a mouse exactly on the box edge does not
                    // count as hovering.
                    if (relativeX > pickMinX && relativeX < pickMaxX && relativeY > pickMinY && relativeY < pickMaxY) {
                        mouseOver = true;
                    }
                }

                if (mouseOver) {
                    // Models with expandBounds do not set hovered. Instead their tag is recorded
                    // with a pick depth offset by 32.
                    if (model.expandBounds) {
                        ModelData target = model;
                        ItemComparator.drawSegment(firstSinF, firstCosF, secondSinF, secondCosF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getZoom(), (byte) -58);
                        int pickDepth = DepthCalculator.calculate(x, y, z, PickRay.startX * -1163968665, -639123865 * PickRay.startY, -1674330987 * PickRay.startZ,
                                1788691143 * PickRay.endX, 1768347607 * PickRay.endY, -1569185711 * PickRay.endZ, target.findNodeById(orientation), 1140024710);
                        pickDepth += 32;
                        ClickedEntities.add(tag, pickDepth, -1724546756);
                    } else {
                        hovered = true;
                    }
                }
            }

            int centerX = Rasterizer2.getCenterX();
            int centerY = Rasterizer2.getCenterY();
            float rotationSin = 0.0F;
            float rotationCos = 0.0F;
            // Lookups into the orientation sine and cosine tables are skipped for orientation 0.
            // In that case the vertices keep their local X and Z.
            if (orientation != 0) {
                rotationSin = Rasterizer2.sine[orientation];
                rotationCos = Rasterizer2.cosine[orientation];
            }

            for (int i = 0; i < model.vertexCount; ++i) {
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
                float cameraX = worldZ * secondSinF + worldX * secondCosF;
                float cameraZ = worldZ * secondCosF - worldX * secondSinF;
                drawn |= model.projectVertex2(i, cameraX, worldY * firstCosF - cameraZ * firstSinF, worldY * firstSinF + cameraZ * firstCosF, depth, centerX, centerY, needsClipping);
            }

            // Exceptions from the hook are dropped, so a failing hook cannot abort the draw after
            // the vertices are projected.
            try {
                ModelRenderer.submitModel(model, drawn, hovered, model.expandBounds, tag);
            } catch (Exception e) {
            }

            return;
        }
    }

    @Override
    public byte[] getTextureFaces() {
        return this.faceTypes;
    }

    /**
     * Projects every vertex into the shared static buffers. Those buffers must hold at least
     * vertexCount entries, and a later call overwrites them.
     */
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
        int depthOffset = offsetY * cameraSin + offsetZ * cameraCos >> 16;

        for (int i = 0; i < this.vertexCount; ++i) {
            int vx = (int) this.vertexX[i];
            int vy = (int) this.vertexY[i];
            int vz = (int) this.vertexZ[i];
            // Roll, pitch and yaw are applied in that order. Changing the order changes the
            // result, because rotations do not commute.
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
            // The value stored here is the depth relative to the model origin's depth,
            // depthOffset.
            faceDistances[i] = rotatedZ - depthOffset;
            // Every vertex is divided by the same depth argument, so the projection scale is the
            // same across the whole model.
            floatX[i] = centerX + translatedX * Rasterizer2.getZoom() / depth;
            projectedY[i] = centerY + screenY * Rasterizer2.getZoom() / depth;
            depthValues[i] = depth;
            // Camera-space coordinates are kept only for textured models.
            if (this.faceTextures != null) {
                projectedX[i] = translatedX;
                projY[i] = screenY;
                vertexDepth[i] = rotatedZ;
            }
        }

        try {
            ModelRenderer.submitModel(this, false, false, false, 0L);
        } catch (Exception e) {
        }
    }

    void drawFaces(int orientation, Vars cos, Vars sin, int x, int y, int z, long tag) {
        // Same steps as projectAndDraw, applied to this model. In mode 1, a model with no per-face
        // alpha and an alpha level of 0 is skipped.
        if (Rasterizer2.state.alphaPass == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0) {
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
        if (farDepth > 50 && depth < ViewSettings.getFarDepth()) {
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
            int bottomEdge = (viewY + (radiusY + (this.bottomY * firstCos >> 16))) * Rasterizer2.getZoom();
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
            int mouseX = MouseInput.x * 1376644555;
            int mouseY = 1170217135 * MouseInput.y;
            boolean mouseInViewport = !MouseInput.inactive;
            boolean pickable = 0L != tag;
            // A tag with bit 19 set is excluded from mouse picking, just as in projectAndDraw.
            if (pickable) {
                pickable = (int) (tag >>> 19 & 1L) != 1;
            }

            boolean hovered = false;
            if (pickable && mouseInViewport) {
                boolean mouseOver = false;
                if (shadingEnabled) {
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
                        int pickDepth = DepthCalculator.calculate(x, y, z, PickRay.startX * -1163968665, -639123865 * PickRay.startY, -1674330987 * PickRay.startZ,
                                1788691143 * PickRay.endX, 1768347607 * PickRay.endY, -1569185711 * PickRay.endZ, target.findNodeById(orientation), -563823246);
                        pickDepth += 32;
                        ClickedEntities.add(tag, pickDepth, -74243497);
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
                ModelRenderer.submitModel(this, drawn, hovered, this.expandBounds, tag);
            } catch (Exception e) {
            }

            return;
        }
    }

    /**
     * A scale of 128 leaves Z unchanged. Example: 10 * 256 / 128 = 20, which doubles it.
     */
    public void scaleVertices(int scaleX, int scaleY, int scaleZ) {
        for (int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] = (int) this.vertexX[i] * scaleX / 128;
            this.vertexY[i] = (int) this.vertexY[i] * scaleY / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * scaleZ / 128;
        }

        // The vertices have moved, so cached data derived from them is dropped.
        ModelState.invalidate(this);
    }

    /**
     * Vertex positions are copied element by element, so the target can move them freely. Face,
     * texture and group arrays are shared by reference, so changes to them reach this model too.
     */
    ModelData copyTo(boolean shareAlpha, ModelData target, byte[] alphaBuffer) {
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

        // When alpha is not shared, alphaBuffer must hold at least faceCount entries. It is
        // zero-filled when this model has no per-face alpha.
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
        // The target's geometry has changed, so any cached data for it is dropped.
        ModelState.invalidate(target);
        return target;
    }

    /**
     * Y and Z are negated before and after the product, which moves between the model's axis signs
     * and the matrix's. With w = 1, the m30 to m32 terms add translation.
     */
    void transformVertex(int index, Matrix matrix) {
        float x = this.vertexX[index];
        float y = -this.vertexY[index];
        float z = -this.vertexZ[index];
        float w = 1.0F;
        this.vertexX[index] = matrix.m00 * x + matrix.m10 * y + matrix.m20 * z + matrix.m30 * w;
        this.vertexY[index] = -(matrix.m01 * x + matrix.m11 * y + matrix.m21 * z + matrix.m31 * w);
        this.vertexZ[index] = -(matrix.m02 * x + matrix.m12 * y + matrix.m22 * z + matrix.m32 * w);
    }

    void setSource(EnumType source) {
        this.sourceType = source;
    }

    void renderCamera(int orientation, Vars pitch, Vars yaw, int worldX, int worldY, int worldZ, long gameCycles)
    {
        projectAndDraw(this, orientation, pitch, yaw, worldX, worldY, worldZ, gameCycles);
    }

    public void refreshVertices()
    {
        for (int i = 0; i < vertexCount; i++)
        {
            int temp = (int) vertexZ[i];
            vertexZ[i] = vertexX[i];
            vertexX[i] = -temp;
        }

        ModelState.invalidate(this);
    }

    void applyBrightnessLayers(SkeletalAnimation l, int t)
    {
        AnimationLibrary seq = l.library;
        for (int i = 0; i < seq.count * 1690200285; i++)
        {
            // Only type 5 entries change alpha. Other types are ignored here.
            if (seq.transformTypes[i] != 5)
            {
                continue;
            }

            if (l.groupAlpha != null && l.groupAlpha[i] != null && faceGroups != null && faceAlpha2 != null)
            {
                SkeletalAnimation kc = l;

                for (int kg : seq.transformLabels[i])
                {
                    if (kg >= faceGroups.length)
                    {
                        continue;
                    }

                    int[] ints = faceGroups[kg];
                    for (int vertex = 0; vertex < ints.length; vertex++)
                    {
                        int index = ints[vertex];
                        // The stored alpha is read as unsigned, and the curve value is scaled from
                        // 0..1 into 0..255. For example, 200 + 0.5 * 255 gives 327, which is
                        // clamped to 255.
                        int fa = (int) ((faceAlpha2[index] & 255) + kc.getAlphaDelta(i, t) * 255.0F);
                        if (fa < 0)
                        {
                            fa = 0;
                        }
                        else if (fa > 255)
                        {
                            fa = 255;
                        }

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

        ModelState.invalidate(this);
    }

    public void setOrigin(int x, int y, int z)
    {
        for (int i = 0; i < vertexCount; i++)
        {
            vertexX[i] = x * vertexX[i] / 128.0F;
            vertexY[i] = y * vertexY[i] / 128.0F;
            vertexZ[i] = z * vertexZ[i] / 128.0F;
        }

        ModelState.invalidate(this);
    }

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

        // The builder's accumulators are zeroed before interpolation, so no state from a previous
        // blend carries over.
        builder.opacity = 0.0F;
        builder.weight = 0.0F;
        builder.scale = 0.0F;
        // The fractional tick offset is added so interpolation can fall between whole ticks.
        interpolateFrames(builder, library, sequenceDefinition, sequenceDefinition2, (float) tick + (float) CameraControllerImpl.tickOffset, options);
        markDirty();
    }

    public void assignAnimator(EnumType type)
    {
        setDrawState(type);
    }

    int adjustBrightness(int r)
    {
        if (faceAlphaLevel == -1)
        {
            // A level of -1 always gives 253, whatever r is.
            return 253;
        }

        int alpha = faceAlphaLevel & 0xff;

        if (alpha > 0 && r < 253)
        {
            return r + ((253 - r) * alpha >> 8);
        }

        // Inputs of 253 or more, or a non-positive alpha, pass through unchanged.
        return r;
    }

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

        // The shared offsets are zeroed so this frame does not start from another model's last
        // transform.
        centroidY = 0;
        vertexCursor = 0;
        centroidX = 0;

        for (int i = 0; i < frame.transformCount; i++)
        {
            int index = frame.transformIndices[i];
            addFaceSet(library.transformTypes[index], library.transformLabels[index], frame.translateX[i], frame.translateY[i], frame.translateZ[i]);
        }

        // The cache entry is dropped because the vertices have moved.
        ModelState.invalidate(this);
    }

    void applyEntries(EntryList entries, int frame)
    {
        applyFrame(this, entries, frame);
    }

    public static void cullFaces(ModelData model, boolean world, boolean debug, boolean detailHue, long gameCycles)
    {
        // Models with 6000 or more vertices are not culled or drawn at all. This keeps vertex
        // indices inside the shared scratch arrays.
        if (model.boundingRadius2 >= MAX_VERTICES)
        {
            return;
        }

        for (int v = 0; v < model.boundingRadius2; v++)
        {
            labelChars[v] = '\000';
        }

        // This is the pick tolerance passed to TrianglePicker. It is 20 when detailHue is set,
        // otherwise 5.
        int threshold = detailHue ? 20 : 5;
        int visibleWidth = Rasterizer2.getClipWidth();
        for (int face = 0; face < model.faceCount; face++)
        {
            // A colour of -2 marks a face that is never drawn.
            if (model.faceColorC[face] == -2)
            {
                faceCulled[face] = true;
                continue;
            }
            if (model.sourceType != EnumType.DOUBLE)
            {
                // Faces are split across two passes. Pass 1 drops opaque faces, and pass 0 drops
                // translucent ones. DOUBLE shading skips this split, so it draws every face in
                // every pass.
                if (Rasterizer2.state.alphaPass == 1 && (model.faceAlpha2 == null || model.faceAlpha2[face] == 0) && model.faceAlphaLevel == 0)
                {
                    faceCulled[face] = true;
                    continue;
                }
                if (Rasterizer2.state.alphaPass == 0 && ((model.faceAlpha2 != null && model.faceAlpha2[face] != 0) || model.faceAlphaLevel != 0))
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
            clipFlags[face] = world && (depthA == -5000.0F || depthB == -5000.0F || depthC == -5000.0F);
            if (clipFlags[face])
            {
                int x1 = projectedX[vertexA];
                int x2 = projectedX[vertexB];
                int x3 = projectedX[vertexC];
                int y1 = projY[vertexA];
                int y2 = projY[vertexB];
                int y3 = projY[vertexC];
                int z1 = vertexDepth[vertexA];
                int z2 = vertexDepth[vertexB];
                int z3 = vertexDepth[vertexC];
                int xc1 = x1 - x2;
                int xc2 = x3 - x2;
                int yc1 = y1 - y2;
                int yc2 = y3 - y2;
                int zc1 = z1 - z2;
                int zc2 = z3 - z2;
                // This is the triple product of the view-space vertices. When det is zero or
                // negative the face points away from the camera, or it is degenerate.
                float det = x2 * (yc1 * zc2 - zc1 * yc2) + y2 * (zc1 * xc2 - xc1 * zc2) + z2 * (xc1 * yc2 - yc1 * xc2);
                faceCulled[face] = det <= 0.0F;
                continue;
            }
            // This is the 2D cross product of the projected edges. Zero-area faces count as culled
            // along with back faces.
            float signedArea = (depthA - depthB) * (projectedY[vertexC] - projectedY[vertexB]) - (projectedY[vertexA]
                    - projectedY[vertexB]) * (depthC - depthB);
            faceCulled[face] = signedArea <= 0.0F;
            // A face is offscreen when any vertex lies left of 0 or right of the clip width. It is
            // flagged but still kept for sorting.
            faceClipped[face] = depthA < 0.0F || depthB < 0.0F || depthC < 0.0F || depthA > visibleWidth || depthB > visibleWidth
                    || depthC > visibleWidth;
            if (debug && TriangleRasterizer.containsPoint((int) projectedY[vertexA], (int) projectedY[vertexB], (int) projectedY[vertexC],
                    (int) depthA, (int) depthB,
                    (int) depthC, threshold, -1933558936))
            {
                // The picked entry records the mean of the three vertex depths.
                ClickedEntities.add(gameCycles, (int) (depthValues[vertexA] + depthValues[vertexB] + depthValues[vertexC]) / 3, -339143960);
            }
        }

        // The limit is raised or the group is pushed only for this draw. The finally block
        // restores the saved limit and pops the group even if sorting throws.
        short savedLimit = model.visibleFaceLimit;
        boolean enteredOuter = false;
        if (Overrides.isActive(Rasterizer2.state.labelStack))
        {
            model.visibleFaceLimit = (short) model.faceCount;
        }
        else if (model.animationFrame != null && Overrides.isActive(model.animationFrame))
        {
            Rasterizer2.state.labelStack.push(model.animationFrame);
            enteredOuter = true;
        }

        try
        {
            if (!Rasterizer2.isHardwareMode())
            {
                model.sortFacesByDepth(true);
            }
            else
            {
                EnumType drawState = model.sourceType;
                if (drawState == EnumType.NONE)
                {
                    if (Rasterizer2.state.alphaPass != 0 && model.faceAlpha2 != null)
                    {
                        drawState = EnumType.SINGLE;
                    }
                    else
                    {
                        drawState = EnumType.TRIPLE;
                    }
                }

                switch (drawState.value)
                {
                    case 1:
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = -1;
                        model.sortFacesByDepth(false);
                        break;
                    // The faces are sorted twice, once with the secondary mode set to 0 and once
                    // with the primary mode set to 0. Both modes are reset to -1 afterwards so the
                    // next model starts clean.
                    case 2:
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = 0;
                        model.sortFacesByDepth(true);
                        Rasterizer2.state.depthWriteMode = 0;
                        Rasterizer2.state.depthTestMode = -1;
                        model.sortFacesByDepth(true);
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = -1;
                        break;
                    case 3:
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = -1;
                        ensureFacesVisible(model);
                        break;
                    case 4:
                        Rasterizer2.state.depthWriteMode = -1;
                        Rasterizer2.state.depthTestMode = 0;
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
                Rasterizer2.state.labelStack.pop();
            }
        }
    }

    public void transformVertexOf(int index, RenderContext pose)
    {
        transformVertex(index, pose);
    }

    public void copyArraysFrom(ModelData other)
    {
        // The array references are shared, not copied, so later writes through either model show
        // in both.
        this.vertexNormalsX = other.vertexNormalsX;
        this.vertexNormalsY = other.vertexNormalsY;
        this.vertexNormalsZ = other.vertexNormalsZ;
        this.faceColorsPacked = other.faceColorsPacked;
    }

    void mirrorBase()
    {
        for (int i = 0; i < vertexCount; i++)
        {
            int temp = (int) vertexX[i];
            vertexX[i] = vertexZ[i];
            vertexZ[i] = -temp;
        }

        ModelState.invalidate(this);
    }

    void buildBounds(int group)
    {
        // Only one volume is built per group, so later calls for the same group do nothing.
        if (findLabelSlot(group) != null)
        {
            return;
        }

        // The extremes start at 0, so every volume contains the model origin.
        int xMin = 0;
        int yMin = 0;
        int zMin = 0;
        int xMax = 0;
        int yMax = 0;
        int zMax = 0;

        int cosAngle = cosTable[group];
        int sinAngle = sinTable[group];

        for (int v = 0; v < vertexCount; v++)
        {
            int x = ProjectionUtils.rotateX((int) vertexX[v], (int) vertexZ[v], cosAngle, sinAngle, -1418703602);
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

        // The centre is the midpoint, and the half-extent is rounded from the width. For x from
        // -10 to 30 this gives a centre of 10 and a half-extent of 41 / 2 = 20.
        BoundingVolume b = new BoundingVolume(group,
                (xMax + xMin) / 2, (yMax + yMin) / 2, (zMax + zMin) / 2, (xMax - xMin + 1) / 2, (yMax - yMin + 1) / 2,
                (zMax - zMin + 1) / 2);

        int minExtent = 32;
        if (b.halfWidth * 1301855055 < 32)
        {
            b.halfWidth = 854554080;
        }

        if (b.halfLength * 2105673973 < 32)
        {
            b.halfLength = -1282643040;
        }

        if (expandBounds)
        {
            int step = 8;
            b.halfWidth = b.halfWidth - 860103304;
            b.halfLength = b.halfLength + 753081064;
        }

        // The new volume is prepended, so the list holds the newest group first.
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

        if (frameId == -1)
        {
        }
        else if (keys == null || nextFrameId == -1)
        {
            ModelRenderer.applySingleFrame(model, fs1, frameId);
        }
        else
        {
            FrameGroup et1 = fs1.frames[frameId];
            FrameGroup et2 = fs2.frames[nextFrameId];
            AnimationLibrary library = et1.library;

            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;

            int cursor = 0;
            // keys must hold at least one entry, even when the first frame has no entries.
            int key = keys[cursor++];

            for (int j = 0; j < et1.transformCount; j++)
            {
                int frameKey = et1.transformIndices[j];

                // Advance through the sorted keys up to this entry
                for (; frameKey > key; key = keys[cursor++])
                {
                }

                // The first frame applies only entries whose index is not in keys. Type 0 entries
                // are applied from both frames, so they run twice.
                if (frameKey != key || library.transformTypes[frameKey] == 0)
                {
                    model.addFace(library.transformTypes[frameKey], library.transformLabels[frameKey],
                            et1.translateX[j], et1.translateY[j], et1.translateZ[j]);
                }
            }

            // The offsets are cleared again so the second frame does not accumulate on top of the
            // first.
            centroidX = 0;
            centroidY = 0;
            vertexCursor = 0;

            int cursor2 = 0;
            int key2 = keys[cursor2++];

            for (int j = 0; j < et2.transformCount; j++)
            {
                int frameKey = et2.transformIndices[j];

                for (; frameKey > key2; key2 = keys[cursor2++])
                {
                }

                // The second frame applies only the keyed entries, plus type 0 entries. This is
                // the complement of the first pass.
                if (frameKey == key2 || library.transformTypes[frameKey] == 0)
                {
                    model.addFace(library.transformTypes[frameKey], library.transformLabels[frameKey],
                            et2.translateX[j], et2.translateY[j], et2.translateZ[j]);
                }
            }

            ModelState.invalidate(model);
        }
    }

    @Override
    public byte getOverrideAmount()
    {
        return animationFrame != null ? animationFrame.amount : 0;
    }

    public void flipVertices()
    {
        for (int i = 0; i < vertexCount; i++)
        {
            vertexZ[i] = -(int) vertexZ[i];
            vertexX[i] = -(int) vertexX[i];
        }

        ModelState.invalidate(this);
    }

    void ensureBuffersFrom(ModelData source)
    {
        int length = textureVertexC.length;

        // Arrays are created only when the source has them. Their defaults are defaultPriority for bias,
        // 0 for alpha and -1 for texture. The size is taken from textureVertexC.length.
        if (faceBias == null && (source.faceBias != null || faceAlphaLevel != source.faceAlphaLevel))
        {
            faceBias = new byte[length];
            java.util.Arrays.fill(faceBias, defaultPriority);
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
     * Shares the vertex normals and the packed face colours of other, the arrays that the copy
     * constructor does not take over itself.
     */
    void shareAttributes(ModelData other) {
        this.copyArraysFrom(other);
    }

    /**
     * Applies the skeletal frame straight to the vertices through the shared static matrices,
     * without a ModelBuilder.
     */
    void applyFrameDirect(EntryList entries, int frame) {
        this.applyBoneTransforms(entries, frame);
    }

    /**
     * Replaces one vertex with its product by a bone matrix that drawFaceLabels has summed.
     */
    void applyMatrix(int vertex, Matrix matrix) {
        this.transformVertex(vertex, matrix);
    }

    /**
     * The alpha step of an animation sequence: type-5 transforms change the alpha of their face
     * groups.
     */
    static void applyTransformTo(ModelData model, SkeletalAnimation sequence, int frame) {
        animateTransparency(model, sequence, frame);
    }

    void applyTransparency(SkeletalAnimation sequence, int frame) {
        animateTransparency(this, sequence, frame);
    }

    static void applyTransparency(ModelData model, SkeletalAnimation sequence, int frame) {
        animateTransparency(model, sequence, frame);
    }

    /**
     * One frame transform (type 0 pivot, 1 translate, 2 rotate, 3 scale, 5 alpha) on the given
     * groups.
     */
    void addFace(int type, int[] groups, int dx, int dy, int dz) {
        this.renderBuffered(type, groups, dx, dy, dz);
    }

    void addFaceSet(int type, int[] groups, int dx, int dy, int dz) {
        this.renderBuffered(type, groups, dx, dy, dz);
    }

    /**
     * These build the box of the model turned by orientation, once per orientation, like
     * computeBounds(ModelData, int).
     */
    static void calculateExtents(ModelData model, int orientation) {
        computeBounds(model, orientation);
    }

    static void computeBoundingBox(ModelData model, int orientation) {
        computeBounds(model, orientation);
    }

    static void computeOrientedBounds(ModelData model, int orientation) {
        computeBounds(model, orientation);
    }

    static void computeRotatedBounds(ModelData model, int orientation) {
        computeBounds(model, orientation);
    }

    void prepareBounds(int orientation) {
        computeBounds(this, orientation);
    }

    BoundingVolume getBoundingBox(int orientation) {
        return this.findNodeById(orientation);
    }

    /**
     * These compute the cylinder bounds (radius, height, depth extents), like
     * computeBounds(ModelData).
     */
    static void computeCylinderBounds(ModelData model) {
        computeBounds(model);
    }

    static void updateBounds(ModelData model) {
        computeBounds(model);
    }

    /**
     * Both drop the cached bounds, so the next bounds call recomputes them.
     */
    void clearFlags() {
        this.resetState();
    }

    void resetBounds() {
        this.resetState();
    }

    void prepare() {
        this.prepareBounds();
    }

    ModelData createCopy(boolean shareAlpha) {
        return this.copySecondary(shareAlpha);
    }

    /**
     * Rasterises one face whose three corners are already on screen.
     */
    final void drawFace(int face, float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int color1, int color2, int color3) {
        this.rasterFace(face, y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
    }

    final void renderFace(int face, float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int color1, int color2, int color3) {
        this.drawTexturedFace(face, y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
    }

    /**
     * Clips one face against the near plane and draws it.
     */
    void updateFace(int face) {
        this.renderFace(face);
    }

    void drawPrimitive(int orientation, Vars pitch, Vars yaw, int x, int y, int z, long tag) {
        projectAndDraw(this, orientation, pitch, yaw, x, y, z, tag);
    }

    void ensureAttributes(ModelData other) {
        this.allocateAttributesFrom(other);
    }

    static void modify(ModelData target, ModelData source) {
        allocateAttributes(target, source);
    }

    /**
     * True when the face lies below the visible face limit.
     */
    boolean hasFace(int face) {
        return this.isBelowLimit(face);
    }

    static boolean isFaceAlphaBlended(ModelData model, int face) {
        return isFaceVisible(model, face);
    }

    /**
     * Moves a face alpha toward 253 by faceAlphaLevel/256; a level of -1 gives 253.
     */
    int mapLevel(int alpha) {
        return this.applyTransparency(alpha);
    }

    /**
     * Each coordinate is truncated to int before its offset is added.
     */
    static void model(ModelData target, int x, int y, int z) {
        translate3(target, x, y, z);
    }

    /**
     * 128 is unit scale.
     */
    static void scaleModel(ModelData target, int x, int y, int z) {
        scaleVertices(target, x, y, z);
    }

    void setDrawState(EnumType type) {
        this.setSource(type);
    }

    /** The archive the models are read from: client.renderSlots[MODELS_ARCHIVE]. */
    static final int MODELS_ARCHIVE = 7;

    /** Models decoded from the archive, by id, so each is read and lit once. */
    static final LruCache loadedModels = new LruCache(64);

    /**
     * The model with this id from the models archive (group id, file 0), decoded and lit; null
     * while the archive or the file is not there, so a later call tries again. The model is shared
     * by every caller: a caller that changes it (an animation) takes a copy first.
     *
     * <p>Format: u16 vertex count, u16 face count, u8 flags (1: face priorities follow, 2: face
     * alpha, 4: vertex labels, 8: face labels, 16: vertex bones). Then each vertex's x, y, z as
     * signed 16-bit values (y is the height, negative upward); each face's three vertex indices
     * (u16 each) and its colour (u16, 16-bit HSL: hue 6 bits, saturation 3, lightness 7); then as
     * the flags say one priority byte a face (0..11), one alpha byte a face (0 opaque), one label
     * byte a vertex, one label byte a face, and each vertex's bones: u8 count, then count pairs of
     * u8 bone (its index in the skeleton's bones, EntryList) and u8 weight (0..255; a vertex's
     * weights add up to 255). Labels are the groups that animation frames move (vertices) or fade
     * (faces); the bones and weights skin the model for keyframed sequences
     * (applyAnimationSequence).
     */
    public static ModelData load(int id) {
        ModelData model = (ModelData) loadedModels.get(id);
        if (model != null) {
            return model;
        }
        Preferences archive = client.renderSlots[MODELS_ARCHIVE];
        if (archive == null) {
            return null;
        }
        byte[] data = archive.getFile(id, 0, 0);
        if (data == null) {
            return null;
        }
        model = decode(new Buffer2(data));
        loadedModels.put(model, id);
        return model;
    }

    /**
     * Reads a model in the format load describes and lights its faces.
     */
    static ModelData decode(Buffer2 buffer) {
        int vertices = buffer.readUnsignedShortValue();
        int faces = buffer.readUnsignedShortValue();
        int flags = buffer.readUnsignedByte(-346779531);
        ModelData model = new ModelData();
        model.allocateArrays(vertices, faces, 0);
        model.vertexCount = vertices;
        model.faceCount = faces;
        for (int i = 0; i < vertices; ++i) {
            model.vertexX[i] = buffer.readShort((byte) 16);
            model.vertexY[i] = buffer.readShort((byte) 16);
            model.vertexZ[i] = buffer.readShort((byte) 16);
        }
        int[] colours = new int[faces];
        for (int i = 0; i < faces; ++i) {
            model.faceVertexA[i] = buffer.readUnsignedShortValue();
            model.faceVertexB[i] = buffer.readUnsignedShortValue();
            model.faceVertexC[i] = buffer.readUnsignedShortValue();
            colours[i] = buffer.readUnsignedShortValue();
        }
        if ((flags & 1) != 0) {
            model.facePriorities = new byte[faces];
            for (int i = 0; i < faces; ++i) {
                model.facePriorities[i] = (byte) buffer.readUnsignedByte(-346779531);
            }
        }
        if ((flags & 2) != 0) {
            model.faceAlpha2 = new byte[faces];
            for (int i = 0; i < faces; ++i) {
                model.faceAlpha2[i] = (byte) buffer.readUnsignedByte(-346779531);
            }
        }
        if ((flags & 4) != 0) {
            model.vertexLabels = new int[vertices];
            for (int i = 0; i < vertices; ++i) {
                model.vertexLabels[i] = buffer.readUnsignedByte(-346779531);
            }
            model.vertexGroups = groupByLabel(model.vertexLabels, vertices);
        }
        if ((flags & 8) != 0) {
            model.faceLabels = new int[faces];
            for (int i = 0; i < faces; ++i) {
                model.faceLabels[i] = buffer.readUnsignedByte(-346779531);
            }
            model.faceGroups = groupByLabel(model.faceLabels, faces);
        }
        if ((flags & 16) != 0) {
            model.faceGroups2 = new int[vertices][];
            model.faceAnimations = new int[vertices][];
            for (int i = 0; i < vertices; ++i) {
                int count = buffer.readUnsignedByte(-346779531);
                model.faceGroups2[i] = new int[count];
                model.faceAnimations[i] = new int[count];
                for (int j = 0; j < count; ++j) {
                    model.faceGroups2[i][j] = buffer.readUnsignedByte(-346779531);
                    model.faceAnimations[i][j] = buffer.readUnsignedByte(-346779531);
                }
            }
        }
        model.lightFaces(colours);
        return model;
    }

    /**
     * For each label, the indices that carry it, in order: [label][k].
     */
    static int[][] groupByLabel(int[] labels, int count) {
        int[] sizes = new int[256];
        int highest = -1;
        for (int i = 0; i < count; ++i) {
            ++sizes[labels[i]];
            if (labels[i] > highest) {
                highest = labels[i];
            }
        }
        int[][] groups = new int[highest + 1][];
        for (int label = 0; label <= highest; ++label) {
            groups[label] = new int[sizes[label]];
            sizes[label] = 0;
        }
        for (int i = 0; i < count; ++i) {
            int label = labels[i];
            groups[label][sizes[label]++] = i;
        }
        return groups;
    }

    /**
     * Flat-shades every face: its colour's lightness is scaled by how much the face turns toward
     * a light from above, to the left and in front (an ambient part of 0.5 plus up to 0.5 more).
     * The faces become flat (faceColorC -1) with their lit colour in faceColorA.
     */
    void lightFaces(int[] colours) {
        float lightX = -0.5F;
        float lightY = -0.7F;
        float lightZ = -0.5F;
        float lightLength = (float) Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);
        for (int face = 0; face < this.faceCount; ++face) {
            int a = this.faceVertexA[face];
            int b = this.faceVertexB[face];
            int c = this.faceVertexC[face];
            float abX = this.vertexX[b] - this.vertexX[a];
            float abY = this.vertexY[b] - this.vertexY[a];
            float abZ = this.vertexZ[b] - this.vertexZ[a];
            float acX = this.vertexX[c] - this.vertexX[a];
            float acY = this.vertexY[c] - this.vertexY[a];
            float acZ = this.vertexZ[c] - this.vertexZ[a];
            float normalX = abY * acZ - abZ * acY;
            float normalY = abZ * acX - abX * acZ;
            float normalZ = abX * acY - abY * acX;
            float length = (float) Math.sqrt(normalX * normalX + normalY * normalY + normalZ * normalZ);
            float facing = 0.0F;
            if (length > 0.0F) {
                facing = (normalX * lightX + normalY * lightY + normalZ * lightZ) / (length * lightLength);
            }
            float intensity = 0.5F + 0.5F * Math.max(0.0F, facing);
            int colour = colours[face];
            int lightness = (int) ((colour & 127) * intensity);
            if (lightness < 2) {
                lightness = 2;
            } else if (lightness > 126) {
                lightness = 126;
            }
            this.faceColorA[face] = (colour & ~127) | lightness;
            this.faceColorB[face] = this.faceColorA[face];
            this.faceColorC[face] = -1;
        }
    }
}
