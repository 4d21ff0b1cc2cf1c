/*
 * Static helpers: one encodes a swap message about two WidgetComponents and queues it on
 * client.packetWriter, one reads a Velocity's x, and one checks an index. The class cannot be
 * instantiated.
 */
package unnamed;

public class ClientPacketUtil {

    public static final int ID_WIDTH = 11;

    public static final int ID_HEIGHT = 2;

    static final int ID_MASK = 2;

    public static final int ID_DEPTH = 3;

    public static final int ID_LAYER = 7;

    public static final int ID_SHIFT = 10;

    public static final int ID_COUNT = 31;

    public static final int ID_OFFSET = 34;

    public static final int ID_NONE = 0;

    static final int ID_LIMIT = 1024;

    public static final int ID_MAX = 35;

    public static final int ID_STEP = 6;

    public static final int ID_BITS = 63;

    static final int ID_BYTE_MASK = 127;

    static void sendSwapPacket(WidgetComponent player, WidgetComponent target,
                               int methodIndex) {
        try {
            // A null target sends nothing and returns normally.
            if (target != null) {
                // With a target present, the call throws IllegalStateException unless methodIndex
                // equals this constant.
                if (methodIndex != 1238625483)
                    throw new IllegalStateException();
                // The packet is built only when the manager finds an entry for the player's uid
                // and index; otherwise the call does nothing.
                if (InputHandler.manager.lookup(player.uid * -1163656551, player.index * 63131743, (byte) -89) != null) {
                    // The packet uses the writer's own cipher, so it is queued on that same writer
                    // below.
                    OutgoingPacket packet =
                            EntryList.createDecoder(PacketType.SWAP, client.packetWriter.cipher, (byte) -72);
                    // Fields are written in a fixed order: player index, target uid, target index,
                    // player uid, target extra, player extra. Each has its own byte layout, so
                    // reordering a line or swapping a writer changes the bytes sent.
                    packet.buffer.writeIntLittleEndian2(63131743 * player.index, (byte) 16);
                    packet.buffer.writeShortAdd1282(target.uid * -1163656551);
                    packet.buffer.writeIntMixed(target.index * 63131743, -1542382992);
                    packet.buffer.writeShortAdd1282(player.uid * -1163656551);
                    packet.buffer.writeIntLittleEndian2(target.extra * 2073671441, (byte) 16);
                    packet.buffer.writeShortLittle(player.extra * 2073671441);
                    client.packetWriter.enqueue(packet, -1301097035);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tm.fj(" + ')');
        }
    }

    public static int getVelocityX(Velocity velocity) {
        return velocity.x * -12931133;
    }

    /**
     * Returns 0 when v1 is 0 or 1 and -1 otherwise. For example, v1 = 0 gives 0 without checking
     * v2, and v1 = 2 with the expected v2 gives -1. Any nonzero v1 with another v2 throws
     * IllegalStateException.
     */
    public static int checkSignedIndex(int v1, int v2) {
        try {
            if (0 != v1) {
                if (v2 != -973324355)
                    throw new IllegalStateException();
                if (1 != v1)
                    return -1;
                if (v2 != -973324355)
                    throw new IllegalStateException();
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tm.az(" + ')');
        }
    }

    protected ClientPacketUtil() throws Throwable {
        // Throwing Error here makes any construction fail, subclasses included.
        throw new Error();
    }
}
