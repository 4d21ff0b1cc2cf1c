/*
 * Tests ItemComparator.chain. Links are appended at the tail, a later link is consulted only when
 * every earlier one ties, and a plain Comparator at the tail ends the chain, so later chain calls
 * add nothing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Comparator;
import org.junit.jupiter.api.Test;
import unnamed.ItemComparatorTest.Row;

class ChainedComparatorTest {

    // chain walks to the tail, so a third link is reached through a second that ties too.
    @Test
    void chainAppendsAtTheTailOfALongerChain() {
        ItemComparator first = new ItemComparator(true);
        first.chain(new ItemComparator(false), 1072642345);
        first.chain(ItemComparatorTest.BY_NAME, 1072642345);
        // Both rows have level 2 and tie in both ItemComparator links, so BY_NAME decides that "a"
        // comes before "b".
        assertEquals(-1, Integer.signum(first.compare(new Row(2, "a"), new Row(2, "b"))));
        assertEquals(1, Integer.signum(first.compare(new Row(2, "b"), new Row(2, "a"))));
        assertEquals(1, Integer.signum(first.compare(new Row(3, "a"), new Row(2, "b"))), "the first link decides unequal levels");
    }

    @Test
    void aPlainComparatorAtTheTailEndsTheChain() {
        ItemComparator first = new ItemComparator(true);
        first.chain(ItemComparatorTest.BY_NAME, 1072642345);
        // This comparator always returns 99. The expected -1 shows that BY_NAME still decides the
        // order.
        first.chain((Comparator<Object>) (a, b) -> 99, 1072642345);
        assertEquals(-1, Integer.signum(first.compare(new Row(2, "a"), new Row(2, "b"))), "the later comparator was not kept");
    }
}
