/*
 * Builds a CacheEntry3 from element 0 of shared static tables in ClientConfig, SpriteTable,
 * ListUtil and DefaultFlags, but only after SessionValidator.validate accepts the arguments, and
 * then calls Bounds2.clearCaches. Instances carry only a slot index.
 */
package unnamed;

public abstract class AbstractRecordBuilder implements Renderable2 {

    public static int getRequestId(EntityTicket requestInfo) {
        return -1262540603 * requestInfo.requestId;
    }

    static CacheEntry3 createRecord(Preferences preferences, int slot, int server,
                                    int param) {
        try {
            // A failed validation returns null before any table is read, so callers must handle a
            // null entry.
            if (!SessionValidator.validate(preferences, slot, server, (byte) -42))
                return null;
            CacheEntry3 cacheEntry = new CacheEntry3();
            cacheEntry.width = ClientConfig.maxWidth * -1073038619;
            cacheEntry.height = ClientConfig.maxHeight * -1062567517;
            // Only element 0 of each table is used; any later elements are ignored.
            cacheEntry.levelOffsets = ClientConfig.offsetsX[0];
            cacheEntry.altOffsets = ClientConfig.offsetsY[0];
            cacheEntry.size = SpriteTable.widths[0];
            cacheEntry.altSize = ListUtil.heights[0];
            cacheEntry.palette = DefaultFlags.palette;
            cacheEntry.indices = ClientConfig.pixels[0];
            // This call comes after every field has been read, so it runs only on the success
            // path.
            Bounds2.clearCaches((byte) -102);
            return cacheEntry;
        } catch (RuntimeException e) {
            // Any RuntimeException from validation, the table reads or the cache clearing is
            // rethrown through ErrorWrapper.wrap with a fixed label.
            throw ErrorWrapper.wrap(e, "th.az(" + ')');
        }
    }

    protected int slotIndex;

    static final int DEFAULT_SLOTS = 25;

    static final int BUFFER_SIZE = 2048;

    protected AbstractRecordBuilder(ServerConfig should, ServerStateHolder overrideIndices, int otherKeys) {
        // The first two arguments are ignored; only otherKeys, multiplied by a constant, is kept.
        this.slotIndex = otherKeys * -425669175;
    }
}
