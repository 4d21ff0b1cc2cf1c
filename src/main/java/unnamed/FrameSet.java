/*
 * Loads a set of animation frames from one archive of a source Preferences. Each frame file begins
 * with two bytes naming a group in the index Preferences, and that group's file 0 becomes the
 * AnimationLibrary shared by the frames of the set. tryLoad and tryLoadAlt first check that every
 * frame file and the library file are present, returning null if any is missing or if construction
 * throws; the constructor then fills frames by file id, and the frame queries read each
 * FrameGroup's flagged value. The class also carries static helpers for building CacheEntry3
 * records from config tables, reading string params, clearing two cache registries and running
 * five script opcodes.
 */
package unnamed;

public class FrameSet extends LinkedNode
{
    /**
     * Indexed by file id rather than by position in the file list, and sized from the archive's
     * file count.
     */
    FrameGroup[] frames;
    public static final int FRAME_FLAG_COUNT = 72;
    static final int FRAME_INDEX_BITS = 12;


    public static FrameSet tryLoad(Preferences source, Preferences index, int archiveId)
    {
        boolean valid = true;
        int groupId = -1;

        int[] fileIds = Preferences.getFileIds(source, archiveId, -1691540534);

        // Every file is fetched even after one is missing, and only the first present file sets
        // groupId; masking keeps the bytes unsigned, so leading bytes 0x01 0x2C give 1*256 + 44 =
        // 300 and 0xFF 0xFF gives 65535.
        for (int n = 0; n < fileIds.length; ++n) {
            byte[] data = source.getFile(archiveId, fileIds[n], 1540366080);
            if (data == null) {
                valid = false;
            } else if (groupId == -1) {
                // the first two bytes of a frame file name its library group
                groupId = (data[0] & 255) << 8 | data[1] & 255;
            }
        }

        // With no present file, groupId stays -1 and the load fails without reading index.
        if (groupId != -1) {
            byte[] record = index.getFile(groupId, 0, 1375257937);
            if (record == null) {
                valid = false;
            }
        } else {
            valid = false;
        }

        if (!valid) {
            return null;
        } else {
            // Any exception while building the frames becomes a null result, the same as a missing
            // file.
            try {
                return new FrameSet(source, index, archiveId);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Expects every file to be present, which tryLoad checks first. The library is built once from
     * the first file's group, and later files' group bytes are never read, so all frames share
     * that one library.
     */
    FrameSet(Preferences source, Preferences index, int archiveId)
    {

        frames = new FrameGroup[source.getFileCount(archiveId, -82193186)];
        AnimationLibrary library = null;

        int[] fileIds = Preferences.getFileIds(source, archiveId, -1864891576);

        for (int n = 0; n < fileIds.length; ++n) {
            byte[] data = source.getFile(archiveId, fileIds[n], -1921665201);

            if (library == null) {
                int groupId = (data[0] & 255) << 8 | data[1] & 255;

                byte[] libData = index.getFile(groupId, 0, -94514870);

                library = new AnimationLibrary(groupId, libData);
            }

            frames[fileIds[n]] = new FrameGroup(data, library);
        }

    }

    /**
     * Reads the same flagged value as hasAlpha, isTransparent and isSolid; frameId must index an
     * entry that the constructor filled.
     */
    public boolean isFrameVisible(int frameId)
    {
        return this.hasFrame(frameId, (byte)75);
    }

    public boolean hasAlpha(int frameId)
    {
        return frames[frameId].flagged;
    }

    /**
     * Performs exactly the checks of tryLoad and builds the set the same way.
     */
    public static FrameSet tryLoadAlt(Preferences source, Preferences index, int archiveId)
    {
        boolean valid = true;
        int groupId = -1;

        int[] fileIds = Preferences.getFileIds(source, archiveId, -1790781682);

        for (int n = 0; n < fileIds.length; ++n) {
            byte[] data = source.getFile(archiveId, fileIds[n], 1734752706);
            if (data == null) {
                valid = false;
            } else if (groupId == -1) {
                groupId = (data[0] & 255) << 8 | data[1] & 255;
            }
        }

        if (groupId != -1) {
            byte[] record = index.getFile(groupId, 0, 446516911);
            if (record == null) {
                valid = false;
            }
        } else {
            valid = false;
        }

        if (!valid) {
            return null;
        } else {
            try {
                return new FrameSet(source, index, archiveId);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public boolean isTransparent(int frameId)
    {
        return frames[frameId].flagged;
    }

    public boolean isSolid(int frameId)
    {
        return frames[frameId].flagged;
    }

    /**
     * Builds one record per index up to the configured count. Width and height are the same for
     * every record, and every record's palette field refers to the same DefaultFlags.palette array.
     * The other arrays are taken per index.
     */
    public static CacheEntry3[] createRecords(byte pass)
    {
        try {
            CacheEntry3[] records = new CacheEntry3[ClientConfig.count * 1616155503];

            for (int i = 0; i < ClientConfig.count * 1616155503; ++i) {
                // When the configured count is zero the loop never runs, so pass is not checked
                // and an empty array is returned; with any positive count, pass 0 throws on the
                // first iteration.
                if (pass == 0) {
                    throw new IllegalStateException();
                }

                CacheEntry3 record = records[i] = new CacheEntry3();
                record.width = ClientConfig.maxWidth * -1073038619;
                record.height = -1062567517 * ClientConfig.maxHeight;
                record.levelOffsets = ClientConfig.offsetsX[i];
                record.altOffsets = ClientConfig.offsetsY[i];
                record.size = SpriteTable.widths[i];
                record.altSize = ListUtil.heights[i];
                record.palette = DefaultFlags.palette;
                record.indices = ClientConfig.pixels[i];
            }

            // Runs only after every record is built; an exception earlier skips it and leaves
            // wrapped with the method tag.
            Bounds2.clearCaches((byte)-99);

            return records;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.ac(" + ')');
        }
    }

    /**
     * A null map or a missing key gives fallback when pass is above 9 and a wrapped
     * IllegalStateException otherwise. A found node's value is cast to String, so a non-string
     * value also ends in a wrapped exception.
     */
    static String getStringParam(NodeTable paramMap, int key, String fallback, byte pass)
    {
        try {
            if (null == paramMap) {
                if (pass <= 9) {
                    throw new IllegalStateException();
                } else {
                    return fallback;
                }
            } else {
                ObjectNode node = (ObjectNode) paramMap.get(key);

                if (null == node) {
                    if (pass <= 9) {
                        throw new IllegalStateException();
                    }
                    return fallback;
                }
                return (String) node.value;

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.ab(" + ')');
        }
    }

    public static FrameSet getFrameSet(int id)
    {
        return FrameSetCache.get(id, 1275003202);
    }

    public static void clearCaches(int i)
    {
        try {
            // Clears primary before secondary; if primary throws, secondary is not cleared and the
            // exception is wrapped.
            CacheRegistry.primary.clear();
            CacheRegistry.secondary.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.ab(" + ')');
        }
    }

    /**
     * Handles opcodes 8501, 8520, 8521, 8560 and 8570, reading arguments from Stack.intStack and
     * Stack.longStack, looking entries up in WorldState.current.entries, writing results back and
     * returning 1; any other opcode returns 2 without touching either stack.
     */
    static int runScriptOp(int opcode, ScriptContext context, boolean flag, byte pass)
    {
        try {
            // Looks up an entry by a long key and compares its scaled type with an int type id,
            // writing 1 when an entry exists and the types match and 0 otherwise. The int size is
            // lowered for the read and raised back by the same amount for the write, so the int
            // stack size ends unchanged.
            if (opcode == 8501) {
                if (pass >= 3) {
                    throw new IllegalStateException();
                }

                CacheEntry entry = EntryTable.findByKeyStatic(WorldState.current.entries, Stack.longStack[(Step.longStackSize -= -1297854163) * 18294437]);

                int typeId = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];

                int[] intStack = Stack.intStack;

                int slot = (Frame.intStackSize += 120041229) * -324749371 - 1;
                int result;

                if (entry != null) {
                    if (pass >= 3) {
                        throw new IllegalStateException();
                    }

                    if (typeId == entry.type * -38539607) {
                        if (pass >= 3) {
                            throw new IllegalStateException();
                        }

                        result = 1;
                    } else {
                        result = 0;
                    }
                } else {
                    result = 0;
                }

                intStack[slot] = result;
                return 1;
            }

            // Finds an entry by an int id and writes its scaled key to the long stack, or -1 when
            // no entry matches.
            if (opcode == 8520) {
                if (pass >= 3) {
                    throw new IllegalStateException();
                }

                CacheEntry entry = WorldState.current.entries.findEntry(Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371], -112924041);
                long[] longStack = Stack.longStack;

                int slot = (Step.longStackSize -= 1297854163) * 18294437 - 1;

                long value;

                if (entry != null) {
                    if (pass >= 3) {
                        throw new IllegalStateException();
                    }

                    value = -5931402327633732889L * entry.key;
                } else {
                    value = -1L;
                }

                longStack[slot] = value;
                return 1;
            }

            // Finds an entry by a long key and writes its scaled id to the int stack, or -1 when
            // no entry matches.
            if (opcode == 8521) {
                CacheEntry entry = EntryTable.findByKeyStatic(WorldState.current.entries, Stack.longStack[(Step.longStackSize -= -1297854163) * 18294437]);

                int[] intStack = Stack.intStack;
                int slot = (Frame.intStackSize += 120041229) * -324749371 - 1;
                int value;

                if (null != entry) {
                    if (pass >= 3) {
                        throw new IllegalStateException();
                    }

                    value = entry.id * 1743701503;
                } else {
                    value = -1;
                }

                intStack[slot] = value;
                return 1;
            }

            // Reads a type id and a long key. With no entry, the value comes from the param group
            // for the type's tag at the slot derived from the type id; with an entry, its type
            // must equal that tag or a RuntimeException is thrown, and the value comes from the
            // entry's objectValues at the same slot.
            if (opcode == 8560) {
                if (pass >= 3) {
                    throw new IllegalStateException();
                }

                int typeId = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
                CacheEntry entry = EntryTable.findByKeyStatic(WorldState.current.entries, Stack.longStack[(Step.longStackSize -= -1297854163) * 18294437]);

                if (null == entry) {
                    if (pass >= 3) {
                        throw new IllegalStateException();
                    }

                    CacheEntry table = PlayerNode.getParamGroup(Tags.typeOf(typeId, (byte) 108), 805125283);

                    ValueStack.push(OpTypes.forTag(typeId, (byte) -82), table.objectValues[Slots.slotOf(typeId, (byte) 20)], (byte) 125);
                } else {
                    if (entry.type * -38539607 != Tags.typeOf(typeId, (byte) 76)) {
                        throw new RuntimeException("");
                    }

                    if (pass >= 3) {
                        throw new IllegalStateException();
                    }

                    ValueStack.push(OpTypes.forTag(typeId, (byte) -36), entry.objectValues[Slots.slotOf(typeId, (byte) 13)], (byte) 106);
                }

                return 1;
            }

            // Like opcode 8560, but the slot kind of the type id chooses longValues when the
            // scaled kind is zero and stringValues otherwise, for both the param group and a found
            // entry.
            if (8570 == opcode) {
                if (pass >= 3) {
                    throw new IllegalStateException();
                }

                int typeId = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
                CacheEntry entry = EntryTable.findByKeyStatic(WorldState.current.entries, Stack.longStack[(Step.longStackSize -= -1297854163) * 18294437]);

                if (entry == null) {
                    if (pass >= 3) {
                        throw new IllegalStateException();
                    }

                    CacheEntry table = PlayerNode.getParamGroup(Tags.typeOf(typeId, (byte) 124), -2100207088);

                    Object[] values;

                    if (SlotKinds.forTag(typeId, (byte) -75).kind * 33726487 == 0) {
                        if (pass >= 3) {
                            throw new IllegalStateException();
                        }
                        values = table.longValues;
                    } else {
                        values = table.stringValues;
                    }

                    Object[] array = values;
                    ValueStack.push(OpTypes.forTag(typeId, (byte) -66), array[Slots.slotOf(typeId, (byte) -19)], (byte) 118);
                } else {
                    if (entry.type * -38539607 != Tags.typeOf(typeId, (byte) 36)) {
                        throw new RuntimeException("");
                    }

                    if (pass >= 3) {
                        throw new IllegalStateException();
                    }

                    Object[] values;
                    if (SlotKinds.forTag(typeId, (byte) -27).kind * 33726487 == 0) {
                        if (pass >= 3) {
                            throw new IllegalStateException();
                        }

                        values = entry.longValues;
                    } else {
                        values = entry.stringValues;
                    }

                    Object[] array = values;

                    ValueStack.push(OpTypes.forTag(typeId, (byte) -98), array[Slots.slotOf(typeId, (byte) -31)], (byte) 72);
                }

                return 1;
            }

            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.cy(" + ')');
        }
    }

    /**
     * Wraps any runtime failure, such as a frameId outside the array, with the method tag before
     * rethrowing.
     */
    public boolean hasFrame(int frameId, byte pass)
    {
        try {
            return frames[frameId].flagged;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.af(" + ')');
        }
    }
}
