package unnamed;

/**
 * Lays out one interface component inside its parent: its size by its width and height modes,
 * then its position by its x and y modes.
 */
public class LayoutCalculator {

    /**
     * Recomputes the component's size (LayoutHelper.updateActor, which may queue its resize
     * script) and then its x and y for a parent parentWidth by parentHeight. The guard is not read.
     */
    static void recalculate(WidgetComponent component, int parentWidth, int parentHeight, ItemContainer manager,
            EntityRegistry registry, int guard) {
        recalculate(component, parentWidth, parentHeight, manager, registry, true);
    }

    /** As above; the resize script is queued only when notify is set. */
    static void recalculate(WidgetComponent component, int parentWidth, int parentHeight, ItemContainer manager,
            EntityRegistry registry, boolean notify) {
        // The size is updated first because place reads the new width and height.
        LayoutHelper.updateActor(component, parentWidth, parentHeight, notify, manager, registry, (short) 1000);
        int x = place(component.xMode * 404669979, component.baseX * 975005911, component.width * 1115597881, parentWidth);
        int y = place(component.yMode * 923944517, component.baseY * -265516179, component.height * 293773697, parentHeight);
        component.x = x * 2084925661;
        component.y = y * -217131595;
    }

    /**
     * The offset of something size long in room long: mode 0 at offset from the start, 1 centred
     * and moved by offset, 2 at offset from the end, 3 at offset/16384 of the room left over.
     */
    static int place(int mode, int offset, int size, int room) {
        switch (mode) {
            case 1:
                // Example: room 100, size 20, offset 5 gives 45.
                return (room - size) / 2 + offset;
            case 2:
                // The offset counts from the far edge: room 100, size 20, offset 5 gives 75.
                return room - size - offset;
            case 3:
                // The long product keeps offset times the spare room from overflowing int; offset
                // 8192 of room 100 less size 20 gives 40.
                return (int) ((long) offset * (room - size) >> 14);
            // Mode 0 and any other mode place at offset from the start.
            default:
                return offset;
        }
    }
}
