/*
 * Read-only integer accessors for counts, indexed values, bounds, layout offsets and rows.
 */
package unnamed;

public interface IntMetrics {
    int getCount();

    int getValueAt(int index);

    int getMinimum();

    int getMaximum();

    int getSize();

    int getOffset();

    int getStride();

    int getLimit();

    int getRowAt(int row);

    int getIndex();
}
