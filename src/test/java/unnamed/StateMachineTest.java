/*
 * Tests StateMachine, which waits for both groups of a map square in archive 5, terrain in group 0
 * and objects in group 1, and reports its progress from step as 0, 33 or 100. The first test
 * serves the groups through ResourceLoader from a fake file server. The second stores them into
 * the archive directly and checks when assignSource keeps the progress and when it starts again.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import unnamed.ArchiveFixtures.FakeFileServer;

class StateMachineTest {

    static final int GUARD = 1566102928;
    static final Cell SQUARE = new Cell(50, 53);

    /**
     * Each group is a stored container of a short text, so the file read back at the end can be
     * compared byte for byte.
     */
    final byte[] terrain = ArchiveFixtures.stored("terrain".getBytes());
    final byte[] objects = ArchiveFixtures.stored("objects".getBytes());

    /** Archive 5: group 0 (terrain) and group 1 (objects) each hold the square's file. */
    EntityMap archive(ResourceLoader loader) throws Exception {
        EntityMap archive = new EntityMap(null, null, loader, 5, false, false, false, false, false);
        // The index lists groups 0 and 1 with one file each, under the square's key.
        byte[] index = ArchiveFixtures.index(1, new int[] {0, 1}, new byte[][] {terrain, objects}, SQUARE.getKey(0));
        Preferences.applyData(archive, index, 0);
        archive.resetValidity();
        return archive;
    }

    @Test
    void waitsForBothPartsOfASquareFromTheFileServer() throws Exception {
        ResourceLoader loader = new ResourceLoader();
        EntityMap archive = archive(loader);
        StateMachine machine = new StateMachine(archive);
        try (FakeFileServer server = new FakeFileServer()) {
            // The loader sends its requests over the fake server's connection.
            loader.setConnection(server.connection(), false);
            machine.assignSource(SQUARE);
            assertFalse(machine.isFinished());
            assertEquals(0, StateMachine.currentState(machine, 0));
            loader.pumpNow();
            // The first request read is skipped; the two after it are checked together.
            server.read();
            int[] first = server.read();
            int[] second = server.read();
            // Adding the two request words makes the check hold whichever of the two was sent
            // first.
            assertEquals(0x050000 + 0xff00ff, first[1] + second[1], "the master index (asked for by the constructor) and the terrain part");
            server.send(ArchiveFixtures.reply(5, 0, terrain, 0));
            // pumpUntil runs the loader until the terrain reply is stored in the archive's group
            // 0.
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> archive.cachedObjects[0] != null));
            // step reports 33 with only the terrain in cachedObjects, and only after that is the
            // objects group requested: the next pump sends archive 5, group 1.
            assertEquals(33, machine.step(GUARD), "the terrain is here, the objects are not");
            loader.pumpNow();
            assertArrayEquals(new int[] {1, 0x050001}, server.read(), "the objects part is asked for");
            server.send(ArchiveFixtures.reply(5, 1, objects, 0));
            assertTrue(ArchiveFixtures.pumpUntil(loader, () -> archive.cachedObjects[1] != null));
            assertEquals(100, machine.step(GUARD));
            assertTrue(machine.isFinished());
            // The objects file is read back by group 1 and the square's key, and it matches the
            // bytes that were served.
            assertArrayEquals("objects".getBytes(), archive.getFile(1, SQUARE.getKey(0), 0));
        }
    }

    @Test
    void onlyANewSquareRestartsTheWait() throws Exception {
        ResourceLoader loader = new ResourceLoader();
        EntityMap archive = archive(loader);
        StateMachine machine = new StateMachine(archive);
        // With no square assigned, step reports 100 at once.
        assertEquals(100, machine.step(GUARD), "no square: nothing to wait for");
        assertTrue(machine.isFinished());
        machine.assignSource(null);
        assertTrue(machine.isFinished(), "a null square is ignored");
        machine.assignSource(SQUARE);
        assertFalse(machine.isFinished());
        // No connection is set, so the master index request and the terrain request stay pending:
        // countPending gives 2.
        assertEquals(2, loader.countPending(true, false, 0), "the master index and the terrain part wait for a link");
        // storeData puts the terrain into group 0 directly, with no server involved.
        archive.storeData(0, ArchiveFixtures.withTrailer(terrain, 0), false, true, 0);
        assertEquals(33, machine.step(GUARD));
        // Cell(50, 53) has the same coordinates as SQUARE, so the progress of 33 stays.
        machine.assignSource(new Cell(50, 53));
        assertEquals(33, StateMachine.currentState(machine, 0), "the same square keeps its progress");
        // Cell(53, 50) swaps the coordinates, so it is a different square and the state goes back
        // to 0.
        machine.assignSource(new Cell(53, 50));
        assertEquals(0, StateMachine.currentState(machine, 0), "another square starts again");
        // Going back to SQUARE also starts again, but assignSource steps at once, and the terrain
        // already stored takes the state straight to 33.
        machine.assignSource(SQUARE);
        assertEquals(33, StateMachine.currentState(machine, 0), "and steps at once");
        archive.storeData(1, ArchiveFixtures.withTrailer(objects, 0), false, true, 0);
        // Once the objects are stored as well, a single step reaches 100.
        assertEquals(100, machine.step(GUARD));
        assertTrue(machine.isFinished());
    }
}
