/*
 * Holds two parallel arrays, ints and shorts, indexed by the same slot, with setters that write
 * one slot in both or replace both arrays at once. The constructor always starts with 8 slots: it
 * copies as many values as the reader supplies and fills the rest with -1.
 */
package unnamed;

public class SlotTable {
    short[] shortValues;
    int[] intValues;

    /**
     * The arrays are stored as given, without length checks, so the 8-slot size holds only until
     * this or assignArrays is called.
     */
    public void setArrays(int[] intArray, short[] shortArray) {
        this.intValues = intArray;
        this.shortValues = shortArray;
    }

    public SlotTable(BitReader in) {
        this.intValues = new int[8];
        this.shortValues = new short[8];
        int valueIndex = 0;
        if (in.readFlag(-267153217)) {
            // The first int array read supplies only the count; the copied ints come from a second
            // read and the shorts from a third, so the reader must yield three arrays in that
            // order, each with at least valueIndex entries. A count above 8 makes arraycopy throw
            // IndexOutOfBoundsException.
            valueIndex = BitReader.readIntArray(in, (byte) 112).length;
            System.arraycopy(BitReader.readIntArray(in, (byte) 105), 0, this.intValues, 0, valueIndex);
            System.arraycopy(in.readShortArray(-908907734), 0, this.shortValues, 0, valueIndex);
        }

        // Slots past the copied ones get -1 in both arrays; when the flag is false, all 8 do.
        for (int offset = valueIndex; offset < 8; ++offset) {
            this.intValues[offset] = -1;
            this.shortValues[offset] = -1;
        }

    }

    /**
     * Each slot setter writes the int before the short, so an index that is valid only for the int
     * array changes the int slot before the write to the short array throws.
     */
    public void setEntry(int index, int intValue, short shortValue, int unused) {
        try {
            this.intValues[index] = intValue;
            this.shortValues[index] = shortValue;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "yx.ae(" + ')');
        }
    }


    public static short[] shortsOf(SlotTable slotTable, int value) {
        if (slotTable == null) {
            slotTable.getShortValuesChecked(value);
        }

        try {
            return slotTable.shortValues;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "yx.af(" + ')');
        }
    }

    public int[] getIntValuesChecked(int unused) {
        try {
            return this.intValues;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "yx.az(" + ')');
        }
    }

    public int[] getIntValues() {
        return this.intValues;
    }

    public short[] getShortValues() {
        return this.shortValues;
    }

    public short[] getShortSlots() {
        return this.shortValues;
    }

    public void setSlot(int index, int intValue, short shortValue) {
        this.intValues[index] = intValue;
        this.shortValues[index] = shortValue;
    }

    public void putSlot(int index, int intValue, short shortValue) {
        this.intValues[index] = intValue;
        this.shortValues[index] = shortValue;
    }

    public void assignArrays(int[] intArray, short[] shortArray, int unused) {
        try {
            this.intValues = intArray;
            this.shortValues = shortArray;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "yx.ab(" + ')');
        }
    }

    public void storeSlot(int index, int intValue, short shortValue) {
        this.intValues[index] = intValue;
        this.shortValues[index] = shortValue;
    }

    public short[] getShortValuesChecked(int unused) {
        try {
            return this.shortValues;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "yx.af(" + ')');
        }
    }
}
