package unnamed;

/**
 * Block type 7 of a WidgetDef patch.
 * Sets bits low..high (inclusive, 0..31) of an int setting to value. Bytes: key (u16), low (u8),
 * high (u8), value (i32). Bits of value above the field are dropped.
 */
public class Type7Block extends WidgetBlock {

    /** The patch the block belongs to. */
    final WidgetDef owner;

    int key;
    int low;
    int high;
    int value;

    Type7Block(WidgetDef owner) {
        this.owner = owner;
    }

    @Override
    void decode(Buffer2 buffer, int guard) {
        key = Buffer2.readUnsignedShort2(buffer, 0);
        low = buffer.readUnsignedByte(0);
        high = buffer.readUnsignedByte(0);
        value = buffer.readInt();
    }

    @Override
    void writeNameBlock(PatchTarget target, byte guard) {
        // e.g. low 4, high 7: width 4, mask 0xF.
        int width = high - low + 1;
        // Java masks shift counts to 5 bits, so 1 << 32 would give 1 and a mask of 0; a full
        // 32-bit field needs -1 instead.
        int mask = width >= 32 ? -1 : (1 << width) - 1;
        int old = target.getInt(key);
        // e.g. old 0x12345678, low 4, high 7, value 0xAB: 0x12345608 | 0xB0 = 0x123456B8.
        target.setSetting(key, (old & ~(mask << low)) | ((value & mask) << low));
    }
}
