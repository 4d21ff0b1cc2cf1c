package unnamed;

/**
 * State of the client script machine that its opcode handlers share.
 */
public class Frame {

    /**
     * The number of ints on Stack.intStack. Stored encoded: written as n * 120041229, read as
     * intStackSize * -324749371 (a push adds 120041229, a pop subtracts it).
     */
    static int intStackSize;

    Frame() {
    }

    /**
     * Sorts values[lo..hi] (both inclusive) into ascending order in place. The guard is not read.
     */
    static void sortLongs(long[] values, int lo, int hi, int guard) {
        while (lo < hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            long pivot = values[(lo + hi) >>> 1];
            int i = lo;
            int j = hi;
            while (i <= j) {
                // The pivot value lies in the range, so both scans stop at it or at a swapped
                // value without bounds checks.
                while (values[i] < pivot) {
                    i++;
                }
                while (values[j] > pivot) {
                    j--;
                }
                // The scans can cross. Swap only while they have not, and step past both so equal
                // values still make progress.
                if (i <= j) {
                    long swap = values[i];
                    values[i] = values[j];
                    values[j] = swap;
                    i++;
                    j--;
                }
            }
            // Recurse into the smaller half and loop on the larger, so the depth stays
            // logarithmic.
            if (j - lo < hi - i) {
                sortLongs(values, lo, j, guard);
                lo = i;
            } else {
                sortLongs(values, i, hi, guard);
                hi = j;
            }
        }
    }
}
