package unnamed;

import java.util.Arrays;

/** Hands out byte arrays, reusing the ones released to ArrayPool unless a fresh one is asked for. */
public class ByteArrays {

    public static byte[] allocate(int size, boolean direct, int guard) {
        // direct skips the pool and always gives a new array.
        byte[] array = direct ? null : ArrayPool.take(size);
        if (array == null) {
            return new byte[size];
        }
        // Pooled arrays are zeroed, so callers get the same contents as from new byte[size].
        Arrays.fill(array, (byte) 0);
        return array;
    }
}
