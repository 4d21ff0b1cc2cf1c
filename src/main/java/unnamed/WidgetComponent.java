package unnamed;

import net.runelite.api.widgets.Widget;

/**
 * An interface component (some files call it Entity). Many int fields are stored encoded: each is
 * written as value times one constant and read back times its inverse, given with the field.
 */
public class WidgetComponent implements Widget {

    /** The component's id: interface group << 16 | component index. Written * 519254441, read * -1163656551. */
    int uid;

    /** The slot among its parent's dynamic children, or -1 for a static component. Written * -1612510305, read * 63131743. */
    int index = 1612510305;

    /** The uid of the parent component, or -1 at the top of its interface. Written * -676768211, read * -1502647899. */
    int groupId = 676768211;

    /** The kind of component: 0 layer, 12 text input, ... Written * 685068937, read * -1510882375. */
    int type;

    /** The click mask (bit 23: may send script actions). Written * 997939289, read * 1595830249. */
    int flags;

    /** 1337 marks the component that shows the game scene. Written * -411168601, read * -90794217. */
    int actionType;

    /** Laid-out width and height. Width written * -1261469175, read * 1115597881; height written * -1358979455, read * 293773697. */
    int width;
    int height;

    /**
     * How width and height follow the parent: 0 the base value, 1 the parent's size minus it,
     * 2 a 14-bit fraction of the parent's size, 4 keep the aspect ratio sizeX : sizeY from the other
     * axis. widthMode written * -1430539503, read * -1966367247; heightMode written * -565540095, read * 372143361.
     */
    int widthMode;
    int heightMode;

    /** The size values the modes apply to. baseWidth written * 1034606045, read * 1523460725; baseHeight written * -259501473, read * 549489055. */
    int baseWidth;
    int baseHeight;

    /** The aspect ratio terms of mode 4. sizeX written * 62747509, read * 400524509; sizeY written * -1988594555, read * 2089641037. */
    int sizeX;
    int sizeY;

    /** Laid-out position inside the parent. x written * 2084925661, read * 744286069; y written * -217131595, read * 1570844829. */
    int x;
    int y;

    /**
     * How x and y follow the parent: 0 baseX from the left (top), 1 centred and moved by baseX,
     * 2 baseX from the right (bottom), 3 baseX/16384 of the room the parent leaves. baseX written * -1076753689,
     * read * 975005911; baseY written * 1989424741, read * -265516179; xMode written * 1632281619,
     * read * 404669979; yMode written * 454876301, read * 923944517.
     */
    int baseX;
    int baseY;
    int xMode;
    int yMode;

    /** The dynamic children, made by scripts at run time; null if none. */
    WidgetComponent[] children;

    boolean hidden;

    /** Clicks go through to what lies below. */
    boolean clickThrough;

    /** Mouse wheel scrolls go through to what lies below. */
    boolean scrollThrough;

    /** True while a mouse button pressed on the component is held. */
    boolean pressed;

    /** The script (and its arguments) run while the mouse is over the component, or null. */
    Object[] onHover;

    /** The script (and its arguments) run when the component's size changes, or null. */
    Object[] label;

    /** The text field of a type 12 component. */
    TextField inputField;

    /**
     * index, groupId, childIndex, lastChild and hoverRedirect start at -1 in encoded form (e.g.
     * index 1612510305 = -1 * -1612510305). Every other int field starts at 0, which is also 0
     * encoded.
     */
    WidgetComponent() {
    }

    /**
     * The text field of a type 12 (text input) component, made on first use; null for every other
     * type. The guard is not read.
     */
    TextField getInputField(int guard) {
        // The type is checked first, so a component that is not type 12 gets null even if it
        // already has a field.
        if (type * -1510882375 != 12) {
            return null;
        }
        // The field is made once and kept, so its text and caret survive between frames.
        if (inputField == null) {
            inputField = new TextField();
        }
        return inputField;
    }

    /** The loader of a type 11 component's content, or null. */
    ContentLoader pathFinder;

    /** The load status last reported for the content. Written * -1716422141, read * 2133229739. */
    int stateCode;

    /** Hands the loaded content of a type 11 component on to state. The guard is not read. */
    void onStateChanged(LoadState state, int guard) {
        // Adds this component each time it is called.
        state.loaded.add(this);
    }

    /** A flag that the server or a script sets on the component; GameUtil.isFlagSet reads it. */
    boolean flagSet;

    // Members that ConditionVisitor.lookupIndexByName calls.

    /** What a type 11 component shows, or null. */
    NamedTarget target;

