/*
 * An indexed, iterable collection contract whose elements are set, inserted, added, replaced,
 * removed and read by integer position.
 */
package unnamed;

public interface IndexedList extends Iterable {

	void setAt(int index, Object element);

	void insertAt(int index, Object element, int value);

	int indexOfByte(int index, byte value);

	int removeAt(int index);

	int getAt(int index);

	void addAt(int index, Object element);

	int sizeOf(int index);

	void replaceAt(int index, Object element);
}
