package unnamed;

/**
 * The packets the server sends: opcode and payload size, -1 for a length in one byte and -2 for a
 * length in two (big-endian) after the opcode.
 */
public class ServerPacket {

    static final ServerPacket[] table = new ServerPacket[256];

    public static final ServerPacket WORK_CHALLENGE = new ServerPacket(1, -1);
    /** The scene around the local player to rebuild (read by SceneLoader). */
    public static final ServerPacket REBUILD_REGION = new ServerPacket(2, -2);

    public final int id;
    public final int size;

    ServerPacket(int id, int size) {
        this.id = id;
        this.size = size;
        table[id] = this;
    }

    public static ServerPacket forId(int id) {
        return table[id];
    }
}
