/*
 * Checks the linked lists, the hash tables and their iterators, as well as the id lookups of the
 * enum-like constants and the token kind predicates. Table walks must visit buckets in index
 * order, and within a bucket in insertion order. Nodes can be removed mid-walk without ending the
 * walk. The queue supports moving a node to the front and draining it in order. The kind
 * predicates are checked against their exact sets over the range -1 to 1100.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import org.junit.jupiter.api.Test;

/** The lists, the hash tables and their iterators; the id lookups and the kind codes. */
class ListsTest {

    /** A table of 8 buckets with keys 3, 11 (bucket 3, in that order), 8 (bucket 0) and 7 (the last). */
    static NodeTable table(NodeTable table) {
        for (long key : new long[] {3, 11, 8, 7}) {
            table.put(new BaseRenderer(), key);
        }
        return table;
    }

    static List<Long> keys(Iterator<?> iterator) {
        List<Long> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(((BaseRenderer) iterator.next()).key);
        }
        return keys;
    }

    @Test
    void eachWalkOfAHashTableVisitsEveryNodeBucketByBucket() {
        // With 8 buckets, 8 goes in bucket 0, 3 and 11 in bucket 3, and 7 in bucket 7, which gives
        // this order.
        List<Long> order = List.of(8L, 3L, 11L, 7L);
        // All three iterator types must produce the same order.
        List<Function<NodeTable, Iterator<?>>> walks = List.of(HashTableIterator::new, NodeIterator::new, NodeListIterator2::new);
        for (Function<NodeTable, Iterator<?>> walk : walks) {
            assertEquals(order, keys(walk.apply(table(new NodeTable(8)))), walk.toString());
            assertFalse(walk.apply(new NodeTable(8)).hasNext(), "an empty table");
        }
        NodeTable removed = table(new NodeTable(8));
        NodeIterator iterator = new NodeIterator(removed);
        List<Long> kept = new ArrayList<>();
        while (iterator.hasNext()) {
            BaseRenderer node = (BaseRenderer) iterator.next();
            // Key 3 is removed mid-walk; after each step, hasNextChange must give the same answer
            // as hasNext.
            if (node.key == 3) {
                iterator.remove();
            } else {
                kept.add(node.key);
            }
            assertTrue(TokenKinds.hasNextChange(iterator) == iterator.hasNext());
        }
        assertEquals(List.of(8L, 11L, 7L), kept, "a removal does not stop the walk");
        assertEquals(List.of(8L, 11L, 7L), keys(new HashTableIterator(removed)));
        // A node removed through the iterator is gone from the table too.
        assertNull(removed.get(3));
    }

    @Test
    void aWorldGroupHandsItsInnerGroupsToTheHostByIndex() {
        WorldGroup world = new WorldGroup();
        WorldGroup[] inner = new WorldGroup[20];
        // Index 5 is put in between 2 and 18, yet it comes out after them, because walks go by
        // bucket and not by insertion.
        for (int index : new int[] {2, 18, 5}) {
            ChildEntry entry = new ChildEntry();
            entry.group = inner[index] = new WorldGroup();
            world.children.put(entry, index);
        }
        IndexedObjectSetAdapter set = new IndexedObjectSetAdapter(world);
        List<Object> groups = new ArrayList<>();
        set.forEach(groups::add);
        assertEquals(List.of(inner[2], inner[18], inner[5]), groups, "bucket 2 (2 and 18), then bucket 5");
        assertSame(inner[18], set.byIndex(18));
        // An index with no entry gives null.
        assertNull(set.byIndex(3), "no group at 3");
    }

    @Test
    void theNodeListsAndTheQueueKeepTheirOrder() {
        NodeList list = new NodeList();
        BaseRenderer[] nodes = {new BaseRenderer(), new BaseRenderer(), new BaseRenderer()};
        for (int index = 0; index < 3; ++index) {
            nodes[index].key = index;
            list.add(nodes[index]);
        }
        Iterator<?> walk = list.iterator();
        // The list's own iterator removes the node it just returned, then carries on with the
        // rest.
        walk.next();
        walk.remove();
        assertEquals(List.of(1L, 2L), keys(walk));
        assertEquals(List.of(1L, 2L), keys(new NodeListIterator(list)));
        assertFalse(nodes[0].isLinked());

        DoublyLinkedList queue = new DoublyLinkedList();
        LinkedNode[] queued = {new LinkedNode(), new LinkedNode(), new LinkedNode()};
        // After addLast, append and addFirst the queue reads 2, 0, 1.
        queue.addLast(queued[0]);
        DoublyLinkedList.append(queue, queued[1]);
        queue.addFirst(queued[2]);
        assertSame(queued[2], queue.peekFirst(), "a request moved to the front");
        List<Object> order = new ArrayList<>();
        queue.forEach(order::add);
        assertEquals(List.of(queued[2], queued[0], queued[1]), order);
        // Adding a node that is already queued moves it to the front, giving 1, 2, 0; first and
        // next then walk that order until null.
        queue.addFirst(queued[1]);
        assertSame(queued[1], queue.first());
        assertSame(queued[2], queue.next());
        assertSame(queued[0], queue.next());
        assertNull(queue.next());
        // removeFirst drains the queue in the same order until it is empty.
        assertSame(queued[1], queue.removeFirst());
        assertSame(queued[2], queue.removeFirst());
        assertSame(queued[0], queue.removeFirst());
        assertTrue(queue.isEmpty());
        assertNull(queue.peekFirst());
    }

    @Test
    void eachConstantIsFoundByItsId() {
        // The ids in each row of the table below pair up by position with the constants in the
        // same row.
        Orientation[] orientations = {Orientation.ZERO, Orientation.ONE, Orientation.THREE, Orientation.SIX, Orientation.SEVEN, Orientation.CORNER};
        Measurable[][] tables = {orientations, ScaleMode.values(), LoopMode.values(), AlignmentMode.values(), ModelKind.valuesList()};
        int[][] ids = {{2, 0, 5, 6, 7, 8}, {1, 2, 0}, {3, 10, 2, 1}, {0, 1, 2}, {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}};
        for (int table = 0; table < tables.length; ++table) {
            for (int index = 0; index < tables[table].length; ++index) {
                Measurable constant = tables[table][index];
                assertEquals(ids[table][index], constant.getId((byte) 0), constant.getClass().getSimpleName() + " " + index);
                // findById returns the constant itself, and an id of 99 gives null for every
                // table.
                assertSame(constant, IdLookup.findById(tables[table], ids[table][index]));
            }
            assertNull(IdLookup.findById(tables[table], 99));
        }
        // lookupTier gives NONE, not null, for an unknown tier.
        assertSame(ModelKind.NONE, ModelKind.lookupTier(99), "an unknown tier");
    }

    /** The kinds from -1 to 1100 for which the test holds. */
    static List<Integer> kinds(java.util.function.IntPredicate test) {
        // The range covers -1 and runs past 1001, so values outside the kinds show up if a
        // predicate accepts them.
        return java.util.stream.IntStream.rangeClosed(-1, 1100).filter(test).boxed().toList();
    }

    @Test
    void theKindCodesCoverTheirRanges() {
        // isPrimaryKind accepts 1001 as well as 1 to 6.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 1001), kinds(TokenKinds::isPrimaryKind));
        assertEquals(List.of(7, 8, 9, 10, 11, 12, 13), kinds(TokenKinds::isDelimiterLow));
        assertEquals(List.of(14, 15, 44, 45, 46, 47, 48, 49, 50, 51), kinds(TokenKinds::isOperatorLow));
        assertEquals(List.of(16, 17, 18, 19, 20, 21, 22), kinds(TokenKinds::isIdentifierKind));
        assertEquals(List.of(61, 62, 63, 64, 65, 66, 67), kinds(TokenKinds::isLiteralKind));
    }
}
