package unnamed;

/** Lookups in keyed tables of int values. */
public class TableLookup {

    /**
     * The value stored under key in table (an IntegerNodeImpl), or defaultValue when table is null
     * or holds nothing under key. The guard is not read.
     */
    public static int lookup(NodeTable table, int key, int defaultValue, int guard) {
        if (table == null) {
            return defaultValue;
        }
        // Every node under an int key must be an IntegerNodeImpl. Another type throws
        // ClassCastException.
        IntegerNodeImpl node = (IntegerNodeImpl) table.get(key);
        return node == null ? defaultValue : node.value;
    }
}
