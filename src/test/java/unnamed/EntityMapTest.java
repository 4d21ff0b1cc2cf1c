/*
 * Tests how archives come from the file server and from the disk cache. The first test starts the
 * client twice on one cache folder and counts the server's "file request" lines to show that the
 * second start reads from disk. The other tests open an index store and an archive store over
 * cache.dat directly, then drive an EntityMap through a ResourceLoader. They check which groups
 * are fetched again and written back, and when the disk copy of the archive index is used instead
 * of being requested.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import unnamed.ArchiveFixtures.FakeFileServer;

class EntityMapTest {

    @TempDir
    Path data;
    @TempDir
    Path cache;

    @Test
    void aSecondStartLoadsTheArchiveFromTheDiskCache() throws Exception {
        // The same five bytes are stored as two data files and later read back through render slot
        // 2.
        byte[] colour = {1, 51, -103, 51, 0};
        ArchiveFixtures.dataFile(data, 2, 1, 0, colour);
        ArchiveFixtures.dataFile(data, 2, 1, 1, colour);
        ArchiveFixtures.otherArchives(data);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        var server = ArchiveFixtures.startServer(data.toFile(), new PrintStream(printed, true));
        client.packetWriter = null;
        for (int start = 0; start < 2; start++) {
            printed.reset();
            client game = new client("localhost", server.port(), cache.toFile());
            try {
                game.openArchives();
                long deadline = System.currentTimeMillis() + 10_000;
                // Each cycle moves loading forward, and the loop ends at 100 archives or after ten
                // seconds.
                while (client.archivesLoaded() < 100 && System.currentTimeMillis() < deadline) {
                    game.cycle();
                    Thread.sleep(5);
                }
                assertEquals(100, client.archivesLoaded(), printed.toString());
                assertArrayEquals(colour, client.renderSlots[2].getFile(1, 1, 0));
                // The disk copies must be written before the second start, or it could not read
                // them from disk.
                assertTrue(ArchiveFixtures.diskIdle(), "the disk copies are written");
            } finally {
                // Disconnecting and disposing run even when an assertion fails, so the second
                // start does not share this client's connection or window.
                client.resourceLoader.disconnectQuiet();
                game.frame.dispose();
            }
            // Every line that does not start with "file request" is removed.
            String requests = printed.toString().replaceAll("(?m)^(?!file request).*\\R", "");
            // The first start asks for the master index plus two requests per archive id. The
            // second asks only for the master index 255/255, since the rest is on disk.
            assertEquals(start == 0 ? 1 + 2 * client.ARCHIVE_IDS.length : 1, requests.lines().count(), requests);
            assertTrue(requests.contains("file request 255/255:"), requests);
        }
    }

    TextureAtlas indexes;
    TextureAtlas store;

    void openCache() throws Exception {
        File folder = cache.toFile();
        // Both stores share the data file cache.dat, and each has its own index file: 255 holds
        // archive indexes, 2 holds archive 2's groups.
        BufferedFile shared = new BufferedFile(new RandomAccessFile(new File(folder, "cache.dat"), "rw"));
        indexes = new TextureAtlas(255, shared, new BufferedFile(new RandomAccessFile(new File(folder, "cache.idx255"), "rw")), 100000);
        store = new TextureAtlas(2, shared, new BufferedFile(new RandomAccessFile(new File(folder, "cache.idx2"), "rw")), 100000);
    }

    @Test
    void aDamagedOrStaleDiskCopyIsFetchedAgainAndWrittenBack() throws Exception {
        openCache();
        byte[] stale = ArchiveFixtures.stored("stale".getBytes());
        byte[] damaged = ArchiveFixtures.stored("damaged".getBytes());
        byte[] good = ArchiveFixtures.stored("good".getBytes());
        byte[] index = ArchiveFixtures.index(1, new int[] {1, 3, 4}, new byte[][] {stale, damaged, good});
        indexes.write(2, index);
        // Group 1 is stored with trailer version 0 and must be written back with version 1 after
        // the fetch, so version 0 counts as stale here.
        store.write(1, ArchiveFixtures.withTrailer(stale, 0));
        byte[] copy = ArchiveFixtures.withTrailer(damaged, 1);
        // Group 3 carries the expected trailer, but one content bit is flipped, so only its data
        // is damaged.
        copy[6] ^= 1;
        store.write(3, copy);
        // Group 4's copy is cut to the data plus two trailer bytes. The check below shows it is
        // accepted without a fetch.
        store.write(4, java.util.Arrays.copyOf(ArchiveFixtures.withTrailer(good, 1 << 16), good.length + 2));
        ResourceLoader loader = new ResourceLoader();
        EntityMap archive = new EntityMap(store, indexes, loader, 2, false, false, true, false, false);
        // A matching checksum and revision 1 make the disk copy of the index usable, as the last
        // test shows.
        EntityMap.setPosition(archive, ArchiveFixtures.crc(index), 1);
        // Only groups 1 and 3 are pending, so group 4 is served from disk.
        assertTrue(ArchiveFixtures.pumpUntil(loader, () -> loader.countPending(false, true, 0) == 2), "groups 1 and 3 are asked for");
        assertTrue(archive.isFileReady(4, 0), "a good copy with a two-byte version trailer");
        try (FakeFileServer server = new FakeFileServer()) {
            loader.setConnection(server.connection(), false);
            assertTrue(loader.pumpNow());
            server.read();
            assertArrayEquals(new int[] {1, 0xff00ff}, server.read(), "the master index, asked for by the constructor");
            assertArrayEquals(new int[] {0, 0x020001}, server.read());
            assertArrayEquals(new int[] {0, 0x020003}, server.read());
            server.send(ArchiveFixtures.reply(2, 1, stale, 0));
            server.send(ArchiveFixtures.reply(2, 3, damaged, 0));
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> archive.isFileReady(1, 0) && archive.isFileReady(3, 0)));
        }
        // Once the disk is idle, both refetched groups must be stored with trailer version 1, and
        // group 3 must unwrap to its original text.
        assertTrue(ArchiveFixtures.diskIdle());
        assertArrayEquals(ArchiveFixtures.withTrailer(stale, 1), TextureAtlas.loadBytes(store, 1, 0));
        assertArrayEquals(ArchiveFixtures.withTrailer(damaged, 1), TextureAtlas.loadBytes(store, 3, 0));
        assertArrayEquals("damaged".getBytes(), archive.getFile(3, 0, 0));
    }

    @Test
    void theDiskIndexIsUsedOnlyWhenItsChecksumAndRevisionMatchTheMasterIndex() throws Exception {
        openCache();
        byte[] index = ArchiveFixtures.index(1, new int[0], new byte[0][]);
        indexes.write(2, index);
        // There are three cases: a wrong checksum, the right checksum with revision 2, and both
        // matching. Only the third uses the disk index.
        int[][] entries = {{ArchiveFixtures.crc(index) + 1, 1}, {ArchiveFixtures.crc(index), 2}, {ArchiveFixtures.crc(index), 1}};
        for (int[] entry : entries) {
            ResourceLoader loader = new ResourceLoader();
            EntityMap archive = new EntityMap(store, indexes, loader, 2, false, false, true, false, false);
            EntityMap.setPosition(archive, entry[0], entry[1]);
            boolean used = entry == entries[2];
            // When the disk copy is not used, the request for 255/2 is pending as well, which
            // makes 2 pending requests instead of 1.
            assertEquals(used ? 1 : 2, loader.countPending(true, false, 0), "255/2 is asked for unless the copy is used");
            assertEquals(used, archive.cachedObjects != null);
            // The index lists no groups, so once it is used the archive reports 100 percent;
            // without it the archive reports 0.
            assertEquals(used ? 100 : 0, EntityMap.getPercentAvailable(archive));
        }
    }
}
