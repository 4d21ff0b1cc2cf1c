package unnamed;

/**
 * What a type 11 interface component shows, under the name that the component's indexByName
 * keys on (ConditionVisitor.lookupIndexByName).
 */
public class NamedTarget {

    String name;

    /** The name, or null if it has none. The guard is not read. */
    String getName(int guard) {
        // Returns null when the component has no name.
        return name;
    }
}
