/*
 * Runs client scripts through ScriptEngine in two settings. Whole-client tests start a world
 * through WorldTest and watch widget scripts change sizes and visibility. Unit tests assemble
 * bytecode with run and read the int stack it leaves, while other tests call the array helpers and
 * the condition classes directly. Caches and stacks are static, so a test that alters shared
 * tables restores them in a finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Client scripts (jobs 12.1, 12.2): the interface's scripts of data/12, value, long and array ops, conditions. */
class ScriptTest {

    @TempDir
    Path cache;

    @Test
    void theInterfaceScriptsOfDataRunThroughTheInterpreter() throws Exception {
        // The temp folder is handed to WorldTest as its cache before start.
        WorldTest world = new WorldTest();
        world.cache = cache;
        client game = world.start(false);
        try {
            // Waits until the interfaces exist and the server log reports group 2 loaded, so the
            // lookups below find their components.
            world.awaitCycles(game, () -> client.widgets != null && world.printed.toString().contains("WidgetLoaded(groupId=2)"));
            // 1 << 16 | 9 packs interface 1 in the high 16 bits and component 9 in the low bits.
            WidgetComponent host = EntityLookup.find(client.interfaces, 1 << 16 | 9, (byte) 0);
            assertEquals(120, host.width * 1115597881, "the host's onLoad, script 4: a free world (3312) takes enum 2's keys 0 and 1 (3408), set on its own component (1001)");
            assertEquals(70, host.height * 293773697);
            game.draw();
            // Row 150 of the frame buffer is copied; x 719 is the last column of a box 120 wide
            // that starts at x 600.
            int[] row = java.util.Arrays.copyOfRange(game.frameBuffer.pixels, 150 * client.FIXED_WIDTH, 151 * client.FIXED_WIDTH);
            assertEquals(0x808080, row[600 + 119] & 0xffffff, "its box drawn that wide");
            assertTrue((row[600 + 99] & 0xffffff) != 0x808080, "not as wide as its file has it");
            // The members flag is on only for this direct rerun of the onLoad script and is
            // restored straight after, so later steps see a free world.
            client.membersWorld = true;
            ScriptEngine.run(SortKey.withArguments(Bounds.createState(host, 0), host.onLoad, (byte) 2).toEvent((byte) 0), 0);
            client.membersWorld = false;
            assertEquals(160, host.width * 1115597881, "in a members world, keys 2 and 3");
            WidgetComponent list = EntityLookup.find(client.interfaces, 1 << 16 | 4, (byte) 0);
            // A press and a release at the button's position trigger its script.
            world.mouse(game, 650, 85, true, true);
            world.mouse(game, 650, 85, false, false);
            assertTrue(list.hidden, "the button's script 3: no key held (6500), so it hides the list (2003)");
            // A shift press on the canvas leaves a key held for the next click.
            game.canvas.dispatchEvent(new KeyEvent(game.canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
            world.mouse(game, 650, 85, true, true);
            world.mouse(game, 650, 85, false, false);
            assertFalse(list.hidden, "with a key held it shows the list again");
        } finally {
            world.stop(game);
        }
    }

    /** Runs code (opcode, operand pairs) as script id and gives the ints it left on the stack. */
    static int[] run(int id, int... code) {
        // The header is two zero bytes, two zero shorts and the instruction count, code.length /
        // 2, which makes 8 bytes; each instruction is a short opcode and an int operand, 6 bytes,
        // hence code.length * 3.
        ByteBuffer file = ByteBuffer.allocate(8 + code.length * 3).put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) (code.length / 2));
        for (int i = 0; i < code.length; i += 2) {
            file.putShort((short) code[i]).putInt(code[i + 1]);
        }
        // The script goes into the cache under its id, so the engine finds it by that id.
        ClientScript.cache.put(new ClientScript(id, new Buffer2(file.array())), id);
        // The argument array holds only the script id.
        ScriptEngine.run(SortKey.withArguments(new SortKey(), new Object[] {id}, (byte) 2).toEvent((byte) 0), 0);
        // The int stack is read after the run, up to its current size.
        return java.util.Arrays.copyOf(Stack.intStack, Frame.intStackSize * -324749371);
    }

