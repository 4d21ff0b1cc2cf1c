/*
 * Holds a model's vertices in three parallel float arrays, changes them in place and projects them
 * to screen space. The whole-model edits (mirror, quarter turn, yaw, matrix) each end by
 * invalidating cached state through ModelCache. The three drawing paths rotate each vertex into
 * view space and write screen coordinates and depths into static per-vertex arrays that all
 * instances share. They then pass the model to ModelRenderer.submitModel, so those arrays only
 * hold the model projected last. transformGroups keeps a pivot in static fields between calls: a
 * type 0 call sets it, and later type 2 and 3 calls rotate or scale around it.
 */
package unnamed;

import net.runelite.api.Model;

/**
 * Internal Model representation, see {@link Model}
 */
public class ModelData extends Renderable implements Model {
   static final int FAR_PLANE = 2500;
   static final int BATCH_SIZE = 50;
   static final int MAX_FACES = 6500;
   /**
    * Read once when the class loads; while assertions are disabled, renderBuffered skips its
    * client-thread check.
    */
   private static final boolean $assertionsOff = !ModelData.class.desiredAssertionStatus();
   /**
    * With centroidX and centroidY, this holds the pivot that transformGroups type 0 sets and types
    * 2 and 3 read; it carries the Z component.
    */
   static int vertexCursor;
   static int centroidX;
   static int centroidY;
   static byte[] copyBufferA;
   static byte[] copyBufferC;
   static int[] bucketCounts;
   static int[] bucketOffsets;
   static int[] sortBuffer;
   static int[] faceOrder;
   static int[][] bucketFaces2;
   static char[][] bucketFaces;
   static float[] floatX;
   /**
    * Sized to MAX_FACES, one flag per face.
    */
   static boolean[] faceClipped = new boolean[6500];
   static boolean[] faceCulled;
   static boolean[] faceVisible;
   static float[] tempVertex;
   static ModelData cachedCopyA;
   static Matrix accumulatorMatrix;
   static Matrix modelCache;
   static Matrix tempMatrix;
   static boolean hasCustomShading;
   static int[] sinTable;
   static int[] cosTable;
   /**
    * Per-vertex projection outputs indexed by vertex number, written by projectVertex2 and
    * projectTo2D and overwritten by the next projected model.
    */
   static int[] screenZ;
   static float[] screenX;
   static float[] screenY;
   static float[] depthValues;
   static int[] projectedX;
   static int[] projY;
   static int[] vertexDepth;
   static final int MAX_VERTICES = 6000;
   /**
    * Only the first vertexCount entries are read by the loops below; X, Y and Z share each index.
    */
   public float[] vertexX;
   public float[] vertexY;
   public float[] vertexZ;
   /**
    * Per-face alpha bytes; transformGroups type 5 reads them as unsigned 0–255 and clamps the
    * values it writes back.
    */
   public byte[] faceAlpha2;
   public int[] faceAlphas2;
   /**
    * When set and a pick test hits, the draw paths record a pick index through
    * PathFinder.recordTick instead of marking the model hovered.
    */
   public boolean expandBounds;
   public ModelData sharedCopy;
   int textureFaceCount;
   int baseDepth;
   int maxY;
   int drawState;
   int[][] faceAnimations;
   int boundingRadius;
   short[] faceTextures;
   int[][] faceGroups2;
   int[][] vertexGroups;
   int[][] faceGroups;
   int vertexCount = 0;
   byte faceAlphaLevel;

   /**
    * When assertions are enabled, this fails unless called on the client thread; it then forwards
    * to appendFace with the empty builder.
    */
   void renderBuffered(int type, int[] groups, int dx, int dy, int dz) {
      if (!$assertionsOff && !GameClient.instance.isClientThread()) {
         throw new AssertionError();
      } else {
         this.appendFace(ModelBuilder.EMPTY, type, groups, dx, dy, dz);
      }
   }

   /**
    * If the library has no entry list, the skeletal step is skipped but the transparency step
    * below can still run.
    */
   public void animateVertices(AnimationLibrary library, CharClassOne sequence, int frame, boolean[] mask, boolean suppressAlpha, boolean applyToModel) {
      EntryList entries = library.getEntryList((byte) -21);
      if (null != entries) {
         entries.drawEntries(sequence, frame, mask, suppressAlpha, (byte) 123);
         if (applyToModel) {
            this.applyAnimation(entries, CharClassOne.computeSlot(sequence, 912562354));
         }
      }

      // Transparency is applied only when alpha is not suppressed and the sequence has the tested
      // flag.
      if (!suppressAlpha && sequence.hasFlag(286256297)) {
         applyTransparency(this, sequence, frame);
      }

   }