    /** A type 11 component's indices by the name of its target, or null. */
    java.util.Map<String, Integer> indexByName;

    /** How far (in pixels) the pointer must move before a drag starts. Written * 230129403, read * -782836685. */
    int dragDeadZone;

    /** The drag dead zone in pixels. */
    int getDragDeadZone() {
        // The field is stored encoded; the pixel value comes back plain.
        return dragDeadZone * -782836685;
    }

    /**
     * Whether a script made the component at run time (FocusableEntity.checkBounds reads it), or its
     * interface file marks it so (decode, opcode 16): the interface walk (WidgetManager) gives such
     * components clicks, drags and the mouse and change hooks, and the others hover colours,
     * tooltips and scrollbars.
     */
    boolean dynamic;

    // Members that WidgetManager, ItemContainer and ClientPacketUtil use.
    // Encoded ints: read as `f * R`, written as `v * W` (R * W == 1 mod 2^32).

    /**
     * The component a script made this one under, null for a component of an interface file
     * (those name their parent by uid, groupId). ItemContainer drags a component within it.
     */
    WidgetComponent parent;

    /** The index of the parent in its own parent's dynamic children, -1 for none. Written * 1000754647, read * 653784551. */
    int childIndex = -1000754647;

    /** The index range firstChild..lastChild of a layer's static children in its interface; empty (0..-1) for none. */
    int firstChild;
    /** firstChild written * -452038279, read * -1210177335; lastChild written * -1479820863, read * 379541057. */
    int lastChild = 1479820863;

    /** The content's scroll offsets and height. scrollX written * 731382367, read * -34809441; scrollY written * -1148676629, read * -41424189; scrollHeight written * -251301447, read * -714521463. */
    int scrollX;
    int scrollY;
    int scrollHeight;

    /** Listening: hasListener lets the key ops run, hasListeners the mouse and change hooks. */
    boolean hasListener;
    boolean hasListeners;
    /** A scrollable dynamic component under the mouse takes the click; a hoverable one takes the hover. */
    boolean scrollable;
    boolean hoverable;
    /** True while the mouse is over the component (its hover hooks have started). */
    boolean hovered;

    /** The component's name (the spell option's label) and the target verb of its click mask. */
    String name;
    String displayName;
    /** The menu option texts, by op. */
    String[] options;
    /** The script run for the component's options; with one, every option text is offered. */
    Object[] optionHandler;
    /** A flag of the component that ItemContainer.isEnabled reports. */
    boolean enabled;

    /** The colour shown while hovered (0: none). Written * -1882190803, read * 318120869. */
    int hoverColor;
    /** The index, in its interface, of the component that hovering this one shows; -1 for none. Written * -1709618187, read * -2003253155. */
    int hoverRedirect = 1709618187;
    /** A value sent with the component's options (its item slot). Written * 1321867761, read * 2073671441. */
    int extra;
    /** The cycles the mouse must be held before a drag can start. Written * -2074329479, read * 135384009. */
    int dragDeadTime;

    /**
     * Key ops: for op n, the key codes opCodes[n] with their modifier bits opFlags[n] (1 key 82 held,
     * 2 key 86, 4 key 81, 8 none of them), the repeat delay opDelays[n] in cycles, and, made on the
     * first trigger, the cycle each op may fire again (cooldowns) and its extra first wait (opBase).
     */
    int[][] opCodes = new int[0][];
    byte[][] opFlags = new byte[0][];
    int[] opDelays = new int[0];
    int[] cooldowns;
    int[] opBase;

    /** The ids whose changes fire onTick, onStat and onItem (null: any). */
    int[] tickIds;
    int[] statIds;
    int[] itemIds;
    /**
     * The change counts (TimerState) up to which the hooks have seen changes. tickMark written *
     * -1433629141, read * -405159805; statMark written * -425558345, read * 790413063; itemMark
     * written * 297445589, read * 1396002941; goldMark (the cycle, for the eight cycle hooks)
     * written * 1478436671, read * -1941419841.
     */
    int tickMark;
    int statMark;
    int itemMark;
    int goldMark;

    /**
     * The number of items in an item component's slot: slot extra of the item container
     * (ValueTable) that it watches, the first of itemIds; -1 for a component that watches none,
     * or while that container is not here or the slot is empty.
     */
    int stackCount() {
        // The container id is itemIds[0]; with no itemIds there is no container, and the result is
        // -1.
        ValueTable container = itemIds == null || itemIds.length == 0 ? null : (ValueTable) ValueTable.cache.get(itemIds[0]);
        // extra is decoded here, as it holds the slot index.
        int slot = extra * 2073671441;
        // The bounds and empty-slot checks run before counts is read, so a bad slot gives -1
        // instead of an exception.
        return container == null || slot < 0 || slot >= container.values.length || container.values[slot] == -1 ? -1 : container.counts[slot];
    }

