/*
 * Queues outgoing packets and copies them into one fixed-size staging buffer, then sends them over
 * the connection held in output. Packets enter through the add methods. Each of these stores a
 * value derived from the packet's buffer position in pkt.length, rewinds that buffer and adds to
 * pendingBytes. The flush methods drain the queue into buffer until the queue is empty or the next
 * packet would not fit, send the gathered bytes in one call and zero writeOffset. The clear
 * methods empty the queue and zero pendingBytes, and the close methods close and forget the
 * connection.
 */
package unnamed;

import java.io.IOException;

public class PacketWriter2 {
    public ByteStream transport;
    /**
     * Running total raised by each enqueue and lowered by each flush; the flushes test it only
     * after multiplying by a constant, so a stored zero means there is nothing to send.
     */
    int pendingBytes;
    /**
     * Staging area of 5000 bytes that every flush refills from position 0.
     */
    Buffer2 buffer;
    NodeList queue;
    LargeBuffer scratch;
    Connection2 cipher;
    boolean enabled;
    int state;
    ServerPacket current;
    int pendingCount;
    /**
     * Set to zero after every send.
     */
    int writeOffset;
    ServerPacket spare;
    int mode;
    ServerPacket tail;
    int limit;
    ServerPacket head;
    /**
     * Connection the flushes send through; while it is null, no flush does anything.
     */
    Connection output;

    final void clearPending() {
        queue.clear();
        pendingBytes = 0;
    }

    void releaseOutput() {
        output = null;
    }

