package unnamed;

/** Array helpers. */
public class ArrayUtil {

    /**
     * Copies length bytes of src from srcPos into dest from destPos (the ranges may overlap) and
     * returns the number of bytes copied.
     */
    public static int copy(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
        // arraycopy throws on a null array or a range past either end, and copies nothing then.
        System.arraycopy(src, srcPos, dest, destPos, length);
        return length;
    }

    /** Sets count entries of array from offset to 0. */
    public static void clear(int[] array, int offset, int count) {
        // offset + count must not pass the end of the array.
        java.util.Arrays.fill(array, offset, offset + count, 0);
    }
}
