/*
 * Checks how archive loading reports its progress and when an archive counts as full. The first
 * test runs a whole client against a fixture file server and samples client.archivesLoaded() once
 * per cycle until it reaches 100. The second test builds an archive from a local index and hands
 * it groups directly through onFileReceived, then asks FillChecker about them. The third test
 * drives a ResourceLoader by hand against a FakeFileServer, which sends the master index, archive
 * 2's index and one group in pieces. The percentages are then compared with values worked out from
 * the byte counts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import unnamed.ArchiveFixtures.FakeFileServer;

class FillCheckerTest {

    @TempDir
    Path data;
    @TempDir
    Path cache;

    @Test
    void clientShowsLoadingProgressUntilTheArchiveIsFull() throws Exception {
        // Groups 0 to 3 of archive 2 each get a five-byte file, and the second byte holds the
        // group id so that no two files are the same.
        for (int group = 0; group < 4; group++) {
            ArchiveFixtures.dataFile(data, 2, group, 0, new byte[] {1, (byte) group, 0, 0, 0});
        }
        ArchiveFixtures.otherArchives(data);
        // Everything the server prints is captured and used as the failure message at the 100
        // check, so a stalled load shows what the server did.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        var server = ArchiveFixtures.startServer(data.toFile(), new PrintStream(printed, true));
        // packetWriter is a static field, so it is reset here before a new client is built in the
        // same JVM.
        client.packetWriter = null;
        client game = new client("localhost", server.port(), cache.toFile());
        List<Integer> shown = new ArrayList<>();
        try {
            game.openArchives();
            // The first reading is taken right after openArchives and before any cycle, and it
            // must be 0.
            shown.add(client.archivesLoaded());
            // Polls for at most ten seconds, running one cycle and one draw for each reading. If
            // the deadline passes first, the last reading is below 100 and the check after the
            // loop fails.
            long deadline = System.currentTimeMillis() + 10_000;
            while (shown.get(shown.size() - 1) < 100 && System.currentTimeMillis() < deadline) {
                game.cycle();
                game.draw();
                shown.add(client.archivesLoaded());
                Thread.sleep(5);
            }
            assertEquals(0, shown.get(0));
            assertEquals(100, shown.get(shown.size() - 1), printed.toString());
            // Each reading must be at least the one before it, so the progress shown never drops.
            for (int i = 1; i < shown.size(); i++) {
                assertTrue(shown.get(i) >= shown.get(i - 1), "never goes back: " + shown);
            }
            assertTrue(FillChecker.isBoardFull(client.archiveCheckers[0]));
            assertTrue(ArchiveFixtures.diskIdle());
        } finally {
            client.resourceLoader.disconnectQuiet();
            game.frame.dispose();
        }
    }

    /** An archive on no disk and no link, with its index applied: groups 0 and 2 listed, 1 not. */
    static EntityMap archive(byte[]... groups) throws Exception {
        EntityMap archive = new EntityMap(null, null, new ResourceLoader(), 2, false, false, false, false, false);
        // With no groups the index lists no ids; otherwise it lists ids 0 and 2, so callers pass
        // exactly two groups.
        int[] ids = groups.length == 0 ? new int[0] : new int[] {0, 2};
        Preferences.applyData(archive, ArchiveFixtures.index(1, ids, groups), 0);
        // Runs after the index is applied; the test below expects no listed group to be ready at
        // this point.
        archive.resetValidity();
        return archive;
    }

    @Test
    void anArchiveIsFullWhenEveryListedGroupIsReady() throws Exception {
        byte[] first = ArchiveFixtures.stored(new byte[] {1});
        byte[] second = ArchiveFixtures.stored(new byte[] {2});
        EntityMap archive = archive(first, second);
        FillChecker checker = new FillChecker(archive, "archive 2");
        TextureAtlas disk = new TextureAtlas(2, null, null, 100);
        assertFalse(FillChecker.isBoardFull(checker));
        // Group 0 arrives first, but group 2 is still listed and missing, so the board is not
        // full.
        archive.onFileReceived(disk, 0, ArchiveFixtures.withTrailer(first, 1), false, (byte) 0);
        assertFalse(FillChecker.isBoardFull(checker), "group 2 is missing; group 1 is not listed and counts");
        assertFalse(FillChecker.isFilled(checker, 0));
        archive.onFileReceived(disk, 2, ArchiveFixtures.withTrailer(second, 1), false, (byte) 0);
        assertTrue(FillChecker.isBoardFull(checker));
        assertTrue(FillChecker.isFilled(checker, 0));
        // An index that lists no groups gives an archive that is full at once.
        assertTrue(FillChecker.isBoardFull(new FillChecker(archive(), "empty")), "an empty archive is full");
    }

    @Test
    void progressFollowsTheBytesReceivedOfTheIndexAndOfAGroup() throws Exception {
        // A fixed seed gives the same 1200 bytes on every run, which is enough to split the
        // group's reply at byte 600.
        byte[] big = new byte[1200];
        new Random(9).nextBytes(big);
        byte[] group = ArchiveFixtures.stored(big);
        byte[] index = ArchiveFixtures.index(1, new int[] {0, 1}, new byte[][] {ArchiveFixtures.stored(new byte[1]), group});
        byte[] master = ArchiveFixtures.stored(new byte[24]);
        // Puts the CRC of archive 2's index and the value 1 into the master payload, 16 and 20
        // bytes past its first 5 bytes, for the loader to check before it asks for the index.
        ArchiveFixtures.putInt(master, 5 + 16, ArchiveFixtures.crc(index));
        ArchiveFixtures.putInt(master, 5 + 20, 1);
        ResourceLoader loader = new ResourceLoader();
        EntityMap archive = new EntityMap(null, null, loader, 2, false, false, false, false, false);
        try (FakeFileServer server = new FakeFileServer()) {
            loader.setConnection(server.connection(), false);
            loader.pumpNow();
            // The two reads take off what the loader sent when it connected, before the master
            // reply goes out.
            server.read();
            server.read();
            server.send(ArchiveFixtures.reply(255, 255, master, 0));
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> loader.activeBuffer != null));
            loader.pumpNow();
            // Requests are read back as pairs; 0xff0002 is 255 << 16 | 2, the index of archive 2,
            // and the group request further on is 2 << 16 | 1 = 0x020001.
            assertArrayEquals(new int[] {1, 0xff0002}, server.read(), "the index of archive 2");
            assertEquals(0, EntityMap.getPercentAvailable(archive));
            byte[] reply = ArchiveFixtures.reply(255, 2, index, 0);
            int half = reply.length / 2;
            server.send(Arrays.copyOf(reply, half));
            // Progress is 1 plus 99 times the bytes received over the whole length, using integer
            // division. For example, a 100-byte reply over a 90-byte index gives half = 50 and 1 +
            // 99 * 47 / 90 = 52.
            int expected = 1 + 99 * (5 + half - 8) / index.length;
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> EntityMap.getPercentAvailable(archive) == expected),
                    EntityMap.getPercentAvailable(archive) + " not " + expected);
            server.send(Arrays.copyOfRange(reply, half, reply.length));
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> EntityMap.getPercentAvailable(archive) == 100));
            // The index is complete, but no group has been fetched yet, so the archive's own
            // progress is still 0.
            assertEquals(0, archive.getPercentDone());

            archive.getFile(1, 0, 0);
            loader.pumpNow();
            assertArrayEquals(new int[] {1, 0x020001}, server.read());
            reply = ArchiveFixtures.reply(2, 1, group, 0);
            server.send(Arrays.copyOf(reply, 600));
            // The archive's progress averages the two listed groups, and group 0 is never fetched.
            // If group were 1205 bytes, part would be 1 + 59004 / 1205 = 49, and the archive would
            // show 24.
            int part = 1 + 99 * (5 + 600 - 8 - 1) / group.length;
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> archive.getPercentDone() == part / 2),
                    archive.getPercentDone() + " not " + part / 2);
            server.send(Arrays.copyOfRange(reply, 600, reply.length));
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> archive.getPercentDone() == 50), "group 1 of 2 is here");
        }
    }
}
