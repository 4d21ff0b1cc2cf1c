package unnamed;

/**
 * The packets the server sends: opcode and payload size, -1 for a length in one byte and -2 for a
 * length in two (big-endian) after the opcode.
 */
public class ServerPacket {

    /**
     * Indexed by opcode. This field must stay above the constants: static fields initialize in
     * order, and each constructor writes into this table.
     */
    static final ServerPacket[] table = new ServerPacket[256];

    /**
     * An opcode with no packet here has a null slot in table, and forId returns null for it.
     */
    public static final ServerPacket WORK_CHALLENGE = new ServerPacket(1, -1);
    /** The scene around the local player to rebuild (read by SceneLoader). */
    public static final ServerPacket REBUILD_REGION = new ServerPacket(2, -2);
    /** The local player's index, then the bits of PlayerSync.initLocalPlayerAt. */
    public static final ServerPacket PLAYER_INIT = new ServerPacket(3, -2);
    /** The bits of PlayerSync.syncPlayers. */
    public static final ServerPacket PLAYER_UPDATE = new ServerPacket(4, -2);
    /** A flying scene object (WalkingEntity), in the layout the stand-in server documents at GameServer.tick. */
    public static final ServerPacket PROJECTILE = new ServerPacket(5, -2);
    /** Logs the client out (empty): it resets and logs in again (client.logout). */
    public static final ServerPacket LOGOUT = new ServerPacket(6, -2);

    /**
     * The keyed record table (EntryTable.readInto): rows to the packet's end, each a u8 row index,
     * the record type as a signed smart plus one (0 removes the row), an i64 key, then the values of
     * the columns of the type's layout (Layout: objectTypes, stringTypes, longTypes) in FieldTypes'
     * wire form. The ids of the definition tables start at 130.
     */
    public static final ServerPacket RECORD_TABLE = new ServerPacket(130, -2);
    /**
     * Column updates of the record table (EntryTable.readUpdates): to the packet's end, a u8 row
     * index, an i32 field tag (Tags) and the value in its column's wire form.
     */
    public static final ServerPacket RECORD_UPDATE = new ServerPacket(131, -2);
    /**
     * A name-list update (TreeNodeReader.readEntries): to the packet's end, a u8 op, then for op 4
     * one name (reported to NameRegistry), for the others the name, the previous name and a third
     * string (bit 0 of the op: rename the entry of the previous name).
     */
    public static final ServerPacket NAME_LIST = new ServerPacket(132, -2);
    /** A friend has logged in (PendingLoginEntry): the name, a string, and the world, u16. */
    public static final ServerPacket FRIEND_LOGIN = new ServerPacket(133, -2);
    /**
     * An item container (ValueTable) whole: a u16 container id, then to the packet's end, a slot
     * each, an i32 item id (-1 for an empty slot) and an i32 count. The client records the
     * change (TimerState), so the components that watch the container run their onItem scripts.
     */
    public static final ServerPacket ITEM_CONTAINER = new ServerPacket(134, -2);
    /**
     * A versioned patch of the client's keyed record (client.patchTarget), in the layout of
     * WidgetDef: an i64 key, a u16 revision and typed blocks up to a 0 type. A patch at revision 0
     * starts the record anew; another applies only to the record of its key at its revision.
     */
    public static final ServerPacket RECORD_PATCH = new ServerPacket(135, -2);

    /**
     * The opcode: the first byte of the packet and its index in table.
     */
    public final int id;
    /**
     * A size of 0 or more is the fixed payload length. -1 and -2 mean the length follows the
     * opcode in one or two bytes.
     */
    public final int size;

    ServerPacket(int id, int size) {
        this.id = id;
        this.size = size;
        // A second packet made with the same id replaces the first in table. An id outside 0..255
        // throws ArrayIndexOutOfBoundsException.
        table[id] = this;
    }

    /**
     * Returns null for an unused opcode. An id outside 0..255 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ServerPacket forId(int id) {
        return table[id];
    }
}
