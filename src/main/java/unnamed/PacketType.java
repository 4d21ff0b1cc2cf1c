package unnamed;

/**
 * The packets the client sends: opcode ({@code id}, read as {@code id * 484572505}) and payload
 * size in bytes, -1 for a length in one byte and -2 for a length in two that the sender writes.
 */
public class PacketType {

    public static final PacketType CHALLENGE_ANSWER = new PacketType(1, 8);
    public static final PacketType SWAP = new PacketType(2, 18);
    public static final PacketType SCRIPT_ACTION = new PacketType(3, -2);
    public static final PacketType WINDOW_MODE = new PacketType(4, 5);
    /** A route to walk: its turning points from the start, each an int Position.pack(plane, x, y) in world tiles. */
    public static final PacketType MOVE_ROUTE = new PacketType(5, -1);

    public final int id;
    public final int size;

    PacketType(int id, int size) {
        // The opcode is kept encoded; reading id * 484572505 gives it back.
        this.id = id * -910918935;
        // size is stored as given; -1 and -2 mark the two length-prefixed kinds.
        this.size = size;
    }
}
