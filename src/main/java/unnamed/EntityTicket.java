package unnamed;

import net.runelite.api.ScriptEvent;

/**
 * A queued run of a component script (a script event). SortKey builds it; EntityRegistry queues it
 * and the interface code drains the queues once a frame and runs each script with its arguments.
 * The values are copied out of the builder when the ticket is made, so later changes to the
 * builder do not reach it.
 */
public class EntityTicket extends BaseRenderer implements ScriptEvent {

    /** The component the script runs for. */
    final WidgetComponent source;

    /** The other component of a drag or drop, if any. */
    final WidgetComponent target;

    /**
     * The script and its arguments: element 0 is the script, the rest are its arguments. The
     * interface code compares it by reference with a component's hook arrays.
     */
    final Object[] arguments;

    /** True for a mouse event (press, drag, hover): those are dropped when another component takes the mouse. */
    final boolean mouseEvent;

    /** The menu op, the pointer offsets (width, height), the slot, the key code (tag) and depth. */
    final int op;
    final int extent;
    final int width;
    final int height;
    final int tag;
    final int slot;
    final int depth;

    /** The menu option's name, if any. */
    final String name;

    /** The event's type, as the builder had it (plain, not encoded). */
    final int type;

    EntityTicket(SortKey key) {
        this.source = key.source;
        this.target = key.target;
        // The array reference is shared, not copied: the interface code matches it by identity
        // against hook arrays.
        this.arguments = key.arguments;
        this.mouseEvent = key.flag;
        // Taken through getOp(), not read from the field.
        this.op = key.getOp();
        // Each value passes through its own multiplier here. Change a multiplier only together
        // with the builder's side.
        this.extent = key.extent * 1955541041;
        this.width = key.width * 1949830675;
        this.height = key.height * 511815625;
        this.tag = key.tag * -378858979;
        this.slot = key.slot * -1514734897;
        this.depth = key.depth * 1726088673;
        this.name = key.name;
        this.type = key.type;
        // Copied as stored; ItemContainer.getIndex applies the multiplier on read.
        this.index = key.index;
    }

    /**
     * True for a mouse event, which a component higher up that takes the click or the hover
     * cancels. The guard is not read.
     */
    boolean shouldRemove(int guard) {
        // Hover, press and drag tickets are the ones a component higher up cancels.
        return mouseEvent;
    }

    /** The script array this ticket runs. The guard is not read. */
    Object[] currentState(int guard) {
        // The array is shared with the builder, so a change to it shows on both sides.
        return arguments;
    }

    /** The component the ticket's script runs for. The guard is not read. */
    static WidgetComponent widgetOf(EntityTicket ticket, int guard) {
        return ticket.source;
    }

    /** The number of tickets made so far; the last one made has this number. */
    static int ticketCount;

    /**
     * The ticket's number, counting from 1 in the order tickets are made. Stored encoded: read as
     * {@code requestId * -1262540603} (AbstractRecordBuilder.getRequestId), written as
     * {@code v * 2051151373}.
     */
    final int requestId = ++ticketCount * 2051151373;

    /** The builder's index, as SortKey holds it (ItemContainer.getIndex reads it * 309293963). */
    final int index;
}