    /**
     * Drains the queue like flushBuffer, but throws IllegalStateException unless dummy equals the
     * one accepted value, and wraps any RuntimeException with a label.
     */
    final void writeQueued(int dummy) throws IOException {
        try {
            if (output != null) {
                if (dummy != 740672100) throw new IllegalStateException();
                if (pendingBytes * -1528349015 > 0) {
                    if (dummy != 740672100) throw new IllegalStateException();
                    // Each flush rebuilds the staging buffer from the start, so bytes from an
                    // earlier flush are overwritten.
                    buffer.position = 0;
                    while (true) {
                        OutgoingPacket pkt = (OutgoingPacket) queue.poll();
                        if (pkt == null) {
                            if (dummy != 740672100) throw new IllegalStateException();
                            break;
                        }
                        // The free space is the array length minus the scaled position, and a
                        // packet is copied only if its scaled length fits in it.
                        if (-1886141527 * pkt.length <= buffer.data.length - 702114061 * buffer.position) {
                            buffer.writeBytes(pkt.buffer.data, 0, -1886141527 * pkt.length, (byte) 119);
                            // Subtracts the same multiple of pkt.length that the add methods
                            // added, so queuing a packet and flushing it leave pendingBytes where
                            // it began.
                            pendingBytes -= 150240513 * pkt.length;
                            // Once its bytes are copied, the packet, its buffer and the packet
                            // object are released and recycled, so the caller must not touch pkt
                            // afterwards.
                            pkt.release();
                            pkt.buffer.release(-1571242264);
                            OutgoingPacket.recycle(pkt, -949635012);
                        } else {
                            if (dummy != 740672100) throw new IllegalStateException();
                            break;
                        }
                    }
                    // Everything copied goes out in a single sendBytes call, even when packets are
                    // still queued.
                    output.sendBytes(buffer.data, 0, 702114061 * buffer.position, -1032071721);
                    writeOffset = 0;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.af(" + ')');
        }
    }

    /**
     * Static form of flushBuffer that works on the given writer.
     */
    public static void flushQueue(PacketWriter2 packet) throws IOException {
        if (packet == null) {
            packet.resetState();
        }
        if (packet.output != null && packet.pendingBytes * -1528349015 > 0) {
            packet.buffer.position = 0;
            while (true) {
                OutgoingPacket pkt = (OutgoingPacket) packet.queue.poll();
                // One test ends the loop both when the queue is empty and when the next packet
                // would not fit; either way, the bytes gathered so far are sent.
                if (pkt == null || pkt.length * -1886141527 > packet.buffer.data.length - 702114061 * packet.buffer.position) {
                    packet.output.sendBytes(packet.buffer.data, 0, 702114061 * packet.buffer.position, -1032071721);
                    packet.writeOffset = 0;
                    return;
                }
                packet.buffer.writeBytes(pkt.buffer.data, 0, -1886141527 * pkt.length, (byte) 47);
                packet.pendingBytes -= 150240513 * pkt.length;
                pkt.release();
                pkt.buffer.release(-1710805187);
                OutgoingPacket.recycle(pkt, -115563169);
            }
        }
    }

    /**
     * Adds pkt to the writer's queue. The packet's buffer must already be written up to its
     * current position, which this turns into pkt.length before rewinding the buffer to 0.
     */
    public static void enqueueStatic(PacketWriter2 packet, OutgoingPacket pkt) {
        packet.queue.add(pkt);
        pkt.length = pkt.buffer.position * -1142155067;
        pkt.buffer.position = 0;
        // pendingBytes grows by the same multiple that a flush later subtracts.
        packet.pendingBytes += 150240513 * pkt.length;
    }

    public final void enqueue(OutgoingPacket pkt, int dummy) {
        try {
            queue.add(pkt);
            pkt.length = pkt.buffer.position * -1142155067;
            pkt.buffer.position = 0;
            pendingBytes += 150240513 * pkt.length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.ae(" + ')');
        }
    }

    /**
     * Closes and forgets the connection. When a connection is open and dummy is 233 or less, it
     * throws IllegalStateException instead.
     */
    void closeOutput(short dummy) {
        try {
            if (output != null) {
                if (dummy <= 233) throw new IllegalStateException();
                output.close(1271658352);
                output = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.ab(" + ')');
        }
    }

    /**
     * Clears the writer's connection without closing it.
     */
    public static void clearOutputStatic(PacketWriter2 writer) {
        if (writer == null) {
            writer.releaseOutput();
        }
        writer.output = null;
    }

    /**
     * Same bookkeeping as enqueue, without the exception wrapper.
     */
    public final void addPacket(OutgoingPacket pkt) {
        queue.add(pkt);
        pkt.length = pkt.buffer.position * -1142155067;
        pkt.buffer.position = 0;
        pendingBytes += 150240513 * pkt.length;
    }

    Connection getOutput(int dummy) {
        try {
            return output;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.as(" + ')');
        }
    }

    /**
     * Replaces the connection without closing the previous one.
     */
    void setOutput(Connection conn, int dummy) {
        try {
            output = conn;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.ax(" + ')');
        }
    }

    void resetOutput() {
        output = null;
    }

    /**
     * Empties the queue through NodeList.clear and zeroes pendingBytes, so the flush methods then
     * see nothing to send.
     */
    final void clearQueue() {
        queue.clear();
        pendingBytes = 0;
    }

    final void resetQueue() {
        queue.clear();
        pendingBytes = 0;
    }

    final void emptyQueue() {
        queue.clear();
        pendingBytes = 0;
    }

    public final void appendPacket(OutgoingPacket pkt) {
        queue.add(pkt);
        pkt.length = pkt.buffer.position * -1142155067;
        pkt.buffer.position = 0;
        pendingBytes += 150240513 * pkt.length;
    }

    /**
     * Drains queued packets into buffer while they fit and sends them, but only when output is set
     * and pendingBytes times a constant is positive.
     */
    final void flushBuffer() throws IOException {
        if (output != null && pendingBytes * -1528349015 > 0) {
            buffer.position = 0;
            while (true) {
                OutgoingPacket pkt = (OutgoingPacket) queue.poll();
                if (pkt == null || pkt.length * -1886141527 > buffer.data.length - 702114061 * buffer.position) {
                    output.sendBytes(buffer.data, 0, 702114061 * buffer.position, -1032071721);
                    writeOffset = 0;
                    return;
                }
                buffer.writeBytes(pkt.buffer.data, 0, -1886141527 * pkt.length, (byte) 41);
                pendingBytes -= 150240513 * pkt.length;
                pkt.release();
                pkt.buffer.release(-1793791069);
                OutgoingPacket.recycle(pkt, -205629758);
            }
        }
    }

    public final void insertPacket(OutgoingPacket pkt) {
        queue.add(pkt);
        pkt.length = pkt.buffer.position * -1142155067;
        pkt.buffer.position = 0;
        pendingBytes += 150240513 * pkt.length;
    }

    void detachOutput(int dummy) {
        try {
            output = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.ag(" + ')');
        }
    }

    public final void pushPacket(OutgoingPacket pkt) {
        queue.add(pkt);
        pkt.length = pkt.buffer.position * -1142155067;
        pkt.buffer.position = 0;
        pendingBytes += 150240513 * pkt.length;
    }

    final void clearAll(int dummy) {
        try {
            queue.clear();
            pendingBytes = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.az(" + ')');
        }
    }

    /**
     * Closes the connection at most once: output is nulled after close, so a second call finds
     * null and does nothing.
     */
    void closeQuietly() {
        if (output != null) {
            output.close(1271658352);
            output = null;
        }
    }

    void shutdownOutput() {
        if (output != null) {
            output.close(1271658352);
            output = null;
        }
    }

    void finishOutput() {
        if (output != null) {
            output.close(1271658352);
            output = null;
        }
    }

    /**
     * Forgets the connection without closing it.
     */
    void dropOutput() {
        output = null;
    }

    final void discardQueue() {
        queue.clear();
        pendingBytes = 0;
    }

    /**
     * Starts with an empty queue, a zero pending total, a 5000-byte staging buffer and a
     * 40000-byte scratch buffer; output stays null until setOutput is called.
     */
    PacketWriter2() {
        queue = new NodeList();
        pendingBytes = 0;
        buffer = new Buffer2(5000);
        scratch = new LargeBuffer(40000);
        current = null;
        mode = 0;
        enabled = true;
        pendingCount = 0;
        writeOffset = 0;
        state = 0;
    }

    void unsetOutput() {
        output = null;
    }

    void terminateOutput() {
        if (output != null) {
            output.close(1271658352);
            output = null;
        }
    }

    Connection peekOutput() {
        return output;
    }

    /**
     * Ignores every argument and returns 2.
     */
    static int codeOf(int dummy1, ScriptContext ctx, boolean dummy2, int x) {
        try {
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.cb(" + ')');
        }
    }

    /**
     * Returns the cached Definition for id. On a miss, it reads the archive file addressed by 32
     * and id, parses it into a new Definition and stores that in the cache under id.
     */
    public static Definition loadCached(int id, byte dummy) {
        try {
            Definition def = (Definition) Definition.cache.get(id);
            if (null != def) {
                // A cache hit throws IllegalStateException when dummy is zero or negative.
                if (dummy <= 0) throw new IllegalStateException();
                return def;
            } else {
                byte[] data = ArchiveStore.archive.getFile(32, id, -1028312346);
                def = new Definition(new Buffer2(data));
                Definition.cache.put(def, id);
                return def;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dj.af(" + ')');
        }
    }

    /**
     * Resets the queue through NodeList.reset and sets state to 0; pendingBytes is left unchanged.
     */
    final void resetState() {
        queue.reset();
        state = 0;
    }
}
