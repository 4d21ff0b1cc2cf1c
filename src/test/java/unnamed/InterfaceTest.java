/*
 * Tests interface components and versioned record patches. Three of the tests start a whole client
 * through WorldTest on a temporary cache and check what it prints or what sits in static client
 * fields. Every client started this way is stopped in a finally block. The other two tests call
 * decoding and layout directly with handmade bytes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A new actor's default state (10.5), a component's size from its parent with its resize script
 * and the script action of its option (10.6), and a versioned definition patch (10.7).
 */
class InterfaceTest {

    @TempDir
    Path cache;

    @Test
    void thePlayersActorStartsInTheDefaultState() throws Exception {
        WorldTest world = new WorldTest();
        world.cache = cache;
        client game = world.start(false);
        try {
            // The check uses identity, so it must be the DEFAULT constant itself.
            assertSame(AppearanceType.DEFAULT, game.getLocalPlayer().state, "MenuActionSwitchMap.setDefaultState, as the player's actor is made");
        } finally {
            world.stop(game);
        }
    }

    @Test
    void anItemsOptionSendsTheScriptActionAndAWindowSizeChangeRunsTheRootsResizeScript() throws Exception {
        WorldTest world = new WorldTest();
        world.cache = cache;
        client game = world.start(false);
        try {
            // Waits until the widgets are loaded and group 2 has been reported as loaded.
            world.awaitCycles(game, () -> client.widgets != null && world.printed.toString().contains("WidgetLoaded(groupId=2)"));
            // A press and a release at the same point, with no movement between them.
            world.mouse(game, 480, 90, true, true);
            world.mouse(game, 480, 90, false, false);
            world.awaitCycles(game, () -> world.printed.toString().contains("packet SCRIPT_ACTION size 14"));
            // split with limit -1 keeps trailing empty pieces, so n matches always give n + 1
            // pieces, even when the text ends with the last match.
            assertEquals(1, world.printed.toString().split("packet SCRIPT_ACTION", -1).length - 1, "Use, performed once on the release of a press that did not drag");
            // A click on the second button must leave the count at one.
            world.mouse(game, 650, 85, true, true);
            world.mouse(game, 650, 85, false, false);
            assertEquals(1, world.printed.toString().split("packet SCRIPT_ACTION", -1).length - 1, "the button's click mask has no bit 23");
            // The id packs 1 into the high 16 bits and 9 into the low bits, which is 65545.
            WidgetComponent host = EntityLookup.find(client.interfaces, 1 << 16 | 9, (byte) 0);
            assertEquals(600, host.getRelativeX());
            client.doubledMode = false;
            // The frame's insets are added so that the area inside the frame is exactly 900 by
            // 600.
            java.awt.Insets insets = game.frame.getInsets();
            game.frame.setSize(900 + insets.left + insets.right, 600 + insets.top + insets.bottom);
            game.frame.validate();
            // Sets modeSwitch to apply the new size; the host's x then becomes 900 - 120 - 45 =
            // 735.
            client.modeSwitch = true;
            world.awaitCycles(game, () -> host.getRelativeX() == 900 - 120 - 45);
            // A second switch goes back to the fixed layout, where the host returns to x 600.
            client.modeSwitch = true;
            world.awaitCycles(game, () -> host.getRelativeX() == 600);
            assertEquals(765, EntityLookup.find(client.interfaces, 1 << 16, (byte) 0).width * 1115597881, "the root back at the fixed size");
            // Escape, key op 0 of Close: WidgetManager's menu option 1 is the component's option 0.
            game.canvas.dispatchEvent(new java.awt.event.KeyEvent(game.canvas, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ESCAPE, (char) 27));
            world.awaitCycles(game, () -> world.printed.toString().contains("WidgetClosed(groupId=2"));
        } finally {
            world.stop(game);
        }
    }

    @Test
    void aComponentTakesItsSizeFromItsParentAndQueuesItsResizeScriptWhenItChanges() {
        WidgetComponent component = new WidgetComponent();
        // WidgetComponent.decode reads these bytes; the assertions below state what they give:
        // width is the parent's less 10, height is half the parent's, and resize script 5.
        component.decode(new Buffer2(new byte[] {4, 1, 2, 0, 10, 0x20, 0, 17, 29, 0, 5, 0, 0}));
        EntityRegistry registry = new EntityRegistry();
        // The parent is 100 by 50.
        LayoutHelper.updateActor(component, 100, 50, true, null, registry, (short) 300);
        assertEquals(90, component.width * 1115597881, "the parent's width less 10");
        assertEquals(25, component.height * 293773697, "a half of the parent's height (8192/16384)");
        EntityTicket resize = EntityRegistry.firstEntityOf(registry);
        assertNotNull(resize, "the size changed: its resize script is queued");
        assertEquals(5, resize.arguments[0]);
        // A fresh registry is used so that the ticket queued by the first layout cannot satisfy
        // the null check.
        EntityRegistry again = new EntityRegistry();
        LayoutHelper.updateActor(component, 100, 50, true, null, again, (short) 300);
        assertNull(EntityRegistry.firstEntityOf(again), "the same size queues nothing");
    }

