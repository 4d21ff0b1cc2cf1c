package unnamed;

/**
 * A param definition: the type of the values that structs keep under a param id, and the value
 * that a struct without the param gives. Decoded from group ParamTypes.GROUP of the config archive,
 * file = param id, as opcodes (0 ends): 1 type, u8 type char ('s' string, '\u00cf' long, any other
 * an int); 2 default int, i32; 3 default string, 0-terminated; 4 default long, i64. All numbers are
 * big-endian. defaultInt and defaultLong are stored encoded: read as
 * {@code defaultInt * -1601970641} and {@code defaultLong * 3335646069137558745L}.
 */
public class ParamType {

	/** The type char; 'i' (an int) when the definition names none. */
	final char type;
	final String defaultStr;
	final int defaultInt;
	final long defaultLong;

	ParamType(Buffer2 buffer) {
		char typeChar = 'i';
		String text = "";
		int intValue = 0;
		long longValue = 0L;
		// With no buffer or no data, the definition is an int param with the defaults below.
		if (buffer != null && buffer.data != null) {
			// A later opcode of the same number overwrites the earlier value. The data must hold
			// the 0 that ends it.
			while (true) {
				int opcode = buffer.readUnsignedByte(-346779531);
				if (opcode == 0) {
					break;
				}
				if (opcode == 1) {
					typeChar = (char) buffer.readUnsignedByte(-346779531);
				} else if (opcode == 2) {
					intValue = Buffer2.readIntBig(buffer, (byte) 1);
				} else if (opcode == 3) {
					text = buffer.readStringChecked(0);
				} else if (opcode == 4) {
					longValue = buffer.readLong(0);
				} else {
					// Decoding stops here because there is no way to tell how many bytes follow an
					// unknown opcode.
					throw new IllegalStateException("param opcode " + opcode);
				}
			}
		}
		this.type = typeChar;
		this.defaultStr = text;
		this.defaultInt = intValue * 1306011855;
		this.defaultLong = longValue * -1264378860623596695L;
	}

	/** True for a param of strings. The guard is not read. */
	static boolean isStringType(ParamType paramType, byte guard) {
		return paramType.type == 's';
	}

	/** True for a param of longs. The guard is not read. */
	static boolean isLongType(ParamType paramType, byte guard) {
		return paramType.type == '\u00cf';
	}
}
