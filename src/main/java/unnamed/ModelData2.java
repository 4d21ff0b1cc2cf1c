/*
 * Decodes and caches definitions from group 15 of ArchiveStore.archive. The constructor walks an
 * opcode stream, filling an array of ids, a list of at most eight Buffer entries and two easing
 * settings on a TransitionTarget. Each load method checks the cache by id and only on a miss reads
 * and decodes the file, so setLoader or setModelLoader must set the archive first. Accessors
 * return -1 or 0 when no id array was decoded, and the list accessors return the shared Buffer
 * objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Model data decoded from archive group 15 as an opcode stream. Decoded models share the 16-entry
 * cache. It is the definition of an ambient sound (AmbientSound): opcode 1, u8 count and u16 sound
 * ids (the first is the loop); opcode 2, a set of one-shot sounds (Buffer): u16 shortest and u16
 * longest delay in 20 ms ticks, u8 count and u16 sound ids; opcodes 3 and 4, the fade-in and the
 * fade-out: u8 EaseMode and u16 time in ticks; 0 ends it.
 */
public class ModelData2 extends LinkedNode {
    /**
     * Same as the literal 48 in the constructor's length limit.
     */
    static final int MAX_ENTRIES = 48;
    static final int FLAG_NONE = 2;
    /**
     * Null when the stream had no opcode 1; when opcode 1 repeats, the last array read wins.
     */
    final int[] indices;
    static final int FLAG_ALPHA = 4;
    public static final int FLAG_TEXTURED = 8;
    /**
     * Created empty in every instance and then changed only by opcodes 3 and 4.
     */
    final TransitionTarget transform;
    static LruCache cache;
    /**
     * The id stored multiplied by -132669697; getId, getIdAlt and getSizeId each read it
     * multiplied by 874995967.
     */
    final int cacheKey;
    /**
     * Starts with capacity 8, and the constructor stops adding at 8.
     */
    final List entries;
    static final int TYPE_FACE = 3;
    static final int TYPE_VERTEX = 1;
    public static final int FLAG_SHADED = 8;

    /**
     * The load methods differ only in the check value passed to getFile, and they share one cache,
     * so any of them returns an instance built by another.
     */
    public static ModelData2 loadCached(int id) {
        ModelData2 model = (ModelData2) cache.get(id);
        if (null != model) {
            return model;
        } else {
            byte[] data = ArchiveStore.archive.getFile(15, id, -923256858);
            model = new ModelData2(new Buffer2(data), id);
            cache.put(model, id);
            return model;
        }
    }