   /**
    * Negating both X and Z is a half turn about the Y axis; for example (3, y, 4) becomes (-3, y,
    * -4) and Y is unchanged.
    */
   public void mirrorX() {
      for (int i = 0; i < this.vertexCount; ++i) {
         this.vertexX[i] = -this.vertexX[i];
         this.vertexZ[i] = -this.vertexZ[i];
      }
      this.markDirty();
   }

   /**
    * Maps (x, z) to (-z, x), a quarter turn about the Y axis: (1, y, 0) becomes (0, y, 1); tempY
    * holds the old Z value.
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

   /**
    * Culls the model against the viewport with its bounding radius, runs an optional pick test
    * against the cursor, then projects each vertex with yaw B and pitch A and submits the model.
    * Angles are read both as fixed-point ints (16 fractional bits, hence each >> 16) and as
    * floats, used by the culling and vertex paths respectively.
    */
   public static void drawProjected(ModelData modelData, int modelID, Vars angleA, Vars angleB, int x, int y, int z, long tag) {
      if (modelData == null){
         modelData.getVertexNormalsY();
      }
      // In render mode 1, models with neither per-face alpha nor a face alpha level are skipped.
      if (Rasterizer2.renderConfig.mode == 1 && modelData.faceAlpha2 == null && modelData.faceAlphaLevel == 0) {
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
      // Bounds are recomputed unless drawState already equals 1.
      if (modelData.drawState != 1) {
         computeBounds(modelData);
      }

      computeOrientedBounds(modelData, modelID);
      // Rotates the model offset by yaw B and then pitch A, so depth is the view-space depth of
      // the model origin.
      int rotatedZ = z * cosB - x * sinB >> 16;
      int depth = y * sinA + rotatedZ * cosA >> 16;
      int radiusDepth = modelData.boundingRadius * cosA >> 16;
      int farDepth = depth + radiusDepth;
      // Draws only if the far side of the bounding sphere lies past depth 50 and the origin lies
      // nearer than the maximum depth.
      if (farDepth > 50 && depth < FrameTimer.getMaxDepth()) {
         int rotatedX = z * sinB + x * cosB >> 16;
         // Each edge is scaled and divided by farDepth, then compared with one viewport limit; the
         // model returns early as soon as it lies wholly past any side.
         int leftEdge = (rotatedX - modelData.boundingRadius) * Rasterizer2.getScale();
         if (leftEdge / farDepth >= Rasterizer2.getMaxX()) {
            return;
         }

         int rightEdge = (rotatedX + modelData.boundingRadius) * Rasterizer2.getScale();
         if (rightEdge / farDepth <= Rasterizer2.getMinX()) {
            return;
         }

         int rotatedY = y * cosA - rotatedZ * sinA >> 16;
         int radiusHeight = modelData.boundingRadius * sinA >> 16;
         int bottomEdge = (rotatedY + (radiusHeight + (modelData.maxY * cosA >> 16))) * Rasterizer2.getScale();
         if (bottomEdge / farDepth <= Rasterizer2.getMinY()) {
            return;
         }

         int topEdge = (rotatedY - (radiusHeight + (modelData.extentSpan * 699042514 * cosA >> 16))) * Rasterizer2.getScale();
         if (topEdge / farDepth >= Rasterizer2.getMaxY()) {
            return;
         }

         int nearExtent = radiusDepth + (modelData.extentSpan * 1410741989 * sinA >> 16);
         boolean clipped = false;
         boolean near = false;
         // The model counts as near when its nearest extent comes within 50 units of the camera,
         // which makes vertex projection keep view coordinates.
         if (depth - nearExtent <= 50) {
            near = true;
         }

         boolean keepViewCoords = near || modelData.faceTextures != null;
         int cursorX = BitMasks.getFlagMask(-2101960750);
         int cursorY = -1724683376 * GlobalConfig.globalFrame;
         boolean pickingEnabled = RenderSettings.isEnabled(2102810142);
         // A zero tag is never pickable, and a tag with bit 19 set is excluded too.
         boolean pickable = 0L != tag;
         if (pickable) {
            pickable = (int) (tag >>> 19 & 1L) != 1;
         }

         boolean hovered = false;
         if (pickable && pickingEnabled) {
            boolean hit = false;
            if (hasCustomShading) {
               hit = ShadowCaster.castShadow(modelData, modelID, x, y, z, sinAF, cosAF, sinBF, cosBF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getScale(), -392431248);
            } else {
               // Clamped to 50 so the near-side divisions below never use a depth at or below the
               // clipping distance, e.g. a computed -10 becomes 50.
               int nearDepth = depth - radiusDepth;
               if (nearDepth <= 50) {
                  nearDepth = 50;
               }

               int hitMinX;
               int hitMaxX;
               // The divisor is chosen by the side the model lies on: with rotatedX positive, the
               // left edge over the larger depth gives the smaller X and the right edge over the
               // smaller depth the larger, so the box covers the whole sphere.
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
               // The cursor is measured from the viewport centre and must fall strictly inside the
               // box.
               if (relativeX > hitMinX && relativeX < hitMaxX && relativeY > hitMinY && relativeY < hitMaxY) {
                  hit = true;
               }
            }

            if (hit) {
               if (modelData.expandBounds) {
                  ModelData target = modelData;
                  ItemComparator.drawSegment(sinAF, cosAF, sinBF, cosBF, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getScale(), (byte) -14);
                  int pickIndex = SceneCounter.computeIndex(x, y, z, client.timeOffset * -1163968665, 1969534689 * Interpolator.scale, 1345215331 * TimeSource.tick, 1788691143 * DelayTimer.delay, 1810494134 * Seed.offsetZ, 1711517837 * Phase.phase, target.findNodeById(modelID), 934389493);
                  pickIndex += 32;
                  PathFinder.recordTick(tag, pickIndex, -23559056);
               } else {
                  hovered = true;
               }
            }
         }

         int centerX = Rasterizer2.getCenterX();
         int centerY = Rasterizer2.getCenterY();
         float sinYaw = 0.0F;
         float cosYaw = 0.0F;
         // A nonzero modelID indexes the angle tables for an extra turn of the model; zero leaves
         // the vertices unturned.
         if (modelID != 0) {
            sinYaw = Rasterizer2.angleSin[modelID];
            cosYaw = Rasterizer2.angleCos[modelID];
         }

         for (int vertex = 0; vertex < modelData.vertexCount; ++vertex) {
            // Coordinates are truncated to whole numbers before turning.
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
            float viewX = worldZ * sinBF + worldX * cosBF;
            float viewZ = worldZ * cosBF - worldX * sinBF;
            // clipped becomes true if any vertex falls nearer than depth 50.
            clipped |= modelData.projectVertex2(vertex, viewX, worldY * cosAF - viewZ * sinAF, worldY * sinAF + viewZ * cosAF, depth, centerX, centerY, keepViewCoords);
         }

         // Any exception from submission is discarded, so one failing model does not stop the
         // frame.
         try {
            ModelRenderer.submitModel(modelData, clipped, hovered, modelData.expandBounds, tag);
         } catch (Exception e) {
         }

      }
   }

   /**
    * Despite the name, this turns vertices in the Y–Z plane, about the X axis, using the
    * fixed-point tables indexed by amount; results are truncated to integers.
    */
   public void rotateYaw(int amount) {
      int sin = sinTable[amount];
      int cos = cosTable[amount];

      for (int i = 0; i < this.vertexCount; ++i) {
         int rotatedX = ( (int)this.vertexY[i] * cos - (int)this.vertexZ[i] * sin) >> 16;
         this.vertexZ[i] = ( (int)this.vertexY[i] * sin + (int)this.vertexZ[i] * cos) >> 16;
         this.vertexY[i] = rotatedX;
      }

      ModelCache.invalidate(this);
   }

   /**
    * One Vector3 is reused for every vertex and released once after the loop.
    */
   public void transform(Matrix4 matrix) {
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
    * Skins each vertex index below vertexCount: for every label in faceGroups2, the bone transform
    * from the entry list is scaled by its weight from faceAnimations divided by 255 (128 gives
    * about 0.502) and summed into skinMatrix, which is then applied to that vertex. Labels with no
    * entry add nothing, and skinMatrix is cleared for each vertex.
    */
   public void drawFaceLabels(ModelBuilder builder, EntryList entryList, int sin) {
      if (this.faceGroups2 != null) {
         for(int i = 0; i < this.vertexCount; ++i) {
            int[] labels = this.faceGroups2[i];
            if (labels != null && labels.length != 0) {
               int[] sinValues = this.faceAnimations[i];
               builder.skinMatrix.clear();

               for(int p = 0; p < labels.length; ++p) {
                  Node entry = entryList.lookupEntry(labels[p]);
                  if (entry != null) {
                     float cos1 = (float)sinValues[p] / 255.0F;
                     builder.weightScale.setValues(cos1, cos1, cos1);
                     builder.boneMatrix.copyFrom(entry.getTransform(builder, sin));
                     builder.boneMatrix.scale(builder.weightScale);
                     builder.skinMatrix.add(builder.boneMatrix);
                  }
               }

               this.applyMatrix(i, builder.skinMatrix);
            }
         }
      }
   }

   /**
    * Turns each vertex by roll in the X–Y plane, then pitch in Y–Z, then yaw in X–Z, each skipped
    * when its angle is 0, then translates and applies the camera pitch. Angles index the
    * fixed-point tables. A vertex at view depth 0 makes the integer division throw
    * ArithmeticException, which the outer catch logs and so nothing is submitted.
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
         // The radius is recomputed unless drawState already equals 2.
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
         // View depth of the model origin; each vertex's screenZ is stored relative to it.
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
            screenZ[vertex] = viewZ - depthOffset;
            screenX[vertex] = centerX + worldX * Rasterizer2.getScale() / viewZ;
            screenY[vertex] = centerY + viewY * Rasterizer2.getScale() / viewZ;
            depthValues[vertex] = viewZ;
            // Textured models keep view-space coordinates per vertex for later texture mapping.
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
      ModelCache.invalidate(this);
   }

   /**
    * Applies one animation step to the vertex or face groups listed: type 0 sets the pivot to the
    * mean of their vertices plus (dx, dy, dz), 1 translates, 2 rotates about the pivot, 3 scales
    * about it with 128 as unit, and 5 shifts face alpha; any other type does nothing. Group
    * numbers past the end of the group table are skipped.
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

         // Integer averaging: vertices with X 10 and 21 sum to 31, giving 15 plus dx; with no
         // vertices the pivot is just the offset.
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
                  // Each angle uses only the low 8 bits, times 8, as a table index: dx of 64 gives
                  // index 512.
                  int angleX = (dx & 0xff) * 8;
                  int angleY = (dy & 0xff) * 8;
                  int angleZ = (dz & 0xff) * 8;
                  // Rotation runs Z first, then X, then Y, each skipped for a zero angle.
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
                  // Scale factors use 128 as unit: dx of 256 doubles the distance from the pivot
                  // and 64 halves it, with integer truncation.
                  this.vertexX[vertex] = (int) this.vertexX[vertex] * dx / 128;
                  this.vertexY[vertex] = (int) this.vertexY[vertex] * dy / 128;
                  this.vertexZ[vertex] = (int) this.vertexZ[vertex] * dz / 128;
                  this.vertexX[vertex] = (int) this.vertexX[vertex] + centroidX;
                  this.vertexY[vertex] = (int) this.vertexY[vertex] + centroidY;
                  this.vertexZ[vertex] = (int) this.vertexZ[vertex] + vertexCursor;
               }
            }
         }

      } else if (type == 5) {
         if (this.faceGroups != null && this.faceAlpha2 != null) {
            for(int g = 0; g < length; ++g) {
               int group = groups[g];
               if (group < this.faceGroups.length) {
                  int[] faces = this.faceGroups[group];

                  for(int f = 0; f < faces.length; ++f) {
                     int face = faces[f];
                     // Each step of dx moves alpha by 8, clamped to 0–255: 200 with dx 10 gives
                     // 280, stored as 255.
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

   /**
    * Makes the position relative to the camera and delegates to projectAndDraw; the picking, flag
    * and force parameters are unused here.
    */
   @Override
   void drawFaceB(int pitch, Vars angleA, Vars angleB, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long hash, int texturePickingMode, int renderFlags, boolean forceDraw) {
      projectAndDraw(this, pitch, angleA, angleB, x - cameraX, y - cameraY, z - cameraZ, hash);
   }

   @Override
   void drawModel(int orientation, Matrix viewMatrix, int x, int y, int z, long hash) {
      // In render mode 1, models with neither per-face alpha nor a face alpha level are not drawn.
      if (Rasterizer2.renderConfig.mode == 1 && this.faceAlpha2 == null && this.faceAlphaLevel == 0) {
         return;
      }

      if (this.drawState != 1) {
         computeBounds(this);
      }

      computeOrientedBounds(this, orientation);
      // A pooled camera frame is filled with the orientation rotation, unit scale and model
      // position, combined with the view matrix, and released after the vertex loop.
      CameraFrame currentCameraFrame = FallbackCameraController.currentFrame(-1562594477);
      Matrix4.rotateX(currentCameraFrame.rotation, orientation * 0.0030679614F, 0.0F, 0.0F, 996505715);
      Vector3.set(currentCameraFrame.scale, 1.0F, 1.0F, 1.0F, 1881271103);
      Vector3.set(currentCameraFrame.translation, x, y, z, 2067038293);
      Matrix matrix = MeshFactory.createMatrix(1778071523);
      matrix.applyCamera(currentCameraFrame, 1963133204);
      matrix.multiply(viewMatrix, 802951699);
      // zz is the view-space depth of the model origin, used as the base for each vertex's
      // screenZ.
      int zz = (int) Matrix.transformPoint(matrix, 0.0F, 0.0F, 0.0F, -1839417560);
      boolean clipped = false;
      // View coordinates are kept when the model's base depth comes within 50 units of the camera
      // or the model is textured.
      boolean scaled = zz - this.baseDepth <= 50 || this.faceTextures != null;
      boolean pickable = hash != 0L;
      if (pickable) {
         pickable = (int) (hash >>> 19 & 1L) != 1;
      }

      boolean hovered = false;
      if (pickable && RenderSettings.isEnabled(2120718781)) {
         ModelData model = this;
         int centerX = Rasterizer2.getCenterX();
         int centerY = Rasterizer2.getCenterY();
         int scale = Rasterizer2.getScale();
         boolean visible;
         // With the frustum test disabled the model is never treated as visible, so it is neither
         // hovered nor recorded for picking.
         if (!GlobalConfig.frustumEnabled) {
            visible = false;
         } else {
            PooledShape.drawPolygon(viewMatrix, centerX, centerY, scale, 2082928416);
            visible = VisibilityCheck.isVisible(model, orientation, x - -1365423377 * Effect.offsetX, y - OffsetY.offsetY * 1448483213, z - -417087201 * ViewportZ.offsetZ, (byte) 32);
         }

         if (visible) {
            if (this.expandBounds) {
               ModelData target = this;
               PooledShape.drawPolygon(viewMatrix, Rasterizer2.getCenterX(), Rasterizer2.getCenterY(), Rasterizer2.getScale(), 678266870);
               int pickIndex = SceneCounter.computeIndex(x - Effect.offsetX * -1365423377, y - 1448483213 * OffsetY.offsetY, z - -417087201 * ViewportZ.offsetZ, -1163968665 * client.timeOffset, Interpolator.scale * -639123865, TimeSource.tick * -1674330987, DelayTimer.delay * 1788691143, 1768347607 * Seed.offsetZ, Phase.phase * -1569185711, target.findNodeById(orientation), -474044496);
               pickIndex += 32;
               PathFinder.recordTick(hash, pickIndex, -1753576533);
            } else {
               hovered = true;
            }
         }
      }

      int xRat = Rasterizer2.getCenterX();
      int yRat = Rasterizer2.getCenterY();

      for (int i = 0; i < vertexCount; ++i) {
         matrix.transformVector( (int)vertexX[i], (int)vertexY[i], (int)vertexZ[i], tempVertex, 1634822735);
         clipped |= projectVertex2(i, tempVertex[0], tempVertex[1], tempVertex[2], zz, xRat, yRat, scaled);
      }

      // The frame and matrix are returned before submission, since the vertex data now lives in
      // the static arrays.
      CameraFrame.releaseFrame(currentCameraFrame, 182636645);
      matrix.recycle(1862795037);

      try {
         ModelRenderer.submitModel(this, clipped, hovered, this.expandBounds, hash);
      } catch (Exception e) {
      }
   }

   /**
    * Stores screenZ relative to zd and, when asked, the raw view coordinates; vertices at depth 50
    * or more are projected by scale over depth (dx 100, dz 200, scale 512 gives xRat + 256).
    * Nearer vertices get screenX of -5000 and return true to mark the model clipped, leaving their
    * screenY and depthValues untouched.
    */
   boolean projectVertex2(int vertexInd, float dx, float dy, float dz, int zd, int xRat, int yRat, boolean keepViewCoords) {
      screenZ[vertexInd] = (int) dz - zd;
      if (keepViewCoords) {
         projectedX[vertexInd] = (int) dx;
         projY[vertexInd] = (int) dy;
         vertexDepth[vertexInd] = (int) dz;
      }

      if (dz >= 50.0F) {
         screenX[vertexInd] = xRat + dx * Rasterizer2.getScale() / dz;
         screenY[vertexInd] = yRat + dy * Rasterizer2.getScale() / dz;
         depthValues[vertexInd] = dz;
         return false;
      } else {
         screenX[vertexInd] = -5000.0F;
         return true;
      }
   }

   /**
    * Flips Y and Z before applying the affine matrix, with w of 1 so its translation column
    * counts, and flips them back afterwards, so the matrix works in a frame with those axes
    * inverted. The X result is stored as a float while Y and Z are truncated to integers.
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
}
