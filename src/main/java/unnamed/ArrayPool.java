package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** Keeps released byte arrays, a few of each size, for ByteArrays.allocate to hand out again. */
public class ArrayPool {

    static final int PER_SIZE = 16;
    static final Map<Integer, ArrayDeque<byte[]>> free = new HashMap<>();

    public static synchronized void release(byte[] array, int guard) {
        ArrayDeque<byte[]> arrays = free.computeIfAbsent(array.length, size -> new ArrayDeque<>());
        // At most PER_SIZE arrays of one length are kept; any further ones are dropped.
        if (arrays.size() < PER_SIZE) {
            arrays.push(array);
        }
    }

    static synchronized byte[] take(int size) {
        ArrayDeque<byte[]> arrays = free.get(size);
        // null when no array of exactly this size is waiting.
        return arrays == null ? null : arrays.poll();
    }
}
