/*
 * Holds a 3x4 affine transform in twelve float fields: a 3x3 linear part (m00 to m22, row then
 * column) plus a translation column (tx, ty, tz). Each rotation recombines two whole rows,
 * translation entries included, using cos and sin of a radian angle, so it is applied after the
 * existing transform, about a world axis. Translation adds straight onto the last column. Several
 * methods repeat the same math, some inside a try block that rethrows runtime errors through
 * ErrorWrapper.wrap with a method label, and several format the rows identically. A new instance
 * starts as the identity through resetOf.
 */
package unnamed;

public class Transform3D {
   /**
    * In each linear field the first digit is the row and the second the column; rows 0, 1 and 2
    * pair with tx, ty and tz, which the rotations carry along with their row.
    */
   float m12;
   float m00;
   float m20;
   float m21;
   float m11;
   float m01;
   float m10;
   float tx;
   float m22;
   public static Transform3D IDENTITY;
   float m02;
   float ty;
   float tz;
   public static final int DEFAULT_ANGLE = 45;

   static {
      new Transform3D();
      // IDENTITY is built by the constructor, so it starts as the identity transform.
      IDENTITY = new Transform3D();
   }

   public String toGridString() {
      // Prints the three rows, one per line, with four comma-separated values each; the identity
      // gives 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then 0.0,0.0,1.0,0.0.
      return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.tx + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.ty + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.tz;
   }

   /**
    * Left-multiplies by a Y-axis rotation. Row 0 becomes cos*row0 + sin*row2 and row 2 becomes
    * -sin*row0 + cos*row2, column by column. Row 0's old values are saved first because row 2's
    * update still needs them after row 0 has been overwritten.
    */
   public void rotateY(float angle) {
      float cos = (float) Math.cos((double) angle);
      float sin = (float) Math.sin((double) angle);
      float old00 = this.m00;
      float old01 = this.m01;
      float old02 = this.m02;
      float oldTx = this.tx;
      this.m00 = old00 * cos + this.m20 * sin;
      this.m20 = -old00 * sin + this.m20 * cos;
      this.m01 = old01 * cos + this.m21 * sin;
      this.m21 = -old01 * sin + this.m21 * cos;
      this.m02 = old02 * cos + this.m22 * sin;
      this.m22 = -old02 * sin + this.m22 * cos;
      this.tx = oldTx * cos + this.tz * sin;
      this.tz = -oldTx * sin + this.tz * cos;
   }

   public static void rotateZOf(Transform3D transform, float angle) {
      if (transform == null) {
         transform.rotateZ(angle);
      } else {
         // This branch is the same Z rotation as rotateZ, applied to the given instance.
         float cos = (float) Math.cos((double) angle);
         float sin = (float) Math.sin((double) angle);
         float old00 = transform.m00;
         float old01 = transform.m01;
         float old02 = transform.m02;
         float oldTx = transform.tx;
         transform.m00 = old00 * cos - sin * transform.m10;
         transform.m10 = old00 * sin + cos * transform.m10;
         transform.m01 = old01 * cos - sin * transform.m11;
         transform.m11 = old01 * sin + cos * transform.m11;
         transform.m02 = old02 * cos - transform.m12 * sin;
         transform.m12 = old02 * sin + cos * transform.m12;
         transform.tx = oldTx * cos - sin * transform.ty;
         transform.ty = oldTx * sin + cos * transform.ty;
      }
   }

   public void moveBy(float dx, float dy, float dz) {
      // Delegates to translateBy, which does not read the byte argument.
      this.translateBy(dx, dy, dz, (byte) 105);
   }

