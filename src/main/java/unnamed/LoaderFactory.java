package unnamed;

/** Makes the objects that the packet code reuses. */
public class LoaderFactory {

    /** A recycled packet when the pool has one, else a new one. */
    public static OutgoingPacket obtainPacket(int guard) {
        // The pool works as a stack: the packet at poolSize-1 is taken and the count drops by one.
        return OutgoingPacket.poolSize == 0 ? new OutgoingPacket() : OutgoingPacket.pool[--OutgoingPacket.poolSize];
    }
}
