/*
 * Keeps a growable array of CacheEntry slots, indexed by an unsigned byte read from a Buffer2, in
 * step with two kinds of stream record. Full records carry a signed type, a key and the field
 * values in layout order. Update records carry an index, a tag and one value. Full-record readers
 * loop until the buffer position reaches a bound, grow the array to fit each index, and hand off
 * to a per-entry reader. That reader creates, reuses, replaces or removes the entry and dispatches
 * a change packet on removal and on creation. Update readers always consume the value, then drop
 * it if the slot is out of range or empty, or if its type doesn't match the tag. Lookups scan by
 * key or check bounds by index, and return null when nothing is found.
 */
package unnamed;

import java.util.Arrays;

public class EntryTable {

    /**
     * Starts empty and only grows through Arrays.copyOf to index + 1, so slots below a newly read
     * index stay null until their own record arrives. Clearing replaces the whole array.
     */
    CacheEntry[] entries = new CacheEntry[0];
    static final int SLOT_COUNT = 7;

    // Reads entries until the stream position reaches end, growing the table as needed.
    public static void readInto(EntryTable table, Buffer2 bs, int end, int mode) {
        if (table == null) {
            table.readUntil(bs, end, end);
        }
        try {
            // The loop compares the scaled buffer position with end, so a record that crosses end
            // is still read whole. For example, on an empty table a first index of 5 grows the
            // array to length 6, leaving slots 0 to 4 null.
            while (702114061 * bs.position < end) {
                // Throws before anything is read when mode equals 1156537225. The catch below
                // wraps that exception like any other RuntimeException.
                if (mode == 1156537225) {
                    throw new IllegalStateException();
                }
                // Indexes come from one unsigned byte (0 to 255), so these readers never grow the
                // table past 256 slots.
                int index = bs.readUnsignedByte(-346779531);
                if (index >= table.entries.length) {
                    if (mode == 1156537225) {
                        throw new IllegalStateException();
                    }
                    table.entries = Arrays.copyOf(table.entries, 1 + index);
                }
                table.readEntry(index, bs, 1762245209);
            }
        } catch (RuntimeException e) {
            // Wraps any RuntimeException with a fixed label, including sentinel throws and
            // out-of-range reads inside readEntry.
            throw ErrorWrapper.wrap(e, "xh.af(" + ')');
        }
    }

