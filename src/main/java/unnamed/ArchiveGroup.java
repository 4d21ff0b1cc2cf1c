/*
 * Decodes a group of per-field type lists, with optional decoded values, from a byte buffer, and
 * keeps decoded groups in two LRU caches of 64 entries keyed by id. loadGroup and loadFileGroup
 * each look in their own cache. On a miss they fetch bytes through the static loader with
 * different fixed arguments, decode them with minEntries -1, and store the result. The loader must
 * be set before the first miss, by setLoader or one of the three other methods that assign the
 * same field. clearCache empties only the loadFileGroup cache, while clearAllCaches empties both.
 */
package unnamed;

public class ArchiveGroup extends LinkedNode {

    /**
     * Returns the internal array, not a copy, so a caller's writes change the group that either
     * cache hands out later.
     */
    public int[][] getIntArrays() { return intArrays; }
   /**
    * readLength returns c.length multiplied by a fixed constant, with int overflow wrapping.
    */
   static final int FORMAT_VERSION = 1; public static int readLength(Config c) { return c.length * 588926121; }
   /**
    * In opcode 1, each entry byte carries the field id in its low 7 bits and a has-values flag in
    * bit 7, and a byte equal to END_MARKER ends the entries.
    */
   static final int END_MARKER = 255; public static void clearCache() { cache.clear(); }
   /* opcode 0 ends the data, opcode 1 holds the per-field type lists and their optional values */ ArchiveGroup(Buffer2 buf, int expectedCount, int minEntries) { int[][] integerFields = (int[][]) null; Object[][] objectFields = (Object[][]) null; if (buf != null && buf.data != null) { while (true) { int opcode = buf.readUnsignedByte(-346779531); if (opcode == 0) { break; } if (opcode == 1) { integerFields = new int[Math.max(buf.readUnsignedByte(-346779531), minEntries)][]; int arrayIndex; for (arrayIndex = buf.readUnsignedByte(-346779531); arrayIndex != END_MARKER; arrayIndex = buf.readUnsignedByte(-346779531)) { int fieldId = arrayIndex & 127; boolean hasObjectValues = 0 != (arrayIndex & 128); int fieldCount = buf.readUnsignedByte(-346779531); int[] fieldTypes = new int[fieldCount]; for (int i = 0; i < fieldTypes.length; ++i) { fieldTypes[i] = Buffer2.readSmartStatic(buf, (short) 26360); } integerFields[fieldId] = fieldTypes; if (hasObjectValues) { if (null == objectFields) { objectFields = new Object[integerFields.length][]; } int arrayLength = Buffer2.readSmartStatic(buf, (short) 32343); Object[] arrayValues = new Object[fieldCount * arrayLength]; for (int arrayIndex2 = 0; arrayIndex2 < arrayLength; ++arrayIndex2) { for (int fieldIndex = 0; fieldIndex < fieldTypes.length; ++fieldIndex) { arrayValues[fieldIndex + arrayIndex2 * fieldTypes.length] = FieldTypes.forId(fieldTypes[fieldIndex], 447096713).decode(buf, 827988912); } } objectFields[fieldId] = arrayValues; } } } } } if (null == integerFields && minEntries >= 0) { integerFields = new int[minEntries][]; } if (null == objectFields && minEntries >= 0) { objectFields = new Object[minEntries][]; } this.intArrays = integerFields; this.objectArrays = objectFields; } public Object[][] getObjectArrays() { return objectArrays; } public static void installLoader(Preferences loaderInstance) { ArchiveGroup.loader = loaderInstance; } public static void assignLoader(Preferences loaderSetter) { ArchiveGroup.loader = loaderSetter; } static final int BLOCK_SIZE = 4; public static void replaceLoader(Preferences loaderName) { ArchiveGroup.loader = loaderName; } public static ArchiveGroup loadGroup(int id) { ArchiveGroup cached = (ArchiveGroup) groupCache.get(id); if (null != cached) { return cached; } else { byte[] data = loader.getFile(-1466087862, id, -644551988); ArchiveGroup loaded = new ArchiveGroup(new Buffer2(data), id, -1); groupCache.put(loaded, id); return loaded; } } public static ArchiveGroup loadFileGroup(int id) { ArchiveGroup cached = (ArchiveGroup) cache.get(id); if (null != cached) { return cached; } else { byte[] data = loader.getFile(39, id, -1938956184); ArchiveGroup loaded = new ArchiveGroup(new Buffer2(data), id, -1); cache.put(loaded, id); return loaded; } }
   static Preferences loader; public static void clearAllCaches() { cache.clear(); groupCache.clear(); }
   /** The groups of loadFileGroup, keyed by id; loadGroup keeps its own in groupCache. */
   static LruCache cache = new LruCache(64);
   static LruCache groupCache = new LruCache(64);
   /**
    * Row f of objectArrays holds fieldCount times recordCount values, stored record by record:
    * with 2 types and 3 records, the value of type 1 in record 2 sits at 1 + 2 * 2 = 5. With
    * minEntries -1, as both loaders pass, intArrays stays null when the buffer has no opcode 1,
    * and objectArrays stays null when it has no flagged entry.
    */
   public static void setLoader(Preferences l) { loader = l; } public final int[][] intArrays; public final Object[][] objectArrays;

}
