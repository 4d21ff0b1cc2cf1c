package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * Loads and caches entries from two stores, turning them into models and cache entries.
 */
public class ModelLoader {

    public static final int maxRetries = 6;

    /**
     * Store read by the entry lookups ({@link #readEntry(int, int, int)}).
     */
    Preferences backingStore;

    /**
     * Cache of loaded entries, keyed by packed group/file key.
     */
    NodeTable cache;

    /**
     * Store read by the model lookups ({@link #fetchModel(int, int[], int)}).
     */
    Preferences source;

    static ConfigHolder config = new ConfigHolder();

    static final int flagMask = 1;

    static String label;

    static GarbageCollectorMXBean gcMonitor;

    /**
     * Packs a group id, file id and flag into a 64-bit key.
     *
     * @param id   group identifier
     * @param sub  file identifier
     * @param wide whether to set bit 32 of the key
     * @return the packed key
     */
    long hashKey(int id, int sub, boolean wide) {
        // Java precedence makes this (sub ^ ((id << 4 & mask) | id >> 12)) | id << 16. The mask
        // here differs from encodeKey's 0xffff, so these keys do not in general equal the cache's
        // keys for the same pair.
        int hash = sub ^ (id << 4 & 0x2144f34c | id >> 12) | id << 16;
        if (wide) {
            // The int hash is sign-extended before the XOR, so bit 32 ends up set for a
            // non-negative hash and cleared for a negative one; either way the wide and narrow
            // keys for one pair always differ.
            return hash ^ 0x100000000L;
        }
        return hash;
    }

    /**
     * Fetches a model, choosing the group/file pair from the layout of the store.
     *
     * @param id     the entry identifier
     * @param budget remaining byte budget, or {@code null}
     * @param retry  guard value
     * @return the loaded model
     */
    Model2 fetchModel(int id, int[] budget, int retry) {
        try {
            // Layout rule: a store with exactly one group holds each id as a file of group 0.
            // Otherwise the id names a group, and file 1 is used when that group has two files,
            // file 0 when it has one.
            if (Preferences.groupCount(backingStore, (byte) 7) == 1) {
                if (retry >= 883916908) {
                    throw new IllegalStateException();
                }
                return fetchModelStatic(this, 0, id, budget, -1174898449);
            }
            if (backingStore.getFileCount(id, 1667889244) - 1 == 1) {
                if (retry >= 883916908) {
                    throw new IllegalStateException();
                }
                return fetchModelStatic(this, id, 1, budget, -1356656945);
            }
            if (backingStore.getFileCount(id, 1362387104) - 1 == 0) {
                return fetchModelStatic(this, id, 0, budget, -1740706524);
            }
            // Any other layout, meaning a group with no files or more than two, is rejected rather
            // than guessed.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            // Every failure, including the layout rejection above, leaves through
            // ErrorReporter.wrap with this method's label.
            throw ErrorWrapper.wrap(e, "at.ae(" + ')');
        }
    }

    /**
     * Returns the cached model for the group/file pair, loading and caching it if needed.
     *
     * @param group  group identifier
     * @param file   file identifier
     * @param budget remaining byte budget, or {@code null}
     * @return the model, or {@code null} if the budget is spent or nothing was found
     */
    Model2 fetchChunk(int group, int file, int[] budget) {
        // Narrow key without bit 32. Models share the cache table with entries, which use the wide
        // key, so a model and an entry for the same pair do not collide.
        long key = encodeKey(group, file, false, -324749371);
        CacheEntry2 cached = (CacheEntry2) cache.get(key);
        // A hit returns before the budget is checked or charged, so only fresh loads consume
        // budget.
        if (null != cached) {
            return cached.getModel(1234866133);
        }
        // The budget is a one-element array shared across calls. A spent budget (zero or negative)
        // stops new loads but not cache hits.
        if (budget != null && budget[0] <= 0) {
            return null;
        }
        ModelDecoder loader = ModelDecoder.load(backingStore, group, file);
        // A missing model is not cached, so every later call for this pair reads the store again.
        if (loader == null) {
            return null;
        }
        Model2 model = loader.toModel();
        cache.put(new CacheEntry2(model), key);
        if (budget != null) {
            // The budget is charged after loading, so one large model can drive it below zero and
            // the next miss then returns null. Example: a budget of 100 and a 150-byte model leave
            // -50.
            budget[0] -= model.data.length;
        }
        return model;
    }