    /** The animation frame of a model component and the cycle it started (plain). */
    int modelFrame;
    int modelFrameCycle;

    /** Where the walk last placed the component on the screen (plain). */
    int renderX;
    int renderY;

    /** The component's scripts (element 0 the script id, the rest its arguments), or null. */
    Object[] onLoad, onOpen, onOpen2, onClose, onHoverStart, onHoverEnd, onHold, onDragStart, onDrag, onDragEnd, onRelease,
            onDragMove, onDragComplete, onSlotDrop, onTick, onStat, onItem, onGold, onXp, onSkill, onLevel, onPrayer, onEnergy,
            onVarp, onVarbit, onInv, onCounter, onSound;

    /**
     * Reads the component from its file of the interface archive: opcodes, each with its fields, up
     * to opcode 0 (numbers big-endian; a string ends with a 0 byte):
     * <pre>
     *  1 type u8                          2 parent uid i32 (-1: top of its interface)
     *  3 xMode u8, yMode u8, baseX i16, baseY i16
     *  4 widthMode u8, heightMode u8, baseWidth u16, baseHeight u16
     *  5 click mask i32                   6 hidden
     *  7 actionType u16                   8 scrollHeight u16
     *  9 name string                     10 target verb string
     * 11 options: u8 count, count strings
     * 12 hoverColor i32                  13 hoverRedirect u16
     * 14 dragDeadZone u8, dragDeadTime u8
     * 15 key op: u8 op, u16 delay, u8 count, count times (u8 key code, u8 modifiers)
     * 16 bits u8: 1 key ops, 2 mouse and change hooks, 4 scrollable, 8 hoverable, 16 dynamic
     * 17 script: u8 hook, u16 script id, u8 count, count arguments (u8 0 then i32, or 1 then string)
     * 18 extra i32
     * 19 watched ids: u8 list (0 tick, 1 stat, 2 item), u8 count, count i32
     * 20 content of a type 11 component: group u16, file u16 (CacheManager.getModelContext's archive)
     * </pre>
     * The hooks of opcode 17, by number: 0 onLoad, 1 onOpen, 2 onOpen2, 3 onClose, 4 onHover,
     * 5 onHoverStart, 6 onHoverEnd, 7 onHold, 8 onDragStart, 9 onDrag, 10 onDragEnd, 11 onRelease,
     * 12 onDragMove, 13 onDragComplete, 14 onSlotDrop, 15 onTick, 16 onStat, 17 onItem, 18 onGold,
     * 19 onXp, 20 onSkill, 21 onLevel, 22 onPrayer, 23 onEnergy, 24 onVarp, 25 onVarbit, 26 onInv,
     * 27 onCounter, 28 onSound, 29 the resize script (label), 30 optionHandler.
     */
    void decode(Buffer2 buffer) {
        // The loop stops at opcode 0. Each opcode's fields are read in full and in order, or every
        // later opcode is misread.
        for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
            if (opcode == 1) {
                // Stored encoded; getType reads it back with * -1510882375.
                type = buffer.readUnsignedByte(0) * 685068937;
            } else if (opcode == 2) {
                // -1 marks the top of the interface.
                groupId = buffer.readInt() * -676768211;
            } else if (opcode == 3) {
                xMode = buffer.readUnsignedByte(0) * 1632281619;
                yMode = buffer.readUnsignedByte(0) * 454876301;
                // Signed shorts, so offsets can be negative.
                baseX = buffer.readShort((byte) 16) * -1076753689;
                baseY = buffer.readShort((byte) 16) * 1989424741;
            } else if (opcode == 4) {
                widthMode = buffer.readUnsignedByte(0) * -1430539503;
                heightMode = buffer.readUnsignedByte(0) * -565540095;
                // Unsigned, 0..65535.
                baseWidth = Buffer2.readUnsignedShort2(buffer, 0) * 1034606045;
                baseHeight = Buffer2.readUnsignedShort2(buffer, 0) * -259501473;
            } else if (opcode == 5) {
                flags = buffer.readInt() * 997939289;
            } else if (opcode == 6) {
                // The opcode carries no bytes; only its presence counts, and no opcode sets hidden
                // back to false.
                hidden = true;
            } else if (opcode == 7) {
                actionType = Buffer2.readUnsignedShort2(buffer, 0) * -411168601;
            } else if (opcode == 8) {
                scrollHeight = Buffer2.readUnsignedShort2(buffer, 0) * -251301447;
            } else if (opcode == 9) {
                name = Buffer2.readCString(buffer);
            } else if (opcode == 10) {
                displayName = Buffer2.readCString(buffer);
            } else if (opcode == 11) {
                // The count is a u8, so there are at most 255 options. A second opcode 11 replaces
                // the first list.
                options = new String[buffer.readUnsignedByte(0)];
                for (int i = 0; i < options.length; ++i) {
                    options[i] = Buffer2.readCString(buffer);
                }
            } else if (opcode == 12) {
                hoverColor = buffer.readInt() * -1882190803;
            } else if (opcode == 13) {
                hoverRedirect = Buffer2.readUnsignedShort2(buffer, 0) * -1709618187;
            } else if (opcode == 14) {
                dragDeadZone = buffer.readUnsignedByte(0) * 230129403;
                dragDeadTime = buffer.readUnsignedByte(0) * -2074329479;
            } else if (opcode == 15) {
                int op = buffer.readUnsignedByte(0);
                // The three arrays grow together to op + 1; e.g. op 3 on empty arrays gives length
                // 4, where ops 0..2 stay null in opCodes and opFlags and 0 in opDelays.
                if (op >= opCodes.length) {
                    opCodes = java.util.Arrays.copyOf(opCodes, op + 1);
                    opFlags = java.util.Arrays.copyOf(opFlags, op + 1);
                    opDelays = java.util.Arrays.copyOf(opDelays, op + 1);
                }
                // The delay is kept plain, not encoded.
                opDelays[op] = Buffer2.readUnsignedShort2(buffer, 0);
                int count = buffer.readUnsignedByte(0);
                // A repeated op replaces its earlier keys.
                opCodes[op] = new int[count];
                opFlags[op] = new byte[count];
                for (int i = 0; i < count; ++i) {
                    opCodes[op][i] = buffer.readUnsignedByte(0);
                    // The cast keeps all 8 modifier bits.
                    opFlags[op][i] = (byte) buffer.readUnsignedByte(0);
                }
            } else if (opcode == 16) {
                // Every opcode 16 sets all five flags anew; bits above 16 are ignored.
                int bits = buffer.readUnsignedByte(0);
                hasListener = (bits & 1) != 0;
                hasListeners = (bits & 2) != 0;
                scrollable = (bits & 4) != 0;
                hoverable = (bits & 8) != 0;
                dynamic = (bits & 16) != 0;
            } else if (opcode == 17) {
                int hook = buffer.readUnsignedByte(0);
                int id = Buffer2.readUnsignedShort2(buffer, 0);
                // Slot 0 holds the script id, so the array has one more slot than the argument
                // count.
                Object[] script = new Object[1 + buffer.readUnsignedByte(0)];
                script[0] = id;
                for (int i = 1; i < script.length; ++i) {
                    // Tag 0 gives an int; any other tag gives a string.
                    script[i] = buffer.readUnsignedByte(0) == 0 ? (Object) buffer.readInt() : Buffer2.readCString(buffer);
                }
                // An unknown hook throws only after its arguments have been read.
                setHook(hook, script);
            } else if (opcode == 18) {
                extra = buffer.readInt() * 1321867761;
            } else if (opcode == 19) {
                int list = buffer.readUnsignedByte(0);
                int[] ids = new int[buffer.readUnsignedByte(0)];
                for (int i = 0; i < ids.length; ++i) {
                    ids[i] = buffer.readInt();
                }
                if (list == 0) {
                    tickIds = ids;
                } else if (list == 1) {
                    statIds = ids;
                } else {
                    itemIds = ids;
                }
            } else if (opcode == 20) {
                int group = Buffer2.readUnsignedShort2(buffer, 0);
                // The group is read before the file, in the order the two u16s lie in the stream.
                pathFinder = new ContentLoader(group, Buffer2.readUnsignedShort2(buffer, 0));
            } else {
                // An unknown opcode's field sizes are unknown, so it cannot be skipped and
                // decoding stops here.
                throw new IllegalStateException("interface component opcode " + opcode);
            }
        }
    }

    /** Sets the script of hook number hook (see decode). */
    void setHook(int hook, Object[] script) {
        switch (hook) {
            case 0: onLoad = script; break;
            case 1: onOpen = script; break;
            case 2: onOpen2 = script; break;
            case 3: onClose = script; break;
            case 4: onHover = script; break;
            case 5: onHoverStart = script; break;
            case 6: onHoverEnd = script; break;
            case 7: onHold = script; break;
            case 8: onDragStart = script; break;
            case 9: onDrag = script; break;
            case 10: onDragEnd = script; break;
            case 11: onRelease = script; break;
            case 12: onDragMove = script; break;
            case 13: onDragComplete = script; break;
            case 14: onSlotDrop = script; break;
            case 15: onTick = script; break;
            case 16: onStat = script; break;
            case 17: onItem = script; break;
            case 18: onGold = script; break;
            case 19: onXp = script; break;
            case 20: onSkill = script; break;
            case 21: onLevel = script; break;
            case 22: onPrayer = script; break;
            case 23: onEnergy = script; break;
            case 24: onVarp = script; break;
            case 25: onVarbit = script; break;
            case 26: onInv = script; break;
            case 27: onCounter = script; break;
            case 28: onSound = script; break;
            case 29: label = script; break;
            case 30: optionHandler = script; break;
            // The hook numbers are those that decode lists; any other number throws.
            default: throw new IllegalStateException("interface component hook " + hook);
        }
    }

    /** Not made by a script (see dynamic). The guard is not read. */
    boolean isStatic(int guard) {
        return !dynamic;
    }

    /** True once a type 11 component's content has loaded (stateCode 2). The guard is not read. */
    boolean isModelDirty(int guard) {
        // stateCode is decoded here; a load status other than 2 counts as not loaded.
        return stateCode * 2133229739 == 2;
    }

    /** The loader of a type 11 component's content, or null. The guard is not read. */
    ContentLoader getAppearance(int guard) {
        return pathFinder;
    }

    /** A type 11 or 12 component takes clicks and holds as input events (Effect). The guard is not read. */
    boolean acceptsInput(int guard) {
        // The type is decoded once so that both comparisons use the same value.
        int kind = type * -1510882375;
        return kind == 11 || kind == 12;
    }

    /**
     * A frame of a type 12 component's text field: once the game font is here the field is laid
     * out with its metrics (InterfaceController.metrics), and its caret blinks. The guard is not
     * read.
     */
    void updateInputField(ItemContainer container, int guard) {
        TextField field = getInputField(0);
        if (field != null) {
            // Until the font is here the layout is tried again on each frame.
            if (!field.isDirty() && Strings.font != null) {
                field.applyTextUpdateChecked(InterfaceController.metrics(Strings.font), 0);
            }
            // The caret blinks every frame, whether or not the field was laid out.
            field.tickBlink(0);
        }
    }

    /**
     * Whether the point (x, y), relative to the component and moved by (-offsetX, -offsetY), hits
     * the type 11 component's loaded content: the content fills the component's box. The guard is
     * not read.
     */
    static boolean hitTestModel(WidgetComponent component, int x, int y, int offsetX, int offsetY, byte guard) {
        x -= offsetX;
        y -= offsetY;
        // isModelDirty is checked first. The edges are exclusive at the far end: with width 100, x
        // 0..99 hit.
        return component.isModelDirty(0) && x >= 0 && y >= 0 && x < component.width * 1115597881 && y < component.height * 293773697;
    }

    // The plugin host's view of the component (WidgetManager.updateWidgetPositions).

    public boolean isSelfHidden() {
        return hidden;
    }

    /**
     * The component the host sees as the parent: the walk sets it each frame, and to the hosting
     * layer for the top components of a sub-interface, whose own parent (groupId) stays -1 so
     * that the walk of their group finds them.
     */
    int parentId = -1;

    /**
     * parentId is kept plain, unlike groupId.
     */
    public void setParentId(int id) {
        parentId = id;
    }

    public int getRelativeX() {
        // x is decoded, so the result is the laid-out x within the parent.
        return x * 744286069;
    }

    public int getRelativeY() {
        return y * 1570844829;
    }

    public void setRenderX(int x) {
        // renderX and renderY are kept plain.
        renderX = x;
    }

    public void setRenderY(int y) {
        renderY = y;
    }

    public int getType() {
        // type is decoded, so the result is the kind number that decode read.
        return type * -1510882375;
    }

    public int getIndex() {
        // index is decoded; -1 marks a static component.
        return index * 63131743;
    }

    public int getId() {
        // uid is decoded: interface group << 16 | component index.
        return uid * -1163656551;
    }
}
