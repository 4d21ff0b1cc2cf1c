/*
 * Holds an array of MeshGroup entries read from a Buffer2 and links each entry to a parent entry
 * in the same array by slot index. It also offers bounds-checked lookups and draw passes that can
 * be filtered with a boolean mask. The constructor reads a shared count byte, builds every group
 * from the same buffer in order, then calls linkAll, which numbers the entries before it sets any
 * parent. The class also carries static helpers that do not touch the entry array: a rotating
 * minimap marker, outgoing packet setup with buffer sizing, camera controller creation with a
 * fallback, and script opcodes for enum lookups.
 */
package unnamed;

public class EntryList
{
    /**
     * Stored already multiplied by a constant; readers multiply by -2083016361 to get the
     * per-group value passed to each MeshGroup and used as the loop bound in updateEntries.
     */
    int count;

    /**
     * Parent links and the index field of each group refer to positions in this array, so
     * reordering or resizing it invalidates both.
     */
    MeshGroup[] entries;
    static final boolean debugEnabled = false;
    static final int MAX_LEVEL = 3;
    static final int MAX_SIZE = 512;
    /**
     * Computes an 11-bit angle, offsets the marker 30 units from (x, y) along that angle, and
     * draws the canvas rotated about its own centre. For example, a masked rotation of 512 gives
     * 2π·512/2048 = π/2 radians.
     */
    static void drawMinimapMarker(int x, int y, int angle, Canvas canvas, byte guard) {
        try {
            // Masking with 0x7ff wraps the sum into 0..2047, so angle values of any size, plus the
            // loopCycle term, stay within one full turn.
            int rotation = angle * 128 + client.loopCycle * 1612595797 & 0x7ff;
            int radius = 30;
            int markerX = x - (int) (radius * SineTable.toUnitDouble(rotation, -2076197325));
            // The integer cosine is divided by 65536.0 before scaling by the radius, while the
            // sine side uses SineTable's unit value directly; both give offsets of at most about
            // 30.
            int markerY = y + (int) ((double) radius * (TrigFunctions.cosine(rotation, 1579021839) / 65536.0));
            // Using half of the larger dimension shifts the draw origin by the same amount on both
            // axes, so a non-square canvas is still centred near the marker point.
            int halfSize = Math.max(canvas.width, canvas.height) / 2;
            canvas.drawRotated(markerX - halfSize, markerY - halfSize, canvas.width, canvas.height, canvas.width / 2,
                    canvas.height / 2,
                    (float) (6.283185307179586
                            * ((float) (rotation & 0x7ff) / 2048.0f)),
                    256);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, ("ef.ax(" + ')'));
        }
    }

    /**
     * Returns null for an index at or past the entry count, except that guard 1 throws
     * IllegalStateException in that case; a negative index fails on the array access and is
     * rethrown through ErrorWrapper.
     */
    public MeshGroup getEntry(int index, byte guard) {
        try {
            if (index >= countEntries(this, 1353996394)) {
                if (guard == 1)
                    throw new IllegalStateException();
                return null;
            }
            return entries[index];
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.ae(" + ')');
        }
    }

    /**
     * Same bounds rule as getEntry but with no guard branch and no wrapping, so a negative index
     * surfaces as ArrayIndexOutOfBoundsException.
     */
    public MeshGroup getEntryChecked(int index) {
        if (index >= countEntries(this, -1129027061))
            return null;
        return entries[index];
    }

    /**
     * Fetches the layer once, then draws each entry whose mask slot equals bool, or every entry
     * when locals is null; a non-null mask must be at least as long as the array.
     */
    void applyToEntries(SkeletalAnimation renderContext, int mode, boolean[] locals,
            boolean bool) {
        int layer = SkeletalAnimation.getLayer(renderContext, 372651847);
        int entryIndex = 0;
        MeshGroup[] meshGroups = entriesOf(this, -1148706420);
        for (int i = 0; i < meshGroups.length; i++) {
            MeshGroup meshGroup = meshGroups[i];
            if (locals == null || locals[entryIndex] == bool)
                SkeletalAnimation.drawEntryStatic(renderContext, mode, meshGroup, entryIndex, layer,
                        -732732242);
            entryIndex++;
        }
    }

    /**
     * Passes a null mask, so every entry is drawn.
     */
    public static void renderEntries(EntryList entryList, SkeletalAnimation renderContext, int mode, int guard) {
        if (entryList == null) {
            entryList.drawEntriesWithOffset(renderContext, mode, mode);
            return;
        }
        try {
            entryList.drawEntries(renderContext, mode, null, false, (byte) 116);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.ag(" + ')');
        }
    }

    /**
     * Numbers the entries first, then sets each parent. The loop returns early when guard is at
     * most 2130045616; the constructor passes 2142449012, which is larger, so every entry is
     * visited.
     */
    public static void linkAll(EntryList entryList, int guard) {
        if (entryList == null)
            entryList.finishLoad(guard);
        entryList.assignIndices();
        try {
            MeshGroup[] meshGroups = entryList.entries;
            for (int i = 0; i < meshGroups.length; i++) {
                if (guard <= 2130045616)
                    return;
                MeshGroup meshGroup = meshGroups[i];
                // A negative product means no parent and leaves the field untouched; a
                // non-negative one must be a valid slot, or the array access throws and is
                // wrapped.
                if (-521703669 * meshGroup.hashKey >= 0) {
                    if (guard <= 2130045616)
                        return;
                    meshGroup.parent = entryList.entries[meshGroup.hashKey * (-521703669)];
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.az(" + ')');
        }
    }

    /**
     * Sets parent links only; unlike linkAll it neither assigns indices nor checks a guard.
     */
    void resolveLinks() {
        MeshGroup[] meshGroups = entries;
        for (int i = 0; i < meshGroups.length; i++) {
            MeshGroup meshGroup = meshGroups[i];
            if (-521703669 * meshGroup.hashKey >= 0)
                meshGroup.parent = entries[-521703669 * meshGroup.hashKey];
        }
    }

    /**
     * Repeats the parent pass over the current array, so calling it again after entries are
     * replaced relinks them to the new slots.
     */
    void relinkEntries() {
        MeshGroup[] meshGroups = entries;
        for (int i = 0; i < meshGroups.length; i++) {
            MeshGroup meshGroup = meshGroups[i];
            if (-521703669 * meshGroup.hashKey >= 0)
                meshGroup.parent = entries[meshGroup.hashKey * -521703669];
        }
    }

    /**
     * Each group's index becomes its array position, so after this call entries[k].index == k for
     * every k.
     */
    public void assignIndices() {
        for (int i = 0; i < entries.length; i++)
            entries[i].index = i;
    }

    public void drawAll(SkeletalAnimation renderContext, int mode) {
        drawEntries(renderContext, mode, null, false, (byte) 59);
    }

    /**
     * Static counterpart of applyToEntriesFiltered with the same mask rule: draw when locals is
     * null or locals[entryIndex] equals bool.
     */
    public static void applyToEntriesStatic(EntryList entryList, SkeletalAnimation renderContext, int mode, boolean[] locals,
            boolean bool) {
        if (entryList == null)
            entryList.applyToEntriesFiltered(renderContext, mode, locals, bool);

        int layer = SkeletalAnimation.getLayer(renderContext, -1222070415);
        int entryIndex = 0;
        MeshGroup[] meshGroups = entriesOf(entryList, -1477469449);
        for (int i = 0; i < meshGroups.length; i++) {
            MeshGroup meshGroup = meshGroups[i];
            if (locals == null || locals[entryIndex] == bool)
                SkeletalAnimation.drawEntryStatic(renderContext, mode, meshGroup, entryIndex, layer,
                        -108490733);
            entryIndex++;
        }
    }

    /**
     * Same parent pass as resolveLinks; an entry whose parent slot is its own position ends up as
     * its own parent.
     */
    void refreshLinks() {
        MeshGroup[] meshGroups = entries;
        for (int i = 0; i < meshGroups.length; i++) {
            MeshGroup meshGroup = meshGroups[i];
            if (-521703669 * meshGroup.hashKey >= 0)
                meshGroup.parent = entries[meshGroup.hashKey * -521703669];
        }
    }

    /**
     * Returns the array length, not the count field.
     */
    public int getCount() {
        return entries.length;
    }

    public int getLength() {
        return entries.length;
    }

    public MeshGroup getEntryAt(int index) {
        if (index >= countEntries(this, -1125212950)) {
            return null;
        }
        return entries[index];
    }

    /**
     * Hands back the field itself, so writes through the result change this list.
     */
    MeshGroup[] getEntries() {
        return entries;
    }

    public MeshGroup getEntrySafe(int index) {
        if (index >= countEntries(this, -1925436490))
            return null;
        return entries[index];
    }

    MeshGroup[] getEntryArray() {
        return entries;
    }

    /**
     * Static form of the parent pass, taking the list as an argument.
     */
    public static void linkEntriesStatic(EntryList entryList) {
        MeshGroup[] meshGroups = entryList.entries;
        for (int i = 0; i < meshGroups.length; i++) {
            MeshGroup meshGroup = meshGroups[i];
            if (-521703669 * meshGroup.hashKey >= 0)
                meshGroup.parent = entryList.entries[-521703669 * meshGroup.hashKey];
        }
    }

    /**
     * For a non-null list the result is the array length, which is the bound used by every
     * getEntry variant.
     */
    public static int countEntries(EntryList entryList, int guard) {
        if (entryList == null)
            return entryList.size(guard);
        try {
            return entryList.entries.length;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.af(" + ')');
        }
    }

    /**
     * Takes a pooled packet, sizes its buffer from the type's declared length, attaches the buffer
     * to the connection and writes the type's opcode.
     */
    public static OutgoingPacket createDecoder(PacketType packetType, Connection2 connection, byte guard) {
        try {
            OutgoingPacket outgoingPacket = LoaderFactory.obtainPacket(2062869276);
            outgoingPacket.type = packetType;
            outgoingPacket.length = 1975766135 * packetType.size;
            // Buffer capacity depends on the packet's declared length (-1 and -2 mark variable lengths)
            if (outgoingPacket.length * -1669214905 == -1) {
                if (guard == 80)
                    throw new IllegalStateException();
                // Fixed-length capacities sit two above their branch's upper bound: up to 18 gets
                // 20 and up to 98 gets 100. A length of 50, for example, falls through to the
                // 100-byte buffer.
                outgoingPacket.buffer = new LargeBuffer(260);
            } else if (-1669214905 * outgoingPacket.length == -2) {
                if (guard == 80)
                    throw new IllegalStateException();
                outgoingPacket.buffer = new LargeBuffer(10000);
            } else if (outgoingPacket.length * -1669214905 <= 18)
                outgoingPacket.buffer = new LargeBuffer(20);
            else if (outgoingPacket.length * -1669214905 <= 98) {
                if (guard == 80)
                    throw new IllegalStateException();
                outgoingPacket.buffer = new LargeBuffer(100);
            } else
                outgoingPacket.buffer = new LargeBuffer(260);
            // Attaching comes before writing the opcode, so the opcode is written to a buffer
            // already tied to this connection.
            LargeBuffer.attach(outgoingPacket.buffer, connection, -1178783538);
            LargeBuffer.writeOpcode(outgoingPacket.buffer, outgoingPacket.type.id * 484572505, (byte) -68);
            // Reset after the opcode is written, so the opcode write does not move this field.
            outgoingPacket.offset = 0;
            return outgoingPacket;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.af(" + ')');
        }
    }

    /**
     * Reads the layer straight from the render context field and draws through the given
     * ModelBuilder, with the same mask rule as the static draw passes.
     */
    public void drawLayer(ModelBuilder modelBuilder, SkeletalAnimation renderContext,
            int mode, boolean[] locals, boolean bool) {
        int layer = renderContext.layer * -1268206765;
        int entryIndex = 0;
        for (MeshGroup meshGroup : entries) {
            if (locals == null || bool == locals[entryIndex])
                renderContext.drawEntry(modelBuilder, mode, meshGroup, entryIndex,
                        layer);
            entryIndex++;
        }
    }

    /**
     * Guard 95 is not 1, so an out-of-range index returns null rather than throwing.
     */
    public MeshGroup lookupEntry(int index) {
        return getEntry(index, (byte) 95);
    }

    MeshGroup[] getEntryArrayRef() {
        return entries;
    }

    /**
     * Runs every getTransformedMesh call for every slot before any clearMesh call, so no group is
     * cleared while another slot is still being transformed. A zero count makes both passes empty.
     */
    public void updateEntries() {
        for (int i = 0; i < count * (-2083016361); i++) {
            MeshGroup[] meshGroups = entries;
            for (MeshGroup meshGroup : meshGroups)
                meshGroup.getTransformedMesh(i);
        }
        for (int i = 0; i < count * (-2083016361); i++) {
            MeshGroup[] meshGroups = entries;
            for (MeshGroup meshGroup : meshGroups)
                meshGroup.clearMesh(i);
        }
    }

    public static MeshGroup[] entriesOf(EntryList entryList, int guard) {
        if (entryList == null)
            entryList.getEntriesChecked(guard);
        try {
            return entryList.entries;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.ab(" + ')');
        }
    }

    /**
     * The count byte (0..255) is read before any group, and each MeshGroup then reads its own data
     * from the same buffer, so array order follows buffer order.
     */
    EntryList(Buffer2 buffer, int entryCount) {
        entries = new MeshGroup[entryCount];
        count = buffer.readUnsignedByte(-346779531) * -983578009;
        for (int i = 0; i < entries.length; i++) {
            MeshGroup meshGroup
                    = new MeshGroup(-2083016361 * count, buffer, false);
            entries[i] = meshGroup;
        }
        // Linking runs only after all entries exist, because a parent slot may point to an entry
        // that comes later in the array.
        linkAll(this, 2142449012);
    }

    public void drawAllLayered(SkeletalAnimation renderContext, int mode) {
        drawEntries(renderContext, mode, null, false, (byte) 97);
    }

    /**
     * The guard byte is not used; drawing always goes through ModelBuilder.EMPTY.
     */
    void drawEntries(SkeletalAnimation renderContext, int mode, boolean[] locals,
            boolean bool, byte guard) {
        drawLayer(ModelBuilder.EMPTY, renderContext, mode, locals, bool);
    }

    /**
     * Any Throwable from the first constructor, errors included, selects the fallback controller
     * instead.
     */
    public static CameraController createBackend(byte guard) {
        try {
            try {
                return new CameraControllerImpl();
            } catch (Throwable throwable) {
                return new FallbackCameraController();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.ax(" + ')');
        }
    }

    /**
     * Runs enum lookup opcodes against the shared script stacks and returns 1 when the opcode is
     * handled, or 2 so the caller can try another handler.
     */
    static int executeOpcode(int opcode, ScriptContext executionContext, boolean flag, int guard) {
        try {
            if (opcode == 3400) {
                if (guard <= -1510882375)
                    throw new IllegalStateException();
                // Moves the int stack top down, then reads the enum id and the key from the two
                // slots at the new top.
                Frame.intStackSize -= 240082458;
                int enumId = Stack.intStack[Frame.intStackSize * -324749371];
                int key = Stack.intStack[Frame.intStackSize * -324749371 + 1];
                EnumDefinition enumDefinition
                        = EnumDefinition.getEnum(enumId);
                if (!EnumDefinition.isValueChar(enumDefinition, 's', (byte) -6)) ;
                Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1]
                        = enumDefinition.getStringValueChecked(key, -1652195152);
                return 1;
            }
            // Pops key type, value type, enum id and key, then pushes the enum value only when
            // both type characters match the enum.
            if (3408 == opcode) {
                Frame.intStackSize -= 480164916;
                char keyType = (char) Stack.intStack[Frame.intStackSize * -324749371];
                char valueType = (char) Stack.intStack[1 + Frame.intStackSize * -324749371];
                int enumId = Stack.intStack[-324749371 * Frame.intStackSize + 2];
                int key = Stack.intStack[3 + Frame.intStackSize * -324749371];
                EnumDefinition enumdefinition
                        = EnumDefinition.getEnum(enumId);
                if (enumdefinition.isKeyChar(keyType, 1682366299)) {
                    if (guard <= -1510882375)
                        throw new IllegalStateException();
                    if (EnumDefinition.isValueChar(enumdefinition, valueType,
                            (byte) -11)) {
                        // The pushed value follows the enum's own value type: string for 's', long
                        // for 'Ï', int otherwise.
                        if (EnumDefinition.isValueChar(enumdefinition, 's',
                                (byte) -5)) {
                            if (guard <= -1510882375)
                                throw new IllegalStateException();
                            Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635
                                    - 1]
                                    = enumdefinition.getStringValueChecked
                                    (key, -1652195152);
                        } else if (EnumDefinition.isValueChar(enumdefinition,
                                'Ï', (byte) -1))
                            Stack.longStack[(Step.longStackSize -= 1297854163) * 18294437 - 1]
                                    = (EnumDefinition.getLongValueStatic
                                    (enumdefinition, key, -980214786));
                        else
                            Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1]
                                    = (EnumDefinition.getIntStaticChecked
                                    (enumdefinition, key, -1739848449));
                        return 1;
                    }
                    if (guard <= -1510882375)
                        throw new IllegalStateException();
                }
                // Types do not match: push a default value of the requested type
                if (valueType == 's') {
                    if (guard <= -1510882375)
                        throw new IllegalStateException();
                    Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1]
                            = NumberSuffixes.defaultString;
                } else if (valueType == 'Ï') {
                    if (guard <= -1510882375)
                        throw new IllegalStateException();
                    Stack.longStack[(Step.longStackSize -= 1297854163) * 18294437 - 1] = 0L;
                } else
                    Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
                return 1;
            }
            // Replaces the enum id at the stack top with that enum's size, leaving the stack depth
            // unchanged.
            if (opcode == 3411) {
                if (guard <= -1510882375)
                    throw new IllegalStateException();
                EnumDefinition enumdefinition
                        = EnumDefinition.getEnum(Stack.intStack[(Frame.intStackSize -= 120041229)
                                * -324749371]);
                Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1]
                        = EnumDefinition.getSizeStaticInt(enumdefinition,
                        1033162533);
                return 1;
            }
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.bj(" + ')');
        }
    }

    /**
     * Runs updateEntries before linking, and unlike linkAll does not renumber entries; the same
     * guard threshold of 2130045616 stops the loop early.
     */
    void finishLoad(int guard) {
        updateEntries();
        try {
            MeshGroup[] meshGroups = entries;
            for (int i = 0; i < meshGroups.length; i++) {
                if (guard <= 2130045616)
                    return;
                MeshGroup meshGroup = meshGroups[i];
                if (-521703669 * meshGroup.hashKey >= 0) {
                    if (guard <= 2130045616)
                        return;
                    meshGroup.parent = entries[-521703669 * meshGroup.hashKey];
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.az(" + ')');
        }
    }

    /**
     * Same value as getCount; the guard argument only sits beside the wrapped catch.
     */
    public int size(int guard) {
        try {
            return entries.length;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.af(" + ')');
        }
    }

    public void drawEntriesDefault(SkeletalAnimation renderContext, int mode) {
        drawEntries(renderContext, mode, null, false, (byte) 102);
    }

    /**
     * Both int arguments after renderContext are ignored beyond passing mode; all entries are
     * drawn.
     */
    public void drawEntriesWithOffset(SkeletalAnimation renderContext, int mode, int guard) {
        try {
            drawEntries(renderContext, mode, null, false, (byte) 116);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.ag(" + ')');
        }
    }

    /**
     * Equals the array length, not a separate reserved size.
     */
    public int capacity() {
        return countEntries(this, 1786141898);
    }

    /**
     * Instance twin of applyToEntriesStatic with the same mask rule and layer lookup.
     */
    void applyToEntriesFiltered(SkeletalAnimation renderContext, int mode, boolean[] locals,
            boolean bool) {
        int layer = SkeletalAnimation.getLayer(renderContext, -1222070415);
        int entryIndex = 0;
        MeshGroup[] meshGroups = entriesOf(this, -1477469449);
        for (int i = 0; i < meshGroups.length; i++) {
            MeshGroup meshGroup = meshGroups[i];
            if (locals == null || locals[entryIndex] == bool)
                SkeletalAnimation.drawEntryStatic(renderContext, mode, meshGroup, entryIndex, layer,
                        -108490733);
            entryIndex++;
        }
    }

    /**
     * Returns the array field directly; the guard argument is not read.
     */
    MeshGroup[] getEntriesChecked(int guard) {
        try {
            return entries;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ef.ab(" + ')');
        }
    }
}
