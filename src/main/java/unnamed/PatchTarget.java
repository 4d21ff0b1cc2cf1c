package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A keyed, versioned record that WidgetDef patches are applied to. A patch applies only to the
 * record with its hashKey and only at its revision; each applied patch moves the revision on by
 * one. The record holds a list of names, each under a 64-bit id, a title, and settings: values
 * (Integer, Long, String or Boolean) under int keys.
 */
public class PatchTarget {

    /** Stored encoded: written as k * -4786825532734187923L, read as hashKey * -7981298375333928091L. */
    long hashKey;

    /** Stored encoded: written as r * -1766455193, read as revision * 573608791. */
    int revision;

    String title;

    /** The names in the order they came, and their ids (-1 for a name without one). */
    final ArrayList<Long> nameIds = new ArrayList<>();
    final ArrayList<String> names = new ArrayList<>();

    final HashMap<Integer, Object> settings = new HashMap<>();

    PatchTarget(long hashKey, int revision) {
        // Written with the write keys; every read must use the matching read keys from the field
        // comments.
        this.hashKey = hashKey * -4786825532734187923L;
        this.revision = revision * -1766455193;
    }

    /**
     * Sets the name under id, replacing the one that was there. A name without an id (-1) is
     * added at the end. The guard is not read.
     */
    void putName(long id, String name, byte guard) {
        if (id != -1L) {
            // indexOf compares with equals on the boxed Long, so ids match by value.
            int at = nameIds.indexOf(id);
            if (at >= 0) {
                names.set(at, name);
                return;
            }
        }
        // A name with id -1 is always appended, so several names can share -1. nameIds and names
        // stay the same length and order.
        nameIds.add(id);
        names.add(name);
    }

    /** Removes the name under id, if there is one. */
    void removeName(long id) {
        // For -1, only the first name without an id is removed.
        int at = nameIds.indexOf(id);
        if (at >= 0) {
            nameIds.remove(at);
            names.remove(at);
        }
    }

    void setSetting(int key, Object value) {
        settings.put(key, value);
    }

    /** The int setting under key; 0 when it is missing or not an int. */
    int getInt(int key) {
        Object value = settings.get(key);
        // A Long, String or Boolean stored under key also gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    void removeSetting(int key) {
        settings.remove(key);
    }

    /**
     * The record after the server's patch (ServerPacket.RECORD_PATCH): a patch at revision 0
     * starts a new record of its key; another applies to target (WidgetDef.applyTo) when target
     * has its key and revision, and leaves target as it is when not.
     */
    static PatchTarget patch(PatchTarget target, WidgetDef patch) {
        long key = patch.hashKey * -5910733901834723549L;
        int revision = patch.revision * -1560054165;
        // A revision-0 patch throws away target whatever its key. The new record is at revision 0,
        // so the check below passes and the patch applies.
        if (revision == 0) {
            target = new PatchTarget(key, 0);
        }
        // A patch for another key or revision is not applied and target is returned unchanged; a
        // null target with a nonzero revision stays null.
        if (target != null && target.hashKey * -7981298375333928091L == key && target.revision * 573608791 == revision) {
            WidgetDef.applyTo(patch, target);
        }
        return target;
    }

    @Override
    public String toString() {
        // Key and revision are shown decoded.
        return "record " + hashKey * -7981298375333928091L + " at revision " + revision * 573608791 + ": " + title + ", names " + names + ", settings " + settings;
    }
}
