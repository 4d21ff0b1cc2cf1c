/*
 * Checks three small value types: SlotTable's parse of bit-packed int and short overrides,
 * ScaledValue's interpolation against client.loopCycle, and Vars' angle arithmetic that wraps
 * round the turn. The reader helper packs (value, width) pairs into a BitSet, lowest bit first, so
 * that BitReader reads them back field by field.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.BitSet;
import org.junit.jupiter.api.Test;

/** The 8-slot override table, the time-scaled value and the angle. */
class SlotTableTest {

    /** Fields written least significant bit first, as BitReader reads them: value, width, value, width, ... */
    static BitReader reader(long... fields) {
        BitSet bits = new BitSet();
        int at = 0;
        for (int field = 0; field < fields.length; field += 2) {
            for (int bit = 0; bit < fields[field + 1]; ++bit) {
                // Bit `bit` of the field's value goes to the next free position, so a value wider
                // than its width keeps only its low bits.
                bits.set(at++, (fields[field] >> bit & 1) == 1);
            }
        }
        BitReader reader = new BitReader();
        // BitSet.toByteArray drops trailing zero bytes, so the array is padded to at / 8 + 1
        // bytes; otherwise fields ending in zero bits, such as the single 0 flag below, would be
        // cut off.
        reader.setData(java.util.Arrays.copyOf(bits.toByteArray(), at / 8 + 1), 0, 0);
        return reader;
    }

    @Test
    void theTableTakesTheSentSlotsAndFillsTheRestWithMinusOne() {
        // The ints 7 and 9 and the shorts 3 and 4 sent here fill the first two slots of each
        // array, and the six slots that are not sent hold -1; a lone 0 bit, as in the second
        // table, sends no slot at all.
        SlotTable table = new SlotTable(reader(1, 1, 2, 8, 0, 32, 0, 32, 2, 8, 7, 32, 9, 32, 2, 8, 3, 16, 4, 16));
        assertArrayEquals(new int[] {7, 9, -1, -1, -1, -1, -1, -1}, table.intValues);
        assertArrayEquals(new short[] {3, 4, -1, -1, -1, -1, -1, -1}, table.shortValues);
        SlotTable none = new SlotTable(reader(0, 1));
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1, -1, -1, -1}, none.intValues);
    }

    @Test
    void aScaledValueMovesFromItsOffsetToItsBaseOverItsTime() {
        // The loop cycle is set through the same multiplier each time, so the value sees cycles
        // 1000, 1005 and 1020.
        client.loopCycle = 1000 * 1172089597;
        ScaledValue value = new ScaledValue(100, 200, 1000, 10);
        assertEquals(100, value.getScaledValue((byte) 0));
        client.loopCycle = 1005 * 1172089597;
        // Built as (100, 200, 1000, 10), the value starts at 100 at cycle 1000 and reaches 200
        // after 10 cycles; cycle 1005 is halfway, giving 100 + (200 - 100) / 2 = 150.
        assertEquals(150, value.getScaledValue((byte) 0));
        client.loopCycle = 1020 * 1172089597;
        assertEquals(200, ScaledValue.computeScaled(value), "held at the base once its time is over");
    }

    @Test
    void anAngleWrapsRoundTheTurn() {
        Vars angle = new Vars(16380);
        // 16380 + 10 = 16390 wraps past 16384 to 6, and setting -8 likewise gives 16384 - 8 =
        // 16376.
        angle.addValue(10);
        assertEquals(6, angle.getValue());
        angle.setAngle(-8);
        assertEquals(16376, angle.getValue());
        // 16376 / 8 = 2047.
        assertEquals(2047, angle.getWhole());
        // 16376 is above the upper bound, so it is held at 4096.
        angle.clampTo(0, 4096);
        assertEquals(4096, angle.getValue());
    }
}