    @Test
    void itemContainersLongsAndTheLongStackBetweenRuns() {
        ValueTable inventory = new ValueTable();
        // Container 93 holds item ids 995, -1 and 4151; key 93 + 32768 holds the other side's
        // container 93, which opcode 3313 reads.
        inventory.values = new int[] {995, -1, 4151};
        ValueTable other = new ValueTable();
        other.values = new int[] {11};
        ValueTable.cache.put(inventory, 93);
        ValueTable.cache.put(other, 93 + 32768);
        // Each group pushes container and slot with opcode 0 and then reads: slot 2 is 4151, slots
        // 3 and -1 give -1, 3313 on slot 0 gives the other side's 11, and container 94 does not
        // exist.
        assertArrayEquals(new int[] {4151, -1, -1, 11, -1}, run(900, 0, 93, 0, 2, 3301, 0, 0, 93, 0, 3, 3301, 0, 0, 93, 0, -1, 3301, 0,
                0, 93, 0, 0, 3313, 0, 0, 94, 0, 0, 3301, 0), "slot 2; past the end, below 0 and no container give -1; 3313 the other side's");
        WorldState.current.entries.entries = new CacheEntry[] {null, new CacheEntry(7, 5, 1L << 40)};
        try {
            // 8520 pushes entry n's key onto the long stack; 8521 turns it into the id (7), 8501
            // tests the type against 5 (1) and 4 (0), and entry 0 is null, so the result is -1.
            assertArrayEquals(new int[] {7, 1, 0, -1}, run(901, 0, 1, 8520, 0, 8521, 0, 0, 1, 8520, 0, 0, 5, 8501, 0,
                    0, 1, 8520, 0, 0, 4, 8501, 0, 0, 0, 8520, 0, 8521, 0), "a record's key through the long stack: its id, its type, none");
            // Each key pushed above is consumed by 8521 or 8501, so the long stack ends empty.
            assertEquals(0, Step.longStackSize * 18294437, "the long stack left empty");
            // Script 902 leaves one key; two runs still show size 1 because each run starts on an
            // empty long stack.
            run(902, 0, 1, 8520, 0);
            run(902, 0, 1, 8520, 0);
            assertEquals(1, Step.longStackSize * 18294437, "each run starts on an empty long stack");
        } finally {
            WorldState.current.entries.entries = new CacheEntry[0];
        }
    }

    @Test
    void scriptArraysSortRemoveAndSwapInTheirKindsStore() {
        // [5, 3, 9, 1] sorts to [1, 3, 5, 9]; removing index 1 returns 3 and leaves [1, 5, 9], and
        // swapping 0 and 2 gives [9, 5, 1].
        IntArrayHolder ints = new IntArrayHolder(new int[] {5, 3, 9, 1});
        ColorPalette.sortElements(ints, 0);
        assertEquals(3, TextField.removeElementAt(ints, 1, 0));
        MeshGroup.swapElements(ints, 0, 2, (byte) -1);
        assertArrayEquals(new int[] {9, 5, 1}, java.util.Arrays.copyOf(ints.ints, ints.size(0)));
        assertTrue(ints.sorted && ints.modified);
        // [b, null, a] sorts to [null, a, b]; removing index 0 returns null and leaves [a, b], and
        // the swap gives [b, a] with the freed third slot null.
        IntArrayHolder strings = new IntArrayHolder(ArrayKind.STRING, false);
        strings.setSize(3, (byte) 0);
        strings.strings[0] = "b";
        strings.strings[2] = "a";
        ColorPalette.sortElements(strings, 0);
        assertEquals(null, TextField.removeElementAt(strings, 0, 0), "null sorts first");
        MeshGroup.swapElements(strings, 0, 1, (byte) -1);
        assertArrayEquals(new String[] {"b", "a", null}, strings.strings, "the dropped slot cleared");
        // [3L << 33, -1, 0] sorts by signed value to [-1, 0, 3L << 33].
        IntArrayHolder longs = new IntArrayHolder(ArrayKind.LONG, false);
        longs.setSize(3, (byte) 0);
        longs.longs[0] = 3L << 33;
        longs.longs[1] = -1;
        ColorPalette.sortElements(longs, 0);
        assertArrayEquals(new long[] {-1, 0, 3L << 33}, longs.longs);
        // After the removal ints has size 3, so index 3 is out of range.
        assertThrows(RuntimeException.class, () -> TextField.removeElementAt(ints, 3, 0), "an index at the size");
        assertThrows(RuntimeException.class, () -> MeshGroup.swapElements(ints, 0, -1, (byte) -1));
    }

