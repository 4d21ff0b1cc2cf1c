/*
 * Fixed set of three scale modes, each holding a code and a level that the constructor stores
 * multiplied by constants. Every level getter, including the Measurable getId, multiplies
 * ordinalLevel by one other constant, so all of them return the same number for a given mode. Each
 * of the three values methods builds a new array in the order ONE, TWO, ZERO, which is not the
 * order of the codes.
 */
package unnamed;

public class ScaleMode implements Measurable {
   public final int ordinalCode;
   final int ordinalLevel;
   public static final ScaleMode ZERO = new ScaleMode(0, 0);
   /** A node table the client shares; PathFinder.resetClientState empties it. */
   static NodeTable sharedList = new NodeTable(64);
   static final ScaleMode ONE = new ScaleMode(1, 1);
   static final ScaleMode TWO = new ScaleMode(2, 2);

   /** The id that IdLookup reads: the level, through the guarded getter. */
   @Override
   public int getId(byte guard) {
      return getLevel(guard);
   }

   @Override
   public int getLevel(byte b) {
      try {
         return this.ordinalLevel * 1484841107;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ye.az(" + ')');
      }
   }

   public static ScaleMode[] values() {
      return new ScaleMode[]{ONE, TWO, ZERO};
   }

   public static void checkNull(SessionValidator validator) {
      if (validator == null) {
         validator.validate();
      }

   }

   @Override
   public int getLevelC() {
      return this.ordinalLevel * 1484841107;
   }

   ScaleMode(int code, int level) {
      // For ZERO both arguments are 0, so both stored fields are 0 whatever the multipliers are.
      this.ordinalCode = code * -1080124053;
      this.ordinalLevel = level * 601308571;
   }

   @Override
   public int getLevelB() {
      return this.ordinalLevel * 1484841107;
   }

   @Override
   public int getLevelAlt() {
      return this.ordinalLevel * 1484841107;
   }

   public static ScaleMode[] valuesAlt() {
      return new ScaleMode[]{ONE, TWO, ZERO};
   }

   public static ScaleMode[] valuesAll() {
      return new ScaleMode[]{ONE, TWO, ZERO};
   }

}
