package unnamed;

/**
 * Lays out the components under a parent again, after the parent's size has changed.
 */
public class ChildLayout {

    /**
     * Recalculates every component of list whose parent is the given one against the parent's
     * size (queueing their resize scripts if notify is set), and then, for each of them that is a
     * layer (type 0), its own children. The parent's dynamic children are laid out too when list
     * is not already them. The guard is not read.
     */
    static void relayout(WidgetComponent[] list, WidgetComponent parent, boolean notify, ItemContainer manager,
            EntityRegistry registry, int guard) {
        if (list != null) {
            // These fields are stored encoded; the multiplications decode them.
            int parentUid = parent.uid * -1163656551;
            int width = parent.width * 1115597881;
            int height = parent.height * 293773697;
            for (WidgetComponent child : list) {
                // Skips gaps and the parent itself, which would otherwise lay itself out forever.
                if (child == null || child == parent || child.groupId * -1502647899 != parentUid) {
                    continue;
                }
                LayoutCalculator.recalculate(child, width, height, manager, registry, notify);
                if (child.type * -1510882375 == 0) {
                    // Same list again for the layer's own children, so depth follows the nesting.
                    relayout(list, child, notify, manager, registry, guard);
                }
            }
        }
        // The check against list keeps the dynamic children from being walked again under
        // themselves.
        if (parent.children != null && parent.children != list) {
            relayout(parent.children, parent, notify, manager, registry, guard);
        }
    }
}
