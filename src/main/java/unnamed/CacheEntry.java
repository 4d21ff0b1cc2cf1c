/*
 * Builds one cached record of a given type, whose values start as per-field defaults. The
 * constructor looks up the type's Layout and turns each of its three id arrays into a same-length
 * Object array with decodeTypesA. The four static decoders run the same loop: each id's base type
 * picks a default of null, a value from Values.defaultFor, that value as a long, or an empty
 * string. They differ only in the constants passed to FieldTypes.forId or used to scale the base
 * type. EntryTable later overwrites these defaults from stream data, indexed by the same layout
 * order.
 */
package unnamed;

public class CacheEntry {

    public final int id;
    public final int type;
    public final Object[] objectValues;
    public final Object[] stringValues;
    public final Object[] longValues;
    public final long key;

    static final int MAX_TYPE = 94;
    public static final int FLAG_LIMIT = 65536;

    /**
     * The id, type and key fields hold the arguments multiplied by fixed constants, not the raw
     * values. EntryTable multiplies the stored type and key by other constants before it compares
     * them with values read from a stream.
     */
    CacheEntry(int id, int type, long key) {
        Layout layout = Layouts.forType(type, -1866817942);
        this.id = -18007553 * id;
        this.type = type * -1747020391;
        this.key = -3755125832428087081L * key;
        // Each array has the length of the matching layout id array, so slot i always lines up
        // with layout id i when EntryTable fills it later.
        objectValues = decodeTypesA(layout.objectTypes);
        stringValues = decodeTypesA(layout.stringTypes);
        longValues = decodeTypesA(layout.longTypes);
    }

    /**
     * Picks a default for each id by its base type times a constant. A result of 0 or 1 gives
     * null, 2 gives Values.defaultFor(id), 3 gives that value converted to long, and 4 gives an
     * empty string. Any other result leaves the slot null, the array's own default. An empty id
     * array yields an empty result.
     */
    static Object[] decodeTypesA(int[] ids) {
        Object[] values = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            switch (FieldTypes.forId(ids[i], 1604958077).baseType * -900901303) {
                case 0:
                case 1:
                    values[i] = null;
                    break;
                case 2:
                    values[i] = Values.defaultFor(ids[i], -973324355);
                    break;
                case 3:
                    values[i] = (long) Values.defaultFor(ids[i], -973324355);
                    break;
                case 4:
                    values[i] = "";
                    break;
            }
        }
        return values;
    }

    /**
     * Same defaults and cases as decodeTypesA; only the second argument to FieldTypes.forId
     * differs.
     */
    static Object[] decodeTypesB(int[] ids) {
        Object[] values = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            switch (FieldTypes.forId(ids[i], 309706448).baseType * -900901303) {
                case 0:
                case 1:
                    values[i] = null;
                    break;
                case 2:
                    values[i] = Values.defaultFor(ids[i], -973324355);
                    break;
                case 3:
                    values[i] = (long) Values.defaultFor(ids[i], -973324355);
                    break;
                case 4:
                    values[i] = "";
                    break;
            }
        }
        return values;
    }

    /**
     * Same defaults and cases as decodeTypesA; only the second argument to FieldTypes.forId
     * differs.
     */
    static Object[] decodeTypesC(int[] ids) {
        Object[] values = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            switch (FieldTypes.forId(ids[i], 439512772).baseType * -900901303) {
                case 0:
                case 1:
                    values[i] = null;
                    break;
                case 2:
                    values[i] = Values.defaultFor(ids[i], -973324355);
                    break;
                case 3:
                    values[i] = (long) Values.defaultFor(ids[i], -973324355);
                    break;
                case 4:
                    values[i] = "";
                    break;
            }
        }
        return values;
    }

    static Object[] decodeTypesD(int[] ids) {
        Object[] values = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // This switch multiplies the base type by a different constant than the other
            // decoders, so the same base type can fall into a different case here.
            switch (FieldTypes.forId(ids[i], -423916870).baseType * 1560680972) {
                case 0:
                case 1:
                    values[i] = null;
                    break;
                case 2:
                    values[i] = Values.defaultFor(ids[i], -973324355);
                    break;
                case 3:
                    values[i] = (long) Values.defaultFor(ids[i], -973324355);
                    break;
                case 4:
                    values[i] = "";
                    break;
            }
        }
        return values;
    }

}