    @Test
    void aPatchAppliesToItsOwnRevisionOnly() {
        ByteBuffer bytes = ByteBuffer.allocate(64);
        // The patch starts with the owner, 7, and the revision, 40000, which does not fit a signed
        // short but is written with the same bit pattern.
        bytes.putLong(7L).putShort((short) 40000);
        // Each entry is an op byte followed by its operands; this one puts 42 under setting 5, and
        // the zero op at the end closes the list.
        bytes.put((byte) 1).putShort((short) 5).putInt(42);
        bytes.put((byte) 4).putShort((short) 6).put("six".getBytes()).put((byte) 0);
        bytes.put((byte) 3).put((byte) 255).put("name".getBytes()).put((byte) 0);
        bytes.put((byte) 0);
        WidgetDef patch = new WidgetDef(new Buffer2(bytes.array()));
        // The target matches the patch's owner and revision, so the first application goes
        // through.
        PatchTarget target = new PatchTarget(7L, 40000);
        WidgetDef.applyTo(patch, target);
        assertEquals(42, target.settings.get(5));
        assertEquals("six", target.settings.get(6));
        assertEquals("name", target.names.get(0));
        assertThrows(RuntimeException.class, () -> WidgetDef.applyTo(patch, target), "the target is a revision on now");
    }

    /** Each item component shows the count of its stack, in the colour of its tag. */
    @Test
    void theItemComponentsShowTheCountLabelsOfTheirStacks() throws Exception {
        WorldTest world = new WorldTest();
        world.cache = cache;
        client game = world.start(false);
        try {
            // Waits for the widgets and for entry 1 of ValueTable.cache.
            world.awaitCycles(game, () -> client.widgets != null && ValueTable.cache.get(1) != null);
            WidgetComponent itemA = EntityLookup.find(client.interfaces, 1 << 16 | 2, (byte) 0);
            WidgetComponent itemB = EntityLookup.find(client.interfaces, 1 << 16 | 3, (byte) 0);
            assertEquals(1234567, itemA.stackCount(), "slot 0 of item container 1, which the item watches");
            assertEquals(1, itemB.stackCount());
            game.draw();
            // shows looks in a 36 by 14 box, 2 pixels right of and 24 pixels below the component's
            // render position, for the given colour.
            assertTrue(WorldTest.shows(game, itemA.renderX + 2, itemA.renderY + 24, 36, 14, 0xffffff), "<col=ffffff>1234K</col> at its foot");
            assertTrue(WorldTest.shows(game, itemB.renderX + 2, itemB.renderY + 24, 36, 14, 0xffff00), "<col=ffff00>1</col>");
            assertFalse(WorldTest.shows(game, itemA.renderX + 2, itemA.renderY + 24, 36, 14, 0xffff00));
            // The mouse only moves here, with no press, over item B; the offer it shows is then
            // read back.
            world.mouse(game, itemB.renderX + 20, itemB.renderY + 20, false, false);
            assertEquals("Use Item B (1)", client.controller.offer, "the compact count (NamedStringBlock.formatCompactNumber) in its offer");
        } finally {
            world.stop(game);
        }
    }

    @Test
    void theServersPatchesApplyToTheClientsRecordInTurn() throws Exception {
        WorldTest world = new WorldTest();
        world.cache = cache;
        client game = world.start(false);
        try {
            // Waits until two patches have been applied from the server.
            world.awaitCycles(game, () -> client.patchTarget != null && client.patchTarget.revision * 573608791 == 2);
            assertEquals("Club", client.patchTarget.title);
            assertEquals(java.util.List.of("Ann", "Bob"), client.patchTarget.names, "Alice (id 1) renamed by the second patch");
            assertEquals(java.util.Map.of(5, 50, 6, "six"), client.patchTarget.settings, "42 and 8 added; a string set");
            assertEquals(2, client.patchTarget.revision * 573608791);
            LargeBuffer stale = new LargeBuffer(16);
            // Eleven bytes: owner 7 (8 bytes), revision 1 (2 bytes) and a final zero byte.
            System.arraycopy(ByteBuffer.allocate(11).putLong(7L).putShort((short) 1).array(), 0, stale.data, 0, 11);
            client.applyTables(ServerPacket.RECORD_PATCH, stale, 11);
            // Revision 1 is behind the record's revision 2, so the record is left as it was.
            assertEquals(2, client.patchTarget.revision * 573608791, "a patch of a revision gone by is left");
        } finally {
            world.stop(game);
        }
    }
}
