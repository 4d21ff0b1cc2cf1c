/*
 * Uses 22050 Hz samples at four bytes per frame; the constructor always throws, so the class is
 * never instantiated.
 */
package unnamed;

public abstract class SoundUtils {

   public final static int SAMPLE_RATE = 22050;
   final static int BYTES_PER_FRAME = 4;

   public static int lengthOf(SoundClip buffer) {
      return buffer.samples.length;
   }

   public static Object resolveValue(SerializedType context, Buffer2 buffer) {
      return context.serializer.readWithFlag(buffer, (byte) -24);
   }

   SoundUtils() throws Throwable {
      throw new Error();
   }
}
