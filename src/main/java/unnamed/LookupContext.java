package unnamed;

/**
 * A table of int values by key (IntegerNodeImpl nodes) that script lookups read through
 * StateMachine.lookupValue.
 */
public class LookupContext {

    final NodeTable table;

    LookupContext(NodeTable table) {
        // The table is kept by reference, so later changes to it show through lookups.
        this.table = table;
    }
}
