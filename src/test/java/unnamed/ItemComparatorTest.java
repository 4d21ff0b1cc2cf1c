/*
 * Checks that ItemComparator orders ScriptArgument records by level, ascending or descending, and
 * hands ties to a chained comparator. Without a chain, ties compare as equal. Any other type of
 * record fails with an ErrorWrapper around a ClassCastException. Row sets its level through the
 * same multiplier the client uses, and its toString turns it back into the plain level, so results
 * read as level then name, like "1a".
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.junit.jupiter.api.Test;

class ItemComparatorTest {

    /** A record with a level (stored encoded, as the client writes it) and a name for the tie-break. */
    static final class Row extends ScriptArgument {
        final String name;

        Row(int level, String name) {
            this.level = level * 849976631;
            this.name = name;
        }

        @Override
        public String toString() {
            return level * -760305529 + name;
        }
    }

    /**
     * Orders by name only; it is used solely as the chained tie-break.
     */
    static final Comparator<Object> BY_NAME = (a, b) -> ((Row) a).name.compareTo(((Row) b).name);

    @SuppressWarnings("unchecked")
    private static List<String> sorted(Comparator<?> comparator, Row... rows) {
        List<Row> list = new ArrayList<>(Arrays.asList(rows));
        // The cast is unchecked; it holds here because every element is a Row.
        list.sort((Comparator<Row>) comparator);
        List<String> out = new ArrayList<>();
        for (Row row : list) {
            out.add(row.toString());
        }
        return out;
    }

    // Sort records by level with a chained tie-break.
    @Test
    void sortsByLevelThenByTheNextComparator() {
        ItemComparator byLevel = new ItemComparator(true);
        // Ties on level now go to BY_NAME, so the two level-1 rows come out as a then b.
        byLevel.chain(BY_NAME, 1072642345);
        assertEquals(List.of("1a", "1b", "2d", "3c"),
                sorted(byLevel, new Row(3, "c"), new Row(1, "b"), new Row(2, "d"), new Row(1, "a")));
    }

    @Test
    void descendingPutsTheHighLevelFirstAndAnUnchainedTieIsEqual() {
        ItemComparator descending = new ItemComparator(false);
        assertTrue(descending.compare(new Row(5, "x"), new Row(2, "y")) < 0);
        assertTrue(descending.compare(new Row(-2, "x"), new Row(1, "y")) > 0);
        assertEquals(0, descending.compare(new Row(4, "x"), new Row(4, "y")), "the end of the chain ties");
        // List.sort is stable, so the two level-4 rows keep their input order, c before a.
        assertEquals(List.of("9b", "4c", "4a", "-1d"),
                sorted(descending, new Row(4, "c"), new Row(9, "b"), new Row(-1, "d"), new Row(4, "a")),
                "equal levels keep their order (a stable sort)");
    }

    @Test
    void aRecordOfAnotherTypeFailsWrapped() {
        ItemComparator comparator = new ItemComparator(true);
        // The first argument is a String rather than a Row, which makes the cast inside compare
        // fail.
        RuntimeException thrown = assertThrows(ErrorWrapper.class, () -> comparator.compare("row", new Row(1, "a")));
        assertInstanceOf(ClassCastException.class, thrown.getCause());
        assertEquals("ev.compare()", thrown.getMessage());
    }
}
