/*
 * Fetches keyed resources over a Connection and hands each finished reply to the EntityMap that
 * asked for it. Callers queue requests by group and id into urgentTable, or into pendingTable and
 * recycleQueue. A pump method sends these as 4-byte messages, moves them into readyTable or
 * waitTable, and limits each class to 200 in flight. Replies come as an 8-byte header, then
 * payload in 512-counted-byte blocks each followed by a -1 marker byte, and are CRC-checked before
 * delivery. A checksum mismatch, an I/O error or too long an idle time closes the link and the
 * pump returns false; an attach method must then supply a new Connection, which requeues every
 * in-flight request and resends the XOR key. The reply for key 16711935 becomes activeBuffer,
 * whose 8-byte entries place the EntityMaps parked in the 256 sprite slots.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

public class ResourceLoader {

    /**
     * Message type values: the pump writes 0 for normal requests and 1 for urgent ones, and the
     * status senders write 2 or 3 for their boolean. The code writes these values as literals
     * rather than through these constants.
     */
    static final int REQUEST_NORMAL = 0;
    static final int REQUEST_URGENT = 1;
    static final int STATUS_ON = 2;
    static final int STATUS_OFF = 3;

    /**
     * Read as maxIndex * -592576429: the highest index registered for a non-read-only EntityMap.
     * Any read-only, non-prefetch index must lie above it.
     */
    int maxIndex;
    /**
     * Clock reading taken at the previous pump or attach, stored multiplied by
     * -8371170626432079741L and read back by multiplying with -2021231288791816661L.
     */
    long lastTime;
    /**
     * Idle time since bytes last arrived. Each pump adds the elapsed gap, capped at 200, and any
     * pass that finds bytes available sets it back to 0. Once its read value passes 30000 the pump
     * treats the link as failed.
     */
    int idleTicks;
    /**
     * Count of urgent requests sitting unsent in urgentTable, read as bufferPos * -1026186423.
     * Urgent inserts raise it, and each urgent send lowers it.
     */
    int bufferPos;
    /**
     * Urgent requests already sent and awaiting their reply. An incoming header is looked up here
     * before waitTable.
     */
    NodeTable readyTable;
    /**
     * Stepped each time an I/O failure drops the connection, and set back to 0 after a payload
     * passes its CRC check.
     */
    public int errorCount;
    /**
     * Normal requests already sent and awaiting their reply; pendingLowCount tracks how many.
     */
    NodeTable waitTable;
    /**
     * Eight-byte scratch buffer for a reply header or a one-byte block marker. Its position keeps
     * a partial read between pump calls.
     */
    Buffer2 headerBuffer;
    /**
     * The complete payload for key 16711935. The draw methods read 8-byte entries from it; while
     * it is null, the sprite registration methods queue that request and park the sprite instead
     * of placing it.
     */
    Buffer2 activeBuffer;
    /**
     * Null while disconnected. Every send and pump path checks for null first, and every failure
     * path sets it back to null after closing it.
     */
    Connection connection;
    /**
     * True when the current reply's node was found in readyTable and false when it came from
     * waitTable. It decides which in-flight count is stepped down and is passed on to storeData.
     */
    boolean fromWaitTable;
    /**
     * Urgent requests not yet sent. The pump drains it before it sends any normal request.
     */
    NodeTable urgentTable;
    /**
     * EntityMaps waiting for activeBuffer, indexed 0 to 255. When the reply for key 16711935
     * completes, the pump calls drawAt for each non-null slot.
     */
    EntityMap[] sprites;
    /**
     * Bytes counted in the current 512-byte block, read as payloadOffset * 1179146369. A read
     * value of 0 while a reply is active means the next byte expected is a block marker.
     */
    int payloadOffset;
    /**
     * Count of normal requests waiting unsent in recycleQueue, read as pendingCount * 136778065.
     */
    int pendingCount;
    /**
     * Read as minIndex * -1396095293: the lowest index registered for a read-only, non-prefetch
     * EntityMap. Any non-read-only index must stay below it.
     */
    int minIndex;
    /**
     * Count of urgent requests in flight, read as readyCount * 403165785. The pump stops sending
     * urgent requests while it is at 200.
     */
    int readyCount;
    /**
     * Key lookup for the same unsent normal requests that recycleQueue orders, so insert and
     * prioritize calls can find one by key.
     */
    NodeTable pendingTable;
    /**
     * Receives the reply in progress. It is sized padding + length + 5 or 9 and begins with the
     * compression byte and the 4-byte length. Its bytes up to data.length - padding are the
     * CRC-checked content.
     */
    Buffer2 payloadBuffer;
    /**
     * Count of normal requests in flight, read as pendingLowCount * -1735349139 and capped at 200
     * by the pump.
     */
    int pendingLowCount;
    /**
     * Node whose reply is being read. Null means the next bytes on the stream are a fresh 8-byte
     * header.
     */
    CacheNode current;
    /**
     * Send order for unsent normal requests. New requests are added at the back; prioritize calls
     * and reconnects re-add nodes at the front.
     */
    DoublyLinkedList recycleQueue;
    /**
     * Single CRC32 instance, reset before each payload is summed.
     */
    CRC32 crc;
    /**
     * When nonzero, XORed into every received byte before it is parsed. It starts at 0; after a
     * checksum mismatch it gets a random value from 1 to 255, which the attach methods send on the
     * next connection as a type 4 message.
     */
    byte xorKey;
    /**
     * Stepped on each checksum mismatch and set to 0 on each payload that passes its CRC check.
     */
    public int retryCount;

    /**
     * Sums outstanding requests. With ready set it adds unsent and in-flight urgent counts; with
     * pending set it adds in-flight and unsent normal counts; with neither it returns 0. When
     * either flag is set, i must be below 705564706 or an IllegalStateException is thrown and
     * rewrapped.
     */
    public int countPending(boolean ready, boolean pending, int i) {
        try {
            int total = 0;
            if (ready) {
                if (i >= 705564706)
                    throw new IllegalStateException();
                // Urgent requests waiting in urgentTable plus those sent and awaiting a reply.
                total += bufferPos * -1026186423 + readyCount * 403165785;
            }
            if (pending) {
                if (i >= 705564706)
                    throw new IllegalStateException();
                // Normal requests in flight plus those still queued in recycleQueue.
                total += pendingLowCount * -1735349139 + pendingCount
                        * 136778065;
            }
            return total;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e,
                    new StringBuilder().append("vb.aa(").append(')').toString());
        }
    }

    /**
     * Closes and forgets the connection. A failure from close is swallowed, so the field is
     * cleared either way. Queued and in-flight requests stay in their tables until an attach call
     * requeues them.
     */
    public void disconnect(int i) {
        try {
            if (connection != null) {
                try {
                    connection.close(1271658352);
                } catch (Exception e) {
                }
                connection = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e,
                    new StringBuilder().append("vb.ao(").append(')').toString());
        }
    }

    /**
     * Same close-and-clear as disconnect, without the RuntimeException wrapper.
     */
    public void disconnectQuiet() {
        if (connection != null) {
            try {
                connection.close(1271658352);
            } catch (Exception e) {
            }
            connection = null;
        }
    }

    /**
     * Runs one round of the protocol: it advances the idle timer, sends as many queued requests as
     * the in-flight limits allow, then reads up to 100 slices of incoming bytes. It returns true
     * when nothing is outstanding or the stream has no more bytes yet, and false when there is no
     * connection or the round dropped it. It is synchronized on this, the same monitor insertNode
     * and removeNode take.
     */
    public synchronized boolean pumpNow() {
        long now = Clock.now(16711680);
        // Gap since the previous call. It is capped at 200 before it feeds idleTicks, which limits
        // how much one long pause between calls adds toward the idle limit.
        int i = (int) (now - lastTime * -2021231288791816661L);
        lastTime = -8371170626432079741L * now;
        if (i > 200) {
            i = 200;
        }
        idleTicks += 1543721085 * i;
        // All four counts are zero: the call reports done without touching the connection, even
        // when the connection is null.
        if (-1735349139 * pendingLowCount == 0 && readyCount * 403165785 == 0
                && 136778065 * pendingCount == 0 && -1026186423 * bufferPos == 0) {
            return true;
        }
        // Work remains but there is no link. The caller must attach a new Connection, which also
        // requeues the in-flight requests.
        if (connection == null) {
            return false;
        }
        try {
            // No bytes for longer than the idle limit is handled as an I/O failure, so the catch
            // at the end closes the link and returns false.
            if (-841176875 * idleTicks > 30000) {
                throw new IOException();
            }
            // Each urgent request goes out as 4 bytes: type 1, then the key in 3 bytes. For
            // example, group 2 and id 7 give key 7 + (2 << 16) = 131079. The node is filed in
            // readyTable so the reply header can find it.
            while (403165785 * readyCount < 200 && bufferPos * -1026186423 > 0) {
                CacheNode node = (CacheNode) urgentTable.first();
                Buffer2 buf = new Buffer2(4);
                Buffer2.writeByte(buf, 1, (byte) -30);
                Buffer2.writeMediumChecked(buf, (int) node.key, (byte) -89);
                connection.sendBytes(buf.data, 0, 4, -1032071721);
                readyTable.put(node, node.key);
                bufferPos -= 1927593721;
                readyCount += 588928489;
            }
            // Normal requests are sent in recycleQueue order as type 0, unlinked from the list and
            // filed in waitTable. Their 200 in-flight limit is counted apart from the urgent one.
            while (-1735349139 * pendingLowCount < 200 && 136778065 * pendingCount > 0) {
                CacheNode node = (CacheNode) recycleQueue.removeFirst();
                Buffer2 buf = new Buffer2(4);
                Buffer2.writeByte(buf, 0, (byte) -40);
                Buffer2.writeMediumChecked(buf, (int) node.key, (byte) -71);
                connection.sendBytes(buf.data, 0, 4, -1032071721);
                node.unlinkFromList();
                waitTable.put(node, node.key);
                pendingCount -= -1982670927;
                pendingLowCount -= 613532315;
            }
            // At most 100 read slices per call, so a busy stream cannot keep one call looping.
            // Each slice asks for no more than available() reported.
            for (int attempt = 0; attempt < 100; attempt++) {
                int available = connection.available();
                // A negative available count is treated as a closed stream.
                if (available < 0) {
                    throw new IOException();
                }
                if (available == 0) {
                    return true;
                }
                // Any arriving byte resets the idle time.
                idleTicks = 0;
                // Chooses what to read next: 8 header bytes when no reply is active, 1 marker byte
                // when the active reply has just finished a block, otherwise payload (want stays
                // 0).
                int want = 0;
                if (current == null) {
                    want = 8;
                } else if (payloadOffset * 1179146369 == 0) {
                    want = 1;
                }
                if (want > 0) {
                    // Reads only the part of the header still missing, starting at the saved
                    // position, so a header split across calls is finished in place.
                    int chunk = want - 702114061 * headerBuffer.position;
                    if (chunk > available) {
                        chunk = available;
                    }
                    connection.readBytes(headerBuffer.data, 702114061 * headerBuffer.position,
                            chunk);
                    // undo the stream's XOR key
                    if (xorKey != 0) {
                        for (int j = 0; j < chunk; j++) {
                            headerBuffer.data[j + headerBuffer.position * 702114061] ^= xorKey;
                        }
                    }
                    headerBuffer.position += -1095856699 * chunk;
                    // Header or marker still incomplete: the stream has no more bytes for now, so
                    // the call returns.
                    if (headerBuffer.position * 702114061 < want) {
                        return true;
                    }
                    // Header layout: group byte, 2-byte id, compression byte, 4-byte length. The
                    // key is rebuilt as in insertNode. A reply that matches no sent request in
                    // readyTable or waitTable fails the connection.
                    if (current == null) {
                        headerBuffer.position = 0;
                        int group = headerBuffer.readUnsignedByte(-346779531);
                        int id = Buffer2.readUnsignedShort2(headerBuffer, -1292398901);
                        int compression = headerBuffer.readUnsignedByte(-346779531);
                        int length = Buffer2.readIntBig(headerBuffer, (byte) 1);
                        long key = id + (group << 16);
                        CacheNode node = (CacheNode) readyTable.get(key);
                        fromWaitTable = true;
                        if (null == node) {
                            node = (CacheNode) waitTable.get(key);
                            fromWaitTable = false;
                        }
                        if (node == null) {
                            throw new IOException();
                        }
                        // The prefix is 5 bytes (compression byte and length) when compression is
                        // 0, and 9 otherwise. The long arithmetic rejects a negative or oversized
                        // length before allocating; length 100 with compression 1 and padding 0
                        // gives a 109-byte buffer.
                        int j = compression == 0 ? 5 : 9;
                        if (length < 0 || (long) length + j + node.padding > Integer.MAX_VALUE) {
                            throw new IOException();
                        }
                        // The loader writes the 5-byte prefix itself, so the stored data starts
                        // with compression and length. payloadOffset is set to a nonzero start
                        // value, so the next pass reads payload rather than a marker.
                        current = node;
                        payloadBuffer = new Buffer2(current.padding + (length + j));
                        Buffer2.writeByte(payloadBuffer, compression, (byte) -16);
                        payloadBuffer.writeIntBig(length, -660276422);
                        payloadOffset = 1904163848;
                        headerBuffer.position = 0;
                    } else if (payloadOffset * 1179146369 == 0) {
                        if (-1 == headerBuffer.data[0]) {
                            payloadOffset = 238020481;
                            headerBuffer.position = 0;
                        } else {
                            current = null;
                        }
                    }
                } else {
                    // The payload end excludes the padding bytes at the tail of the buffer. A
                    // slice stops at the block boundary, the payload end or the available bytes,
                    // whichever comes first: with 300 of the block used and 1000 bytes left, at
                    // most 212 are read.
                    int chunkEnd = payloadBuffer.data.length - current.padding;
                    int chunk = 512 - 1179146369 * payloadOffset;
                    if (chunk > chunkEnd - 702114061 * payloadBuffer.position) {
                        chunk = chunkEnd - 702114061 * payloadBuffer.position;
                    }
                    if (chunk > available) {
                        chunk = available;
                    }
                    // The XOR pass below covers only the bytes this slice just read, at the
                    // positions they were written to.
                    connection.readBytes(payloadBuffer.data, 702114061 * payloadBuffer.position,
                            chunk);
                    if (xorKey != 0) {
                        for (int k = 0; k < chunk; k++) {
                            payloadBuffer.data[k + payloadBuffer.position * 702114061] ^= xorKey;
                        }
                    }
                    payloadBuffer.position += -1095856699 * chunk;
                    // The block offset advances with the buffer position, so the block boundary is
                    // tracked alongside the payload end.
                    payloadOffset += chunk * 238020481;
                    // Payload complete: it is either installed as activeBuffer or checked and
                    // delivered, then the node is retired.
                    if (chunkEnd == payloadBuffer.position * 702114061) {
                        // 16711935 is group 255, id 255 (255 << 16 = 16711680, plus 255). This
                        // reply skips the CRC check and storeData, becomes activeBuffer, and every
                        // EntityMap parked in sprites is placed from it.
                        if (current.key == 16711935) {
                            activeBuffer = payloadBuffer;
                            for (int k = 0; k < 256; k++) {
                                EntityMap sprite = sprites[k];
                                if (sprite != null) {
                                    drawAt(sprite, k, -1315156953);
                                }
                            }
                        } else {
                            // The CRC covers bytes 0 up to chunkEnd, including the prefix written
                            // above, and is compared with the checksum stored when the request was
                            // queued.
                            crc.reset();
                            crc.update(payloadBuffer.data, 0, chunkEnd);
                            int k = (int) crc.getValue();
                            // on a checksum mismatch drop the connection and pick a new XOR key
                            if (942386925 * current.checksum != k) {
                                try {
                                    connection.close(1271658352);
                                } catch (Exception e) {
                                }
                                retryCount += 410008609;
                                connection = null;
                                // Math.random() * 255 + 1 lies in [1, 256), so the new key is
                                // never 0. For example, 0.5 gives 128, which as a byte is -128.
                                xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                return false;
                            }
                            // On success both failure counters reset. storeData receives the id
                            // (low 16 bits of the key), the buffer, whether bits 16 to 23 of the
                            // key are all set (group 255), and fromWaitTable.
                            retryCount = 0;
                            errorCount = 0;
                            current.sprite.storeData((int) (current.key & 65535L),
                                    payloadBuffer.data,
                                    16711680L == (current.key & 16711680L),
                                    fromWaitTable, 304402131);
                        }
                        // Retires the node and steps down the in-flight count it was counted in,
                        // which frees a send slot for the next pump.
                        current.unlink();
                        if (fromWaitTable) {
                            readyCount -= 588928489;
                        } else {
                            pendingLowCount -= -613532315;
                        }
                        // Clearing these three makes the next pass read a fresh 8-byte header.
                        payloadOffset = 0;
                        current = null;
                        payloadBuffer = null;
                    } else {
                        // A block that is not yet full means the stream ran dry mid-block, so the
                        // call returns. At exactly 512 the offset wraps to 0, so the next pass
                        // reads a marker byte.
                        if (1179146369 * payloadOffset != 512) {
                            return true;
                        }
                        payloadOffset = 0;
                    }
                }
            }
            return true;
        } catch (IOException e) {
            try {
                connection.close(1271658352);
            } catch (Exception e1) {
            }
            errorCount += 1287164533;
            connection = null;
            return false;
        }
    }

    /**
     * Sends a 4-byte status message: type 2 when z is true, 3 otherwise, followed by a 3-byte
     * zero. It does nothing without a connection, and a send failure drops the connection. The
     * attach methods call it first on each new connection.
     */
    public void sendPriorityRequest(boolean z, int i) {
        try {
            if (null == connection) {
                return;
            }

            try {
                Buffer2 buf = new Buffer2(4);
                Buffer2.writeByte(buf, z ? 2 : 3, (byte) -91);
                Buffer2.writeMediumChecked(buf, 0, (byte) -5);
                connection.sendBytes(buf.data, 0, 4, -1032071721);
            } catch (IOException e) {
                try {
                    connection.close(1271658352);
                } catch (Exception e1) {
                }
                errorCount += 1287164533;
                connection = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e,
                    new StringBuilder().append("vb.af(").append(')').toString());
        }
    }

    /**
     * Static form of countPending: it sums the same counters of loader without the i check. loader
     * must not be null.
     */
    public static int countQueued(ResourceLoader loader, boolean ready, boolean pending) {
        if (loader == null) {

            loader.disconnectQuiet();
        }

        int total = 0;
        if (ready) {

            total += loader.bufferPos * -1026186423
                    + loader.readyCount * 403165785;
        }
        if (pending) {

            total += loader.pendingLowCount * -1735349139
                    + loader.pendingCount * 136778065;
        }
        return total;
    }

    /**
     * Places sprite from entry index of activeBuffer. Entries start after the 5 prefix bytes at
     * index * 8 + 5, so index 3 reads two ints at bytes 29 and 33. activeBuffer must already be
     * loaded.
     */
    public static void drawSprite(ResourceLoader loader, EntityMap sprite, int index) {
        if(loader == null) {

            loader.pumpNow();
        }

        int pos = index * 8 + 5;
        int first = 0;
        int second = 0;
        // pos <= length - 8 guarantees both 4-byte ints fit. An entry past the end reads as two
        // zeros.
        if (pos <= loader.activeBuffer.data.length - 8) {

            loader.activeBuffer.position = pos * -1095856699;
            first = Buffer2.readIntBig(loader.activeBuffer, (byte) 1);
            second = Buffer2.readIntBig(loader.activeBuffer, (byte) 1);
        }
        // A zero pair means no entry: a read-only sprite is reset through resetStatic, and any
        // other sprite makes the call throw.
        if (first == 0 && second == 0) {

            if (sprite.readOnly) {

                EntityMap.resetStatic(sprite, (byte) 32);
            } else {

                throw new RuntimeException("");
            }
        } else {

            EntityMap.setPosition(sprite, first, second);
        }
    }

    /**
     * Instance form of drawSprite, with the same entry layout and zero-pair handling.
     */
    void drawIndexed(EntityMap sprite, int index) {
        int pos = index * 8 + 5;
        int first = 0;
        int second = 0;
        if (pos <= activeBuffer.data.length - 8) {

            activeBuffer.position = pos * -1095856699;
            first = Buffer2.readIntBig(activeBuffer, (byte) 1);
            second = Buffer2.readIntBig(activeBuffer, (byte) 1);
        }
        if (first == 0 && second == 0) {

            if (sprite.readOnly) {

                EntityMap.resetStatic(sprite, (byte) -112);
                return;
            }
            throw new RuntimeException("");
        }
        EntityMap.setPosition(sprite, first, second);
    }

    /**
     * Queues a request through insertNode, which takes the loader's lock.
     */
    public void addNode(EntityMap sprite, int group, int id, int checksum,
            byte type, boolean urgent) {
        insertNode(sprite, group, id, checksum, type, urgent, -1339715056);
    }

    /**
     * Files a request for key id + (group << 16) unless it is already unsent-urgent or in flight
     * as urgent. An unsent normal request asked for urgently moves from recycleQueue to
     * urgentTable. An unknown key gets a new CacheNode. A normal request already in flight is left
     * alone, unless the new request is urgent, in which case a second, urgent node is created. The
     * whole method runs under this object's lock.
     */
    void insertNode(EntityMap sprite, int group, int id, int checksum, byte type,
            boolean urgent, int tag) {
        synchronized (this) {

            boolean isUrgent = urgent;
            byte typeCopy = type;
            int checksumCopy = checksum;
            int idCopy = id;
            int groupCopy = group;
            EntityMap spriteCopy = sprite;
            ResourceLoader loader = this;
            int marker = -1339715056;
            try {

                // The key packs group above id: group 1 and id 5 give 65541. An id of 65536 or
                // more would overlap the next group's keys.
                long key = idCopy + (groupCopy << 16);
                if (null != (CacheNode) loader.urgentTable.get(key)) {
                    if (marker >= -348944607)
                        throw new IllegalStateException();
                } else if ((CacheNode) loader.readyTable.get(key) != null) {
                    if (marker >= -348944607)
                        throw new IllegalStateException();
                } else {
                    // Found among the unsent normal requests; an urgent request promotes it and
                    // moves one count from pendingCount to bufferPos.
                    CacheNode node = (CacheNode) loader.pendingTable.get(key);
                    if (node != null) {
                        if (marker >= -348944607)
                            throw new IllegalStateException();
                        if (isUrgent) {
                            if (marker >= -348944607)
                                throw new IllegalStateException();
                            node.unlinkFromList();
                            loader.urgentTable.put(node, key);
                            loader.pendingCount -= -1982670927;
                            loader.bufferPos += 1927593721;
                        }
                    } else if (!isUrgent
                            && (CacheNode) loader.waitTable.get(key) != null) {
                        if (marker >= -348944607)
                            throw new IllegalStateException();
                    } else {
                        // checksum is stored multiplied by -641212699 and read back with 942386925
                        // when the reply is checked. padding takes the type byte, which reserves
                        // that many bytes at the end of the payload buffer.
                        CacheNode newNode = new CacheNode();
                        newNode.sprite = spriteCopy;
                        newNode.checksum = checksumCopy * -641212699;
                        newNode.padding = typeCopy;
                        if (isUrgent) {
                            if (marker >= -348944607)
                                throw new IllegalStateException();
                            loader.urgentTable.put(newNode, key);
                            loader.bufferPos += 1927593721;
                        } else {
                            // New normal requests join the back of the send order and are indexed
                            // by key in pendingTable; urgent ones go straight to urgentTable.
                            loader.recycleQueue.addLast(newNode);
                            loader.pendingTable.put(newNode, key);
                            loader.pendingCount -= 1982670927;
                        }
                    }
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper
                        .wrap(e,
                                new StringBuilder().append("vb.as(").append(')')
                                        .toString());
            }
        }
    }

    /**
     * Same entry lookup as drawIndexed; the pump uses it for every parked sprite. check must equal
     * -1315156953: otherwise it throws when the entry is in range, or returns early when first is
     * 0. Only a pair of zeros takes the reset-or-throw path, so a zero first with a nonzero second
     * still places the sprite.
     */
    void drawAt(EntityMap sprite, int index, int check) {
        try {

            int pos = index * 8 + 5;
            int first = 0;
            int second = 0;
            if (pos <= activeBuffer.data.length - 8) {

                if (check != -1315156953) {

                    throw new IllegalStateException();
                }
                activeBuffer.position = pos * -1095856699;
                first = Buffer2.readIntBig(activeBuffer, (byte) 1);
                second = Buffer2.readIntBig(activeBuffer, (byte) 1);
            }
            if (first == 0) {

                if (check != -1315156953) {

                    return;
                }
                if (second == 0) {

                    if (check != -1315156953) {

                        throw new IllegalStateException();
                    }
                    if (sprite.readOnly) {

                        if (check != -1315156953) {

                            throw new IllegalStateException();
                        }
                        EntityMap.resetStatic(sprite, (byte) -17);
                        return;
                    }
                    throw new RuntimeException("");
                }
            }
            EntityMap.setPosition(sprite, first, second);
        } catch (RuntimeException e) {
            throw ErrorWrapper
                    .wrap(e,
                            new StringBuilder().append("vb.ag(").append(')')
                                    .toString());
        }
    }

    /**
     * Same checks and result as drawAt.
     */
    void drawAtAlt(EntityMap sprite, int index, int check) {
        try {

            int pos = index * 8 + 5;
            int first = 0;
            int second = 0;
            if (pos <= activeBuffer.data.length - 8) {

                if (check != -1315156953) {

                    throw new IllegalStateException();
                }
                activeBuffer.position = pos * -1095856699;
                first = Buffer2.readIntBig(activeBuffer, (byte) 1);
                second = Buffer2.readIntBig(activeBuffer, (byte) 1);
            }
            if (first == 0) {

                if (check != -1315156953) {

                    return;
                }
                if (second == 0) {

                    if (check != -1315156953) {

                        throw new IllegalStateException();
                    }
                    if (sprite.readOnly) {

                        if (check != -1315156953) {

                            throw new IllegalStateException();
                        }
                        EntityMap.resetStatic(sprite, (byte) -17);
                        return;
                    }
                    throw new RuntimeException("");
                }
            }
            EntityMap.setPosition(sprite, first, second);
        } catch (RuntimeException e) {
            throw ErrorWrapper
                    .wrap(e,
                            new StringBuilder().append("vb.ag(").append(')')
                                    .toString());
        }
    }

    /**
     * Registers sprite at index. A read-only, non-prefetch sprite needs an index above maxIndex
     * and may lower minIndex. A non-read-only sprite needs an index below minIndex and may raise
     * maxIndex. A read-only prefetch sprite skips both checks. A rejected index throws
     * RuntimeException.
     */
    public static void enqueueSprite(ResourceLoader loader, EntityMap sprite, int index) {
        if (loader == null) {

            loader.dropPending(index, index);
        } else {

            if (sprite.readOnly) {

                if (!sprite.prefetch) {

                    if (index <= -592576429 * loader.maxIndex)
                        throw new RuntimeException("");
                    if (index < loader.minIndex * -1396095293)
                        loader.minIndex = index * 271653355;
                }
            } else if (index < -1396095293 * loader.minIndex) {

                if (index > -592576429 * loader.maxIndex) {

                    loader.maxIndex = index * 1018184667;
                }
            } else {

                throw new RuntimeException("");
            }

            // With activeBuffer loaded the sprite is placed at once. Otherwise an urgent request
            // is queued with no sprite and checksum 0, and the sprite is parked in sprites[index],
            // so index must be 0 to 255.
            if (null != loader.activeBuffer) {

                loader.drawAt(sprite, index, -1315156953);
            } else {

                // The group is ArchiveIndex.current.regionId multiplied by 1060637953, and the id
                // is 255. If that key comes out as 16711935, the pump skips the CRC and storeData
                // for the reply, so the null sprite and 0 checksum are not read.
                loader.insertNode(null, ArchiveIndex.current.regionId * 1060637953, 255, 0,
                        (byte) 0, true, -780718239);
                loader.sprites[index] = sprite;
            }
        }
    }

    /**
     * Looks up an unsent normal request by key and re-adds it at the front of recycleQueue, so the
     * next pump sends it first. Keys that are unknown or already sent are ignored. Runs under the
     * loader's lock.
     */
    void removeNode(int group, int id, byte type) {
        synchronized (this) {
            int idCopy = id;
            int groupCopy = group;
            ResourceLoader loader = this;
            int check = 1;
            try {

                CacheNode node = (CacheNode) loader.pendingTable
                        .get((groupCopy << 16) + idCopy);
                if (null == node) {

                    if (check != 1)
                        throw new IllegalStateException();
                } else {

                    loader.recycleQueue.addFirst(node);
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper
                        .wrap(e,
                                new StringBuilder().append("vb.ax(").append(')')
                                        .toString());
            }
        }
    }

    /**
     * Same registration and placement rules as enqueueSprite.
     */
    public static void queueSprite(ResourceLoader loader, EntityMap sprite, int index) {
        if (loader == null) {

            loader.dropCached(index, index);
        } else {

            if (sprite.readOnly) {

                if (!sprite.prefetch) {

                    if (index <= -592576429 * loader.maxIndex)
                        throw new RuntimeException("");
                    if (index < loader.minIndex * -1396095293)
                        loader.minIndex = index * 271653355;
                }
            } else if (index < -1396095293 * loader.minIndex) {

                if (index > -592576429 * loader.maxIndex) {

                    loader.maxIndex = index * 1018184667;
                }
            } else {

                throw new RuntimeException("");
            }

            if (null != loader.activeBuffer) {

                loader.drawAt(sprite, index, -1315156953);
            } else {

                loader.insertNode(null, ArchiveIndex.current.regionId * 1060637953, 255, 0,
                        (byte) 0, true, -1976269501);
                loader.sprites[index] = sprite;
            }
        }
    }

    /**
     * Re-adds an unsent normal request at the front of recycleQueue so it is sent next. A key that
     * is not pending is ignored.
     */
    void prioritizePending(int group, int id) {
        CacheNode node = (CacheNode) pendingTable.get((group << 16) + id);
        if (null == node) {

            return;
        }
        recycleQueue.addFirst(node);
    }

    /**
     * Same front-of-queue move as prioritizePending.
     */
    void dropCached(int group, int id) {
        CacheNode node = (CacheNode) pendingTable.get((group << 16) + id);
        if (null == node) {

            return;
        }
        recycleQueue.addFirst(node);
    }

    /**
     * Same front-of-queue move as prioritizePending.
     */
    void dropPending(int group, int id) {

        CacheNode node = (CacheNode) pendingTable.get((group << 16) + id);
        if (null == node) {

            return;
        }
        recycleQueue.addFirst(node);
    }

    /**
     * Switches to a new Connection and requeues everything in flight. The old link is closed, the
     * status message goes out, and any half-read reply is discarded. readyTable nodes return to
     * urgentTable, and waitTable nodes return to the front of recycleQueue and to pendingTable,
     * with the counts moved to match.
     */
    public void setConnection(Connection connection, boolean z) {
        if (this.connection != null) {

            try {

                this.connection.close(1271658352);
            } catch (Exception e) {
            }
            this.connection = null;
        }
        this.connection = connection;
        // The status message goes out before the XOR key message.
        sendPriorityRequest(z, 116730183);
        // Any partial header or payload belonged to the old stream, so its state is reset.
        headerBuffer.position = 0;
        current = null;
        payloadBuffer = null;
        payloadOffset = 0;
        while (true) {

            // The loop stops only once readyTable.first() returns null.
            CacheNode node = (CacheNode) readyTable.first();
            if (null == node) {
                break;
            }
            urgentTable.put(node, node.key);
            bufferPos += 1927593721;
            readyCount -= 588928489;
        }
        while (true) {

            CacheNode node = (CacheNode) waitTable.first();
            if (node == null) {
                break;
            }
            // Normal requests that were sent but unanswered go to the front, so they are resent
            // before newer ones.
            recycleQueue.addFirst(node);
            pendingTable.put(node, node.key);
            pendingCount -= 1982670927;
            pendingLowCount -= -613532315;
        }
        // A nonzero key, set after a checksum mismatch, is sent as type 4, the key byte, then a
        // zero short. A failure here drops the new connection.
        if (0 != xorKey) {

            try {

                Buffer2 buf = new Buffer2(4);
                Buffer2.writeByte(buf, 4, (byte) -94);
                Buffer2.writeByte(buf, xorKey, (byte) -91);
                buf.writeShort(0, -1542382992);
                this.connection.sendBytes(buf.data, 0, 4, -1032071721);
            } catch (IOException e) {
                try {

                    this.connection.close(1271658352);
                } catch (Exception e1) {
                }
                errorCount += 1287164533;
                this.connection = null;
            }
        }
        // Restarts the idle timer from the attach time.
        idleTicks = 0;
        lastTime = Clock.now(16711680) * -8371170626432079741L;
    }

    /**
     * Same reconnect and requeue sequence as setConnection.
     */
    public void attachStream(Connection connection, boolean z) {
        if (this.connection != null) {

            try {

                this.connection.close(1271658352);
            } catch (Exception e) {
            }
            this.connection = null;
        }
        this.connection = connection;
        sendPriorityRequest(z, 116730183);
        headerBuffer.position = 0;
        current = null;
        payloadBuffer = null;
        payloadOffset = 0;
        while (true) {

            CacheNode node = (CacheNode) readyTable.first();
            if (null == node) {
                break;
            }
            urgentTable.put(node, node.key);
            bufferPos += 1927593721;
            readyCount -= 588928489;
        }
        while (true) {

            CacheNode node = (CacheNode) waitTable.first();
            if (node == null) {
                break;
            }
            recycleQueue.addFirst(node);
            pendingTable.put(node, node.key);
            pendingCount -= 1982670927;
            pendingLowCount -= -613532315;
        }
        if (0 != xorKey) {

            try {

                Buffer2 buf = new Buffer2(4);
                Buffer2.writeByte(buf, 4, (byte) -111);
                Buffer2.writeByte(buf, xorKey, (byte) -126);
                buf.writeShort(0, -1542382992);
                this.connection.sendBytes(buf.data, 0, 4, -1032071721);
            } catch (IOException e) {
                try {

                    this.connection.close(1271658352);
                } catch (Exception e1) {
                }
                errorCount += 1287164533;
                this.connection = null;
            }
        }
        idleTicks = 0;
        lastTime = Clock.now(16711680) * -8371170626432079741L;
    }

    /**
     * Static form of pumpNow acting on loader, with the same send limits, framing, CRC check and
     * failure handling, but without pumpNow's lock. loader must not be null.
     */
    public static boolean pumpStatic(ResourceLoader loader) {
        if (loader == null) {

            loader.pumpNow();
        }

        // Gap since the previous pump, capped at 200 before it feeds idleTicks.
        long now = Clock.now(16711680);
        int i = (int) (now - loader.lastTime * -2021231288791816661L);
        loader.lastTime = -8371170626432079741L * now;
        if (i > 200) {

            i = 200;
        }
        loader.idleTicks += 1543721085 * i;
        if (-1735349139 * loader.pendingLowCount == 0
                && loader.readyCount * 403165785 == 0
                && 136778065 * loader.pendingCount == 0
                && -1026186423 * loader.bufferPos == 0) {
            return true;
        }
        if (loader.connection == null) {

            return false;
        }
        try {

            // Idle limit passed: handled as an I/O failure by the catch below.
            if (-841176875 * loader.idleTicks > 30000) {
                throw new IOException();
            }
            while (403165785 * loader.readyCount < 200
                    && loader.bufferPos * -1026186423 > 0) {
                CacheNode node = (CacheNode) loader.urgentTable.first();
                Buffer2 buf = new Buffer2(4);
                Buffer2.writeByte(buf, 1, (byte) -35);
                Buffer2.writeMediumChecked(buf, (int) node.key, (byte) -108);
                loader.connection.sendBytes(buf.data, 0, 4, -1032071721);
                loader.readyTable.put(node, node.key);
                loader.bufferPos -= 1927593721;
                loader.readyCount += 588928489;
            }
            while (-1735349139 * loader.pendingLowCount < 200
                    && 136778065 * loader.pendingCount > 0) {
                CacheNode node = (CacheNode) loader.recycleQueue.removeFirst();
                Buffer2 buf = new Buffer2(4);
                Buffer2.writeByte(buf, 0, (byte) -72);
                Buffer2.writeMediumChecked(buf, (int) node.key, (byte) -29);
                loader.connection.sendBytes(buf.data, 0, 4, -1032071721);
                node.unlinkFromList();
                loader.waitTable.put(node, node.key);
                loader.pendingCount -= -1982670927;
                loader.pendingLowCount -= 613532315;
            }
            // Up to 100 read slices, each no larger than the available count.
            for (int attempt = 0; attempt < 100; attempt++) {
                int available = loader.connection.available();
                if (available < 0) {
                    throw new IOException();
                }
                if (available == 0) {
                    return true;
                }
                loader.idleTicks = 0;
                int want = 0;
                if (loader.current == null) {
                    want = 8;
                } else if (loader.payloadOffset * 1179146369 == 0) {
                    want = 1;
                }
                if (want > 0) {
                    int chunk = want - 702114061 * loader.headerBuffer.position;
                    if (chunk > available) {
                        chunk = available;
                    }
                    loader.connection.readBytes(loader.headerBuffer.data,
                            702114061 * loader.headerBuffer.position, chunk);
                    if (loader.xorKey != 0) {
                        for (int j = 0; j < chunk; j++) {
                            loader.headerBuffer.data[j
                                    + loader.headerBuffer.position * 702114061] ^= loader.xorKey;
                        }
                    }
                    loader.headerBuffer.position += -1095856699 * chunk;
                    if (loader.headerBuffer.position * 702114061 < want) {
                        return true;
                    }
                    // Header complete: parse group, id, compression and length, find the waiting
                    // node and size the payload buffer.
                    if (loader.current == null) {
                        loader.headerBuffer.position = 0;
                        int group = loader.headerBuffer.readUnsignedByte(-346779531);
                        int id = Buffer2.readUnsignedShort2(loader.headerBuffer, -164294556);
                        int compression = loader.headerBuffer.readUnsignedByte(-346779531);
                        int length = Buffer2.readIntBig(loader.headerBuffer,
                                (byte) 1);
                        long key = id + (group << 16);
                        CacheNode node = (CacheNode) loader.readyTable
                                .get(key);
                        loader.fromWaitTable = true;
                        if (null == node) {
                            node = (CacheNode) loader.waitTable.get(key);
                            loader.fromWaitTable = false;
                        }
                        if (node == null) {
                            throw new IOException();
                        }
                        int j = compression == 0 ? 5 : 9;
                        if (length < 0 || (long) length + j + node.padding > Integer.MAX_VALUE) {
                            throw new IOException();
                        }
                        loader.current = node;
                        loader.payloadBuffer = new Buffer2(
                                loader.current.padding + (length + j));
                        Buffer2.writeByte(loader.payloadBuffer, compression,
                                (byte) -83);
                        loader.payloadBuffer.writeIntBig(length, 1123491697);
                        loader.payloadOffset = 1904163848;
                        loader.headerBuffer.position = 0;
                    } else if (loader.payloadOffset * 1179146369 == 0) {
                        if (-1 == loader.headerBuffer.data[0]) {
                            loader.payloadOffset = 238020481;
                            loader.headerBuffer.position = 0;
                        } else {
                            loader.current = null;
                        }
                    }
                } else {
                    // Payload slice, bounded by the 512 block boundary, the payload end and the
                    // available bytes.
                    int chunkEnd = loader.payloadBuffer.data.length
                            - loader.current.padding;
                    int chunk = 512 - 1179146369 * loader.payloadOffset;
                    if (chunk > chunkEnd - 702114061 * loader.payloadBuffer.position) {
                        chunk = chunkEnd - 702114061
                                * loader.payloadBuffer.position;
                    }
                    if (chunk > available) {
                        chunk = available;
                    }
                    loader.connection.readBytes(loader.payloadBuffer.data,
                            702114061 * loader.payloadBuffer.position, chunk);
                    if (loader.xorKey != 0) {
                        for (int k = 0; k < chunk; k++) {
                            loader.payloadBuffer.data[k
                                    + loader.payloadBuffer.position * 702114061] ^= loader.xorKey;
                        }
                    }
                    loader.payloadBuffer.position += -1095856699 * chunk;
                    loader.payloadOffset += chunk * 238020481;
                    // Payload complete: key 16711935 becomes activeBuffer; any other key is
                    // CRC-checked before storeData.
                    if (chunkEnd == loader.payloadBuffer.position * 702114061) {
                        if (loader.current.key == 16711935) {
                            loader.activeBuffer = loader.payloadBuffer;
                            for (int k = 0; k < 256; k++) {
                                EntityMap sprite = loader.sprites[k];
                                if (sprite != null) {
                                    loader.drawAt(sprite, k, -1315156953);
                                }
                            }
                        } else {
                            loader.crc.reset();
                            loader.crc.update(loader.payloadBuffer.data, 0,
                                    chunkEnd);
                            int k = (int) loader.crc.getValue();
                            // A checksum mismatch drops the link and picks a new XOR key from 1 to
                            // 255 for the next attach.
                            if (942386925 * loader.current.checksum != k) {
                                try {
                                    loader.connection
                                            .close(1271658352);
                                } catch (Exception e) {
                                }
                                loader.retryCount += 410008609;
                                loader.connection = null;
                                loader.xorKey = (byte) (int) (Math
                                        .random() * 255.0 + 1.0);
                                return false;
                            }
                            loader.retryCount = 0;
                            loader.errorCount = 0;
                            loader.current.sprite.storeData(
                                    (int) (loader.current.key & 65535L),
                                    loader.payloadBuffer.data,
                                    16711680L == (loader.current.key & 16711680L),
                                    loader.fromWaitTable, 1987387280);
                        }
                        loader.current.unlink();
                        if (loader.fromWaitTable) {
                            loader.readyCount -= 588928489;
                        } else {
                            loader.pendingLowCount -= -613532315;
                        }
                        loader.payloadOffset = 0;
                        loader.current = null;
                        loader.payloadBuffer = null;
                    } else {
                        if (1179146369 * loader.payloadOffset != 512) {
                            return true;
                        }
                        loader.payloadOffset = 0;
                    }
                }
            }
            return true;
        } catch (IOException e) {
            try {

                loader.connection.close(1271658352);
            } catch (Exception e1) {
            }
            loader.errorCount += 1287164533;
            loader.connection = null;
            return false;
        }
    }

    /**
     * Static form of setConnection. When i is not 1967420579 it returns right after requeueing,
     * skipping the XOR key message and the idle-timer reset.
     */
    public static void attachTo(ResourceLoader loader, Connection connection, boolean z, int i) {
        if (loader == null) {

            loader.attachAlt(connection, z, i);
        } else {

            try {
                if (loader.connection != null) {
                    try {

                        loader.connection.close(1271658352);
                    } catch (Exception e) {
                    }
                    loader.connection = null;
                }
                loader.connection = connection;
                loader.sendPriorityRequest(z, 116730183);
                loader.headerBuffer.position = 0;
                loader.current = null;
                loader.payloadBuffer = null;
                loader.payloadOffset = 0;
                while (true) {

                    CacheNode node = (CacheNode) loader.readyTable.first();
                    if (null == node) {
                        break;
                    }
                    loader.urgentTable.put(node, node.key);
                    loader.bufferPos += 1927593721;
                    loader.readyCount -= 588928489;
                }
                while (true) {

                    CacheNode node = (CacheNode) loader.waitTable.first();
                    if (node == null) {
                        break;
                    }
                    loader.recycleQueue.addFirst(node);
                    loader.pendingTable.put(node, node.key);
                    loader.pendingCount -= 1982670927;
                    loader.pendingLowCount -= -613532315;
                }
                // Past this point the work matches the tail of setConnection.
                if (i != 1967420579)
                    return;
                if (0 != loader.xorKey) {

                    try {

                        Buffer2 buf = new Buffer2(4);
                        Buffer2.writeByte(buf, 4, (byte) -97);
                        Buffer2.writeByte(buf, loader.xorKey, (byte) -78);
                        buf.writeShort(0, -1542382992);
                        loader.connection.sendBytes(buf.data, 0, 4, -1032071721);
                    } catch (IOException e) {
                        try {
                            loader.connection.close(1271658352);
                        } catch (Exception e1) {
                        }
                        loader.errorCount += 1287164533;
                        loader.connection = null;
                    }
                }
                loader.idleTicks = 0;
                loader.lastTime = Clock.now(16711680) * -8371170626432079741L;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder()
                        .append("vb.ae(").append(')').toString());
            }

        }
    }

    /**
     * Instance form of attachTo, with the same early return when i is not 1967420579.
     */
    public void attachAlt(Connection connection, boolean z, int i) {
        try {
            if (this.connection != null) {
                try {

                    this.connection.close(1271658352);
                } catch (Exception e) {
                }
                this.connection = null;
            }
            this.connection = connection;
            sendPriorityRequest(z, 116730183);
            headerBuffer.position = 0;
            current = null;
            payloadBuffer = null;
            payloadOffset = 0;
            while (true) {

                CacheNode node = (CacheNode) readyTable.first();
                if (null == node) {
                    break;
                }
                urgentTable.put(node, node.key);
                bufferPos += 1927593721;
                readyCount -= 588928489;
            }
            while (true) {

                CacheNode node = (CacheNode) waitTable.first();
                if (node == null) {
                    break;
                }
                recycleQueue.addFirst(node);
                pendingTable.put(node, node.key);
                pendingCount -= 1982670927;
                pendingLowCount -= -613532315;
            }
            // Without the expected i, the connection keeps its old idle count and lastTime and
            // never receives the XOR key.
            if (i != 1967420579)
                return;
            if (0 != xorKey) {

                try {

                    Buffer2 buf = new Buffer2(4);
                    Buffer2.writeByte(buf, 4, (byte) -97);
                    Buffer2.writeByte(buf, xorKey, (byte) -78);
                    buf.writeShort(0, -1542382992);
                    this.connection.sendBytes(buf.data, 0, 4, -1032071721);
                } catch (IOException e) {
                    try {
                        this.connection.close(1271658352);
                    } catch (Exception e1) {
                    }
                    errorCount += 1287164533;
                    this.connection = null;
                }
            }
            idleTicks = 0;
            lastTime = Clock.now(16711680) * -8371170626432079741L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vb.ae(")
                    .append(')').toString());
        }

    }

    /**
     * Starts with empty queues and zero counts. urgentTable, pendingTable and waitTable are built
     * with 4096 and readyTable with 32. The 8-byte header buffer matches the reply header size,
     * and 256 sprite slots match the pump's loop.
     */
    public ResourceLoader() {
        errorCount = 0;
        idleTicks = 0;
        urgentTable = new NodeTable(4096);
        bufferPos = 0;
        readyTable = new NodeTable(32);
        readyCount = 0;
        recycleQueue = new DoublyLinkedList();
        pendingTable = new NodeTable(4096);
        pendingCount = 0;
        waitTable = new NodeTable(4096);
        pendingLowCount = 0;
        headerBuffer = new Buffer2(8);
        payloadOffset = 0;
        crc = new CRC32();
        sprites = new EntityMap[256];
        // Start values for the index bounds, stored in the same multiplied form the registration
        // checks read.
        maxIndex = -1018184667;
        minIndex = 552128789;
        // 0 means received bytes are used as they arrive until a checksum mismatch picks a key.
        xorKey = 0;
    }

    /**
     * Sends the same status message as sendPriorityRequest: type 2 or 3 by z, then three zero
     * bytes. A failure drops the connection.
     */
    public void sendRequest(boolean z) {
        if (null == connection) {

            return;
        }
        try {

            Buffer2 buf = new Buffer2(4);
            Buffer2.writeByte(buf, z ? 2 : 3, (byte) -8);
            Buffer2.writeMediumChecked(buf, 0, (byte) -9);
            connection.sendBytes(buf.data, 0, 4, -1032071721);
        } catch (IOException e) {
            try {

                connection.close(1271658352);
            } catch (Exception e1) {
            }
            errorCount += 1287164533;
            connection = null;
        }
    }

    /**
     * Instance form of the sprite registration: it applies the index bounds, then places the
     * sprite at once or parks it in sprites[index] and queues the urgent request.
     */
    void placeSprite(EntityMap sprite, int index) {
        if (sprite.readOnly) {

            if (!sprite.prefetch) {

                if (index <= -592576429 * maxIndex)
                    throw new RuntimeException("");
                if (index < minIndex * -1396095293)
                    minIndex = index * 271653355;
            }
        } else if (index < -1396095293 * minIndex) {

            if (index > -592576429 * maxIndex) {

                maxIndex = index * 1018184667;
            }
        } else {

            throw new RuntimeException("");
        }

        if (null != activeBuffer) {

            drawAt(sprite, index, -1315156953);
        } else {

            insertNode(null, ArchiveIndex.current.regionId * 1060637953, 255, 0,
                    (byte) 0, true, -1028501572);
            sprites[index] = sprite;
        }
    }

    /**
     * Same registration and placement as placeSprite.
     */
    void placeSpriteAlt(EntityMap sprite, int index) {
        if (sprite.readOnly) {

            if (!sprite.prefetch) {

                if (index <= -592576429 * maxIndex)
                    throw new RuntimeException("");
                if (index < minIndex * -1396095293)
                    minIndex = index * 271653355;
            }
        } else if (index < -1396095293 * minIndex) {

            if (index > -592576429 * maxIndex) {

                maxIndex = index * 1018184667;
            }
        } else {

            throw new RuntimeException("");
        }

        if (null != activeBuffer) {

            drawAt(sprite, index, -1315156953);
        } else {

            insertNode(null, ArchiveIndex.current.regionId * 1060637953, 255, 0,
                    (byte) 0, true, -1657216815);
            sprites[index] = sprite;
        }
    }

    /**
     * Same status message and failure handling as sendRequest.
     */
    public void sendRequestLow(boolean z) {
        if (null == connection) {

            return;
        }
        try {

            Buffer2 buf = new Buffer2(4);
            Buffer2.writeByte(buf, z ? 2 : 3, (byte) -8);
            Buffer2.writeMediumChecked(buf, 0, (byte) -1);
            connection.sendBytes(buf.data, 0, 4, -1032071721);
        } catch (IOException e) {
            try {

                connection.close(1271658352);
            } catch (Exception e1) {
            }
            errorCount += 1287164533;
            connection = null;
        }
    }

    /**
     * Same decision path as insertNode, without taking the lock. It returns early for urgent or
     * ready keys, promotes a pending one when urgent, and otherwise creates a node.
     */
    void addPendingAlt(EntityMap sprite, int group, int id, int checksum,
                    byte type, boolean urgent) {
        long key = id + (group << 16);
        CacheNode node;
        if (null != (CacheNode) urgentTable.get(key))
            return;
        if ((CacheNode) readyTable.get(key) != null)
            return;
        if ((node = (CacheNode) pendingTable.get(key)) != null) {

            if (urgent) {

                node.unlinkFromList();
                urgentTable.put(node, key);
                pendingCount -= -1982670927;
                bufferPos += 1927593721;
            }
            return;
        }
        if (!urgent && (CacheNode) waitTable.get(key) != null)
            return;
        CacheNode newNode = new CacheNode();
        newNode.sprite = sprite;
        newNode.checksum = checksum * -641212699;
        newNode.padding = type;
        if (urgent) {

            urgentTable.put(newNode, key);
            bufferPos += 1927593721;
        } else {

            recycleQueue.addLast(newNode);
            pendingTable.put(newNode, key);
            pendingCount -= 1982670927;
        }
    }

    /**
     * Reports on the key id + (group << 16) only when it is the reply being read: 1 plus
     * payloadBuffer.position * 789815303 divided by the payload end. Otherwise it returns 0. When
     * a reply is active, check must be -1779850424 or an IllegalStateException is thrown and
     * rewrapped.
     */
    int progressOf(int group, int id, int check) {
        try {

            long key = id + (group << 16);
            if (current != null) {

                if (check != -1779850424)
                    throw new IllegalStateException();
                // The divisor is the payload end, not data.length, so padding bytes are excluded.
                if (current.key == key)
                    return (1 + 789815303 * payloadBuffer.position
                            / (payloadBuffer.data.length - current.padding));
                if (check == -1779850424) return 0;
                else throw new IllegalStateException();
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper
                    .wrap(e,
                            new StringBuilder().append("vb.ac(").append(')')
                                    .toString());
        }
    }

    /**
     * Same result as progressOf, without the check argument.
     */
    int progressFor(int group, int id) {
        if (current != null) {

            long key = id + (group << 16);
            if (current.key == key) {

                return 1 + 789815303 * payloadBuffer.position
                        / (payloadBuffer.data.length - current.padding);
            }
        }
        return 0;
    }

    /**
     * Registration like enqueueSprite, but check must exceed 2090462992. At or below it, most
     * paths throw IllegalStateException; a read-only index not above maxIndex then returns quietly
     * instead of throwing RuntimeException.
     */
    public static void queueSpriteChecked(ResourceLoader loader, EntityMap sprite,
                                   int index, int check) {
        if (loader == null) {

            loader.drawAtAlt(sprite, index, index);
        } else {

            try {

                if (sprite.readOnly) {

                    if (check <= 2090462992) {
                        throw new IllegalStateException();
                    }
                    if (!sprite.prefetch) {

                        if (check <= 2090462992) {
                            throw new IllegalStateException();
                        }
                        // A read-only, non-prefetch index at or below maxIndex is rejected.
                        if (index <= -592576429 * loader.maxIndex) {
                            if (check <= 2090462992) {
                                return;
                            }
                            throw new RuntimeException("");
                        }
                        if (index < loader.minIndex * -1396095293) {

                            loader.minIndex = index * 271653355;
                        }
                    }
                } else if (index < -1396095293 * loader.minIndex) {

                    if (index > -592576429 * loader.maxIndex) {

                        loader.maxIndex = index * 1018184667;
                    }
                } else {

                    if (check <= 2090462992) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                }

                if (null != loader.activeBuffer) {

                    if (check <= 2090462992) {
                        throw new IllegalStateException();
                    }
                    loader.drawAt(sprite, index, -1315156953);
                } else {

                    loader.insertNode(null, ArchiveIndex.current.regionId * 1060637953,
                            255, 0, (byte) 0, true, -430199353);
                    loader.sprites[index] = sprite;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("vb.ab(")
                        .append(')').toString());
            }
        }
    }

    /**
     * Sends the status message, type 2 or 3 by z with a zero key. On a send failure it closes and
     * clears the connection and steps errorCount.
     */
    public void sendAck(boolean z) {
        if (null == connection) {

            return;
        }
        try {

            Buffer2 buf = new Buffer2(4);
            Buffer2.writeByte(buf, z ? 2 : 3, (byte) -30);
            Buffer2.writeMediumChecked(buf, 0, (byte) -125);
            connection.sendBytes(buf.data, 0, 4, -1032071721);
        } catch (IOException e) {
            try {

                connection.close(1271658352);
            } catch (Exception e1) {
            }
            errorCount += 1579917531;
            connection = null;
        }
    }

    /**
     * Static form of pumpLoader acting on loader, running the same round as pumpNow. mode must be
     * positive: many branches throw IllegalStateException for mode <= 0, which the outer catch
     * rewraps.
     */
    public static boolean pump(ResourceLoader loader, byte mode) {
        if (loader == null) {

            return loader.pumpLoader(mode);
        } else {

            try {

                long now = Clock.now(16711680);
                int i = (int) (now - loader.lastTime
                        * -2021231288791816661L);
                loader.lastTime = -8371170626432079741L * now;
                if (i > 200) {

                    // The 200 cap on the elapsed gap applies here as in pumpNow.
                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    i = 200;
                }
                loader.idleTicks += 1543721085 * i;
                // Nested form of the all-counts-zero test: only when all four are zero does the
                // call report done.
                if (-1735349139 * loader.pendingLowCount == 0) {

                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    if (loader.readyCount * 403165785 == 0) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        if (136778065 * loader.pendingCount == 0) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            if (-1026186423 * loader.bufferPos == 0) {

                                return true;
                            }
                        }
                    }
                }
                if (loader.connection == null) {

                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
                try {

                    if (-841176875 * loader.idleTicks > 30000) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        throw new IOException();
                    }
                    while (403165785 * loader.readyCount < 200
                            && loader.bufferPos * -1026186423 > 0) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        CacheNode node = (CacheNode) loader.urgentTable
                                .first();
                        Buffer2 buf = new Buffer2(4);
                        Buffer2.writeByte(buf, 1, (byte) -76);
                        Buffer2.writeMediumChecked(buf, (int) node.key, (byte) -46);
                        loader.connection.sendBytes(buf.data, 0, 4, -1032071721);
                        loader.readyTable.put(node, node.key);
                        loader.bufferPos -= 1927593721;
                        loader.readyCount += 588928489;
                    }
                    // Normal-request send loop written with a break: it stops at 200 in flight or
                    // when no unsent normal request remains.
                    while (-1735349139 * loader.pendingLowCount < 200) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        if (136778065 * loader.pendingCount <= 0) {
                            break;
                        }
                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        CacheNode node = (CacheNode) loader.recycleQueue.removeFirst();
                        Buffer2 buf = new Buffer2(4);
                        Buffer2.writeByte(buf, 0, (byte) -64);
                        Buffer2.writeMediumChecked(buf, (int) node.key, (byte) -75);
                        loader.connection.sendBytes(buf.data, 0, 4, -1032071721);
                        node.unlinkFromList();
                        loader.waitTable.put(node, node.key);
                        loader.pendingCount -= -1982670927;
                        loader.pendingLowCount -= 613532315;
                    }
                    for (int attempt = 0; attempt < 100; attempt++) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        int available = loader.connection
                                .available();
                        if (available < 0) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            throw new IOException();
                        }
                        if (available == 0) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                        loader.idleTicks = 0;
                        int want = 0;
                        if (loader.current == null) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            want = 8;
                        } else if (loader.payloadOffset * 1179146369 == 0) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            want = 1;
                        }
                        if (want > 0) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            int chunk = (want - 702114061
                                    * loader.headerBuffer.position);
                            if (chunk > available) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                chunk = available;
                            }
                            loader.connection
                                    .readBytes(
                                            loader.headerBuffer.data,
                                            702114061 * loader.headerBuffer.position,
                                            chunk);
                            if (loader.xorKey != 0) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                for (int j = 0; j < chunk; j++) {

                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    loader.headerBuffer.data[j
                                            + loader.headerBuffer.position * 702114061] ^= loader.xorKey;
                                }
                            }
                            loader.headerBuffer.position += -1095856699 * chunk;
                            // Inverted test: a complete header or marker is parsed, and an
                            // incomplete one returns true to wait for more bytes.
                            if (loader.headerBuffer.position * 702114061 >= want) {

                                if (loader.current == null) {

                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    loader.headerBuffer.position = 0;
                                    int group = loader.headerBuffer
                                            .readUnsignedByte(-346779531);
                                    int id = Buffer2
                                            .readUnsignedShort2(loader.headerBuffer, 762859659);
                                    int compression = loader.headerBuffer
                                            .readUnsignedByte(-346779531);
                                    int length = Buffer2.readIntBig(loader.headerBuffer,
                                            (byte) 1);
                                    long key = id + (group << 16);
                                    CacheNode node = (CacheNode) loader.readyTable
                                            .get(key);
                                    loader.fromWaitTable = true;
                                    if (null == node) {
                                        if (mode <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        node = (CacheNode) loader.waitTable
                                                .get(key);
                                        loader.fromWaitTable = false;
                                    }
                                    if (node == null) {
                                        if (mode <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        throw new IOException();
                                    }
                                    int j;
                                    if (compression == 0) {

                                        if (mode <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        j = 5;
                                    } else {

                                        j = 9;
                                    }
                                    int k = j;
                                    // Rejects a negative length, or one whose buffer would exceed
                                    // Integer.MAX_VALUE, before allocating.
                                    if (length < 0 || (long) length + k + node.padding > Integer.MAX_VALUE) {
                                        throw new IOException();
                                    }
                                    loader.current = node;
                                    loader.payloadBuffer = new Buffer2(
                                            loader.current.padding
                                                    + length + k);
                                    Buffer2.writeByte(loader.payloadBuffer,
                                            compression, (byte) -116);
                                    loader.payloadBuffer.writeIntBig(length,
                                            -487756836);
                                    loader.payloadOffset = 1904163848;
                                    loader.headerBuffer.position = 0;
                                } else if (loader.payloadOffset * 1179146369 == 0) {

                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (-1 == loader.headerBuffer.data[0]) {

                                        if (mode <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        loader.payloadOffset = 238020481;
                                        loader.headerBuffer.position = 0;
                                    } else {

                                        loader.current = null;
                                    }
                                }
                            } else {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        } else {

                            int chunkEnd = (loader.payloadBuffer.data.length - loader.current.padding);
                            int chunk = 512 - 1179146369 * loader.payloadOffset;
                            if (chunk > chunkEnd - 702114061
                                    * loader.payloadBuffer.position) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                chunk = (chunkEnd - 702114061
                                        * loader.payloadBuffer.position);
                            }
                            if (chunk > available) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                chunk = available;
                            }
                            loader.connection
                                    .readBytes(
                                            loader.payloadBuffer.data,
                                            702114061 * loader.payloadBuffer.position,
                                            chunk);
                            if (loader.xorKey != 0) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                for (int k = 0; k < chunk; k++) {

                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    loader.payloadBuffer.data[k
                                            + loader.payloadBuffer.position * 702114061] ^= loader.xorKey;
                                }
                            }
                            loader.payloadBuffer.position += -1095856699 * chunk;
                            loader.payloadOffset += chunk * 238020481;
                            if (chunkEnd == loader.payloadBuffer.position * 702114061) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                if (loader.current.key == 16711935) {

                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    loader.activeBuffer = loader.payloadBuffer;
                                    for (int k = 0; k < 256; k++) {

                                        if (mode <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        EntityMap sprite = loader.sprites[k];
                                        if (sprite != null) {

                                            if (mode <= 0) {
                                                throw new IllegalStateException();
                                            }
                                            loader.drawAt(sprite, k, -1315156953);
                                        }
                                    }
                                } else {

                                    loader.crc.reset();
                                    loader.crc.update(loader.payloadBuffer.data,
                                            0, chunkEnd);
                                    int k = (int) loader.crc.getValue();
                                    if (942386925 * loader.current.checksum != k) {

                                        if (mode <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        try {

                                            loader.connection
                                                    .close(1271658352);
                                        } catch (Exception e) {
                                        }
                                        loader.retryCount += 410008609;
                                        loader.connection = null;
                                        loader.xorKey = (byte) (int) (Math
                                                .random() * 255.0 + 1.0);
                                        return false;
                                    }
                                    loader.retryCount = 0;
                                    loader.errorCount = 0;
                                    EntityMap target = loader.current.sprite;
                                    int m = (int) (loader.current.key & 65535L);
                                    byte[] data = loader.payloadBuffer.data;
                                    boolean z;
                                    // Same group-255 test as in pumpNow: bits 16 to 23 of the key
                                    // all set.
                                    if (16711680 == (loader.current.key & 16711680L)) {
                                        if (mode <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        z = true;
                                    } else {
                                        z = false;
                                    }
                                    target.storeData(m, data, z,
                                            loader.fromWaitTable, 1316437961);
                                }
                                loader.current.unlink();
                                if (loader.fromWaitTable) {

                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    loader.readyCount -= 588928489;
                                } else {

                                    loader.pendingLowCount -= -613532315;
                                }
                                loader.payloadOffset = 0;
                                loader.current = null;
                                loader.payloadBuffer = null;
                            } else if (1179146369 * loader.payloadOffset == 512) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                loader.payloadOffset = 0;
                            } else {

                                return true;
                            }
                        }
                    }
                    return true;
                } catch (IOException e) {
                    try {

                        loader.connection.close(1271658352);
                    } catch (Exception e1) {
                    }
                    loader.errorCount += 1287164533;
                    loader.connection = null;
                    return false;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("vb.az(")
                        .append(')').toString());
            }

        }
    }

    /**
     * Static status sender for loader: type 2 or 3 by z, with three zero bytes. loader must not be
     * null; with no connection it returns at once.
     */
    public static void sendHeader(ResourceLoader loader, boolean z) {
        if (null == loader.connection) {

            return;
        }
        try {

            Buffer2 buf = new Buffer2(4);
            Buffer2.writeByte(buf, z ? 2 : 3, (byte) -43);
            Buffer2.writeMediumChecked(buf, 0, (byte) -63);
            loader.connection.sendBytes(buf.data, 0, 4, -1032071721);
        } catch (IOException e) {
            try {

                loader.connection.close(1271658352);
            } catch (Exception e1) {
            }
            loader.errorCount += 1287164533;
            loader.connection = null;
        }
    }

    /**
     * Same unlocked request-filing logic as addPendingAlt.
     */
    void addPending(EntityMap sprite, int group, int id, int checksum, byte type,
                    boolean urgent) {
        long key = id + (group << 16);
        CacheNode node;
        if (null != (CacheNode) urgentTable.get(key))
            return;
        if ((CacheNode) readyTable.get(key) != null)
            return;
        if ((node = (CacheNode) pendingTable.get(key)) != null) {

            if (urgent) {

                node.unlinkFromList();
                urgentTable.put(node, key);
                pendingCount -= -1982670927;
                bufferPos += 1927593721;
            }
            return;
        }
        if (!urgent && (CacheNode) waitTable.get(key) != null)
            return;
        CacheNode newNode = new CacheNode();
        newNode.sprite = sprite;
        newNode.checksum = checksum * -641212699;
        newNode.padding = type;
        if (urgent) {

            urgentTable.put(newNode, key);
            bufferPos += 1927593721;
        } else {

            recycleQueue.addLast(newNode);
            pendingTable.put(newNode, key);
            pendingCount -= 1982670927;
        }
    }

    /**
     * Instance form of pump, with the same rule that mode must be positive. It differs from
     * pumpNow in calling node.detach() when moving a request to waitTable and current.release()
     * when a reply completes, and in taking no lock.
     */
    public boolean pumpLoader(byte mode) {
        try {
            long now = Clock.now(16711680);
            int i = (int) (now - lastTime
                    * -2021231288791816661L);
            lastTime = -8371170626432079741L * now;
            if (i > 200) {

                if (mode <= 0) {
                    throw new IllegalStateException();
                }
                i = 200;
            }
            idleTicks += 1543721085 * i;
            if (-1735349139 * pendingLowCount == 0) {

                if (mode <= 0) {
                    throw new IllegalStateException();
                }
                if (readyCount * 403165785 == 0) {

                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    if (136778065 * pendingCount == 0) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        if (-1026186423 * bufferPos == 0) {

                            return true;
                        }
                    }
                }
            }
            if (connection == null) {

                if (mode <= 0) {
                    throw new IllegalStateException();
                }
                return false;
            }
            try {

                // The idle limit is checked before any send, so an idle link fails before new
                // requests are written to it.
                if (-841176875 * idleTicks > 30000) {

                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    throw new IOException();
                }
                while (403165785 * readyCount < 200
                        && bufferPos * -1026186423 > 0) {

                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    CacheNode node = (CacheNode) urgentTable.first();
                    Buffer2 buf = new Buffer2(4);
                    Buffer2.writeByte(buf, 1, (byte) -76);
                    Buffer2.writeMediumChecked(buf, (int) node.key, (byte) -46);
                    connection.sendBytes(buf.data, 0, 4, -1032071721);
                    readyTable.put(node, node.key);
                    bufferPos = bufferPos - 1927593721;
                    readyCount = readyCount + 588928489;
                }
                // Sends unsent normal requests until 200 are in flight or none remain.
                while (-1735349139 * pendingLowCount < 200) {

                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    if (136778065 * pendingCount <= 0) {
                        break;
                    }
                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    CacheNode node = (CacheNode) recycleQueue.removeFirst();
                    Buffer2 buf = new Buffer2(4);
                    Buffer2.writeByte(buf, 0, (byte) -64);
                    Buffer2.writeMediumChecked(buf, (int) node.key, (byte) -75);
                    connection.sendBytes(buf.data, 0, 4, -1032071721);
                    // Takes the node out of recycleQueue before waitTable files it.
                    node.detach();
                    waitTable.put(node, node.key);
                    pendingCount = pendingCount - -1982670927;
                    pendingLowCount = pendingLowCount - 613532315;
                }
                for (int attempt = 0; attempt < 100; attempt++) {

                    if (mode <= 0) {
                        throw new IllegalStateException();
                    }
                    int available = connection.available();
                    if (available < 0) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        throw new IOException();
                    }
                    if (available == 0) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                    idleTicks = 0;
                    int want = 0;
                    if (current == null) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        want = 8;
                    } else if (payloadOffset * 1179146369 == 0) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        want = 1;
                    }
                    if (want > 0) {

                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                        int chunk = want - 702114061 * headerBuffer.position;
                        if (chunk > available) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            chunk = available;
                        }
                        connection.readBytes(headerBuffer.data,
                                702114061 * headerBuffer.position, chunk);
                        if (xorKey != 0) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            for (int j = 0; j < chunk; j++) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                headerBuffer.data[j + headerBuffer.position * 702114061] ^= xorKey;
                            }
                        }
                        headerBuffer.position += -1095856699 * chunk;
                        if (headerBuffer.position * 702114061 < want) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                        if (current == null) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            headerBuffer.position = 0;
                            int group = headerBuffer.readUnsignedByte(-346779531);
                            int id = Buffer2.readUnsignedShort2(headerBuffer, 762859659);
                            int compression = headerBuffer.readUnsignedByte(-346779531);
                            int length = Buffer2.readIntBig(headerBuffer, (byte) 1);
                            long key = id + (group << 16);
                            CacheNode node = (CacheNode) readyTable.get(key);
                            fromWaitTable = true;
                            if (null == node) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                node = (CacheNode) waitTable.get(key);
                                fromWaitTable = false;
                            }
                            if (node == null) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                throw new IOException();
                            }
                            // Same 5 or 9 prefix size as pumpNow, chosen by whether compression is
                            // 0.
                            int j;
                            if (compression == 0) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                j = 5;
                            } else {

                                j = 9;
                            }
                            int k = j;
                            // The bound is computed in long, so padding plus a large length cannot
                            // wrap around before the comparison.
                            if (length < 0 || (long) length + k + node.padding > Integer.MAX_VALUE) {
                                throw new IOException();
                            }
                            current = node;
                            payloadBuffer = new Buffer2(current.padding + (length + k));
                            Buffer2.writeByte(payloadBuffer, compression, (byte) -116);
                            payloadBuffer.writeIntBig(length, -487756836);
                            payloadOffset = 1904163848;
                            headerBuffer.position = 0;
                        } else if (payloadOffset * 1179146369 == 0) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            if (-1 == headerBuffer.data[0]) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                payloadOffset = 238020481;
                                headerBuffer.position = 0;
                            } else {

                                current = null;
                            }
                        }
                    } else {

                        int chunkEnd = payloadBuffer.data.length - current.padding;
                        int chunk = 512 - 1179146369 * payloadOffset;
                        if (chunk > chunkEnd - 702114061 * payloadBuffer.position) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            chunk = chunkEnd - 702114061 * payloadBuffer.position;
                        }
                        if (chunk > available) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            chunk = available;
                        }
                        connection.readBytes(payloadBuffer.data,
                                702114061 * payloadBuffer.position, chunk);
                        if (xorKey != 0) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            for (int k = 0; k < chunk; k++) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                payloadBuffer.data[k + payloadBuffer.position * 702114061] ^= xorKey;
                            }
                        }
                        payloadBuffer.position += -1095856699 * chunk;
                        payloadOffset = payloadOffset + chunk * 238020481;
                        if (chunkEnd == payloadBuffer.position * 702114061) {

                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            // Reserved key 16711935 (group 255, id 255): installs activeBuffer and
                            // places every parked sprite, with no CRC check.
                            if (current.key == 16711935L) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                activeBuffer = payloadBuffer;
                                for (int k = 0; k < 256; k++) {

                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    EntityMap sprite = sprites[k];
                                    if (sprite != null) {

                                        if (mode <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        drawAt(sprite, k, -1315156953);
                                    }
                                }
                            } else {

                                crc.reset();
                                crc.update(payloadBuffer.data, 0, chunkEnd);
                                int k = (int) crc.getValue();
                                if (942386925 * current.checksum != k) {

                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    try {

                                        connection.close(1271658352);
                                    } catch (Exception e) {
                                    }
                                    retryCount += 410008609;
                                    connection = null;
                                    xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                    return false;
                                }
                                retryCount = 0;
                                errorCount = 0;
                                EntityMap target = current.sprite;
                                int m = (int) (current.key & 65535L);
                                byte[] data = payloadBuffer.data;
                                boolean z;
                                if (16711680L == (current.key & 16711680L)) {
                                    if (mode <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    z = true;
                                } else {
                                    z = false;
                                }
                                target.storeData(m, data, z, fromWaitTable, 1316437961);
                            }
                            // Retires the completed node, then frees its in-flight slot according
                            // to fromWaitTable.
                            current.release();
                            if (fromWaitTable) {

                                if (mode <= 0) {
                                    throw new IllegalStateException();
                                }
                                readyCount = readyCount - 588928489;
                            } else {

                                // A node found in waitTable frees a normal in-flight slot.
                                pendingLowCount = pendingLowCount - -613532315;
                            }
                            payloadOffset = 0;
                            current = null;
                            payloadBuffer = null;
                        } else {

                            // The stream ran dry before the block ended; the offset is kept for
                            // the next call.
                            if (1179146369 * payloadOffset != 512) {
                                return true;
                            }
                            if (mode <= 0) {
                                throw new IllegalStateException();
                            }
                            payloadOffset = 0;
                        }
                    }
                }
                // Reached after 100 slices while bytes were still arriving; the rest is read on
                // the next call.
                return true;
            } catch (IOException e) {
                try {

                    connection.close(1271658352);
                } catch (Exception e1) {
                }
                errorCount = errorCount + 1287164533;
                connection = null;
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e,
                    new StringBuilder().append("vb.az(").append(')').toString());
        }
    }

    /**
     * Sends type 2 when z is true and 3 otherwise, followed by a 3-byte zero. It does nothing
     * without a connection and drops the connection if the send fails.
     */
    public void sendStatus(boolean z) {
        if (null == connection) {
            return;
        }
        try {
            Buffer2 buf = new Buffer2(4);
            Buffer2.writeByte(buf, z ? 2 : 3, (byte) -102);
            Buffer2.writeMediumChecked(buf, 0, (byte) -104);
            connection.sendBytes(buf.data, 0, 4, -1032071721);
        } catch (IOException e) {
            try {
                connection.close(1271658352);
            } catch (Exception e1) {
            }
            errorCount += 1287164533;
            connection = null;
        }
    }
}
