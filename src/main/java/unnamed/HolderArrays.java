package unnamed;

/**
 * Copies between script arrays.
 */
public class HolderArrays {

    /**
     * Copies length elements of src, from srcPos on, to dst from dstPos on, in the backing array
     * of the arrays' kind. The ranges may overlap (as when one array shifts its own elements).
     * Both arrays must be of the same kind. The guard is not read.
     */
    static void copy(IntArrayHolder src, int srcPos, IntArrayHolder dst, int dstPos, int length, int guard) {
        if (src.kind != dst.kind) {
            throw new IllegalArgumentException("kinds differ: " + src.kind + ", " + dst.kind);
        }
        if (src.kind == ArrayKind.INT) {
            // System.arraycopy copies as if through a temporary array, so overlapping ranges copy
            // correctly.
            System.arraycopy(src.ints, srcPos, dst.ints, dstPos, length);
        } else if (src.kind == ArrayKind.LONG) {
            System.arraycopy(src.longs, srcPos, dst.longs, dstPos, length);
        } else {
            // Any kind other than INT and LONG is copied as strings.
            System.arraycopy(src.strings, srcPos, dst.strings, dstPos, length);
        }
        // dst is marked as changed even when length is 0.
        dst.modified = true;
    }
}