    /**
     * Fetches a model without a budget.
     *
     * @param id   the entry identifier
     * @param flag unused
     * @return the loaded model
     */
    public Model2 fetchFile(int id, byte flag) {
        try {
            // Passing null skips budget tracking entirely.
            return fetchModel(id, null, -628099839);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.ag(" + ')');
        }
    }

    /**
     * Reads a cache entry, choosing the group/file pair from the layout of the store.
     *
     * @param loader the loader to read from
     * @param id     the entry identifier
     * @return the cache entry
     */
    public static CacheEntry2 getCachedEntry(ModelLoader loader, int id) {
        // Same layout rule as fetchModel, except that an id naming a group must have exactly one
        // file; file 0 is read.
        if (Preferences.groupCount(loader.source, (byte) 3) == 1) {
            return loader.readEntry(0, id, -780101730);
        }
        if (loader.source.getFileCount(id, 1680607836) == 1) {
            return loader.readEntry(id, 0, -543957683);
        }
        // This method has no ErrorReporter wrapper, so the exception propagates without a label.
        throw new RuntimeException();
    }

    /**
     * Fetches a model, choosing the group/file pair from the layout of the store.
     *
     * @param id     the entry identifier
     * @param budget remaining byte budget, or {@code null}
     * @return the loaded model
     */
    Model2 fetchSprite(int id, int[] budget) {
        // Same selection as fetchModel, but without its wrapper, so layout failures surface as
        // plain RuntimeExceptions.
        if (Preferences.groupCount(backingStore, (byte) 58) == 1) {
            return fetchModelStatic(this, 0, id, budget, 1313118414);
        }
        if (backingStore.getFileCount(id, 1016737313) - 1 == 1) {
            return fetchModelStatic(this, id, 1, budget, 313605552);
        }
        if (backingStore.getFileCount(id, -2121259855) - 1 == 0) {
            return fetchModelStatic(this, id, 0, budget, -1283041161);
        }
        throw new RuntimeException();
    }

    /**
     * Recursively quicksorts parallel {@code int} and {@code Object} arrays based on the {@code int} values.
     *
     * @param keys   keys to sort in-place
     * @param values associated values sorted in parallel with keys
     * @param lo     inclusive lower bound of the sort range
     * @param hi     inclusive upper bound of the sort range
     * @param depth  guard value
     */
    public static void quickSort(int[] keys, Object[] values, int lo, int hi, byte depth) {
        try {
            // A range with lo >= hi, whether empty or a single element, is already sorted and left
            // alone.
            if (lo < hi) {
                if (depth >= 16) {
                    throw new IllegalStateException();
                }
                // The middle key is swapped to hi so that the scan can run over lo..hi-1 with the
                // pivot out of the way.
                int mid = (hi + lo) / 2;
                int store = lo;
                int pivot = keys[mid];
                keys[mid] = keys[hi];
                keys[hi] = pivot;
                Object pivotValue = values[mid];
                values[mid] = values[hi];
                values[hi] = pivotValue;
                int pivotMask;
                // pivot + 1 would wrap to Integer.MIN_VALUE when the pivot is MAX_VALUE, so the
                // tie-splitting offset is switched off for that pivot.
                if (pivot == Integer.MAX_VALUE) {
                    if (depth >= 16) {
                        throw new IllegalStateException();
                    }
                    pivotMask = 0;
                } else {
                    pivotMask = 1;
                }
                int mask = pivotMask;
                for (int scan = lo; scan < hi; scan++) {
                    // With (scan & mask) as an offset, keys equal to the pivot count as smaller
                    // only at odd scan positions. Runs of duplicates are spread over both sides
                    // instead of piling onto one.
                    if (keys[scan] < pivot + (scan & mask)) {
                        if (depth >= 16) {
                            throw new IllegalStateException();
                        }
                        int tmp = keys[scan];
                        keys[scan] = keys[store];
                        keys[store] = tmp;
                        Object tmpValue = values[scan];
                        values[scan] = values[store];
                        // store advances only on a swap, so lo..store-1 always holds the keys
                        // moved left.
                        values[store++] = tmpValue;
                    }
                }
                // The pivot lands at its final place, store, and both recursive calls skip it.
                // Example: keys {3, 1, 2} over 0..2 pick pivot 1; nothing moves left, store stays
                // 0, and the array becomes {1, 2, 3}.
                keys[hi] = keys[store];
                keys[store] = pivot;
                values[hi] = values[store];
                values[store] = pivotValue;
                // Values move with keys in every swap, so each value stays paired with its key.
                quickSort(keys, values, lo, store - 1, (byte) -97);
                quickSort(keys, values, store + 1, hi, (byte) 11);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.ay(" + ')');
        }
    }

    /**
     * Returns the cached model for the group/file pair, loading and caching it if needed.
     *
     * @param group  group identifier
     * @param file   file identifier
     * @param budget remaining byte budget, or {@code null}
     * @return the model, or {@code null} if the budget is spent or nothing was found
     */
    Model2 fetchTexture(int group, int file, int[] budget) {
        // Same cache-then-load sequence as fetchChunk; its budget and miss rules apply unchanged.
        long key = encodeKey(group, file, false, -324749371);
        CacheEntry2 cached = (CacheEntry2) cache.get(key);
        if (null != cached) {
            return cached.getModel(1619345383);
        }
        if (budget != null && budget[0] <= 0) {
            return null;
        }
        ModelDecoder loader = ModelDecoder.load(backingStore, group, file);
        if (loader == null) {
            return null;
        }
        Model2 model = loader.toModel();
        cache.put(new CacheEntry2(model), key);
        if (budget != null) {
            budget[0] -= model.data.length;
        }
        return model;
    }

    /**
     * Returns the cached model for the group/file pair, loading and caching it if needed.
     *
     * @param group  group identifier
     * @param file   file identifier
     * @param budget remaining byte budget, or {@code null}
     * @return the model, or {@code null} if the budget is spent or nothing was found
     */
    Model2 fetchSound(int group, int file, int[] budget) {
        // Same cache-then-load sequence as fetchChunk; its budget and miss rules apply unchanged.
        long key = encodeKey(group, file, false, -324749371);
        CacheEntry2 cached = (CacheEntry2) cache.get(key);
        if (null != cached) {
            return cached.getModel(1781936887);
        }
        if (budget != null && budget[0] <= 0) {
            return null;
        }
        ModelDecoder loader = ModelDecoder.load(backingStore, group, file);
        if (loader == null) {
            return null;
        }
        Model2 model = loader.toModel();
        cache.put(new CacheEntry2(model), key);
        if (budget != null) {
            budget[0] -= model.data.length;
        }
        return model;
    }

    /**
     * Returns the cached entry for the group/file pair, reading and caching it if needed.
     *
     * @param group group identifier
     * @param file  file identifier
     * @return the cache entry, or an empty one if no record was found
     */
    CacheEntry2 fetchFrame(int group, int file) {
        // The wide key keeps entries apart from models stored under the same group/file pair.
        long key = encodeKey(group, file, true, -324749371);
        CacheEntry2 cached = (CacheEntry2) cache.get(key);
        if (cached != null) {
            return cached;
        }
        RecordDecoder record = RecordDecoder.load(source, group, file);
        if (null == record) {
            // The empty entry is returned but not cached, so a missing record is looked up again
            // on each call.
            return new CacheEntry2();
        }
        CacheEntry2 entry = new CacheEntry2(record);
        cache.put(entry, key);
        return entry;
    }

    /**
     * Returns the cached entry for the group/file pair, reading and caching it if needed.
     *
     * @param group group identifier
     * @param file  file identifier
     * @return the cache entry, or an empty one if no record was found
     */
    CacheEntry2 fetchFont(int group, int file) {
        // Same sequence as fetchFrame, including the uncached empty entry on a miss.
        long key = encodeKey(group, file, true, -324749371);
        CacheEntry2 cached = (CacheEntry2) cache.get(key);
        if (cached != null) {
            return cached;
        }
        RecordDecoder record = RecordDecoder.load(source, group, file);
        if (null == record) {
            return new CacheEntry2();
        }
        CacheEntry2 entry = new CacheEntry2(record);
        cache.put(entry, key);
        return entry;
    }

    /**
     * Reads a cache entry, choosing the group/file pair from the layout of the store.
     *
     * @param id the entry identifier
     * @return the cache entry
     */
    public CacheEntry2 lookupEntry(int id) {
        // Same layout rule as getCachedEntry: a group-named id must have exactly one file.
        if (Preferences.groupCount(source, (byte) -60) == 1) {
            return readEntry(0, id, -1881252892);
        }
        if (source.getFileCount(id, 1854517926) == 1) {
            return readEntry(id, 0, -153040565);
        }
        throw new RuntimeException();
    }

    /**
     * Fetches a model, choosing the group/file pair from the layout of the store.
     *
     * @param id     the entry identifier
     * @param budget remaining byte budget, or {@code null}
     * @return the loaded model
     */
    Model2 fetchMap(int id, int[] budget) {
        // Same two-file/one-file selection as fetchModel.
        if (Preferences.groupCount(backingStore, (byte) -60) == 1) {
            return fetchModelStatic(this, 0, id, budget, -55011595);
        }
        if (backingStore.getFileCount(id, -1421869600) - 1 == 1) {
            return fetchModelStatic(this, id, 1, budget, -2049098596);
        }
        if (backingStore.getFileCount(id, -620690546) - 1 == 0) {
            return fetchModelStatic(this, id, 0, budget, -1541070406);
        }
        throw new RuntimeException();
    }

    /**
     * Fetches a model, choosing the group/file pair from the layout of the store.
     *
     * @param id     the entry identifier
     * @param budget remaining byte budget, or {@code null}
     * @return the loaded model
     */
    Model2 fetchAnim(int id, int[] budget) {
        // Same two-file/one-file selection as fetchModel.
        if (Preferences.groupCount(backingStore, (byte) -7) == 1) {
            return fetchModelStatic(this, 0, id, budget, 565695776);
        }
        if (backingStore.getFileCount(id, -1789401920) - 1 == 1) {
            return fetchModelStatic(this, id, 1, budget, -531316542);
        }
        if (backingStore.getFileCount(id, 675901634) - 1 == 0) {
            return fetchModelStatic(this, id, 0, budget, -1454787832);
        }
        throw new RuntimeException();
    }

    /**
     * Reads a cache entry, choosing the group/file pair from the layout of the store.
     *
     * @param id the entry identifier
     * @return the cache entry
     */
    public CacheEntry2 lookupItem(int id) {
        // Same layout rule as getCachedEntry.
        if (Preferences.groupCount(source, (byte) -12) == 1) {
            return readEntry(0, id, -2010951986);
        }
        if (source.getFileCount(id, 323515098) == 1) {
            return readEntry(id, 0, -229959199);
        }
        throw new RuntimeException();
    }

    /**
     * Returns the cached entry for the group/file pair, reading and caching it if needed.
     *
     * @param group group identifier
     * @param file  file identifier
     * @param mode  guard value
     * @return the cache entry, or an empty one if no record was found
     */
    CacheEntry2 readEntry(int group, int file, int mode) {
        try {
            // Wide key, so entries never overwrite models cached for the same pair.
            long key = encodeKey(group, file, true, -324749371);
            CacheEntry2 cached = (CacheEntry2) cache.get(key);
            if (cached != null) {
                if (mode == 327680) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            // Entries are read from source, while the model lookups read backingStore.
            RecordDecoder record = RecordDecoder.load(source, group, file);
            if (null == record) {
                if (mode == 327680) {
                    throw new IllegalStateException();
                }
                return new CacheEntry2();
            }
            CacheEntry2 entry = new CacheEntry2(record);
            // Only successfully decoded records are cached.
            cache.put(entry, key);
            return entry;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.af(" + ')');
        }
    }

    /**
     * Reads a cache entry, choosing the group/file pair from the layout of the store.
     *
     * @param loader the loader to read from
     * @param id     the entry identifier
     * @param depth  guard value
     * @return the cache entry
     */
    public static CacheEntry2 readEntryFor(ModelLoader loader, int id, byte depth) {
        if (loader == null) {
            return loader.readEntrySimple(id, depth);
        }
        try {
            // Same layout rule as getCachedEntry, with the failure wrapped under this method's
            // label.
            if (Preferences.groupCount(loader.source, (byte) 24) == 1) {
                if (depth <= 0) {
                    throw new IllegalStateException();
                }
                return loader.readEntry(0, id, -1598517524);
            }
            if (loader.source.getFileCount(id, 1947040726) == 1) {
                return loader.readEntry(id, 0, -95157126);
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.ab(" + ')');
        }
    }

    /**
     * Reads a cache entry, choosing the group/file pair from the layout of the store.
     *
     * @param id the entry identifier
     * @return the cache entry
     */
    public CacheEntry2 lookupNpc(int id) {
        // Same layout rule as getCachedEntry.
        if (Preferences.groupCount(source, (byte) 19) == 1) {
            return readEntry(0, id, 796055944);
        }
        if (source.getFileCount(id, -2118666004) == 1) {
            return readEntry(id, 0, -998362018);
        }
        throw new RuntimeException();
    }

    /**
     * Reads a cache entry, choosing the group/file pair from the layout of the store.
     *
     * @param id the entry identifier
     * @return the cache entry
     */
    public CacheEntry2 lookupObject(int id) {
        // Same layout rule as getCachedEntry.
        if (Preferences.groupCount(source, (byte) -29) == 1) {
            return readEntry(0, id, -1805642726);
        }
        if (source.getFileCount(id, 960287565) == 1) {
            return readEntry(id, 0, 1925446187);
        }
        throw new RuntimeException();
    }

    /**
     * Forwards a boolean flag to the task queue.
     *
     * @param queue the task queue
     * @param flag  boolean flag
     */
    public static void notifyQueue(TaskQueue queue, boolean flag) {
        if (queue != null) {
            queue.signal(flag);
        }
    }

    /**
     * Packs a group id, file id and flag into a 64-bit key.
     *
     * @param loader the model loader reference
     * @param id     group identifier
     * @param sub    file identifier
     * @param wide   whether to set bit 32 of the key
     * @return the packed key
     */
    public static long keyFor(ModelLoader loader, int id, int sub, boolean wide) {
        if (loader == null) {
            loader.fetchRaw(id);
        }
        // Same packing and mask as encodeKey, so these keys match the cache's keys.
        int hash = sub ^ (id << 4 & 0xffff | id >> 12) | id << 16;
        if (wide) {
            return hash ^ 0x100000000L;
        }
        return hash;
    }

    /**
     * Packs a group id, file id and flag into a 64-bit key.
     *
     * @param loader the model loader reference
     * @param id     group identifier
     * @param sub    file identifier
     * @param wide   whether to set bit 32 of the key
     * @return the packed key
     */
    public static long packKey(ModelLoader loader, int id, int sub, boolean wide) {
        if (loader == null) {
            loader.readEntry(id, id, id);
        }
        // Same packing and mask as encodeKey, so these keys match the cache's keys.
        int hash = sub ^ (id << 4 & 0xffff | id >> 12) | id << 16;
        if (wide) {
            return hash ^ 0x100000000L;
        }
        return hash;
    }

    /**
     * Fetches a model without a budget.
     *
     * @param id the entry identifier
     * @return the loaded model
     */
    public Model2 fetchRaw(int id) {
        // The budget is null, so nothing is charged and the budget never blocks the load.
        return fetchModel(id, null, 606166701);
    }

    /**
     * Packs a group id, file id and flag into a 64-bit key.
     *
     * @param id   group identifier
     * @param sub  file identifier
     * @param wide whether to set bit 32 of the key
     * @return the packed key
     */
    long computeKey(int id, int sub, boolean wide) {
        // The mask differs from encodeKey's 0xffff, so these keys are not interchangeable with the
        // cache's.
        int hash = sub ^ (id << 4 & 0x4a073d07 | id >> 12) | id << 16;
        if (wide) {
            return hash ^ 0x100000000L;
        }
        return hash;
    }

    /**
     * Packs a group id, file id and flag into the 64-bit key used by the cache.
     *
     * @param id   group identifier
     * @param sub  file identifier
     * @param wide whether to set bit 32 of the key
     * @param tag  guard value
     * @return the packed key
     */
    long encodeKey(int id, int sub, boolean wide, int tag) {
        try {
            // Example: id 1 and sub 2 give (2 ^ 16) | 65536 = 65554. With wide set, the key
            // becomes 4295032850.
            int hash = sub ^ (id << 4 & 0xffff | id >> 12) | id << 16;
            if (wide) {
                if (tag != -324749371) {
                    throw new IllegalStateException();
                }
                return hash ^ 0x100000000L;
            }
            return hash;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.as(" + ')');
        }
    }

    /**
     * Finds the definition with the given id, slot, kind and level in the context's list,
     * creating and registering one if none exists, and then sets its values.
     */
    static void applyDefinition(Context2 context, int id, int slot, int kind, int level, int valueA, int valueB,
            int valueC, int flag, String[] labels, int valueD, int valueE, int guard) {
        try {
            // The list is searched linearly, and the first entry matching id, slot, kind and level
            // wins.
            LinkedList list = context.definitions;
            SpriteDef found = null;
            for (SpriteDef entry = (SpriteDef) list.first(); null != entry; entry = (SpriteDef) list.next()) {
                // Fields are stored multiplied by fixed factors and multiplied again when
                // compared. The factors used when writing below and those used when comparing here
                // must stay consistent, or lookups miss the entries this method creates.
                if (id == entry.id * -1436432311 && -1779660971 * entry.slot == slot) {
                    if (guard >= 910580657) {
                        throw new IllegalStateException();
                    }
                    if (kind == entry.kind * -522576623) {
                        if (guard >= 910580657) {
                            throw new IllegalStateException();
                        }
                        if (entry.level * 2125153617 == level) {
                            if (guard >= 910580657) {
                                throw new IllegalStateException();
                            }
                            found = entry;
                            break;
                        }
                    }
                }
            }
            if (found == null) {
                if (guard >= 910580657) {
                    throw new IllegalStateException();
                }
                // A new definition is registered with Updater before it is appended to the list.
                found = new SpriteDef();
                found.id = 609004025 * id;
                found.level = 1957372849 * level;
                found.slot = 1459830269 * slot;
                found.kind = -1914932239 * kind;
                found.status = 643835989;
                Updater.register(context, found, -324749371);
                LinkedList.insert(list, found);
            }
            // The values are overwritten on every call, for a found entry as well as a new one.
            found.valueA = valueA * -1211208107;
            found.valueB = valueB * 862858409;
            found.valueC = valueC * -1062352069;
            found.valueD = 1512991639 * valueD;
            found.valueE = -22663797 * valueE;
            found.setFlag(flag, (byte) 2);
            found.setLabels(labels, -2063180058);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.df(" + ')');
        }
    }

    /**
     * Creates a {@link Codec} for the given codec id.
     *
     * @param codecId codec identifier (0 = {@link ByteCodec})
     * @param guard   unused
     * @return a new codec instance
     * @throws IllegalArgumentException if the codec id is unsupported
     */
    public static Codec newDecoder(CodecId codecId, int guard) {
        try {
            // Only an id that yields 0 after the multiplier is supported. Any other id throws
            // IllegalArgumentException, which is wrapped on the way out.
            switch (codecId.id * 1928617345) {
                case 0:
                    return new ByteCodec();
                default:
                    throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.az(" + ')');
        }
    }

    /**
     * Checks the cache, loads the entry if needed, turns it into a {@link Model2}, and
     * optionally charges its size against the budget.
     *
     * @param loader the model loader (cache + store)
     * @param group  group identifier
     * @param file   file identifier
     * @param budget remaining byte budget, or {@code null} to skip tracking
     * @param mode   guard value
     * @return the loaded model, or {@code null} if the budget is spent or nothing was found
     */
    public static Model2 fetchModelStatic(ModelLoader loader, int group, int file, int[] budget, int mode) {
        if (loader == null) {
            loader.fetchRecord(group, group, budget, group);
        }
        try {
            // Same rules as fetchChunk: hits skip the budget, a spent budget blocks only new
            // loads, and missing models are not cached.
            long key = loader.encodeKey(group, file, false, -324749371);
            CacheEntry2 cached = (CacheEntry2) loader.cache.get(key);
            if (null != cached) {
                if (mode == 527203475) {
                    throw new IllegalStateException();
                }
                return cached.getModel(1883873013);
            }
            if (budget != null && budget[0] <= 0) {
                if (mode == 527203475) {
                    throw new IllegalStateException();
                }
                return null;
            }
            ModelDecoder loaderEntry = ModelDecoder.load(loader.backingStore, group, file);
            if (loaderEntry == null) {
                if (mode == 527203475) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Model2 model = loaderEntry.toModel();
            loader.cache.put(new CacheEntry2(model), key);
            if (budget != null) {
                if (mode == 527203475) {
                    throw new IllegalStateException();
                }
                budget[0] -= model.data.length;
            }
            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.az(" + ')');
        }
    }

    /**
     * Constructs a new {@code ModelLoader} with the given stores.
     *
     * @param backingStore store read by the model lookups
     * @param source       store read by the entry lookups
     */
    public ModelLoader(Preferences backingStore, Preferences source) {
        new NodeTable(256);
        // One table holds both models (narrow keys) and entries (wide keys).
        cache = new NodeTable(256);
        this.backingStore = backingStore;
        this.source = source;
    }

    /**
     * Like fetchModelStatic, but it decodes from source instead of backingStore.
     */
    Model2 fetchRecord(int group, int file, int[] budget, int mode) {
        try {
            long key = encodeKey(group, file, false, -324749371);
            CacheEntry2 cached = (CacheEntry2) cache.get(key);
            if (null != cached) {
                if (mode == 527203475) {
                    throw new IllegalStateException();
                }
                return cached.getModel(1883873013);
            }
            if (budget != null && budget[0] <= 0) {
                if (mode == 527203475) {
                    throw new IllegalStateException();
                }
                return null;
            }
            ModelDecoder loader = ModelDecoder.load(source, group, file);
            if (loader == null) {
                if (mode == 527203475) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Model2 model = loader.toModel();
            cache.put(new CacheEntry2(model), key);
            if (budget != null) {
                if (mode == 527203475) {
                    throw new IllegalStateException();
                }
                budget[0] -= model.data.length;
            }
            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.az(" + ')');
        }
    }

    public CacheEntry2 readEntrySimple(int id, byte depth) {
        try {
            if (Preferences.groupCount(source, (byte) 24) == 1) {
                if (depth <= 0) {
                    throw new IllegalStateException();
                }
                return readEntry(0, id, -1598517524);
            }
            if (source.getFileCount(id, 1947040726) == 1) {
                return readEntry(id, 0, -95157126);
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.ab(" + ')');
        }
    }

}
