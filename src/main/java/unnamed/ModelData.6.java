/*
 * Holds a mesh as parallel float vertex coordinate arrays plus per-face arrays, and deforms,
 * bounds and projects it. The animation methods feed each frame entry's type, label groups and
 * deltas to renderBuffered, while transformGroup applies one such skeletal step to labelled vertex
 * or face groups. A mode 0 step stores a pivot in static fields, and later rotate and scale steps
 * on any instance read that pivot. The bounds methods cache their work through drawState, which
 * resetState and clearState set back to 0 so the next call recomputes. projectVertices writes into
 * static scratch arrays shared by all instances, so each projection overwrites the previous one.
 */
package unnamed;
import java.util.Arrays;

import net.runelite.api.Model;

public class ModelData extends Renderable implements Model {
   /**
    * Number of vertices that are in use; every per-vertex loop stops here rather than at the array
    * length.
    */
   int vertexCount = 0;
   /**
    * Model-space coordinates, one entry per vertex, in parallel with vertexY and vertexZ. Most
    * math truncates them to int first, so fractional parts are lost whenever a transform writes
    * them back.
    */
   public float[] vertexX;
   public float[] vertexY;
   public float[] vertexZ;
   int[] faceVertexA;
   int[] textureVertexB;
   public int[] faceColors;
   public int[] vertexNormalsY;
   public int faceCount;
   byte[] faceTypes;
   byte[] facePriorities;
   public byte[] faceAlpha2;
   byte[] faceBias;
   short[] faceTextures;
   /**
    * Indexed by group id: each entry lists the vertex indices that a skeletal step with that id
    * moves. Ids at or past the length are skipped.
    */
   int[][] vertexGroups;
   /**
    * Indexed by group id: each entry lists the face indices whose faceAlpha2 value an alpha step
    * adjusts.
    */
   int[][] faceGroups;
   byte baseAlpha;
   public short[] faceAnimations2;
   public int uvBufferOffset;
   static float[] tempVertex;
   static int[] vertexDepth;
   static int[] projectedX;
   static int[] projY;
   /**
    * The static arrays below are per-vertex scratch output of projectVertices and must hold at
    * least vertexCount entries.
    */
   static float[] projectedY;
   static float[] depthValues;
   static float[] floatX;
   static int[] faceAlpha;
   static boolean[] clipFlags;
   /**
    * Sized to MAX_FACES, so it can hold one flag for each face up to that limit.
    */
   static boolean[] faceClipped = new boolean[6500];
   /**
    * With centroidX and centroidY, this holds the pivot's z coordinate for skeletal rotate and
    * scale steps. It is set by a mode 0 step in transformGroup and is reset to 0 before a frame is
    * applied.
    */
   static int vertexCursor;
   static int centroidX;
   static int centroidY;
   int baseDepth;
   int boundingRadius;
   int boundingRadius2;
   int maxY;
   /**
    * Bounds cache marker: 0 means nothing cached, 1 means computeBoundsFull already ran, and 2
    * means one of the sphere-bounds methods already ran. Each computation returns early when the
    * marker already holds its own state.
    */
   int drawState;
   /**
    * Head of a singly linked list walked through next by findLabel and findLabelSlot.
    */
   BoundingVolume boundsList;
   static Matrix modelCache;
   static ModelData cachedCopyA;
   static byte[] copyBufferC;
   EnumType renderMode;
   static final int MAX_FACES = 6500;
   static final int BATCH_SIZE = 50;
   /**
    * Fixed-point sine and cosine tables. Every product with them is shifted right by 16, so a
    * cosine of 65536 with a sine of 0 leaves a coordinate unchanged.
    */
   static int[] sinTable;
   static int[] cosTable;

