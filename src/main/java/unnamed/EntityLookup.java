package unnamed;

/**
 * Finds interface components by id.
 */
public class EntityLookup {

    /**
     * The static component with the uid (interface group << 16 | component index) among the
     * manager's loaded interfaces, or null when its interface is not loaded or has no such
     * component. The guard is not read.
     */
    static WidgetComponent find(ItemContainer manager, int uid, byte guard) {
        // Unsigned shift, so a uid with the top bit set gives a large group, not a negative one.
        int group = uid >>> 16;
        // uid 0x00030005 is group 3, component 5.
        int index = uid & 0xffff;
        WidgetComponent[][] groups = manager.groups;
        if (groups == null || group >= groups.length || groups[group] == null || index >= groups[group].length) {
            return null;
        }
        return groups[group][index];
    }
}
