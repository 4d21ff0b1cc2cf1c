/*
 * Tests SortKey as a builder of EntityTicket script events: each toEvent call copies the builder's
 * current fields into a new ticket, whose request id is one above the previous ticket's. Tickets
 * go onto an EntityRegistry queue and are drained with firstEntity. The same builder serves the
 * plugin API through net.runelite.api.ScriptEventBuilder, and SortKey.runWith is checked against
 * an ItemComparator chain taken from ItemComparatorTest.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.ScriptEvent;
import org.junit.jupiter.api.Test;
import unnamed.ItemComparatorTest.Row;

class SortKeyTest {

    // A component's script event, built as LayoutHelper builds it, queued and drained.
    @Test
    void buildsAComponentsScriptEventAndQueuesIt() {
        WidgetComponent component = new WidgetComponent();
        Object[] script = {"resize script", 7};
        // Bounds.createState starts a builder for the component, withArguments attaches the script
        // array, and toEvent makes the ticket; nothing else is set, so the asserts below check the
        // defaults: no target, no mouse event and op 0.
        EntityTicket event = SortKey.withArguments(Bounds.createState(component, 1435437416), script, (byte) 2).toEvent((byte) 73);
        assertSame(component, event.source);
        assertSame(script, event.arguments, "the script array itself, which the interface code compares by reference");
        assertNull(event.target);
        assertFalse(event.mouseEvent);
        assertEquals(0, event.op);

        EntityRegistry registry = new EntityRegistry();
        // The ticket goes on the registry's queue; firstEntity hands it back and removes it, so
        // the second call finds the queue empty.
        EntityRegistry.insertEntity(registry, event, 1697206599);
        assertSame(event, registry.firstEntity((byte) 0));
        assertNull(registry.firstEntity((byte) 0), "draining takes it off the queue");
    }

    // Every encoded field the builder writes comes out of the ticket as it was set.
    @Test
    void theEventDecodesEachFieldTheBuilderEncoded() {
        SortKey key = Bounds.createState(new WidgetComponent(), 0);
        // Each field gets its own value, negatives included, so a field decoded from the wrong
        // place or with its sign lost fails its own assertion.
        key.setOp(3).setExtent(-40, 0).setWidth(12, 0).setHeight(-5, 0).setSlot(27, (byte) 0).setDepth(2, 0).setEnabledFlag(true, 0).setNameRaw("Drop", (byte) 0);
        // The tag and the target are set through the static helpers rather than the fluent chain,
        // and both must still reach the ticket.
        SortKey.withTag(key, 65, 0);
        WidgetComponent target = new WidgetComponent();
        SortKey.withTarget(key, target, (byte) 0);
        EntityTicket event = key.toEvent((byte) 0);
        assertEquals(3, event.op);
        assertEquals(-40, event.extent);
        assertEquals(12, event.width);
        assertEquals(-5, event.height);
        assertEquals(27, event.slot);
        assertEquals(2, event.depth);
        assertEquals(65, event.tag);
        assertEquals("Drop", event.name);
        assertTrue(event.mouseEvent);
        assertSame(target, event.target);
    }

    @Test
    void eachEventIsANumberedSnapshotOfTheBuilder() {
        SortKey key = Bounds.createState(new WidgetComponent(), 0).setOp(1);
        // The first ticket is taken before the op changes from 1 to 2.
        EntityTicket first = key.toEvent((byte) 0);
        key.setOp(2);
        EntityTicket second = key.toEvent((byte) 0);
        assertNotSame(first, second);
        assertEquals(1, first.op, "a later change to the builder does not reach an earlier event");
        assertEquals(2, second.op);
        // Request ids come from one counter, so two tickets made back to back differ by exactly
        // one.
        assertEquals(1, AbstractRecordBuilder.getRequestId(second) - AbstractRecordBuilder.getRequestId(first));
    }

    // The plugin host builds events through its ScriptEventBuilder interface.
    @Test
    void theHostsBuilderMakesTheSameEvent() {
        WidgetComponent component = new WidgetComponent();
        Object[] script = {"op script"};
        // The builder starts with a null source and only gets the component through setSource, so
        // the ticket's source must be the one set last; each setter returns the builder, which
        // lets the calls chain.
        net.runelite.api.ScriptEventBuilder builder = Bounds.createState(null, 0);
        builder.setSource(component).setOp(4).setArguments(script);
        assertEquals(4, builder.getOp());
        ScriptEvent built = builder.build();
        // The ScriptEvent that build returns is the EntityTicket itself, so it can be cast and its
        // fields read directly.
        EntityTicket event = (EntityTicket) built;
        assertSame(component, event.source);
        assertSame(script, event.arguments);
        assertEquals(4, event.op);
    }

    // SortKey.runWith is the record sort's other entry: the comparator's order and tie-break.
    @Test
    void runWithOrdersLikeTheComparator() {
        ItemComparator comparator = new ItemComparator(false);
        comparator.chain(ItemComparatorTest.BY_NAME, 1072642345);
        // Row 8 sorts before row 2 even though its name "z" comes after "a", so the name
        // comparison chained on only decides between equal rows.
        assertTrue(SortKey.runWith(comparator, new Row(8, "z"), new Row(2, "a")) < 0);
        // Both rows are 2, so the names decide the order: "a" comes before "b".
        assertTrue(SortKey.runWith(comparator, new Row(2, "a"), new Row(2, "b")) < 0);
    }
}
