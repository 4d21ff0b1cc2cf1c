/*
 * A timed value whose four getters all return the same rounded interpolation between the
 * constructor's offset and base, driven by TimedObject.getProgress. They differ only in the
 * progress call's extra argument and in error wrapping.
 */
package unnamed;

public class ScaledValue extends TimedObject {

   int baseValue;
   static final int DEFAULT_SIZE = 20;
   int offsetValue = 0;

   public static final int LIMIT = 5;

   public ScaledValue(int offset, int base, int start, int length) {
      super(start, length);
      this.baseValue = 0;
      // Both fields are stored through multipliers and read back in the getters through other
      // constants, so new code should reuse the getters' expression rather than read the fields.
      this.offsetValue = 727214093 * offset;
      this.baseValue = base * 1639991611;
   }

   // Interpolates from the offset value towards the base value by the current progress.
   public int getScaledValue(byte dummy) {
      try {
         // The difference of the two field terms is formed in int arithmetic before conversion to
         // double, and the long from Math.round is cast to int.
         return (int)Math.round(TimedObject.getProgress(this, -1233746673) * (double)(-1328568333 * this.baseValue - this.offsetValue * -1541527867) + (double)(-1541527867 * this.offsetValue));
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "vf.az(" + ')');
      }
   }

   public int getBaseValue() {
      return (int)Math.round(TimedObject.getProgress(this, -1709188435) * (double)(-1328568333 * this.baseValue - this.offsetValue * -1541527867) + (double)(-1541527867 * this.offsetValue));
   }

   public static int computeScaled(ScaledValue value) {
      if(value == null) {
         value.getBaseValue();
      }

      return (int)Math.round(TimedObject.getProgress(value, -1373319283) * (double)(-1328568333 * value.baseValue - value.offsetValue * -1541527867) + (double)(-1541527867 * value.offsetValue));
   }

   public int getRoundedBase() {
      return (int)Math.round(TimedObject.getProgress(this, 858067524) * (double)(-1328568333 * this.baseValue - this.offsetValue * -1541527867) + (double)(-1541527867 * this.offsetValue));
   }
}
