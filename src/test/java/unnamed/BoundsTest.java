/*
 * Exercises the Bounds rectangle in four ways: point hit-testing with half-open edges, overlap
 * tests that count touching edges, clipping one rectangle into an output rectangle, and the
 * last-in-first-out pool that obtain draws from and recycle feeds. The pool is static and shared
 * between tests, so emptyThePool drains it before each test and no rectangle recycled in one test
 * is handed out in another. Results are checked through assertRect, which compares all four edges
 * rather than width and height.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BoundsTest {

    /**
     * Passed unchanged as the third argument of every contains call in these tests.
     */
    private static final int HIT = -594779443;

    @BeforeEach
    void emptyThePool() {
        // Each obtain takes one rectangle off the pool, so the loop ends when the count is zero.
        // As in the other tests, the count is read as poolCount times this factor.
        while (Bounds.poolCount * -489960421 > 0) {
            Bounds.obtain(0, 0, 0, 0);
        }
    }

    /**
     * Edges are derived from the expected size, so right is x + width and bottom is y + height: x
     * 80 with width 20 must give a right edge of 100.
     */
    private static void assertRect(int x, int y, int width, int height, Bounds r) {
        assertEquals(x, r.getLeft(0), "x");
        assertEquals(y, r.getY((byte) 0), "y");
        assertEquals(x + width, r.getRight(0), "right");
        assertEquals(y + height, r.getBottom((byte) 0), "bottom");
    }

    // Hit-test, overlap and clip pooled rectangles, and give them back.
    @Test
    void hitsOverlapsAndClipsPooledRectangles() {
        Bounds view = Bounds.obtain(0, 0, 100, 50);
        Bounds sprite = Bounds.obtain(80, 40, 30, 30);
        // sprite spans x 80 to 110 and y 40 to 70, so (90, 45) lies inside it and (70, 45) lies to
        // its left.
        assertTrue(sprite.contains(90, 45, HIT));
        assertFalse(sprite.contains(70, 45, HIT));
        assertTrue(Bounds.overlaps(view, sprite));
        Bounds visible = Bounds.obtain(0, 0, 0, 0);
        // The clipped result is written into visible rather than returned. The view ends at 100
        // and 50, which leaves x 80 to 100 and y 40 to 50.
        sprite.intersect(view, visible, 0);
        assertRect(80, 40, 20, 10, visible);
        // After this recycle the pool holds only visible, so the next obtain must return that same
        // object with its new values.
        visible.recycle((byte) -2);
        assertSame(visible, Bounds.obtain(1, 2, 3, 4), "a recycled rectangle is handed out again");
    }

    @Test
    void containsTakesTheLeftAndTopEdgesButNotTheRightAndBottom() {
        // This rectangle covers x -10 up to -5 and y 20 up to 23, so points on the right edge -5
        // or the bottom edge 23 fall outside.
        Bounds r = new Bounds(-10, 20, 5, 3);
        assertTrue(r.contains(-10, 20, HIT));
        assertTrue(r.contains(-6, 22, HIT));
        assertFalse(r.contains(-11, 21, HIT));
        assertFalse(r.contains(-5, 21, HIT));
        assertFalse(r.contains(-8, 19, HIT));
        assertFalse(r.contains(-8, 23, HIT));
    }

    @Test
    void rectanglesThatTouchOverlapAndSeparateOnesDoNot() {
        Bounds r = new Bounds(0, 0, 10, 10);
        // corner starts at (10, 10), exactly on r's right and bottom edges, so a single shared
        // point is enough to count as an overlap.
        Bounds corner = new Bounds(10, 10, 5, 5);
        assertTrue(Bounds.overlaps(r, corner), "corner to corner");
        assertTrue(Bounds.overlaps(corner, r), "either way round");
        assertTrue(Bounds.overlaps(r, new Bounds(2, 2, 1, 1)), "inside");
        // A left edge of 11 leaves a one-unit gap past r's right edge at 10.
        assertFalse(Bounds.overlaps(r, new Bounds(11, 0, 5, 5)), "right of it");
        assertFalse(Bounds.overlaps(new Bounds(0, -6, 10, 5), r), "above it");
        assertFalse(Bounds.overlaps(r, new Bounds(0, 11, 10, 5)), "below it");
        assertFalse(Bounds.overlaps(new Bounds(-6, 0, 5, 10), r), "left of it");
    }

    @Test
    void intersectCutsEachOverhangingEdgeAndEmptiesADisjointRectangle() {
        Bounds clip = new Bounds(10, 20, 30, 40);
        Bounds out = new Bounds(0, 0);
        // This rectangle covers all of clip, so the result is clip itself.
        new Bounds(0, 5, 100, 100).intersect(clip, out, 0);
        assertRect(10, 20, 30, 40, out);
        new Bounds(15, 25, 5, 5).intersect(clip, out, 0);
        assertRect(15, 25, 5, 5, out);
        // The right edge 45 is cut to clip's 40 and the bottom edge 70 to clip's 60, which leaves
        // 5 by 10.
        new Bounds(35, 50, 10, 20).intersect(clip, out, 0);
        assertRect(35, 50, 5, 10, out);
        // This rectangle is disjoint from clip, and the expected result is an empty rectangle at
        // (10, 70) with zero width and height, not an exception.
        new Bounds(-50, 70, 10, 10).intersect(clip, out, 0);
        assertRect(10, 70, 0, 0, out);
    }

    @Test
    void thePoolIsLastInFirstOutAndHoldsEight() {
        Bounds first = new Bounds(0, 0);
        Bounds second = new Bounds(0, 0);
        // The pool is filled first, then second, so obtain pops second first and first after it.
        first.recycle((byte) -2);
        second.recycle((byte) -2);
        Bounds reused = Bounds.obtain(3, 4, 5, 6);
        assertSame(second, reused);
        assertRect(3, 4, 5, 6, reused);
        assertSame(first, Bounds.obtain(0, 0, 0, 0));
        // The pool is now empty, so obtain has to build a new rectangle.
        Bounds fresh = Bounds.obtain(7, 8, 9, 10);
        assertNotSame(first, fresh);
        assertRect(7, 8, 9, 10, fresh);

        // Nine rectangles are recycled into an empty pool, but the count stops at eight. Popping
        // gives kept[7] down to kept[0], so the ninth recycle was the one not stored.
        Bounds[] kept = new Bounds[9];
        for (int i = 0; i < 9; ++i) {
            kept[i] = new Bounds(0, 0);
            kept[i].recycle((byte) -2);
        }
        assertEquals(8, Bounds.poolCount * -489960421);
        for (int i = 7; i >= 0; --i) {
            assertSame(kept[i], Bounds.obtain(0, 0, 1, 1), "the ninth was dropped");
        }
    }

    @Test
    void aFailedClipNamesEachMethodItPassedThrough() {
        Bounds out = new Bounds(0, 0);
        // A null clip makes intersect throw ErrorWrapper, with the NullPointerException as its
        // cause. The message is compared as one whole string.
        ErrorWrapper thrown = assertThrows(ErrorWrapper.class, () -> new Bounds(0, 0, 5, 5).intersect(null, out, 0));
        assertInstanceOf(NullPointerException.class, thrown.getCause());
        assertEquals("uq.ac() uq.ax()", thrown.getMessage());
    }
}
