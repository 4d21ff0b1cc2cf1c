package unnamed;

public abstract class SoundUtils {

   /**
    * Samples per second, used with four bytes per frame.
    */
   public final static int SAMPLE_RATE = 22050;
   final static int BYTES_PER_FRAME = 4;

   public static int lengthOf(SampleBuffer buffer) {
      return buffer.samples.length;
   }

   public static Object resolveValue(Context context, Buffer2 buffer) {
      return context.lookup.get(buffer, (byte) -24);
   }

   /**
    * Throwing here keeps the class from being instantiated.
    */
   SoundUtils() throws Throwable {
      throw new Error();
   }
}