   /**
    * Mixes rows 0 and 1. For example, on the identity with angle π/2 (cos about 0, sin 1), row 0
    * becomes (0,-1,0) and row 1 becomes (1,0,0), so the point (1,0,0) maps to about (0,1,0). The
    * float cos leaves tiny residues rather than exact zeros.
    */
   void rotateZ(float angle) {
      float cos = (float) Math.cos((double) angle);
      float sin = (float) Math.sin((double) angle);
      float old00 = this.m00;
      float old01 = this.m01;
      float old02 = this.m02;
      float oldTx = this.tx;
      this.m00 = old00 * cos - sin * this.m10;
      this.m10 = old00 * sin + cos * this.m10;
      this.m01 = old01 * cos - sin * this.m11;
      this.m11 = old01 * sin + cos * this.m11;
      this.m02 = old02 * cos - this.m12 * sin;
      this.m12 = old02 * sin + cos * this.m12;
      this.tx = oldTx * cos - sin * this.ty;
      this.ty = oldTx * sin + cos * this.ty;
   }

   /**
    * Same math as rotateZ inside a try block; the int argument is not read.
    */
   void rotateZChecked(float angle, int dummy) {
      try {
         float cos = (float) Math.cos((double) angle);
         float sin = (float) Math.sin((double) angle);
         float old00 = this.m00;
         float old01 = this.m01;
         float old02 = this.m02;
         float oldTx = this.tx;
         this.m00 = old00 * cos - sin * this.m10;
         this.m10 = old00 * sin + cos * this.m10;
         this.m01 = old01 * cos - sin * this.m11;
         this.m11 = old01 * sin + cos * this.m11;
         this.m02 = old02 * cos - this.m12 * sin;
         this.m12 = old02 * sin + cos * this.m12;
         this.tx = oldTx * cos - sin * this.ty;
         this.ty = oldTx * sin + cos * this.ty;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ux.ab(" + ')');
      }
   }

   /**
    * Adds the offset to the translation column only, so the move happens after the current
    * rotation, along world axes.
    */
   public void translateBy(float dx, float dy, float dz, byte dummy) {
      try {
         this.tx += dx;
         this.ty += dy;
         this.tz += dz;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ux.ag(" + ')');
      }
   }

   public static void rotateXOf(Transform3D transform, float angle) {
      if (transform == null) {
         transform.rotateZAlt(angle);
      }

      // Mixes rows 1 and 2 of the given instance; old row 1 is saved because row 2's update needs
      // it.
      float cos = (float) Math.cos((double) angle);
      float sin = (float) Math.sin((double) angle);
      float old10 = transform.m10;
      float old11 = transform.m11;
      float old12 = transform.m12;
      float oldTy = transform.ty;
      transform.m10 = old10 * cos - transform.m20 * sin;
      transform.m20 = old10 * sin + cos * transform.m20;
      transform.m11 = old11 * cos - sin * transform.m21;
      transform.m21 = old11 * sin + cos * transform.m21;
      transform.m12 = old12 * cos - sin * transform.m22;
      transform.m22 = old12 * sin + cos * transform.m22;
      transform.ty = oldTy * cos - sin * transform.tz;
      transform.tz = cos * transform.tz + sin * oldTy;
   }

   /**
    * Same math as rotateX inside a try block; the int argument is not read. The terms are only
    * reordered, so the results match.
    */
   public void rotateXChecked(float angle, int dummy) {
      try {
         float cos = (float) Math.cos((double) angle);
         float sin = (float) Math.sin((double) angle);
         float old10 = this.m10;
         float old11 = this.m11;
         float old12 = this.m12;
         float oldTy = this.ty;
         this.m10 = old10 * cos - this.m20 * sin;
         this.m20 = sin * old10 + cos * this.m20;
         this.m11 = old11 * cos - sin * this.m21;
         this.m21 = old11 * sin + cos * this.m21;
         this.m12 = old12 * cos - sin * this.m22;
         this.m22 = old12 * sin + cos * this.m22;
         this.ty = oldTy * cos - sin * this.tz;
         this.tz = cos * this.tz + sin * oldTy;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ux.af(" + ')');
      }
   }

   /**
    * Produces the same text as toGridString, formatRows and toString.
    */
   public String toCsvString() {
      return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.tx + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.ty + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.tz;
   }

   /**
    * For a non-null instance, writes the identity: ones on the diagonal and zeros elsewhere,
    * translation included. The int argument is not read in this branch.
    */
   public static void resetOf(Transform3D transform, int dummy) {
      if (transform == null) {
         transform.clearValues(dummy);
      } else {
         try {
            transform.tz = 0.0F;
            transform.ty = 0.0F;
            transform.tx = 0.0F;
            transform.m12 = 0.0F;
            transform.m02 = 0.0F;
            transform.m21 = 0.0F;
            transform.m01 = 0.0F;
            transform.m20 = 0.0F;
            transform.m10 = 0.0F;
            transform.m22 = 1.0F;
            transform.m11 = 1.0F;
            transform.m00 = 1.0F;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.az(" + ')');
         }
      }
   }

   public Transform3D() {
      // Every new instance therefore starts as the identity.
      resetOf(this, 2000712555);
   }

   public void rotateZBy(float angle) {
      // The constant argument is not read by rotateZChecked.
      this.rotateZChecked(angle, -2028165068);
   }

   public String formatRows() {
      return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.tx + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.ty + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.tz;
   }

   /**
    * Each field gets a constant, so the order of the assignments does not matter; reset below
    * performs the same writes.
    */
   void setIdentity() {
      this.tz = 0.0F;
      this.ty = 0.0F;
      this.tx = 0.0F;
      this.m12 = 0.0F;
      this.m02 = 0.0F;
      this.m21 = 0.0F;
      this.m01 = 0.0F;
      this.m20 = 0.0F;
      this.m10 = 0.0F;
      this.m22 = 1.0F;
      this.m11 = 1.0F;
      this.m00 = 1.0F;
   }

   void reset() {
      this.tz = 0.0F;
      this.ty = 0.0F;
      this.tx = 0.0F;
      this.m12 = 0.0F;
      this.m02 = 0.0F;
      this.m21 = 0.0F;
      this.m01 = 0.0F;
      this.m20 = 0.0F;
      this.m10 = 0.0F;
      this.m22 = 1.0F;
      this.m11 = 1.0F;
      this.m00 = 1.0F;
   }

   // True for code 7, 8 or 9..13.
   static final boolean matchesCode(int code, byte check) {
      // Code 7 returns true before check is looked at. Any other code with check not 3 throws
      // IllegalStateException, which the catch passes to ErrorWrapper.wrap. With check 3, code 8
      // returns true, 12 passes both bounds and returns true, and 6 or 14 returns false.
      try {
         if (code == 7) {
            return true;
         } else {
            if (check != 3) {
               throw new IllegalStateException();
            } else if (8 == code) {
               return true;
            } else {
               if (code >= 9) {
                  if (check != 3) {
                     throw new IllegalStateException();
                  }

                  if (code <= 13) {
                     if (check != 3) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }

               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ux.ae(" + ')');
      }
   }

   /**
    * Mixes rows 1 and 2. For example, on the identity with angle π/2, row 1 becomes about (0,0,-1)
    * and row 2 about (0,1,0), so the point (0,1,0) maps to about (0,0,1).
    */
   public void rotateX(float angle) {
      float cos = (float) Math.cos((double) angle);
      float sin = (float) Math.sin((double) angle);
      float old10 = this.m10;
      float old11 = this.m11;
      float old12 = this.m12;
      float oldTy = this.ty;
      this.m10 = old10 * cos - this.m20 * sin;
      this.m20 = old10 * sin + cos * this.m20;
      this.m11 = old11 * cos - sin * this.m21;
      this.m21 = old11 * sin + cos * this.m21;
      this.m12 = old12 * cos - sin * this.m22;
      this.m22 = old12 * sin + cos * this.m22;
      this.ty = oldTy * cos - sin * this.tz;
      this.tz = cos * this.tz + sin * oldTy;
   }

   public void rotateXBy(float angle) {
      // rotateXChecked does not read the constant.
      this.rotateXChecked(angle, 173632492);
   }

   /**
    * Performs the same computation as rotateY.
    */
   public void rotateYAlt(float angle) {
      float cos = (float) Math.cos((double) angle);
      float sin = (float) Math.sin((double) angle);
      float old00 = this.m00;
      float old01 = this.m01;
      float old02 = this.m02;
      float oldTx = this.tx;
      this.m00 = old00 * cos + this.m20 * sin;
      this.m20 = -old00 * sin + this.m20 * cos;
      this.m01 = old01 * cos + this.m21 * sin;
      this.m21 = -old01 * sin + this.m21 * cos;
      this.m02 = old02 * cos + this.m22 * sin;
      this.m22 = -old02 * sin + this.m22 * cos;
      this.tx = oldTx * cos + this.tz * sin;
      this.tz = -oldTx * sin + this.tz * cos;
   }

   @Override
   public String toString() {
      // Float concatenation uses Float.toString, so values such as 1.0E-8 can appear in scientific
      // notation.
      try {
         return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.tx + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.ty + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.tz;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ux.toString(" + ')');
      }
   }

   public void rotateYBy(float angle) {
      // rotateYChecked does not read the constant.
      this.rotateYChecked(angle, 982132619);
   }

   /**
    * Performs the same computation as rotateZ.
    */
   void rotateZAlt(float angle) {
      float cos = (float) Math.cos((double) angle);
      float sin = (float) Math.sin((double) angle);
      float old00 = this.m00;
      float old01 = this.m01;
      float old02 = this.m02;
      float oldTx = this.tx;
      this.m00 = old00 * cos - sin * this.m10;
      this.m10 = old00 * sin + cos * this.m10;
      this.m01 = old01 * cos - sin * this.m11;
      this.m11 = old01 * sin + cos * this.m11;
      this.m02 = old02 * cos - this.m12 * sin;
      this.m12 = old02 * sin + cos * this.m12;
      this.tx = oldTx * cos - sin * this.ty;
      this.ty = oldTx * sin + cos * this.ty;
   }

   public void resetIdentity() {
      // Goes through resetOf with this instance, which is never null here, so the identity branch
      // runs.
      resetOf(this, 2000712555);
   }

   /**
    * Same update as translateBy but without the try block.
    */
   public void translate(float dx, float dy, float dz) {
      this.tx += dx;
      this.ty += dy;
      this.tz += dz;
   }

   /**
    * Same Y rotation as rotateY with the terms reordered; float multiplication is commutative, so
    * each product is unchanged. The int argument is not read.
    */
   public void rotateYChecked(float angle, int dummy) {
      try {
         float cos = (float) Math.cos((double) angle);
         float sin = (float) Math.sin((double) angle);
         float old00 = this.m00;
         float old01 = this.m01;
         float old02 = this.m02;
         float oldTx = this.tx;
         this.m00 = sin * this.m20 + old00 * cos;
         this.m20 = cos * this.m20 - sin * old00;
         this.m01 = cos * old01 + this.m21 * sin;
         this.m21 = cos * this.m21 - sin * old01;
         this.m02 = old02 * cos + sin * this.m22;
         this.m22 = cos * this.m22 - old02 * sin;
         this.tx = this.tz * sin + oldTx * cos;
         this.tz = cos * this.tz - sin * oldTx;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ux.ae(" + ')');
      }
   }

   /**
    * Assigns fixed values, leaving m11, tx and m00 at 1 and the other assigned fields at 0. A
    * runtime failure is rethrown through ErrorWrapper.wrap with the same label resetOf uses.
    */
   void clearValues(int dummy) {
      try {
         this.m20 = 0.0F;
         this.m00 = 0.0F;
         this.m02 = 0.0F;
         this.m00 = 0.0F;
         this.ty = 0.0F;
         this.m12 = 0.0F;
         this.tz = 0.0F;
         this.m01 = 0.0F;
         this.tz = 0.0F;
         this.m11 = 1.0F;
         this.tx = 1.0F;
         this.m00 = 1.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ux.az(" + ')');
      }
   }
}
