/*
 * Precomputes one rectangular footprint at 16 orientations, each a sixteenth of the 2048-entry
 * sine range apart: per step a rotated centre offset, four corner offsets, two axis extents and
 * three bounding boxes. All of it is built once in the constructor and only read afterwards.
 * PooledShape picks a step and adds a world position; centre lookups mask the step with 15, while
 * corner lookups index it directly.
 */
package unnamed;

public class RotatedShapeTable extends ShapeDefinition {

   /**
    * Indexed [step][corner]; corners 0 and 2 lie opposite each other about the centre, as do
    * corners 1 and 3.
    */
   final int[][] cornerX = new int[16][4];
   final int[][] cornerY;
   final int[] centerX;
   final int[] centerY;
   /**
    * Absolute sine and cosine parts of the length term for each step, with Math.abs applied before
    * the shift by 16.
    */
   final int[] radiusY;
   final int[] radiusX;
   /**
    * Three boxes per step: boundsB covers all four corners, boundsA covers corners 2 and 3 with
    * both edge points, and boundsC covers corners 0 and 1 with both edge points.
    */
   final Bounds[] boundsA;
   final Bounds[] boundsB;
   final Bounds[] boundsC;

   RotatedShapeTable(int sizeX, int sizeY, int offsetX, int offsetY, int style, int flags) {
      super(sizeX, sizeY, offsetX, offsetY, style, flags);
      this.cornerY = new int[16][4];
      this.centerX = new int[16];
      this.centerY = new int[16];
      this.radiusY = new int[16];
      this.radiusX = new int[16];
      this.boundsB = new Bounds[16];
      this.boundsA = new Bounds[16];
      this.boundsC = new Bounds[16];

      // Precomputes the rotated corners, centres and bounds for each of the 16 orientations.
      for(int step = 0; step < 16; ++step) {
         int angle = 128 * step;
         int cosine = TrigFunctions.cosine(angle, 1208260883);
         int sine = Rasterizer2.sinTable[angle & 2047];
         // Products of the trig values are shifted right by 16 to drop their fixed-point scale;
         // here the shift comes before the negation, and >> rounds toward negative infinity, so a
         // product of 1 ends as 0 but a product of -1 ends as 1.
         this.centerX[step] = -(cosine * offsetX - sine * offsetY >> 16);
         this.centerY[step] = (cosine * offsetY + offsetX * sine) >> 16;
         int cornerDx = (cosine * (width * 1905552099) - sine * (length * 455672321)) >> 16;
         int cornerDy = (cosine * (length * 455672321) + sine * (width * 1905552099)) >> 16;
         int sideDx = (sine * (length * 455672321) + cosine * (width * 1905552099)) >> 16;
         int sideDy = (cosine * (length * 455672321) - sine * (width * 1905552099)) >> 16;
         this.cornerX[step] = new int[4];
         this.cornerY[step] = new int[4];
         // Where sine is 0, as at step 0, corners 0 to 3 sit at (-W, +L), (+W, +L), (+W, -L) and
         // (-W, -L) around the centre, with W and L being width and length times the cosine,
         // shifted by 16; other steps rotate that rectangle.
         this.cornerX[step][0] = this.centerX[step] - cornerDx;
         this.cornerY[step][0] = cornerDy + this.centerY[step];
         this.cornerX[step][1] = sideDx + this.centerX[step];
         this.cornerY[step][1] = sideDy + this.centerY[step];
         this.cornerX[step][2] = this.centerX[step] + cornerDx;
         this.cornerY[step][2] = this.centerY[step] - cornerDy;
         this.cornerX[step][3] = this.centerX[step] - sideDx;
         this.cornerY[step][3] = this.centerY[step] - sideDy;
         // The two edge points shift the centre by the width term alone, so at step 0 they are (cx
         // - W, cy) and (cx + W, cy), midway between corners 0 and 3 and between corners 1 and 2.
         int edgeDx = cosine * (width * 1905552099) >> 16;
         int edgeDy = sine * (width * 1905552099) >> 16;
         int edgeX0 = this.centerX[step] - edgeDx;
         int edgeY0 = this.centerY[step] + edgeDy;
         int edgeX1 = this.centerX[step] + edgeDx;
         int edgeY1 = this.centerY[step] - edgeDy;
         this.radiusY[step] = Math.abs(sine * (length * 455672321)) >> 16;
         this.radiusX[step] = Math.abs(cosine * (length * 455672321)) >> 16;
         int minX = Math.min(this.cornerX[step][0], Math.min(this.cornerX[step][1], Math.min(this.cornerX[step][2], this.cornerX[step][3])));
         int maxX = Math.max(this.cornerX[step][0], Math.max(this.cornerX[step][1], Math.max(this.cornerX[step][2], this.cornerX[step][3])));
         int minY = Math.min(this.cornerY[step][0], Math.min(this.cornerY[step][1], Math.min(this.cornerY[step][2], this.cornerY[step][3])));
         int maxY = Math.max(this.cornerY[step][0], Math.max(this.cornerY[step][1], Math.max(this.cornerY[step][2], this.cornerY[step][3])));
         this.boundsB[step] = new Bounds(minX, minY, maxX - minX, maxY - minY);
         int backMinX = Math.min(this.cornerX[step][2], Math.min(this.cornerX[step][3], Math.min(edgeX1, edgeX0)));
         int backMaxX = Math.max(this.cornerX[step][2], Math.max(this.cornerX[step][3], Math.max(edgeX1, edgeX0)));
         int backMinY = Math.min(this.cornerY[step][2], Math.min(this.cornerY[step][3], Math.min(edgeY1, edgeY0)));
         int backMaxY = Math.max(this.cornerY[step][2], Math.max(this.cornerY[step][3], Math.max(edgeY1, edgeY0)));
         this.boundsA[step] = new Bounds(backMinX, backMinY, backMaxX - backMinX, backMaxY - backMinY);
         int frontMinX = Math.min(this.cornerX[step][0], Math.min(this.cornerX[step][1], Math.min(edgeX0, edgeX1)));
         int frontMaxX = Math.max(this.cornerX[step][0], Math.max(this.cornerX[step][1], Math.max(edgeX0, edgeX1)));
         int frontMinY = Math.min(this.cornerY[step][0], Math.min(this.cornerY[step][1], Math.min(edgeY0, edgeY1)));
         int frontMaxY = Math.max(this.cornerY[step][0], Math.max(this.cornerY[step][1], Math.max(edgeY0, edgeY1)));
         this.boundsC[step] = new Bounds(frontMinX, frontMinY, frontMaxX - frontMinX, frontMaxY - frontMinY);
      }

   }