    public int getId(byte check) {
        try {
            return cacheKey * 874995967;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.ab(" + ')');
        }
    }

    public int getIndexCount(byte check) {
        try {
            int count;
            if (null != indices) {
                // Only when ids are present, a check of 60 or less throws, and the throw is
                // wrapped below.
                if (check <= 60) {
                    throw new IllegalStateException();
                }

                count = indices.length;
            } else {
                count = 0;
            }

            return count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.ag(" + ')');
        }
    }

    public int getEntryCount(int check) {
        try {
            return entries.size();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.ax(" + ')');
        }
    }

    public TransitionTarget getTransform(int check) {
        try {
            return transform;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.aa(" + ')');
        }
    }

    public static ModelData2 loadModel(int id) {
        ModelData2 model = (ModelData2) cache.get(id);
        if (null != model) {
            return model;
        } else {
            byte[] data = ArchiveStore.archive.getFile(15, id, -777243510);
            model = new ModelData2(new Buffer2(data), id);
            cache.put(model, id);
            return model;
        }
    }

    public Buffer getEntryDirect(int index) {
        return (Buffer) this.entries.get(index);
    }

    public static void setLoader(Preferences loader) {
        ArchiveStore.archive = loader;
    }

    public static void clearCache() {
        cache.clear();
    }

    public static int getIndexValue(ModelData2 model, int index, int check) {
        // A null model makes this call throw NullPointerException; an index outside the array
        // throws ArrayIndexOutOfBoundsException, which is wrapped.
        if (model == null) model.getIndexAt(index, index);

        try {
            int value;
            if (null != model.indices) {
                if (check == -46986528) {
                    throw new IllegalStateException();
                }

                value = model.indices[index];
            } else {
                // -1 means no id array was decoded; an empty array still throws for any index.
                value = -1;
            }

            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.as(" + ')');
        }
    }

    public static void resetCache() {
        cache.clear();
    }

    public static void flushCache() {
        cache.clear();
    }

    public static Buffer getEntryStatic(ModelData2 model, int index, byte check) {
        // A null model makes this call throw NullPointerException; an index outside the list
        // throws IndexOutOfBoundsException, which is wrapped.
        if (model == null) model.getEntryChecked(index, check);
        try {
            return (Buffer) model.entries.get(index);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.ac(" + ')');
        }
    }

    public static ModelData2 loadModelById(int id) {
        ModelData2 model = (ModelData2) cache.get(id);
        if (null != model) {
            return model;
        } else {
            byte[] data = ArchiveStore.archive.getFile(15, id, -1382632228);
            model = new ModelData2(new Buffer2(data), id);
            cache.put(model, id);
            return model;
        }
    }

    public int getIndexTotal() {
        return null != this.indices ? this.indices.length : 0;
    }

    public int getIdAlt() {
        return this.cacheKey * 874995967;
    }

    ModelData2(Buffer2 buffer, int id) {
        this.entries = new ArrayList(8);
        this.transform = new TransitionTarget();
        // The id is stored first, so a model built from missing data still has its cache key.
        this.cacheKey = id * -132669697;
        int[] values = null;
        // A null buffer or null data leaves an empty definition: indices null, no entries, and
        // transform untouched.
        if (buffer != null && buffer.data != null) {
            readLoop:
            while (true) {
                while (true) {
                    // Opcodes other than 0 to 4 read no operands and reading goes on with the next
                    // byte.
                    switch (buffer.readUnsignedByte(-346779531)) {
                        case 0:
                            break readLoop;
                        case 1:
                            // A count of 0 gives an empty array, not null, so getIndexAt throws
                            // instead of returning -1.
                            int count = buffer.readUnsignedByte(-346779531);
                            values = new int[count];

                            for (int index = 0; index < count; ++index) {
                                values[index] = Buffer2.readUnsignedShort2(buffer, -1461538641);
                            }
                            break;
                        case 2:
                            // Both delays are stored in milliseconds: 50 and 100 ticks become 1000
                            // and 2000.
                            int start = Buffer2.readUnsignedShort2(buffer, -36182986) * 20;
                            int end = Buffer2.readUnsignedShort2(buffer, 141911779) * 20;
                            int length = buffer.readUnsignedByte(-346779531);
                            int[] frames = new int[length];

                            for (int index = 0; index < length; ++index) {
                                frames[index] = Buffer2.readUnsignedShort2(buffer, -1095243703);
                            }

                            // An entry with more than 48 ids, or one arriving after eight are
                            // stored, is dropped, but its bytes were already read, so the stream
                            // stays in step.
                            if (length <= 48 && this.entries.size() < 8) {
                                this.entries.add(new Buffer(frames, start, end));
                            }
                            break;
                        case 3:
                            int mode = buffer.readUnsignedByte(-346779531);
                            // The mode byte indexes EaseMode.modes. An out of range byte throws
                            // ArrayIndexOutOfBoundsException from the constructor.
                            EaseMode ease = EaseMode.modes[mode];
                            int duration = Buffer2.readUnsignedShort2(buffer, 1583176156) * 20;
                            this.transform.assign(ease, duration, (byte) 23);
                            break;
                        case 4:
                            // Same layout as opcode 3, but applied through setTarget instead of
                            // assign.
                            mode = buffer.readUnsignedByte(-346779531);
                            ease = EaseMode.modes[mode];
                            duration = Buffer2.readUnsignedShort2(buffer, 665438358) * 20;
                            this.transform.setTarget(ease, duration, -388881497);
                            break;
                    }
                }
            }
        }

        // Assigned after the loop because the field is final and the array is only known once
        // reading ends.
        this.indices = values;
    }

    public static ModelData2 loadModelAlt(int id) {
        ModelData2 model = (ModelData2) cache.get(id);
        if (null != model) {
            return model;
        } else {
            byte[] data = ArchiveStore.archive.getFile(15, id, -997029302);
            model = new ModelData2(new Buffer2(data), id);
            cache.put(model, id);
            return model;
        }
    }

    public int getSizeId() {
        return this.cacheKey * 874995967;
    }

    public int getIndexLength() {
        return null != this.indices ? this.indices.length : 0;
    }

    public static Animator tryGetPalette(AnimatedObject holder) {
        // Returns the animator only when the state reads as 0 and the animator has an animation
        // that reports ready; otherwise null.
        return 0 == -1902770053 * holder.state && holder.animator.hasAnimation(374233424) && holder.animator.getAnimation((byte) 16).isReady((byte) 92) ? holder.animator : null;
    }

    public int getIndexCountAlt() {
        return null != this.indices ? this.indices.length : 0;
    }

    public Buffer getEntryAt(int index) {
        return (Buffer) this.entries.get(index);
    }

    public Buffer getEntryAlt(int index) {
        return (Buffer) this.entries.get(index);
    }

    public Buffer getEntryBoxed(int index) {
        return (Buffer) this.entries.get(index);
    }

    public static void storeIndex(Unit unit, int index) {
        // Stores the buffer's current position, read multiplied by 702114061, in the unit's
        // offsets at the given index.
        unit.offsets[index] = 702114061 * unit.buffer.position;
    }

    public static void setModelLoader(Preferences loader) {
        ArchiveStore.archive = loader;
    }

    public Buffer getEntryChecked(int index, byte check) {
        try {
            return (Buffer) this.entries.get(index);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.ac(" + ')');
        }
    }

    public int getIndexAt(int index, int check) {
        try {
            int value;
            if (null != this.indices) {
                // Only when ids are present, check -46986528 throws, and the throw is wrapped
                // below.
                if (check == -46986528) {
                    throw new IllegalStateException();
                }

                value = this.indices[index];
            } else {
                value = -1;
            }

            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.as(" + ')');
        }
    }

    static {
        // Sixteen entries, shared by every load method in this class.
        cache = new LruCache(16);
    }
}
