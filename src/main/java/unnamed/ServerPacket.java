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
    /** The local player's index, then the bits of PlayerSync.initLocalPlayerAt. */
    public static final ServerPacket PLAYER_INIT = new ServerPacket(3, -2);
    /** The bits of PlayerSync.syncPlayers. */
    public static final ServerPacket PLAYER_UPDATE = new ServerPacket(4, -2);
    /** A flying scene object (WalkingEntity), in the layout the stand-in server documents at GameServer.tick. */
    public static final ServerPacket PROJECTILE = new ServerPacket(5, -2);
    /** Logs the client out (empty): it resets and logs in again (client.logout). */
    public static final ServerPacket LOGOUT = new ServerPacket(6, -2);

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
