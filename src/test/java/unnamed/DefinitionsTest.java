/*
 * Each test starts a full client through WorldTest, waits for game cycles until the expected state
 * appears, asserts on static caches and tables, and stops the client in finally. The caches,
 * script stacks and queues are static and outlive one client, so start empties them first. The
 * tests cover enums, structs and params read by script 13, the open-floor palette and its pixel,
 * the schema and default rows, the record table, the friend list and a queued login message.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import net.runelite.api.EnumComposition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The definitions where the client loads them, and the tables the stand-in server sends. */
class DefinitionsTest {

    /**
     * JUnit gives each test a fresh folder for the client's disk cache, so no test reads archives
     * cached by another.
     */
    @TempDir
    Path cache;

    final WorldTest world = new WorldTest();

    /**
     * Starts the client against the stand-in server as WorldTest does, with the definitions and
     * tables empty and no ambient sound left by an earlier client, and waits for the sub-interface's
     * script (data/12/13).
     */
    client start() throws Exception {
        // These tables are static. Without clearing them, the awaits below could pass at once on a
        // previous client's data; for example, enum 1 would already be cached.
        AmbientSound.clearAll();
        EnumDefinition.clearCache();
        StructDefinition.cache.clear();
        ParamTypes.cache.clear();
        PlayerNode.defaults.clear();
        WorldState.current.entries.clear();
        client.pendingLogins.clear();
        GameMessage.recent.clear();
        // stats is set back to null, so later waits on client.stats != null wait for this client's
        // own record.
        client.stats = null;
        world.cache = cache;
        client game = world.start(false);
        world.awaitCycles(game, () -> EnumDefinition.cache.get(1) != null);
        return game;
    }

    void stop(client game) {
        // Ambient sound is cleared again before stopping, so the next start finds none.
        AmbientSound.clearAll();
        world.stop(game);
    }

    /**
     * Runs script 13 (data/12/13) again, as the sub-interface's onLoad ran it, and returns its
     * string results; its int results are left at the bottom of Stack.intStack.
     */
    static List<String> runScript() {
        // Both stack sizes are reset, so the script's results land from index 0: strings in
        // stringStack[0..2], ints from intStack[0].
        Frame.intStackSize = 0;
        Stack.stringStackSize = 0;
        ScriptEngine.execute(ClientScript.load(13), new int[0], new String[0], new ScriptContext(), 0);
        return List.of(Stack.stringStack[0], Stack.stringStack[1], Stack.stringStack[2]);
    }

    @Test
    void theSubInterfacesScriptAndTheHostLookUpTheEnumOfFloorNames() throws Exception {
        client game = start();
        try {
            assertEquals(List.of("Mud", "Grass"), runScript().subList(0, 2), "ops 3408 (key 1) and 3400 (key 0)");
            assertEquals(2, Stack.intStack[0], "op 3411: its size");
            EnumComposition floors = game.getEnum(1);
            assertSame(EnumDefinition.cache.get(1), floors, "the host gets the definition the script loaded");
            assertArrayEquals(new int[] {0, 1}, floors.getKeys());
            assertEquals("Grass", floors.getStringValue(0));
            // Key 7 is absent from the enum, so its value comes back as the string "null".
            assertEquals("null", floors.getStringValue(7), "a key it lacks gives the default");
        } finally {
            stop(game);
        }
    }

    @Test
    void theScriptReadsTheParamsOfAStructByTheirTypes() throws Exception {
        client game = start();
        try {
            assertNotNull(StructDefinition.cache.get(1), "loaded by the sub-interface's script");
            assertEquals("Bronze", runScript().get(2), "op 6513 on the string param 2");
            assertEquals(250, Stack.intStack[1], "op 6513 on the int param 1");
            StructDefinition bronze = StructDefinition.getStruct(1);
            // Param 3 is absent from the struct, so the -1 passed in comes back.
            assertEquals(-1, bronze.getIntParam(3, -1), "a param it lacks");
            // defaultInt is read through its factor.
            assertEquals(7, bronze.defaultInt * -186032169, "opcode 2");
            assertTrue(ParamType.isStringType(ParamTypes.lookup(2, (byte) 0), (byte) 0));
        } finally {
            stop(game);
        }
    }