   /**
    * Rotates every vertex and projects it into screen space.
    */
   public final void projectVertices(int rotX, int rotY, int rotZ, int rotW, int offX, int offY, int offZ) {
      // Refreshes the bounds unless the sphere bounds are already cached in state 2.
      if(this.drawState != 2) {
         this.computeRadius2();
      }

      int centerX = Rasterizer2.getCenterX();
      int centerY = Rasterizer2.getCenterY();
      // The rotation arguments are used directly as table indices, so each must fall inside the
      // table range.
      int sinX = sinTable[rotX];
      int cosX = cosTable[rotX];
      int sinY = sinTable[rotY];
      int cosY = cosTable[rotY];
      int sinZ = sinTable[rotZ];
      int cosZ = cosTable[rotZ];
      int sinW = sinTable[rotW];
      int cosW = cosTable[rotW];
      // Depth of the offset point alone after the final rotation; it is subtracted from each
      // vertex depth below, so faceAlpha holds depth relative to the model's origin.
      int depthShift = (offY * sinW + offZ * cosW) >> 16;

      for(int v = 0; v < this.vertexCount; ++v) {
         int vx = (int)this.vertexX[v];
         int vy = (int)this.vertexY[v];
         int vz = (int)this.vertexZ[v];
         int tmp;
         // Rotates in the order z, then x, then y, about the model origin. Each step is skipped
         // when its angle is 0, which also avoids truncation error at that step.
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
         // After translation, the final rotation by rotW tilts the y/z plane; rz becomes the depth
         // used as the perspective divisor.
         int rx = (py * cosW - pz * sinW) >> 16;
         int rz = (py * sinW + pz * cosW) >> 16;
         int projX = rx;
         faceAlpha[v] = rz - depthShift;
         // Perspective divide: the screen position is the centre plus the coordinate times the
         // projection scale over depth. For example, px 100 with scale 512 at depth 1024 lands 50
         // pixels right of centre.
         floatX[v] = (float)(centerX + px * Rasterizer2.getProjectionScale() / rz);
         projectedY[v] = (float)(centerY + projX * Rasterizer2.getProjectionScale() / rz);
         depthValues[v] = (float)rz;
         // Textured models also keep the unprojected view-space coordinates and the depth, which
         // texture mapping needs in addition to the screen positions.
         if(this.faceTextures != null) {
            projectedX[v] = px;
            projY[v] = projX;
            vertexDepth[v] = rz;
         }
      }

      // Any exception from the projection hook is caught and dropped, so projection always
      // finishes normally.
      try {
         ModelHooks.onProject(this, false, false, false, 0L);
      } catch (Exception ignored) {
         ;
      }

   }

   /**
    * Finds the bounding volume with the given label.
    */
   BoundingVolume findLabel(int label) {
      // Returns the first node whose scaled label equals the argument, or null when no node
      // matches or the list is empty.
      for(BoundingVolume curLabel = this.boundsList; curLabel != null; curLabel = curLabel.next) {
         if(curLabel.label * 1384390485 == label) {
            return curLabel;
         }
      }

      return null;
   }

