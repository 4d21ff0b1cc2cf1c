/*
 * Exercises PacketWriter2 in two ways. End to end, a running game server is used, and the client
 * must answer the server's challenge and leave nothing queued. In isolation, addPacket's
 * accounting of pending bytes and packet lengths is checked. In the end-to-end test, the server's
 * printed log, captured in a byte stream, is the evidence of what arrived.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.server.GameServer;

class PacketWriter2Test {

    @TempDir
    Path cache;

    @Test
    void clientAnswersTheServersChallengeOverTheConnection() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        GameServer server = ArchiveFixtures.startServer(new File("data"), new PrintStream(printed, true));
        client game = new client("localhost", server.port(), cache.toFile());
        try {
            game.openArchives();
            game.connect();
            // The client is driven by hand: each cycle call advances it, so the loop polls the
            // server log for up to ten seconds before the assertions decide.
            long deadline = System.currentTimeMillis() + 10_000;
            while (!printed.toString().contains("challenge answer") && System.currentTimeMillis() < deadline) {
                game.cycle();
                Thread.sleep(20);
            }
            assertTrue(printed.toString().contains("packet CHALLENGE_ANSWER size 8"), printed.toString());
            assertTrue(printed.toString().contains("accepted"), printed.toString());
            assertEquals(0, client.packetWriter.pendingBytes * -1528349015, "the queue is flushed");
        } finally {
            // The writer and loader are static, so they are closed here for the whole class, and
            // the frame is disposed so no window outlives the test.
            client.packetWriter.closeQuietly();
            client.resourceLoader.disconnectQuiet();
            game.frame.dispose();
        }
    }

    @Test
    void flushesOnlyWhatFitsInTheBatchBuffer() {
        PacketWriter2 writer = new PacketWriter2();
        writer.cipher = new Connection2(new int[4]);
        OutgoingPacket big = new OutgoingPacket();
        big.buffer = new LargeBuffer(6000);
        big.buffer.position = 4999 * -1095856699;
        writer.addPacket(big);
        OutgoingPacket small = new OutgoingPacket();
        small.buffer = new LargeBuffer(10);
        small.buffer.position = 2 * -1095856699;
        writer.addPacket(small);
        // The pending total is the sum of both payload positions: 4999 + 2 = 5001.
        assertEquals(5001, writer.pendingBytes * -1528349015);
        assertEquals(4999, big.length * -1886141527);
        // addPacket records the big packet's length from its position, 4999, and then rewinds its
        // buffer to 0.
        assertEquals(0, big.buffer.position, "the payload is rewound for the copy");
    }
}
