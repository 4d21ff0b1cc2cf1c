/*
 * Tests ResourceLoader in two ways. A whole client fetches archive groups from a real server, and
 * a lone loader talks to a FakeFileServer whose reads and sends are checked step by step. The
 * fake's read returns an opcode and a packed value with the archive above bit 16 and the group in
 * the low 16 bits, so 0x020001 is archive 2, group 1. The cases are a key announced with opcode 4
 * and applied to replies, a CRC mismatch that drops the link and picks a new key, an unrequested
 * reply, a server that closes, and a request asked for twice.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import unnamed.ArchiveFixtures.FakeFileServer;

class ResourceLoaderTest {

    @TempDir
    Path data;
    @TempDir
    Path cache;

    @Test
    void clientDownloadsArchiveGroupsFromTheFileServer() throws Exception {
        // Archive 2 gets files 0 and 1 of group 1 and file 0 of group 3; the 1300 random bytes
        // fill more than two 512-byte blocks.
        byte[] colour = {1, 51, -103, 51, 0};
        byte[] other = {1, 0, 0, 0, 7};
        byte[] big = new byte[1300];
        new Random(7).nextBytes(big);
        ArchiveFixtures.dataFile(data, 2, 1, 0, colour);
        ArchiveFixtures.dataFile(data, 2, 1, 1, other);
        ArchiveFixtures.dataFile(data, 2, 3, 0, big);
        ArchiveFixtures.otherArchives(data);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        var server = ArchiveFixtures.startServer(data.toFile(), new PrintStream(printed, true));
        // Clears any writer left from another test, so this client starts without one.
        client.packetWriter = null;
        client game = new client("localhost", server.port(), cache.toFile());
        try {
            game.openArchives();
            long deadline = System.currentTimeMillis() + 10_000;
            // The client is stepped by hand until it reports 100 archives loaded or ten seconds
            // pass; the server log serves as the failure message.
            while (client.archivesLoaded() < 100 && System.currentTimeMillis() < deadline) {
                game.cycle();
                Thread.sleep(5);
            }
            assertEquals(100, client.archivesLoaded(), printed.toString());
            EntityMap archive = client.renderSlots[2];
            assertArrayEquals(colour, archive.getFile(1, 0, 0));
            assertArrayEquals(other, archive.getFile(1, 1, 0));
            assertArrayEquals(big, archive.getFile(3, 0, 0), "a group of three 512-byte blocks");
            // The server logs each request as archive/group, so both index requests and both
            // groups of archive 2 must appear.
            for (String request : new String[] {"255/255", "255/2", "2/1", "2/3"}) {
                assertTrue(printed.toString().contains("file request " + request + ":"), request + " in " + printed);
            }
            assertTrue(ArchiveFixtures.diskIdle());
        } finally {
            client.resourceLoader.disconnectQuiet();
            game.frame.dispose();
        }
    }

    @Test
    void aNonZeroXorKeyIsAnnouncedAndTheXoredReplyIsDecoded() throws Exception {
        // 1250 bytes fill more than two 512-byte blocks, so the reply crosses block markers.
        byte[] master = new byte[1250];
        new Random(3).nextBytes(master);
        byte[] container = ArchiveFixtures.stored(master);
        ResourceLoader loader = new ResourceLoader();
        // A key set before the link opens is announced right after the status, as opcode 4 with
        // the key shifted left by 16.
        loader.xorKey = 0x5a;
        try (FakeFileServer server = new FakeFileServer()) {
            loader.setConnection(server.connection(), false);
            assertArrayEquals(new int[] {3, 0}, server.read(), "the logged-out status");
            assertArrayEquals(new int[] {4, 0x5a0000}, server.read(), "opcode 4 announces the key");
            // Asks for archive 255, group 255 as urgent with no archive given, so the result is
            // left in activeBuffer.
            loader.insertNode(null, 255, 255, 0, (byte) 0, true, 0);
            assertTrue(loader.pumpNow());
            assertArrayEquals(new int[] {1, 0xff00ff}, server.read(), "an urgent request for 255/255");
            byte[] reply = ArchiveFixtures.reply(255, 255, container, 0x5a);
            // The reply arrives seven bytes at a time with a pump after each, so the loader must
            // join headers and blocks split across reads.
            for (int at = 0; at < reply.length; at += 7) {
                server.send(Arrays.copyOfRange(reply, at, Math.min(reply.length, at + 7)));
                loader.pumpNow();
            }
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> loader.activeBuffer != null));
            assertArrayEquals(container, loader.activeBuffer.data, "header, three blocks and markers undone");
            // countPending's first flag counts requests in flight and its second those still
            // queued, as the later tests show; both are zero here.
            assertEquals(0, loader.countPending(true, true, 0));
        }
    }

    @Test
    void aCrcMismatchDropsTheLinkAndTheRetryUsesANewXorKey() throws Exception {
        byte[] content = "the floor colours".getBytes();
        byte[] container = ArchiveFixtures.stored(content);
        EntityMap archive = new EntityMap(null, null, new ResourceLoader(), 2, false, false, false, false, false);
        // applyData gives the archive an index holding group 1, so the loaded group has a slot in
        // cachedObjects.
        Preferences.applyData(archive, ArchiveFixtures.index(1, new int[] {1}, new byte[][] {container}), 0);
        ResourceLoader loader = new ResourceLoader();
        // The expected CRC is that of the good container, so the damaged copy below fails the
        // check.
        loader.insertNode(archive, 2, 1, ArchiveFixtures.crc(container), (byte) 4, true, 0);
        try (FakeFileServer first = new FakeFileServer()) {
            loader.setConnection(first.connection(), true);
            assertTrue(loader.pumpNow());
            assertArrayEquals(new int[] {2, 0}, first.read(), "the logged-in status");
            assertArrayEquals(new int[] {1, 0x020001}, first.read());
            byte[] damaged = container.clone();
            // Flipping one bit at offset 7 changes the CRC without changing the length.
            damaged[7] ^= 1;
            first.send(ArchiveFixtures.reply(2, 1, damaged, 0));
            // The CRC failure drops the link, sets a new nonzero key and counts a retry but no
            // error, and nothing is stored for group 1.
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> loader.connection == null));
            assertNotEquals(0, loader.xorKey, "a new XOR key");
            assertNotEquals(0, loader.retryCount);
            assertEquals(0, loader.errorCount, "a bad checksum is not a link error");
            assertNull(archive.cachedObjects[1]);
        }
        try (FakeFileServer second = new FakeFileServer()) {
            loader.setConnection(second.connection(), true);
            // The key is read after setConnection because that is the key the new link announces;
            // only its low byte is compared.
            int key = loader.xorKey & 0xff;
            assertArrayEquals(new int[] {2, 0}, second.read());
            assertArrayEquals(new int[] {4, key << 16}, second.read(), "the new key is announced");
            assertTrue(loader.pumpNow());
            assertArrayEquals(new int[] {1, 0x020001}, second.read(), "the same group is asked for again");
            second.send(ArchiveFixtures.reply(2, 1, container, key));
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> archive.cachedObjects[1] != null));
            assertArrayEquals(content, archive.getFile(1, 0, 0));
            // A good reply clears the retry count.
            assertEquals(0, loader.retryCount);
        }
    }

    @Test
    void anAnswerThatWasNotAskedForDropsTheLink() throws Exception {
        ResourceLoader loader = new ResourceLoader();
        loader.insertNode(null, 2, 1, 0, (byte) 4, true, 0);
        try (FakeFileServer server = new FakeFileServer()) {
            loader.setConnection(server.connection(), false);
            assertTrue(loader.pumpNow());
            // The server answers group 9 of archive 2, which was never asked for.
            server.send(ArchiveFixtures.reply(2, 9, ArchiveFixtures.stored(new byte[3]), 0));
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> loader.connection == null));
            assertNotEquals(0, loader.errorCount);
            assertEquals(0, loader.xorKey, "the key stays: the stream was out of step, not damaged");
            assertEquals(1, loader.countPending(true, false, 0), "the request stays in flight, to be sent again");
        }
    }

    @Test
    void aLinkThatTheServerClosesIsDroppedAtOnce() throws Exception {
        ResourceLoader loader = new ResourceLoader();
        loader.insertNode(null, 2, 1, 0, (byte) 4, true, 0);
        try (FakeFileServer server = new FakeFileServer()) {
            loader.setConnection(server.connection(), false);
            assertTrue(loader.pumpNow());
            // Reads past the status and the request, so only the close is left.
            server.read();
            server.read();
            // Closing the server end gives the loader end-of-stream, which must drop the link at
            // once rather than after 30 seconds of silence.
            server.serverSide.close();
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> loader.connection == null), "not after 30 s of silence");
            assertNotEquals(0, loader.errorCount);
        }
    }

    @Test
    void aKeyIsQueuedOnceAndWaitsForALink() throws Exception {
        ResourceLoader loader = new ResourceLoader();
        // With nothing pending, pumpNow succeeds even without a link.
        assertTrue(loader.pumpNow(), "an idle loader without a link is fine");
        loader.insertNode(null, 2, 5, 0, (byte) 4, false, 0);
        // The same non-urgent key asked twice is queued once.
        loader.insertNode(null, 2, 5, 0, (byte) 4, false, 0);
        assertEquals(1, loader.countPending(false, true, 0));
        loader.insertNode(null, 2, 5, 0, (byte) 4, true, 0);
        assertEquals(1, loader.countPending(true, false, 0), "an urgent ask moves the queued request up");
        assertEquals(0, loader.countPending(false, true, 0));
        // Pending work with no link makes pumpNow fail.
        assertFalse(loader.pumpNow(), "work but no link");
        try (FakeFileServer server = new FakeFileServer()) {
            loader.setConnection(server.connection(), false);
            assertTrue(loader.pumpNow());
            server.read();
            assertArrayEquals(new int[] {1, 0x020005}, server.read());
            // After a short wait nothing more has arrived, so the request moved up from the queue
            // went out once.
            Thread.sleep(50);
            assertEquals(0, server.in.available(), "sent once");
        }
    }
}
