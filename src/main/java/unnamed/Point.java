package unnamed;

/**
 * A pair of values. The text code uses it for spans (start and end index of a word or a line)
 * and for pixel points (start is x, end is y); its callers read both parts back as Integer.
 */
public class Point {

    /** The first value: a span's first index, or a point's x. */
    final Object start;

    /** The second value: a span's end index (exclusive), or a point's y. */
    final Object end;

    Point(Object start, Object end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        // String concatenation prints a null part as "null"; for example (3, 7).
        return "(" + start + ", " + end + ")";
    }
}
