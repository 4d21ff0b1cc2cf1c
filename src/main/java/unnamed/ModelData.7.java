/*
 * Holds an editable triangle mesh and changes it in place: float vertex arrays, three vertex
 * indices and three color values per face, and optional per-face textures, biases and alpha. The
 * edits are quarter-turn and fixed-angle rotations, translation, Y scaling, and animation frames
 * applied through renderBuffered. Most vertex edits end with ModelCache.invalidate or markDirty.
 * computeBounds derives height and radius extents once, guarded by drawState. projectFace reads
 * static per-vertex scratch arrays filled elsewhere for the current draw, clips one face at depth
 * 50 and passes three or four screen vertices to Rasterizer3D. Because the scratch arrays are
 * static, every instance shares them.
 */
package unnamed;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model {
   static final int MAX_VERTICES = 6000;
   static final int MAX_FACES = 6500;
   static final int DEPTH_EPSILON_SMALL = 5;
   /**
    * Camera-space depth for each vertex, indexed by vertex number; projectFace compares it against
    * 50 to pick between projected and clipped points.
    */
   static int[] vertexDepth;
   static boolean[] faceClipped;
   /**
    * Zeroed together with centroidX and centroidY before every animation pass, so state left by
    * one pass does not carry into the next.
    */
   static int vertexCursor;
   /**
    * screenX, screenY, outDepth and faceLight are the output slots of projectFace: one entry per
    * emitted vertex, up to four per face.
    */
   static int[] screenX;
   /**
    * floatX, projectedY and depthValues hold already projected screen positions and depths, used
    * as-is for corners at depth 50 or more.
    */
   static float[] projectedY;
   static float[] depthValues;
   static int[] vertexScreenZ;
   /**
    * projectedX and projY hold unprojected view-space coordinates, which projectFace interpolates
    * and then projects itself for clipped corners.
    */
   static int[] projectedX;
   static int[] projY;
   static int[] vertexViewZ;
   /**
    * Turns a flat face's color index from faceColorA into the color passed to the flat triangle
    * fillers.
    */
   static int[] colorPalette;
   static int[] tempDepths;
   /**
    * sinTable and cosTable are fixed-point values with 16 fractional bits, as rotateY shows by
    * shifting each product right by 16.
    */
   static int[] sinTable;
   static int[] cosTable;
   /**
    * Sized by MAX_FACES, so this table holds one flag for each face index below 6500.
    */
   static boolean[] faceOnScreen = new boolean[MAX_FACES];
   /**
    * Indexed by a depth difference; multiplied by the distance to depth 50, it gives an
    * interpolation fraction out of 65536.
    */
   static int[] clipRatio;
   static int[] screenY;
   static int[] faceLight;
   static int centroidX;
   static int centroidY;
   static int[] tempOrder;
   static float[] outDepth;
   static float[] floatX;
   public int sceneId;
   public int bufferOffset;
   public int uvBufferOffset;
   /**
    * Horizontal radius: the rounded-up largest distance of any vertex from the Y axis, computed by
    * computeBounds.
    */
   int boundingRadius;
   int boundingRadius2;
   /**
    * Combines boundingRadius with the stored downward extent through a square root;
    * boundingRadius2 adds the upward term to it.
    */
   int baseDepth;
   /**
    * Every vertex loop here touches only the first vertexCount entries of vertexX, vertexY and
    * vertexZ.
    */
   public int vertexCount = 0;
   public float[] vertexX;
   public float[] vertexY;
   public float[] vertexZ;
   public int faceCount;
   /**
    * faceVertexA, faceVertexB and faceVertexC index into the vertex arrays, one triangle per face.
    */
   int[] faceVertexA;
   int[] faceVertexB;
   int[] faceVertexC;
   /**
    * Per-corner shading values; faceColorC equal to -1 marks a flat face, and its single color
    * then comes from faceColorA.
    */
   int[] faceColorA;
   int[] faceColorB;
   int[] faceColorC;
   /**
    * A value of -1 marks an untextured face; otherwise projectFace passes the value as the texture
    * id.
    */
   short[] faceTextures;
   /**
    * When this is not -1, its low byte selects texture-space vertices from textureVertexA, B and
    * C; otherwise the face's own vertices are used.
    */
   byte[] faceTypes;
   /**
    * Doubled and subtracted from each vertex depth before depth conversion in projectFace.
    */
   byte[] faceBias;
   /**
    * Read as unsigned 0 to 255 and rewritten, clamped, by addBrightnessA and addBrightnessB.
    */
   public byte[] faceAlpha2;
   byte baseAlpha;
   short visibleFaceLimit;
   int textureFaceCount;
   int[] textureVertexA;
   int[] textureVertexB;
   int[] textureVertexC;
   public boolean expandBounds;
   /**
    * Override parameters; null means none, and getOverrideSaturation then reports 0.
    */
   LabelGroup animationFrame;
   EnumType sourceType;
   byte faceAlphaLevel;
   /**
    * Maps a label to the face indices it covers; labels at or past its length are skipped by the
    * brightness methods.
    */
   int[][] faceGroups;
   static Matrix tempMatrix;
   static Matrix modelCache;
   int maxY;
   /**
    * The value 1 means computeBounds has already run and its fields are current.
    */
   int drawState;

   /**
    * Starts with no faces, no texture faces, no override and source type NONE; the vertex arrays
    * stay unallocated.
    */
   ModelData() {
      this.faceCount = 0;
      this.baseAlpha = 0;
      this.textureFaceCount = 0;
      this.expandBounds = false;
      this.animationFrame = null;
      this.sourceType = EnumType.NONE;
      this.faceAlphaLevel = 0;
   }

   /**
    * Only library groups of type 5 that have a first curve take part. For each face in those
    * groups, the curve value at the frame is scaled by 255, added to the face's alpha and clamped.
    * Examples: alpha 200 and curve 0.2 give 251; curve 0.5 gives 327, stored as 255. If faceGroups
    * or faceAlpha2 is null, nothing changes.
    */
   void addBrightnessA(SkeletalAnimation animation, int frame) {
      AnimationLibrary library = animation.library;

      for(int group = 0; group < library.count * 1690200285; ++group) {
         if(library.types[group] == 5 && animation.curves != null && animation.curves[group] != null && animation.curves[group][0] != null && this.faceGroups != null && this.faceAlpha2 != null) {
            KeyframeCurve curve = animation.curves[group][0];
            int[] labels = library.labels[group];

            for(int index = 0; index < labels.length; ++index) {
               int label = labels[index];
               if(label < this.faceGroups.length) {
                  int[] faces = this.faceGroups[label];

                  for(int i = 0; i < faces.length; ++i) {
                     int faceIndex = faces[i];
                     // The & 255 reads the stored byte as unsigned, so alpha 200 stored as -56 is
                     // read back as 200; the float sum is cast toward zero, so -66.5 becomes -66
                     // before clamping.
                     int alpha = (int)(255.0F * curve.getValue(frame, -792518208) + (float)(this.faceAlpha2[faceIndex] & 255));
                     if(alpha < 0) {
                        alpha = 0;
                     } else if(alpha > 255) {
                        alpha = 255;
                     }

                     // Values from 128 to 255 are stored as negative bytes and read back correctly
                     // by the same mask.
                     this.faceAlpha2[faceIndex] = (byte)alpha;
                  }
               }
            }
         }
      }

   }

   /**
    * Applies the same per-face alpha adjustment as addBrightnessA, with the same type 5 filter,
    * clamping and null checks.
    */
   void addBrightnessB(SkeletalAnimation animation, int frame) {
      AnimationLibrary library = animation.library;

      for(int group = 0; group < library.count * 1690200285; ++group) {
         if(library.types[group] == 5 && animation.curves != null && animation.curves[group] != null && animation.curves[group][0] != null && this.faceGroups != null && this.faceAlpha2 != null) {
            KeyframeCurve curve = animation.curves[group][0];
            int[] labels = library.labels[group];

            for(int index = 0; index < labels.length; ++index) {
               int label = labels[index];
               if(label < this.faceGroups.length) {
                  int[] faces = this.faceGroups[label];

                  for(int i = 0; i < faces.length; ++i) {
                     int faceIndex = faces[i];
                     int alpha = (int)(255.0F * curve.getValue(frame, -2135412554) + (float)(this.faceAlpha2[faceIndex] & 255));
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
    * Like transformB, passes this model as the target of the static applyFrame.
    */
   void transformA(EntryList entries, int frame) {
      applyFrame(this, entries, frame);
   }

   /**
    * Ignores both arguments and only recomputes normals for this model.
    */
   public void refreshModel(ModelData[] models, int index) {
      this.computeNormals();
   }

   public static void computeBounds(ModelData model) {
      if(model == null) {
         model.clearFlags();
      } else {
         // Computed once: while drawState is 1 the method returns without work, so recomputing
         // needs drawState set to another value first.
         if(model.drawState != 1) {
            model.drawState = 1;
            // The extents start at 0, so a model lying wholly above or below the origin gets 0 on
            // the other side, and a model with no vertices gets 0 for all four results.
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

               // The radius is measured in the X-Z plane only; Y does not count toward it.
               float radiusSq = x * x + z * z;
               if(radiusSq > maxRadiusSq) {
                  maxRadiusSq = radiusSq;
               }
            }

            // Rounding up keeps the bound at least as large as the true extent, for example 4.2
            // becomes 5.
            model.maxY = (int)Math.ceil((double)maxPosY);
            model.extentSpan = (int)Math.ceil((double)maxNegY) * 903659007;
            model.boundingRadius = (int)Math.ceil(Math.sqrt((double)maxRadiusSq));
            model.baseDepth = (int)Math.ceil(Math.sqrt((double)(model.boundingRadius * model.boundingRadius + -1256242689 * model.extentSpan * (-1256242689 * model.extentSpan))));
            // Adds the diagonal from the axis to the top edge; for example, a radius of 3 and maxY
            // of 4 add 5 to baseDepth.
            model.boundingRadius2 = model.baseDepth + (int)Math.ceil(Math.sqrt((double)(model.boundingRadius * model.boundingRadius + model.maxY * model.maxY)));
         }

      }
   }

   @Override
   public int getSceneId() {
      return this.sceneId;
   }

   /**
    * Skips the loop when the scale is exactly 1. Nothing is invalidated here, so the caller
    * handles any cached data.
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
    * Mixes two frames by a label mask. Pass one applies frame1 transforms whose group is not in
    * labels, and pass two applies frame2 transforms whose group is in labels. Type 0 transforms
    * pass the test in both passes. If frame1 is -1, nothing happens; if labels is null or frame2
    * is -1, frame1 is applied whole.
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
         // The cursor only moves forward, so labels must be ascending and hold a value at least as
         // large as every group index reached, or the cursor runs past its end.
         int label = labels[cursor++];

         int idx;
         for(idx = 0; idx < fg1.transformCount; ++idx) {
            int idx1 = fg1.indices[idx];

            // Example: with labels {3, 9, 99} and group 5, the label moves to 9; 5 differs, so
            // that transform counts as unlisted.
            while(idx1 > label) {
               label = labels[cursor++];
            }

            if(idx1 != label || l1.types[idx1] == 0) {
               this.renderBuffered(l1.types[idx1], l1.labels[idx1], fg1.deltaX[idx], fg1.deltaY[idx], fg1.deltaZ[idx]);
            }
         }

         centroidX = 0;
         centroidY = 0;
         vertexCursor = 0;
         cursor = 0;
         // idx is reused here to hold the current label for the second pass.
         idx = labels[cursor++];

         for(int index = 0; index < fg2.transformCount; ++index) {
            int group = fg2.indices[index];

            while(group > idx) {
               idx = labels[cursor++];
            }

            if(group == idx || l1.types[group] == 0) {
               this.renderBuffered(l1.types[group], l1.labels[group], fg2.deltaX[index], fg2.deltaY[index], fg2.deltaZ[index]);
            }
         }

         // Called once after both passes rather than per transform.
         ModelCache.invalidate(this);
      } else {
         ModelRenderer.animate(this, set1, frame1);
      }

   }

   @Override
   public int getBufferOffset() {
      return this.bufferOffset;
   }

   /**
    * Same two-pass label-mask mix as applyFrameAnimation, with the same early return and
    * single-frame fallback.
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
            int group = fg1.indices[index];

            while(group > label) {
               label = labels[cursor++];
            }

            if(group != label || l1.types[group] == 0) {
               this.renderBuffered(l1.types[group], l1.labels[group], fg1.deltaX[index], fg1.deltaY[index], fg1.deltaZ[index]);
            }
         }

         centroidX = 0;
         centroidY = 0;
         vertexCursor = 0;
         cursor = 0;
         index = labels[cursor++];

         for(int index2 = 0; index2 < fg2.transformCount; ++index2) {
            int group2 = fg2.indices[index2];

            while(group2 > index) {
               index = labels[cursor++];
            }

            if(group2 == index || l1.types[group2] == 0) {
               this.renderBuffered(l1.types[group2], l1.labels[group2], fg2.deltaX[index2], fg2.deltaY[index2], fg2.deltaZ[index2]);
            }
         }

         ModelCache.invalidate(this);
      } else {
         ModelRenderer.animate(this, set1, frame1);
      }

   }

   public static void rotateXY90(ModelData model) {
      if(model == null) {
         model.resetBounds();
      }

      // Maps (x, z) to (-z, x), a quarter turn about Y. Z is cut to an int first, so (10, 3.7)
      // becomes x = -3, z = 10.
      for(int i = 0; i < model.vertexCount; ++i) {
         int z = (int)model.vertexZ[i];
         model.vertexZ[i] = model.vertexX[i];
         model.vertexX[i] = (float)(-z);
      }

      ModelCache.invalidate(model);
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
      // Reports 0 when no override parameters are set.
      return this.animationFrame != null?this.animationFrame.saturation:0;
   }

   /**
    * A null argument clears the skeleton; otherwise one LabelGroup per model is reused, filled
    * from params, and the limit is stored.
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
    * Applies one frame through a label mask. With matching true, listed groups are applied; with
    * false, unlisted ones. Type 0 transforms pass either test. Labels follow the same ascending
    * rule as applyFrameAnimation. Unlike the two-frame methods, this does not invalidate
    * ModelCache afterwards.
    */
   public void applyFrameFiltered(FrameSet frameSet, int frame, int[] labels, boolean matching) {
      if(labels == null) {
         ModelRenderer.animate(this, frameSet, frame);
      } else {
         FrameGroup group = frameSet.frames[frame];
         AnimationLibrary library = group.library;
         int cursor = 0;
         int label = labels[cursor++];
         centroidX = 0;
         centroidY = 0;
         vertexCursor = 0;

         for(int index = 0; index < group.transformCount; ++index) {
            int transform = group.indices[index];

            while(transform > label) {
               label = labels[cursor++];
            }

            if(matching) {
               if(transform == label || library.types[transform] == 0) {
                  this.renderBuffered(library.types[transform], library.labels[transform], group.deltaX[index], group.deltaY[index], group.deltaZ[index]);
               }
            } else if(transform != label || library.types[transform] == 0) {
               this.renderBuffered(library.types[transform], library.labels[transform], group.deltaX[index], group.deltaY[index], group.deltaZ[index]);
            }
         }

      }
   }

   /**
    * Maps (x, z) to (z, -x) while keeping the fractions, then marks the model dirty rather than
    * invalidating ModelCache.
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
    * Each Y is cut to an int before the offset is added, so 3.6 plus 2 becomes 5; nothing is
    * invalidated.
    */
   public void addYOffset(int offset) {
      if(offset != 0) {
         for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexY[i] = (float)((int)this.vertexY[i] + offset);
         }
      }

   }

   /**
    * Maps (x, z) to (z, -x), cutting x to an int; rotateZ90Reverse applies the identical mapping.
    */
   public void rotateZ90() {
      for(int i = 0; i < this.vertexCount; ++i) {
         int x = (int)this.vertexX[i];
         this.vertexX[i] = this.vertexZ[i];
         this.vertexZ[i] = (float)(-x);
      }

      ModelCache.invalidate(this);
   }

   @Override
   public BoundingVolume getAABB(int face) {
      // Extremes for the face are computed before the volume is fetched; the assert is only
      // checked when assertions are enabled.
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

      ModelCache.invalidate(this);
   }

   @Override
   public int getFaceCount() {
      return this.faceCount;
   }

   /**
    * Turns the model half way about Y by negating X and Z after cutting each to an int; negateXZB
    * and negateXZC do the same.
    */
   public void negateXZ() {
      for(int i = 0; i < this.vertexCount; ++i) {
         this.vertexX[i] = (float)(-(int)this.vertexX[i]);
         this.vertexZ[i] = (float)(-(int)this.vertexZ[i]);
      }

      ModelCache.invalidate(this);
   }

   public void negateXZB() {
      for(int i = 0; i < this.vertexCount; ++i) {
         this.vertexX[i] = (float)(-(int)this.vertexX[i]);
         this.vertexZ[i] = (float)(-(int)this.vertexZ[i]);
      }

      ModelCache.invalidate(this);
   }

   public void negateXZC() {
      for(int i = 0; i < this.vertexCount; ++i) {
         this.vertexX[i] = (float)(-(int)this.vertexX[i]);
         this.vertexZ[i] = (float)(-(int)this.vertexZ[i]);
      }

      ModelCache.invalidate(this);
   }

   /**
    * Same (x, z) to (-z, x) mapping as rotateY90, rotateY90B and rotateXY90.
    */
   public void rotateZ90B() {
      for(int i = 0; i < this.vertexCount; ++i) {
         int z = (int)this.vertexZ[i];
         this.vertexZ[i] = this.vertexX[i];
         this.vertexX[i] = (float)(-z);
      }

      ModelCache.invalidate(this);
   }

   public static void translate3(ModelData model, int x, int y, int z) {
      if(model == null) {
         model.addYOffset(x);
      }

      // Each coordinate is cut to an int before adding, so 2.5 plus 1 becomes 3.
      for(int i = 0; i < model.vertexCount; ++i) {
         float[] coords = model.vertexX;
         coords[i] = (float)((int)coords[i] + x);
         coords = model.vertexY;
         coords[i] = (float)((int)coords[i] + y);
         coords = model.vertexZ;
         coords[i] = (float)((int)coords[i] + z);
      }

      ModelCache.invalidate(model);
   }

   public void rotateY90() {
      for(int i = 0; i < this.vertexCount; ++i) {
         int z = (int)this.vertexZ[i];
         this.vertexZ[i] = this.vertexX[i];
         this.vertexX[i] = (float)(-z);
      }

      ModelCache.invalidate(this);
   }

   public void rotateY90B() {
      for(int i = 0; i < this.vertexCount; ++i) {
         int z = (int)this.vertexZ[i];
         this.vertexZ[i] = this.vertexX[i];
         this.vertexX[i] = (float)(-z);
      }

      ModelCache.invalidate(this);
   }

   @Override
   public ModelData rotateY180Ccw() {
      this.mirrorX();
      return this;
   }

   public void appendFace(ModelBuilder builder, int index, int[] data, int offsetX, int offsetY, int offsetZ) {
      // Bit value 8 of client.renderFlags picks between two transform routines; both receive the
      // same arguments.
      if((client.renderFlags & 8) != 0) {
         this.applyTransform(builder, index, data, offsetX, offsetY, offsetZ);
      } else {
         this.applyTransformInt(builder, index, data, offsetX, offsetY, offsetZ);
      }

   }

   /**
    * Rotates in the Y-Z plane by the table entry at angle; with cos = 65536 and sin = 0, every
    * vertex stays unchanged apart from truncation.
    */
   public void rotateY(int angle) {
      int sin = sinTable[angle];
      int cos = cosTable[angle];

      for(int i = 0; i < this.vertexCount; ++i) {
         // The new Y goes into a local first, because the new Z still needs the old Y.
         int y = ((int)this.vertexY[i] * cos - (int)this.vertexZ[i] * sin) >> 16;
         this.vertexZ[i] = (float)(((int)this.vertexY[i] * sin + (int)this.vertexZ[i] * cos) >> 16);
         this.vertexY[i] = (float)y;
      }

      ModelCache.invalidate(this);
   }

   /**
    * Clips one face against the depth-50 plane and draws it. A corner at depth 50 or more is
    * emitted from its projected position. A corner in front is replaced by points on its edges to
    * corners that are not. Corners are taken in order A, B, C, which keeps the winding. Corners in
    * front: none gives 3 vertices, one gives 4, two give 3, three give none and nothing is drawn.
    * cameraDepth, projectedXA and projectedXB are the depths of A, B and C.
    */
   public static void projectFace(ModelData model, int face) {
      if(model == null) {
         model.clearState();
      }

      int drawX = Rasterizer3D.getCenterX();
      int drawY = Rasterizer3D.getCenterY();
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
         screenX[projectedFaces] = (int)floatX[vertexA];
         screenY[projectedFaces] = (int)projectedY[vertexA];
         outDepth[projectedFaces] = depthValues[vertexA];
         faceLight[projectedFaces++] = model.faceColorA[face];
      } else {
         clipMin = ModelData.projectedX[vertexA];
         clipMax = projY[vertexA];
         int clippedColorSpan = model.faceColorA[face];
         int ratio;
         if(projectedXB >= 50) {
            // ratio is a fraction out of 65536, since each use shifts the product right by 16;
            // 32768 places the new point halfway from A toward C.
            ratio = (50 - cameraDepth) * clipRatio[projectedXB - cameraDepth];
            // The interpolated view-space point is projected at depth 50 by scaling by zoom and
            // dividing by 50: x = 100 with zoom 512 lands 1024 pixels right of drawX.
            screenX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexC] - clipMin) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            screenY[projectedFaces] = drawY + (clipMax + (((projY[vertexC] - clipMax) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            // Clipped points lie on the plane, so their depth is exactly 50; their color is
            // interpolated with the same ratio.
            outDepth[projectedFaces] = 50.0F;
            faceLight[projectedFaces++] = clippedColorSpan + (((model.faceColorC[face] - clippedColorSpan) * ratio) >> 16);
         }

         if(projectedXA >= 50) {
            ratio = (50 - cameraDepth) * clipRatio[projectedXA - cameraDepth];
            screenX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexB] - clipMin) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            screenY[projectedFaces] = drawY + (clipMax + (((projY[vertexB] - clipMax) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            outDepth[projectedFaces] = 50.0F;
            faceLight[projectedFaces++] = clippedColorSpan + (((model.faceColorB[face] - clippedColorSpan) * ratio) >> 16);
         }
      }

      // Handles corner B the same way as A, clipping toward A and then C.
      if(projectedXA >= 50) {
         screenX[projectedFaces] = (int)floatX[vertexB];
         screenY[projectedFaces] = (int)projectedY[vertexB];
         outDepth[projectedFaces] = depthValues[vertexB];
         faceLight[projectedFaces++] = model.faceColorB[face];
      } else {
         clipMin = ModelData.projectedX[vertexB];
         clipMax = projY[vertexB];
         int baseColor = model.faceColorB[face];
         int ratio;
         if(cameraDepth >= 50) {
            ratio = (50 - projectedXA) * clipRatio[cameraDepth - projectedXA];
            screenX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexA] - clipMin) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            screenY[projectedFaces] = drawY + (clipMax + (((projY[vertexA] - clipMax) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            outDepth[projectedFaces] = 50.0F;
            faceLight[projectedFaces++] = baseColor + (((model.faceColorA[face] - baseColor) * ratio) >> 16);
         }

         if(projectedXB >= 50) {
            ratio = (50 - projectedXA) * clipRatio[projectedXB - projectedXA];
            screenX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexC] - clipMin) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            screenY[projectedFaces] = drawY + (clipMax + (((projY[vertexC] - clipMax) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            outDepth[projectedFaces] = 50.0F;
            faceLight[projectedFaces++] = baseColor + (((model.faceColorC[face] - baseColor) * ratio) >> 16);
         }
      }

      // Handles corner C, clipping toward B and then A.
      if(projectedXB >= 50) {
         screenX[projectedFaces] = (int)floatX[vertexC];
         screenY[projectedFaces] = (int)projectedY[vertexC];
         outDepth[projectedFaces] = depthValues[vertexC];
         faceLight[projectedFaces++] = model.faceColorC[face];
      } else {
         clipMin = ModelData.projectedX[vertexC];
         clipMax = projY[vertexC];
         int baseColor = model.faceColorC[face];
         if(projectedXA >= 50) {
            int ratio = (50 - projectedXB) * clipRatio[projectedXA - projectedXB];
            screenX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexB] - clipMin) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            screenY[projectedFaces] = drawY + (clipMax + (((projY[vertexB] - clipMax) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            outDepth[projectedFaces] = 50.0F;
            faceLight[projectedFaces++] = baseColor + (((model.faceColorB[face] - baseColor) * ratio) >> 16);
         }

         if(cameraDepth >= 50) {
            int ratio = (50 - projectedXB) * clipRatio[cameraDepth - projectedXB];
            screenX[projectedFaces] = drawX + (clipMin + (((ModelData.projectedX[vertexA] - clipMin) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            screenY[projectedFaces] = drawY + (clipMax + (((projY[vertexA] - clipMax) * ratio) >> 16)) * Rasterizer3D.getZoom() / 50;
            outDepth[projectedFaces] = 50.0F;
            faceLight[projectedFaces++] = baseColor + (((model.faceColorA[face] - baseColor) * ratio) >> 16);
         }
      }

      // Only the first three vertices go into locals; the fourth, when present, is read straight
      // from screenX[3] and screenY[3].
      clipMin = screenX[0];
      clipMax = screenX[1];
      int lastX = screenX[2];
      int smallAxis = screenY[0];
      int mediumAxis = screenY[1];
      int largeAxis = screenY[2];
      // The doubled face bias is subtracted from every depth before conversion, moving the whole
      // face by the same amount.
      int clipDepth = model.faceBias == null?0:model.faceBias[face] * 2;
      float depthA = DepthBuffer.toDepth(outDepth[0] - (float)clipDepth, 2130938186);
      float depthB = DepthBuffer.toDepth(outDepth[1] - (float)clipDepth, 2139279569);
      float depthC = DepthBuffer.toDepth(outDepth[2] - (float)clipDepth, 2139204638);
      // clipped is set when any emitted X falls outside 0 to the right clip edge; Y is not
      // checked.
      Rasterizer3D.clipState.clipped = false;
      int rightX = Rasterizer3D.getClipRight();
      int depth;

      if(projectedFaces == 3) {
         if(clipMin < 0 || clipMax < 0 || lastX < 0 || clipMin > rightX || clipMax > rightX || lastX > rightX) {
            Rasterizer3D.clipState.clipped = true;
         }

         depth = faceLight[0];
         int colorB = faceLight[1];
         // clipDepth is reused for the third color only on the three-vertex path, so depthD in the
         // four-vertex path still subtracts the bias.
         clipDepth = faceLight[2];
         model.drawFace(face, smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, depth, colorB, clipDepth);
      }

      // A quad is drawn as two triangles, vertices 0-1-2 and 0-2-3, sharing the edge 0-2.
      if(projectedFaces == 4) {
         float depthD = DepthBuffer.toDepth(outDepth[3] - (float)clipDepth, 2130938186);
         if(clipMin < 0 || clipMax < 0 || lastX < 0 || clipMin > rightX || clipMax > rightX || lastX > rightX || screenX[3] < 0 || screenX[3] > rightX) {
            Rasterizer3D.clipState.clipped = true;
         }

         // Texture mapping uses unclipped view-space positions and depths of the texture vertices,
         // so clipping does not shift the texture.
         if(model.faceTextures != null && model.faceTextures[face] != -1) {
            int textureA;
            int textureB;
            int textureC;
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
            // A flat textured face repeats faceColorA for all three corners of both triangles.
            if(model.faceColorC[face] == -1) {
               depth = model.faceColorA[face];
               Rasterizer3D.drawTexturedTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, depth, depth, depth, ModelData.projectedX[textureA], ModelData.projectedX[textureB], ModelData.projectedX[textureC], projY[textureA], projY[textureB], projY[textureC], vertexDepth[textureA], vertexDepth[textureB], vertexDepth[textureC], textureId);
               Rasterizer3D.drawTexturedTriangle(smallAxis, largeAxis, screenY[3], clipMin, lastX, screenX[3], depthA, depthC, depthD, depth, depth, depth, ModelData.projectedX[textureA], ModelData.projectedX[textureB], ModelData.projectedX[textureC], projY[textureA], projY[textureB], projY[textureC], vertexDepth[textureA], vertexDepth[textureB], vertexDepth[textureC], textureId);
            } else {
               Rasterizer3D.drawTexturedTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, faceLight[0], faceLight[1], faceLight[2], ModelData.projectedX[textureA], ModelData.projectedX[textureB], ModelData.projectedX[textureC], projY[textureA], projY[textureB], projY[textureC], vertexDepth[textureA], vertexDepth[textureB], vertexDepth[textureC], textureId);
               Rasterizer3D.drawTexturedTriangle(smallAxis, largeAxis, screenY[3], clipMin, lastX, screenX[3], depthA, depthC, depthD, faceLight[0], faceLight[2], faceLight[3], ModelData.projectedX[textureA], ModelData.projectedX[textureB], ModelData.projectedX[textureC], projY[textureA], projY[textureB], projY[textureC], vertexDepth[textureA], vertexDepth[textureB], vertexDepth[textureC], textureId);
            }
         } else {
            // isFaceVisible picks between the fill and draw triangle routines in each of the two
            // untextured branches below.
            boolean faceAlpha = isFaceVisible(model, face);
            int colorB;
            int colorA;
            if(model.faceColorC[face] == -1 && faceAlpha) {
               // A flat face uses one palette color for both triangles; shaded faces pass the
               // interpolated per-vertex values from faceLight.
               colorA = colorPalette[model.faceColorA[face]];
               Rasterizer3D.fillFlatTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, colorA);
               Rasterizer3D.fillFlatTriangle(smallAxis, largeAxis, screenY[3], clipMin, lastX, screenX[3], depthA, depthC, depthD, colorA);
            } else if(model.faceColorC[face] == -1) {
               colorA = colorPalette[model.faceColorA[face]];
               Rasterizer3D.drawFlatTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, colorA);
               Rasterizer3D.drawFlatTriangle(smallAxis, largeAxis, screenY[3], clipMin, lastX, screenX[3], depthA, depthC, depthD, colorA);
            } else if(faceAlpha) {
               colorA = faceLight[0];
               colorB = faceLight[1];
               depth = faceLight[2];
               Rasterizer3D.fillShadedTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, colorA, colorB, depth);
               Rasterizer3D.fillShadedTriangle(smallAxis, largeAxis, screenY[3], clipMin, lastX, screenX[3], depthA, depthC, depthD, faceLight[0], faceLight[2], faceLight[3]);
            } else {
               colorA = faceLight[0];
               colorB = faceLight[1];
               depth = faceLight[2];
               Rasterizer3D.drawShadedTriangle(smallAxis, mediumAxis, largeAxis, clipMin, clipMax, lastX, depthA, depthB, depthC, colorA, colorB, depth);
               Rasterizer3D.drawShadedTriangle(smallAxis, largeAxis, screenY[3], clipMin, lastX, screenX[3], depthA, depthC, depthD, faceLight[0], faceLight[2], faceLight[3]);
            }
         }
      }

   }

}