    /**
     * Same loop as readInto on this instance. maxIndex is the buffer-position bound, and position
     * is only compared with the 1156537225 sentinel.
     */
    public void readUntil(Buffer2 bs, int maxIndex, int position) {
        try {
            while (702114061 * bs.position < maxIndex) {
                if (position == 1156537225) {
                    throw new IllegalStateException();
                }
                int index = bs.readUnsignedByte(-346779531);
                if (index >= entries.length) {
                    if (position == 1156537225) {
                        throw new IllegalStateException();
                    }
                    entries = Arrays.copyOf(entries, 1 + index);
                }
                readEntry(index, bs, 1762245209);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.af(" + ')');
        }
    }

    public static void clearAll(EntryTable table, byte check) {
        if (table == null) {
            table.reset(check);
            return;
        }
        try {
            // Drops all entries at once by swapping in a new empty array. Unlike readEntry,
            // clearing dispatches no removal notification for the entries it drops.
            table.entries = new CacheEntry[0];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.az(" + ')');
        }
    }

    /**
     * Empties the table without sending notifications, like the other clear variants.
     */
    public void clear() {
        entries = new CacheEntry[0];
    }

    public static void clearStatic(EntryTable table) {
        if (table == null) {
            table.clear();
        }
        // Replaces the array; no wrapping or notification.
        table.entries = new CacheEntry[0];
    }

    /**
     * Same effect as clear; the check argument is not read.
     */
    public void reset(byte check) {
        try {
            entries = new CacheEntry[0];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.az(" + ')');
        }
    }

    /**
     * Linear scan over all slots, skipping nulls, that compares each stored key after scaling with
     * the given key. If several entries match, the lowest index wins; with no match it returns
     * null.
     */
    public CacheEntry searchKey(long key) {
        CacheEntry[] entries = this.entries;
        for (int i = 0; i < entries.length; i++) {
            CacheEntry entry = entries[i];
            if (null != entry && -5931402327633732889L * entry.key == key) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Same scan and result as searchKey.
     */
    public CacheEntry findByKey(long key) {
        CacheEntry[] entries = this.entries;
        for (int i = 0; i < entries.length; i++) {
            CacheEntry entry = entries[i];
            if (null != entry && -5931402327633732889L * entry.key == key) {
                return entry;
            }
        }
        return null;
    }

    public static CacheEntry findByKeyStatic(EntryTable table, long key) {
        if (table == null) {
            return table.findByKey(key);
        }
        try {
            // Same scan as findByKey; a RuntimeException raised here is rethrown through
            // ErrorWrapper.wrap.
            CacheEntry[] entries = table.entries;
            for (int i = 0; i < entries.length; i++) {
                CacheEntry entry = entries[i];
                if (null != entry && -5931402327633732889L * entry.key == key) {
                    return entry;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.as(" + ')');
        }
    }

    public CacheEntry entryAt(int index) {
        // Returns null both for an out-of-range index and for an empty slot, so callers cannot
        // tell the two apart.
        return index >= 0 && index < entries.length ? entries[index] : null;
    }

    public CacheEntry getEntry(int index) {
        // Same result as entryAt.
        return index >= 0 && index < entries.length ? entries[index] : null;
    }

    public CacheEntry findEntry(int index, int position) {
        try {
            // Same bounds rule as entryAt, but throws when position equals -2059690683 and the
            // index is not negative.
            if (index >= 0) {
                if (position == -2059690683) {
                    throw new IllegalStateException();
                }
                if (index < entries.length) {
                    if (position == -2059690683) {
                        throw new IllegalStateException();
                    }
                    return entries[index];
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.ag(" + ')');
        }
    }

    public void readAll(Buffer2 bs, int maxIndex) {
        // Unguarded form of readUntil with no sentinel check and no wrapping. The -1300696495
        // passed on is not readEntry's sentinel, so readEntry never throws its
        // IllegalStateException here.
        while (702114061 * bs.position < maxIndex) {
            int index = bs.readUnsignedByte(-346779531);
            if (index >= entries.length) {
                entries = Arrays.copyOf(entries, 1 + index);
            }
            readEntry(index, bs, -1300696495);
        }
    }

    public static void readAllStatic(EntryTable obj, Buffer2 bs, int maxIndex) {
        if (obj == null) {
            obj.readEntryAt(maxIndex, bs);
            return;
        }
        // Grows the table and reads entries exactly as readAll does, on the given table.
        while (702114061 * bs.position < maxIndex) {
            int index = bs.readUnsignedByte(-346779531);
            if (index >= obj.entries.length) {
                obj.entries = Arrays.copyOf(obj.entries, 1 + index);
            }
            obj.readEntry(index, bs, 243159536);
        }
    }

    /**
     * Applies single-field updates until the buffer position reaches maxIndex. Each record is an
     * index byte, a tag int and a value whose encoding follows the tag's op type. It throws on
     * every iteration when position is 111634418 or more.
     */
    public void readValues(Buffer2 bs, int maxIndex, int position) {
        try {
            while (702114061 * bs.position < maxIndex) {
                if (position >= 111634418) {
                    throw new IllegalStateException();
                }
                int index = bs.readUnsignedByte(-346779531);
                int tag = Buffer2.readIntBig(bs, (byte) 1);
                Object value = null;
                // Type 2 reads an int, 3 a long and 4 a checked string. Any other type consumes
                // nothing and leaves value null. The value is read before any slot check, so the
                // stream stays aligned even when the update is then dropped.
                switch (OpTypes.forTag(tag, (byte) 18).baseType * -900901303) {
                    case 2:
                        value = Buffer2.readIntBig(bs, (byte) 1);
                        break;
                    case 3:
                        value = bs.readLong(-381606880);
                        break;
                    case 4:
                        value = bs.readStringChecked(-996599750);
                        break;
                    default:
                        break;
                }
                // Unlike the full-record readers, updates never grow the table: an index past the
                // end is silently discarded.
                if (index < entries.length) {
                    if (position >= 111634418) {
                        throw new IllegalStateException();
                    }
                    if (entries[index] == null) {
                        if (position >= 111634418) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }
                    // Drops the update when the entry's scaled type differs from the type encoded
                    // in the tag, so an update meant for a replaced entry cannot land in the new
                    // one.
                    if (-38539607 * entries[index].type != Tags.typeOf(tag, (byte) 85)) {
                        continue;
                    }
                    int slot = Slots.slotOf(tag, (byte) 67);
                    // The tag's slot kind picks the array: 0 for longValues, 1 for objectValues, 2
                    // for stringValues. Any other kind discards the value. A null value from an
                    // unknown op type is still stored.
                    switch (SlotKinds.forTag(tag, (byte) -33).kind * 33726487) {
                        case 0:
                            entries[index].longValues[slot] = value;
                            break;
                        case 1:
                            entries[index].objectValues[slot] = value;
                            break;
                        case 2:
                            entries[index].stringValues[slot] = value;
                            break;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.ae(" + ')');
        }
    }

    public void readUpdates(Buffer2 bs, int maxIndex) {
        // Same update format and rules as readValues, without the sentinel check or exception
        // wrapping.
        while (702114061 * bs.position < maxIndex) {
            int index = bs.readUnsignedByte(-346779531);
            int tag = Buffer2.readIntBig(bs, (byte) 1);
            Object value = null;
            switch (OpTypes.forTag(tag, (byte) -20).baseType * -900901303) {
                case 2:
                    value = Buffer2.readIntBig(bs, (byte) 1);
                    break;
                case 3:
                    value = bs.readLong(2025992345);
                    break;
                case 4:
                    value = bs.readStringChecked(141736018);
                    break;
                default:
                    break;
            }
            if (index < entries.length && entries[index] != null && -38539607 * entries[index].type == Tags.typeOf(tag, (byte) 71)) {
                int slot = Slots.slotOf(tag, (byte) 24);
                switch (SlotKinds.forTag(tag, (byte) -61).kind * 33726487) {
                    case 0:
                        entries[index].longValues[slot] = value;
                        break;
                    case 1:
                        entries[index].objectValues[slot] = value;
                        break;
                    case 2:
                        entries[index].stringValues[slot] = value;
                        break;
                }
            }
        }
    }

    public static void applyUpdatesStatic(EntryTable obj, Buffer2 bs, int maxIndex) {
        if (obj == null) {
            obj.applyFieldUpdates(bs, maxIndex);
            return;
        }
        // Same update loop as readUpdates, applied to the given table.
        while (702114061 * bs.position < maxIndex) {
            int index = bs.readUnsignedByte(-346779531);
            int tag = Buffer2.readIntBig(bs, (byte) 1);
            Object value = null;
            switch (OpTypes.forTag(tag, (byte) -76).baseType * -900901303) {
                case 2:
                    value = Buffer2.readIntBig(bs, (byte) 1);
                    break;
                case 3:
                    value = bs.readLong(-428215676);
                    break;
                case 4:
                    value = bs.readStringChecked(1455239792);
                    break;
                default:
                    break;
            }
            if (index < obj.entries.length && obj.entries[index] != null && -38539607 * obj.entries[index].type == Tags.typeOf(tag, (byte) 69)) {
                int slot = Slots.slotOf(tag, (byte) 36);
                switch (SlotKinds.forTag(tag, (byte) -9).kind * 33726487) {
                    case 0:
                        obj.entries[index].longValues[slot] = value;
                        break;
                    case 1:
                        obj.entries[index].objectValues[slot] = value;
                        break;
                    case 2:
                        obj.entries[index].stringValues[slot] = value;
                        break;
                }
            }
        }
    }

    public void applyFieldUpdates(Buffer2 bs, int maxIndex) {
        // Same update loop as readUpdates; only the constant arguments differ.
        while (702114061 * bs.position < maxIndex) {
            int index = bs.readUnsignedByte(-346779531);
            int tag = Buffer2.readIntBig(bs, (byte) 1);
            Object value = null;
            switch (OpTypes.forTag(tag, (byte) -76).baseType * -900901303) {
                case 2:
                    value = Buffer2.readIntBig(bs, (byte) 1);
                    break;
                case 3:
                    value = bs.readLong(-428215676);
                    break;
                case 4:
                    value = bs.readStringChecked(1455239792);
                    break;
                default:
                    break;
            }
            if (index < entries.length && entries[index] != null && -38539607 * entries[index].type == Tags.typeOf(tag, (byte) 69)) {
                int slot = Slots.slotOf(tag, (byte) 36);
                switch (SlotKinds.forTag(tag, (byte) -9).kind * 33726487) {
                    case 0:
                        entries[index].longValues[slot] = value;
                        break;
                    case 1:
                        entries[index].objectValues[slot] = value;
                        break;
                    case 2:
                        entries[index].stringValues[slot] = value;
                        break;
                }
            }
        }
    }

    public void readUpdates2(Buffer2 bs, int maxIndex) {
        // Same update loop as readUpdates; only the constant arguments differ.
        while (702114061 * bs.position < maxIndex) {
            int index = bs.readUnsignedByte(-346779531);
            int tag = Buffer2.readIntBig(bs, (byte) 1);
            Object value = null;
            switch (OpTypes.forTag(tag, (byte) -109).baseType * -900901303) {
                case 2:
                    value = Buffer2.readIntBig(bs, (byte) 1);
                    break;
                case 3:
                    value = bs.readLong(1604974912);
                    break;
                case 4:
                    value = bs.readStringChecked(5651073);
                    break;
                default:
                    break;
            }
            if (index < entries.length && entries[index] != null && -38539607 * entries[index].type == Tags.typeOf(tag, (byte) 75)) {
                int slot = Slots.slotOf(tag, (byte) 23);
                switch (SlotKinds.forTag(tag, (byte) 101).kind * 33726487) {
                    case 0:
                        entries[index].longValues[slot] = value;
                        break;
                    case 1:
                        entries[index].objectValues[slot] = value;
                        break;
                    case 2:
                        entries[index].stringValues[slot] = value;
                        break;
                }
            }
        }
    }

    public void readEntryAt(int index, Buffer2 bs) {
        // Same record handling as readEntry without the sentinel or wrapping. The caller must
        // already have grown entries past index, or the direct array access fails.
        int typeId = bs.readSmartSigned(305636474);
        if (-1 == typeId) {
            if (entries[index] != null) {
                notifyChange(-38539607 * entries[index].type, index, -1L);
                entries[index] = null;
            }
        } else {
            long keyValue = bs.readLong(938244963);
            boolean changed = false;
            // A slot is rebuilt when it is empty, or when its type or key differs from the
            // record's. A matching entry is reused and its fields are overwritten in place.
            if (entries[index] == null || typeId != -38539607 * entries[index].type || -5931402327633732889L * entries[index].key != keyValue) {
                if (entries[index] != null) {
                    notifyChange(entries[index].type * -38539607, index, -1L);
                    entries[index] = null;
                }
                entries[index] = new CacheEntry(index, typeId, keyValue);
                changed = true;
            }
            Layout layout = Layouts.forType(typeId, -428530804);
            readFields(layout.objectTypes, entries[index].objectValues, bs);
            readFields(layout.stringTypes, entries[index].stringValues, bs);
            readFields(layout.longTypes, entries[index].longValues, bs);
            if (changed) {
                notifyChange(typeId, index, keyValue);
            }
        }
    }

    public static void readEntryStatic(EntryTable table, int index, Buffer2 bs) {
        if (table == null) {
            table.readValues(bs, index, index);
            return;
        }
        // Same record handling as readEntryAt, on the given table.
        int typeId = bs.readSmartSigned(355879082);
        if (-1 == typeId) {
            if (table.entries[index] != null) {
                table.notifyChange(-38539607 * table.entries[index].type, index, -1L);
                table.entries[index] = null;
            }
            return;
        }
        long keyValue = bs.readLong(2009674222);
        boolean changed = false;
        if (table.entries[index] == null || typeId != -38539607 * table.entries[index].type || -5931402327633732889L * table.entries[index].key != keyValue) {
            if (table.entries[index] != null) {
                table.notifyChange(table.entries[index].type * -38539607, index, -1L);
                table.entries[index] = null;
            }
            table.entries[index] = new CacheEntry(index, typeId, keyValue);
            changed = true;
        }
        Layout layout = Layouts.forType(typeId, -2119284705);
        readFields(layout.objectTypes, table.entries[index].objectValues, bs);
        readFields(layout.stringTypes, table.entries[index].stringValues, bs);
        readFields(layout.longTypes, table.entries[index].longValues, bs);
        if (changed) {
            table.notifyChange(typeId, index, keyValue);
        }
    }

    // Reads one entry; a type of -1 removes it, a new type or key replaces it.
    void readEntry(int index, Buffer2 bs, int position) {
        try {
            // The signed type comes first. Only a non-removal record goes on to carry a key and
            // field values, so a removal record consumes just this value.
            int typeId = bs.readSmartSigned(434878691);
            if (-1 == typeId) {
                if (entries[index] != null) {
                    if (position == 684991541) {
                        throw new IllegalStateException();
                    }
                    // The removal payload carries the old type, the index and a key of -1.
                    notifyChange(-38539607 * entries[index].type, index, -1L);
                    entries[index] = null;
                }
            } else {
                long keyValue = bs.readLong(2053626902);
                boolean changed = false;
                // Throws when the slot is occupied and position equals 684991541.
                if (entries[index] != null && position == 684991541) {
                    throw new IllegalStateException();
                }
                // Example: slot 3 holds type 7 with key 100. A record of type 7 and key 100 reuses
                // the entry and sends nothing. Type 7 with key 101 sends (7, 3, -1), builds a new
                // entry and, after its fields are read, sends (7, 3, 101).
                if (entries[index] == null || typeId != -38539607 * entries[index].type
                        || -5931402327633732889L * entries[index].key != keyValue) {
                    if (entries[index] != null) {
                        if (position == 684991541) {
                            throw new IllegalStateException();
                        }
                        // The old entry's removal is sent before the new entry is built, so
                        // listeners see the removal before the creation.
                        notifyChange(entries[index].type * -38539607, index, -1L);
                        entries[index] = null;
                    }
                    entries[index] = new CacheEntry(index, typeId, keyValue);
                    changed = true;
                }
                // Fields are read in a fixed order (objectTypes, stringTypes, longTypes) that must
                // match the stream. The arrays match these id arrays in length because the
                // CacheEntry constructor sized them from the same layout.
                Layout layout = Layouts.forType(typeId, -1060823799);
                readFields(layout.objectTypes, entries[index].objectValues, bs);
                readFields(layout.stringTypes, entries[index].stringValues, bs);
                readFields(layout.longTypes, entries[index].longValues, bs);
                // Creation is notified only when a new entry was built, and only after all of its
                // fields have been consumed.
                if (changed) {
                    if (position == 684991541) {
                        throw new IllegalStateException();
                    }
                    notifyChange(typeId, index, keyValue);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.ab(" + ')');
        }
    }

    /**
     * Decodes one value per id by base type: 2 as a big-endian int, 3 as a long, 4 as a checked
     * string. Other base types read nothing and keep the slot's current value, such as a default
     * or an older value. The value array must be at least as long as ids.
     */
    static void readFields(int[] ids, Object[] value, Buffer2 bs) {
        for (int i = 0; i < ids.length; i++) {
            switch (FieldTypes.forId(ids[i], 1275371533).baseType * -900901303) {
                default:
                    break;
                case 2:
                    value[i] = Buffer2.readIntBig(bs, (byte) -92);
                    break;
                case 3:
                    value[i] = bs.readLong(-151717911);
                    break;
                case 4:
                    value[i] = bs.readStringChecked(60947993);
                    break;
            }
        }
    }

    /**
     * Same decoding as readFields; only the constant arguments differ.
     */
    static void readFieldsAlt(int[] ids, Object[] value, Buffer2 bs) {
        for (int i = 0; i < ids.length; i++) {
            switch (FieldTypes.forId(ids[i], 244796811).baseType * -900901303) {
                default:
                    break;
                case 2:
                    value[i] = Buffer2.readIntBig(bs, (byte) -91);
                    break;
                case 3:
                    value[i] = bs.readLong(1333766301);
                    break;
                case 4:
                    value[i] = bs.readStringChecked(-1345780181);
                    break;
            }
        }
    }

    /**
     * Builds a packet from code 85 with the payload {typeId, index, key}, encodes it and
     * dispatches it. Removals here pass a key of -1. Failures are rethrown through
     * ErrorWrapper.wrap.
     */
    void notifyChange(int typeId, int index, long key) {
        try {
            Dispatcher.dispatch(Packets.create(Codes.get(85, -1495127640),
                    new Object[] {typeId, index, key}, (byte) 2).encode((byte) 102), -605675329);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.ax(" + ')');
        }
    }

    public static void notifyStatic(EntryTable obj, int index, int typeId, long key) {
        if (obj == null) {
            obj.entryAt(index);
        }
        // Uses the same packet code but puts index before typeId in the payload, and it does not
        // wrap exceptions.
        Dispatcher.dispatch(Packets.create(Codes.get(85, -1905575321),
                new Object[] {index, typeId, key}, (byte) 2).encode((byte) 25), -908918484);
    }
}
