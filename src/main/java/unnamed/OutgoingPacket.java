package unnamed;

/** A packet on its way to the server: its type, its buffer and, once queued, its length. */
public class OutgoingPacket extends BaseRenderer {

    static final OutgoingPacket[] pool = new OutgoingPacket[300];
    static int poolSize = 0;

    PacketType type;
    int length;
    LargeBuffer buffer;
    int offset;

    /** Puts the packet back in the pool for LoaderFactory.obtainPacket to hand out again. */
    public static void recycle(OutgoingPacket packet, int guard) {
        // Once 300 packets are pooled, further packets are not kept.
        if (poolSize < pool.length) {
            pool[poolSize++] = packet;
        }
    }
}