   public RotatedShapeTable(int sizeX, int sizeY, int offsetX, int offsetY) {
      // Passes fixed style and flag values to the full constructor.
      this(sizeX, sizeY, offsetX, offsetY, 2359552, 0);
   }

   /**
    * Unlike the centre lookups, the step is not masked here, so a step outside 0..15 or a corner
    * outside 0..3 throws, and ErrorWrapper wraps the failure.
    */
   int getCornerYAt(int rotation, int corner, int dummy) {
      try {
         return this.cornerY[rotation][corner];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "vh.af(" + ')');
      }
   }

   public static void assignAt(RenderBuffer buffer, int index, int value) {
      if(buffer == null) {
         buffer.setAt(index, index);
      }

      // The value is written only when both RenderBuffer checks pass; otherwise the buffer is left
      // unchanged.
      if(buffer.isIndexValid(index, 120041229) && RenderBuffer.isValueValid(buffer, value, 1740472912)) {
         buffer.values[index] = value;
      }

   }

   int getCenterXAt(int rotation, int dummy) {
      try {
         // Masking with 15 wraps any step into range, e.g. 17 reads entry 1 and -1 reads entry 15.
         return this.centerX[rotation & 15];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "vh.ae(" + ')');
      }
   }

   int getCenterX(int rotation) {
      return this.centerX[rotation & 15];
   }

   /**
    * Unchecked corner lookup with the same indexing rules as getCornerYAt, but without the
    * wrapping.
    */
   int getCornerXAt(int rotation, int corner) {
      return this.cornerX[rotation][corner];
   }

   int getCornerXChecked(int rotation, int corner, byte dummy) {
      try {
         return this.cornerX[rotation][corner];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "vh.az(" + ')');
      }
   }

   int getCornerXRaw(int rotation, int corner) {
      return this.cornerX[rotation][corner];
   }

   int getCornerYRaw(int rotation, int corner) {
      return this.cornerY[rotation][corner];
   }

   int getCenterYAt(int rotation) {
      return this.centerY[rotation & 15];
   }

   public static int getCenterYStatic(RotatedShapeTable table, int rotation) {
      return table.centerY[rotation & 15];
   }

   int getCenterYFast(int rotation) {
      return this.centerY[rotation & 15];
   }

   public static int getCenterYChecked(RotatedShapeTable table, int rotation, int dummy) {
      if(table == null) {
         table.getCenterYOf(rotation, rotation);
      }

      try {
         return table.centerY[rotation & 15];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "vh.ab(" + ')');
      }
   }

   int getCenterYAtIndex(int rotation) {
      return this.centerY[rotation & 15];
   }

   int getCenterYOf(int rotation, int dummy) {
      try {
         return this.centerY[rotation & 15];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "vh.ab(" + ')');
      }
   }
}