    @Test
    void theClientLoadsItsConfigRecordsAndDrawsTheOpenFloorInItsColour() throws Exception {
        client game = start();
        try {
            // The stats record arrives after enum 1 is loaded, so a second wait is needed.
            world.awaitCycles(game, () -> client.stats != null);
            ColorPalette grass = ColorPalette.loadPalette(client.OPEN_FLOOR);
            assertEquals(List.of(34, 128, 102), List.of(grass.getHue(), grass.getSaturation(), grass.getLightness()), "0x339933 in HSL");
            // A frame is drawn first so that the pixel checked below holds the map view.
            game.draw();
            assertEquals(0x3eae40, grass.toRgb(), "through the renderer's palette");
            // The frame buffer is row-major with FIXED_WIDTH pixels per row, so this index is the
            // pixel one step right of and below the map's origin.
            assertEquals(grass.toRgb(), game.frameBuffer.pixels[client.MAP_X + 1 + (client.MAP_Y + 1) * client.FIXED_WIDTH], "an open tile of the map view");
            assertEquals(List.of(10, 110), List.of(client.stats.baseHealth * -92792757, client.stats.baseRegen * 238533273), "the STATS record");
            assertEquals(List.of(100, -1), List.of(client.settings.values[1], client.settings.values[2]), "the group-32 config");
            assertEquals(2, VorbisDecoder.getServerState(1, -1718133593).modelId, "the flying object's graphic");
            assertNotNull(ModelData2.cache.get(1), "the ambient sound of map square 50-50");
        } finally {
            stop(game);
        }
    }

    @Test
    void theSchemaIsLoadedAndTheScriptMadeTheDefaultRowOfItsRecordType() throws Exception {
        client game = start();
        try {
            world.awaitCycles(game, () -> client.stats != null);
            // Each inner array holds the types of one column: column 0 has types 0 and 3, column 1
            // has type 2.
            assertArrayEquals(new int[][] {{0, 3}, {2}}, client.schema.intArrays, "the column types");
            assertArrayEquals(new Object[] {5, "Bronze"}, client.schema.objectArrays[0], "the row of column 0");
            assertNull(client.schema.objectArrays[1]);
            // The default row of record type 1 holds zero, the empty string and 0L, which shows
            // the script read it before any table arrived.
            CacheEntry defaults = (CacheEntry) PlayerNode.defaults.get(1);
            assertEquals(List.of(0, "", 0L), List.of(defaults.objectValues[0], defaults.stringValues[0], defaults.longValues[0]),
                    "op 8560 read it before the server's table came");
        } finally {
            stop(game);
        }
    }

    @Test
    void theRecordTableFollowsTheServer() throws Exception {
        client game = start();
        try {
            // Waits until the row with key 1001, with its update applied, is in the record table.
            world.awaitCycles(game, () -> WorldState.current.entries.findByKey(1001) != null);
            CacheEntry row = WorldState.current.entries.findByKey(1001);
            assertEquals(List.of(6, "Bronze", 123456789012L), List.of(row.objectValues[0], row.stringValues[0], row.longValues[0]), "the row and its update");
            // The host's printed output is searched for the event line carrying key 1001.
            assertTrue(world.printed.toString().contains("event: ArrayList [85, 1, 0, 1001]"), "the host hears of the new row");
            runScript();
            assertEquals(6, Stack.intStack[2], "ops 8520 and 8560 read the updated column");
        } finally {
            stop(game);
        }
    }

    @Test
    void theNameListTakesItsUpdateAndTheFriendsLoginPostsAGameMessageWhenItsTimeComes() throws Exception {
        client game = start();
        try {
            // The login notice may still be queued or may already have been posted, so the wait
            // ends on whichever comes first.
            world.awaitCycles(game, () -> client.pendingLogins.first() != null || !GameMessage.recent.isEmpty());
            PendingLoginEntry login = (PendingLoginEntry) client.pendingLogins.first();
            // If the notice has already been posted, the queue is empty and the timing check is
            // skipped.
            if (login != null) {
                // sequence, read through its factor, minus the current time in seconds gives the
                // time left, which must lie between 0 and 5.
                long wait = login.sequence * 1669590409 - Clock.now(0) / 1000;
                assertTrue(wait >= 0 && wait <= 5, "queued for 5 s: " + wait);
            }
            assertEquals(2, client.friends.getSize(0), "Alice and Bob added, Bob renamed");
            assertEquals(List.of("Alice", "Bobby", "Bob"), List.of(client.friends.entries[0].name.getName(), client.friends.entries[1].name.getName(),
                    client.friends.entries[1].previousName.getName()));
            assertEquals(Boolean.FALSE, NameRegistry.current.flags.get("carol"));
            // Waits until the queued notice turns into a game message.
            world.awaitCycles(game, () -> !GameMessage.recent.isEmpty());
            assertNull(client.pendingLogins.first(), "the notice has left the queue");
            assertEquals("<col=ff0000>Alice has logged in on world 301.</col>", GameMessage.recent.peekFirst().text);
            assertEquals(30, GameMessage.recent.peekFirst().kind);
        } finally {
            stop(game);
        }
    }
}