    /** From the start: script 6, the Items layer's onItem script, on the server's item container 1. */
    @Test
    void theItemsLayersScriptSortsRemovesAndSwapsTheItemIdsOfItsContainerAndTestsTheFirst() throws Exception {
        WorldTest world = new WorldTest();
        world.cache = cache;
        client game = world.start(false);
        try {
            world.awaitCycles(game, () -> client.widgets != null && ValueTable.cache.get(1) != null);
            WidgetComponent items = EntityLookup.find(client.interfaces, 1 << 16 | 1, (byte) 0);
            // Waits until the width is no longer 120, so the onItem script's result is in place.
            world.awaitCycles(game, () -> items.width * 1115597881 != 120);
            assertEquals(100, items.width * 1115597881, "ids [1, 2, -1] (3301) sorted, the -1 removed, swapped: 50 times the first, 2");
            assertEquals(40, items.height * 293773697, "2 is greater than 1 (28, mode 2)");
        } finally {
            world.stop(game);
        }
    }

    @Test
    void theCoreArrayAndConditionOpcodes() {
        // Each pair is pushed with opcode 0 and compared by 28 in the mode given: 3 < 5 is 1, 3 >
        // 3 is 0, mode 3 gives 1, 7 and 0 in mode 4 give 1 and 0, and mode 9 gives 0.
        assertArrayEquals(new int[] {1, 0, 1, 1, 0, 0}, run(903, 0, 3, 0, 5, 28, 1, 0, 3, 0, 3, 28, 2, 0, 65, 0, 65601, 28, 3, 0, 7, 0, 1, 28, 4,
                0, 0, 0, 1, 28, 4, 0, 7, 0, 1, 28, 9), "3 < 5, not 3 > 3, 'A', 7 true, 0 not true, an unknown mode");
        // 22 makes a three-slot array, 23 stores 9 and 4 at 0 and 1, 25 sorts [9, 4, 0] to [0, 4,
        // 9], 26 removes index 0 and pushes the 0, 27 swaps to [9, 4], and 24 reads both back.
        assertArrayEquals(new int[] {0, 9, 4}, run(904, 0, 3, 22, 0, 0, 0, 0, 9, 23, 0, 0, 1, 0, 4, 23, 0, 25, 0, 0, 0, 26, 0, 0, 0, 0, 1, 27, 0,
                0, 0, 24, 0, 0, 1, 24, 0), "[9, 4, 0] sorted, the 0 removed (pushed), swapped: [9, 4]");
        // Reading index 1 of a one-slot array throws.
        assertThrows(RuntimeException.class, () -> run(905, 0, 1, 22, 0, 0, 1, 24, 0), "an index past the size");
        ScriptValue seven = new ScriptValue(7);
        // Each expected flag pairs with the call in the same place, from testNegative through
        // testBoolean.
        assertArrayEquals(new boolean[] {true, false, true, true, false, true, true, false, true},
                new boolean[] {seven.testNegative(-8), seven.testOdd(1), seven.testInRange(8), seven.testNonZero(4), seven.testFlag(true),
                        seven.testIntEquals(7), new ScriptValue('b').testCharClass('a'), new ScriptValue('B').testCharClass('a'), seven.testBoolean(true, 0)});
    }

    @Test
    void conditionsAskTheVisitorTheTestOfTheirMode() {
        List<String> asked = new ArrayList<>();
        // The proxy records each method called with its first argument and returns what add
        // returns, true, so each test that is asked yields true.
        ConditionVisitor visitor = (ConditionVisitor) Proxy.newProxyInstance(ConditionVisitor.class.getClassLoader(), new Class<?>[] {ConditionVisitor.class},
                (proxy, method, args) -> asked.add(method.getName() + " " + args[0]));
        // Mode 4 with 1 and with 2 calls testBoolean with true and with false; mode 5 calls
        // nothing and yields false.
        int[][] modes = {{1, 7}, {2, -7}, {3, 65601}, {4, 1}, {4, 2}, {5, 7}};
        boolean[] results = new boolean[modes.length];
        for (int i = 0; i < modes.length; ++i) {
            results[i] = new ConditionEvaluator(modes[i][0], modes[i][1]).evaluate(visitor, -160021231);
        }
        assertEquals(List.of("testLessThan 7", "testGreaterThan -7", "testChar A", "testBoolean true", "testBoolean false"), asked);
        assertArrayEquals(new boolean[] {true, true, true, true, true, false}, results, "an unknown mode is false");
        // With a null visitor evaluate gives false.
        assertFalse(new ConditionEvaluator(1, 7).evaluate(null, -160021231));
        WidgetComponent model = new WidgetComponent();
        model.type = 11 * 685068937;
        model.target = new NamedTarget();
        model.target.name = "Bob";
        model.indexByName = java.util.Map.of("Bob", 4);
        // A name found in indexByName gives its index, 4; a name not in the map gives -1.
        assertEquals(4, ConditionVisitor.lookupIndexByName(model));
        model.target.name = "Ann";
        assertEquals(-1, ConditionVisitor.lookupIndexByName(model));
    }
}