   public static void animateTransparency(ModelData model, CharClassOne ctx, int step) {
      if(model == null) {
         model.applyTransparency(ctx, step);
      } else {
         // Walks every library entry of type 5 that has a nonzero alpha id, and shifts the
         // transparency of each face in that entry's groups by getAlphaDelta times 255.
         AnimationLibrary library = ctx.library;
         // This array is the model's own faceAlpha2 returned directly, so the writes below change
         // the model in place.
         byte[] faceTransparencies = model.getFaceTransparencies();
         for (int faceType = 0; faceType < library.count * 1690200285; ++faceType) {
            if (library.types[faceType] == 5 && ctx.alphaIds != null && ctx.alphaIds[faceType * 1 + 0] != 0 && model.faceGroups != null && faceTransparencies != null) {
               int alpha = ctx.alphaIds[faceType * 1 + 0];
               for (int groupId : library.labels[faceType]) {
                  if (groupId < model.faceGroups.length) {
                     int[] faceGroup = model.faceGroups[groupId];
                     for (int f = 0; f < faceGroup.length; ++f) {
                        int face = faceGroup[f];
                        // The delta is scaled to byte range, then the sum is truncated and
                        // clamped. For example, a stored 200 plus a delta of 0.3 gives 276.5,
                        // which becomes 276 and then 255; a delta of -1 on 100 ends at 0.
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

   /**
    * With a null labels array, the whole frame goes to ModelRenderer.animate. Otherwise the
    * frame's entries are split by membership in labels: when flag is true only listed labels are
    * applied, and when flag is false only unlisted ones are applied. Type 0 entries pass in both
    * cases.
    */
   public void animateSkin(FrameSet frameSet, int frame, int[] labels, boolean flag) {
      if(labels == null) {
         ModelRenderer.animate(this, frameSet, frame);
      } else {
         FrameGroup frameGroup = frameSet.frames[frame];
         AnimationLibrary skeleton = frameGroup.skeleton;
         int labelIndex = 0;
         // Both labels and the frame's label ids are read in ascending order. labels must hold a
         // value no smaller than the largest frame label; otherwise the scan below runs past its
         // end.
         int nextLabel = labels[labelIndex++];
         centroidX = 0;
         centroidY = 0;
         vertexCursor = 0;
         // Clears the shared pivot and the stats before the first entry, so earlier animation
         // state does not leak into this frame.
         ModelData.resetStats(-1);
         for(int k = 0; k < frameGroup.count; ++k) {
            int frameLabel = frameGroup.labelIds[k];

            // Advances through labels until nextLabel is at least the current frame label; the
            // comparisons below then test membership.
            for(; frameLabel > nextLabel; nextLabel = labels[labelIndex++]) {
               ;
            }

            if(flag) {
               if(frameLabel == nextLabel || skeleton.types[frameLabel] == 0) {
                  this.renderBuffered(skeleton.types[frameLabel], skeleton.labels[frameLabel], frameGroup.deltaX[k], frameGroup.deltaY[k], frameGroup.deltaZ[k]);
               }
            } else if(frameLabel != nextLabel || skeleton.types[frameLabel] == 0) {
               this.renderBuffered(skeleton.types[frameLabel], skeleton.labels[frameLabel], frameGroup.deltaX[k], frameGroup.deltaY[k], frameGroup.deltaZ[k]);
            }
         }
      }
   }

   /**
    * Bends the model to fit the terrain height grid, in cells of 128 units. It returns this
    * unchanged when the footprint leaves the grid or when all four corner heights equal
    * flatHeight.
    */
   public ModelData shadeToTerrain(int[][] heights, int x, int flatHeight, int z, boolean copy, int falloff) {
      computeBounds(this);
      int minX = x - this.boundingRadius;
      int maxX = x + this.boundingRadius;
      int minY = z - this.boundingRadius;
      int maxY = z + this.boundingRadius;
      // Bounds check on the square of side two times the radius around (x, z). Cell indices up to
      // (max+128)>>7 must exist because the interpolation below reads cell+1.
      if(minX >= 0 && (maxX + 128 >> 7) < heights.length && minY >= 0 && (maxY + 128 >> 7) < heights[0].length) {
         int x0 = minX >> 7;
         int x1 = maxX + 127 >> 7;
         int y0 = minY >> 7;
         int y1 = maxY + 127 >> 7;
         if(heights[x0][y0] == flatHeight && heights[x1][y0] == flatHeight && heights[x0][y1] == flatHeight && heights[x1][y1] == flatHeight) {
            return this;
         } else {
            ModelData result;
            // With copy set, a new model gets its own vertexY array, which the loop fills; the
            // source heights are always read from this, so the original is untouched.
            if(copy) {
               result = new ModelData(this);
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
                  // Bilinear interpolation of the four surrounding corner heights, using 7-bit
                  // fractions. For example, fracX 32 between heights 0 and 128 gives (0*96 +
                  // 128*32)>>7 = 32 along that edge.
                  int height = ((heights[cellX][cellZ] * (128 - fracX) + heights[cellX + 1][cellZ] * fracX) >> 7) * (128 - fracZ) + ((heights[cellX][cellZ + 1] * (128 - fracX) + heights[cellX + 1][cellZ + 1] * fracX) >> 7) * fracZ >> 7;
                  result.vertexY[v] = (int)this.vertexY[v] + height - flatHeight;
               }
            } else {
               for(int v = 0; v < result.vertexCount; ++v) {
                  // The vertex's negated height is shifted left by 16 and divided by the scaled
                  // extentSpan. Vertices whose result is below falloff are pulled toward the
                  // terrain by the fraction (falloff - slope) / falloff; the others keep their
                  // height.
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

            // Observers are told about the new heights whether the result is a copy or this model.
            ModelEvents.onVerticesChanged(result);
            return result;
         }
      } else {
         return this;
      }
   }

   /**
    * Computes cylinder-style bounds and caches them as drawState 1. Calling it again does nothing
    * until the state is reset.
    */
   public void computeBoundsFull() {
      if(this.drawState == 1) {
         return;
      }
      this.drawState = 1;
      extentSpan = 0;
      this.maxY = 0;
      this.boundingRadius = 0;

      for(int v = 0; v < this.vertexCount; ++v) {
         int vx = (int)this.vertexX[v];
         int vy = (int)this.vertexY[v];
         int vz = (int)this.vertexZ[v];
         // extentSpan tracks the largest upward reach, the most negative y, stored through the
         // same scaling that is read back elsewhere; maxY tracks the largest downward reach.
         if(-vy > extentSpan * -1256242689) {
            extentSpan = -vy * 903659007;
         }

         if(vy > this.maxY) {
            this.maxY = vy;
         }

         // Only x and z count toward this radius, so it measures horizontal spread, kept squared
         // until after the loop.
         int distSq = vx * vx + vz * vz;
         if(distSq > this.boundingRadius) {
            this.boundingRadius = distSq;
         }
      }

      // Rounds the square root up unless it is within 0.01 of an integer. For example, 50 gives
      // 7.07+0.99 = 8, while 49 gives 7.99 = 7.
      this.boundingRadius = (int)(Math.sqrt((double)this.boundingRadius) + 0.99D);
      // baseDepth is the distance from the origin to the top rim of the bounding cylinder, and
      // boundingRadius2 adds the distance to the bottom rim.
      this.baseDepth = (int)(Math.sqrt((double)(this.boundingRadius * this.boundingRadius + extentSpan * -1256242689 * (extentSpan * -1256242689))) + 0.99D);
      this.boundingRadius2 = this.baseDepth + (int)(Math.sqrt((double)(this.boundingRadius * this.boundingRadius + this.maxY * this.maxY)) + 0.99D);
   }

   public static void translateModel(ModelData model, int dx, int dy, int dz) {
      if(model == null) {
         model.translate(dx, dx, dx);
      } else {
         // Shifts every in-use vertex by the same offset; markDirty then flags the change.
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

   /**
    * Sphere bounds: the radius is the largest full 3D distance from the origin, rounded up as in
    * computeBoundsFull. Both depths equal that radius, and the sum is twice it. The result is
    * cached as drawState 2.
    */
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

   /**
    * Same computation and the same drawState 2 caching as computeSphereBounds.
    */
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
      // Mode 0 sets the pivot to the average of all vertices in the listed groups, using
      // truncating division, plus the offsets. For example, x values 10, 20 and 31 give 61/3 = 20,
      // plus offX. With no vertices, the pivot is the offsets alone.
      if(mode == 0) {
         int count = 0;
         // These statics are shared by every instance, so the pivot set here is what the next mode
         // 2 or 3 call on any model uses.
         ModelData.centroidX = 0;
         ModelData.centroidY = 0;
         ModelData.vertexCursor = 0;

         for(g = 0; g < length; ++g) {
            group = groups[g];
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
                  coords[vi] = (float)((int)coords[vi] - ModelData.centroidX);
                  coords = this.vertexY;
                  coords[vi] = (float)((int)coords[vi] - ModelData.centroidY);
                  coords = this.vertexZ;
                  coords[vi] = (float)((int)coords[vi] - ModelData.vertexCursor);
                  // Only the low 8 bits of each offset are used, scaled by 8 into a table index.
                  // For example, 64 gives 512, and 256 wraps to 0, which means no rotation.
                  int shiftX = (offX & 255) * 8;
                  int shiftY = (offY & 255) * 8;
                  int shiftZ = (offZ & 255) * 8;
                  int sinV;
                  int cosV;
                  int rotated;
                  // Applies the axes in the order z, x, y, the same order projectVertices uses.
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
         // Skipped entirely when the model has no face groups or no alpha array.
         if(this.faceGroups != null && this.faceAlpha2 != null) {
            for(g = 0; g < length; ++g) {
               group = groups[g];
               if(group < this.faceGroups.length) {
                  int[] faces = this.faceGroups[group];

                  for(int f = 0; f < faces.length; ++f) {
                     int face = faces[f];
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
         // Each new array has one entry per face, using the length of faceVertexA. Existing arrays
         // are never replaced, only missing ones created.
         int length = target.faceVertexA.length;
         // Priorities are also created when the two base values differ, filled with the target's
         // own base value so the target keeps its current per-face result.
         if(target.facePriorities == null && (source.facePriorities != null || target.baseAlpha != source.baseAlpha)) {
            target.facePriorities = new byte[length];
            Arrays.fill(target.facePriorities, (byte)target.baseAlpha);
         }

         if(target.faceAlpha2 == null && source.faceAlpha2 != null) {
            target.faceAlpha2 = new byte[length];
            Arrays.fill(target.faceAlpha2, (byte)0);
         }

         if(target.faceTextures == null && source.faceTextures != null) {
            target.faceTextures = new short[length];
            // Textures and types are filled with -1, while alpha and bias start at 0.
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

   /**
    * Same computation and the same drawState 2 caching as computeSphereBounds.
    */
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

   /**
    * Clearing drawState forces the next bounds method to recompute instead of returning early, and
    * the bounds list is dropped.
    */
   public void resetState() {
      this.drawState = 0;
      this.boundsList = null;
   }

   /**
    * Identical in effect to resetState.
    */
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

   /**
    * Instance form of allocateAttributes with this as the target: missing face arrays that other
    * has are created with the same defaults.
    */
   void allocateAttributesFrom(ModelData other) {
      int length = this.faceVertexA.length;
      if(this.facePriorities == null && (other.facePriorities != null || this.baseAlpha != other.baseAlpha)) {
         this.facePriorities = new byte[length];
         Arrays.fill(this.facePriorities, this.baseAlpha);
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

   /**
    * Applies the library's entry list, when one exists, and then the context transform, when
    * enabled. markDirty runs in every case, even when neither step changed anything.
    */
   public void drawModel(ModelBuilder builder, CharClassOne ctx, int frame) {
      EntryList entries = ctx.library.entryList;
      if(entries != null) {
         entries.update(builder, ctx, frame, null, false);
         this.drawFaceLabels(builder, entries, ctx.labelFrame * -1268206765);
      }

      if(ctx.transformsEnabled) {
         this.applyTransform(ctx, frame);
      }

      this.markDirty();
   }

   void setAnimator(EnumType renderMode) {
      this.renderMode = renderMode;
   }

   /**
    * Nothing happens for a model without vertex groups or for frame -1. Otherwise the pivot is
    * cleared, every entry of the frame is applied in stored order, and observers are notified.
    */
   public void applyAnimationFrame(FrameSet frameSet, int frame) {
      if(this.vertexGroups == null) {
         return;
      }

      if(frame == -1) {
         return;
      }

      FrameGroup group = frameSet.frames[frame];
      AnimationLibrary skeleton = group.skeleton;
      centroidX = 0;
      centroidY = 0;
      vertexCursor = 0;
      for(int k = 0; k < group.count; ++k) {
         int labelId = group.labelIds[k];
         this.renderBuffered(skeleton.types[labelId], skeleton.labels[labelId], group.deltaX[k], group.deltaY[k], group.deltaZ[k]);
      }

      ModelEvents.onVerticesChanged(this);
   }

   /**
    * Same computation and the same drawState 2 caching as computeSphereBounds.
    */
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

   /**
    * Applies the library's type-16 entry list, when present, then the alpha animation, when the
    * context has one. Observers are notified in every case.
    */
   public void applyEffects(CharClassOne ctx, int frame) {
      EntryList entries = ctx.library.findEntryList((byte)16);
      if(entries != null) {
         EntryList.renderEntries(entries, ctx, frame, -1468766705);
         this.applyAnimation(entries, CharClassOne.getFrame(ctx, 2107780364));
      }

      if(ctx.hasAlphaAnimation(-397143478)) {
         animateTransparency(this, ctx, frame);
      }

      ModelEvents.onVerticesChanged(this);
   }

   /**
    * Finds the bounding volume with the given label.
    */
   BoundingVolume findLabelSlot(int label) {
      for(BoundingVolume curLabel = this.boundsList; curLabel != null; curLabel = curLabel.next) {
         if(curLabel.label * 1384390485 == label) {
            return curLabel;
         }
      }

      return null;
   }

   /**
    * Returns the live faceAlpha2 array, so callers' writes change the model.
    */
   @Override
   public byte[] getFaceTransparencies() {
      return this.faceAlpha2;
   }

   /**
    * Returns the live faceColors array through the interface's vertex-normal accessor.
    */
   @Override
   public int[] getVertexNormalsX() {
      return faceColors;
   }

   /**
    * Returns the live faceAnimations2 array through the interface's unlit-colour accessor.
    */
   @Override
   public short[] getUnlitFaceColors() {
      return faceAnimations2;
   }

}
