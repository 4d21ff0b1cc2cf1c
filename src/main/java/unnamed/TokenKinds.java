/*
 * Static predicates that classify an int kind code by matching fixed values and closed ranges,
 * plus two helpers: one steps a NodeIterator across the buckets of its list, the other scales an
 * index read from a Preferences object. Several predicates are exact duplicates: the operator,
 * delimiter, literal and identifier tests each appear in two or three identical copies.
 */
package unnamed;

public class TokenKinds {
    public static final String EMPTY_TEXT = "";

    static int[] kindTable;

    static final int KIND_BASE = 3;

    static final int KIND_SECOND = 2;

    static final int KIND_SIXTH = 6;

    static final int KIND_TWENTY_THREE = 23;

    static final int KIND_TWENTY_FIVE = 25;

    static final int KIND_FIFTH = 5;

    static final int KIND_FIRST = 1;

    /**
     * True for 1 through 6, since the named constants make one contiguous run, or for 1001.
     */
    static final boolean isPrimaryKind(int i) {
        return (KIND_FIRST == i
          || KIND_SECOND == i
          || (KIND_BASE <= i && i <= KIND_SIXTH || 1001 == i));
    }

    static final boolean isWideKeyword(int i){
         return 14 == i||15 == i||(-449882193<=i&&i<=51);
    }

    static final boolean isOperatorLow(int i){
        return (14 == i||15 == i
          ||(44<=i&&i<=51));
    }

    static final boolean isOperatorHigh(int i){
        return (14 == i||15 == i
          ||(44<=i&&i<=51));
    }

    /**
     * Accepts exactly 7 through 13, the same as isDelimiterHigh.
     */
    static final boolean isDelimiterLow(int i){
        return (i==7||8==i
          ||(9<=i&&i<=13));
    }

    static final boolean isPrimaryOrLegacy(int i){
        return (KIND_FIRST==i||KIND_SECOND==i
          ||(KIND_BASE<=i&&i<=KIND_SIXTH
          ||-1987603103==i));
    }

    static final boolean isDelimiterHigh(int i){
        return (i==7||8==i
          ||(9<=i&&i<=13));
    }

    static final boolean isLiteralKind(int i){
        return (61<=i
          &&i<=67);
    }

    /**
     * Accepts exactly 16 through 22, the same as isIdentifierGroup and isIdentifierAlt.
     */
    static final boolean isIdentifierKind(int i){
        return (16==i
          ||17==i
          ||(18<=i
          &&i<=22));
    }

    /**
     * Throws on every call, so no instance can be built.
     */
    TokenKinds() throws
      Throwable{
        throw new Error();
    }

    static final boolean isIdentifierGroup(int i){
        return(16==i
          ||17==i
          ||(18<=i
          &&i<=22));
    }

    /**
     * Needs segmentIndex of at least 1. Example: with three buckets, segmentIndex 1, bucket 1
     * empty and bucket 2 holding node n, it ends with nextNode n, segmentIndex 3 and returns true.
     */
    public static boolean hasNextChange(NodeIterator iter) {
        if (iter.nextNode != iter.list.buckets[iter.segmentIndex - 1])
            return true;
        // advance until a bucket head's next differs from the head itself
        while (iter.segmentIndex < iter.list.bucketCount) {
            // The post-increment is applied before the right side runs, so segmentIndex - 1 names
            // the same bucket.
            if (iter.list.buckets[iter.segmentIndex++].next !=
                    iter.list.buckets[iter.segmentIndex - 1]) {
                iter.nextNode = iter.list.buckets[iter.segmentIndex - 1].next;
                return true;
            } else {
                // A head whose next is itself becomes nextNode, so the check above treats it as
                // consumed.
                iter.nextNode = iter.list.buckets[iter.segmentIndex - 1];
            }
        }
        // Reached once segmentIndex equals bucketCount, with nextNode left on the last head
        // examined.
        return false;
    }

    public static int decodeIndex(Preferences prefs){
        // Plain int multiplication, so the product wraps on overflow.
        return prefs.index * -442718787;
    }

    static final boolean isLiteralAlt(int i){
        return (61<=i
          &&i<=67);
    }

    static final boolean isIdentifierAlt(int i){
        return(16==i
          ||17==i
          ||(18<=i
          &&i<=22));
    }

    static final boolean isLiteralAlt2(int i){
        return (61<=i
          &&i<=67);
    }
}
