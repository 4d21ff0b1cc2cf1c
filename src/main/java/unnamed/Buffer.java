/*
 * Holds an int sample array with start and end bounds, plus static helpers that remove a voice
 * from a player and turn a fixed-point result into a double.
 */
package unnamed;

public class Buffer {

   protected static Mixer mixer;
   public int start = 0;
   public int end = 0;
   public int[] samples;

   public static void detach(Player channel, Voice voice) {
      channel.voices.remove(voice);
   }

   public Buffer() {}

   public Buffer(int[] samples, int start, int end) {
      this.samples = samples;
      this.start = start * -1412665981;
      this.end = -736985931 * end;
   }

   public static double toUnitDouble(int value, int ignored) {
      try {
         // Divides by 65536.0 as a 16.16 fixed-point scale, so 98304 becomes 1.5.
         return FixedMath.evaluate(value, (byte) 21) / 65536.0;
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, "ww.ae(" + ')');
      }
   }
}
