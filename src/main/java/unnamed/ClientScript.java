package unnamed;

/**
 * A client script of the script archive, decoded: its argument and local counts and its
 * instructions (an opcode and an int or string operand each), which ScriptEngine runs.
 *
 * File layout (group = the script id, file 0): u8 int argument count, u8 string argument count,
 * u16 int local count, u16 string local count, u16 instruction count; then per instruction a u16
 * opcode followed by its operand: a 0-terminated string for ScriptEngine.PUSH_STRING, else a
 * 4-byte big-endian int.
 */
public class ClientScript {

	/** The script archive, set when the client opens its archives. */
	static Preferences archive;
	static final LruCache cache = new LruCache(128);

	final int id;
	final int intArgumentCount;
	final int stringArgumentCount;
	final int intLocalCount;
	final int stringLocalCount;
	final int[] opcodes;
	final int[] intOperands;
	final String[] stringOperands;

	ClientScript(int id, Buffer2 buffer) {
		this.id = id;
		intArgumentCount = buffer.readUnsignedByte(-1);
		stringArgumentCount = buffer.readUnsignedByte(-1);
		// Locals include the arguments, so the count is raised to at least the argument count; 3
		// int arguments with 1 stored local gives 3.
		intLocalCount = Math.max(buffer.readUnsignedShortValue(), intArgumentCount);
		stringLocalCount = Math.max(buffer.readUnsignedShortValue(), stringArgumentCount);
		// A count of 0 gives empty arrays, which is a script with no instructions.
		int count = buffer.readUnsignedShortValue();
		opcodes = new int[count];
		intOperands = new int[count];
		stringOperands = new String[count];
		for (int i = 0; i < count; ++i) {
			opcodes[i] = buffer.readUnsignedShortValue();
			// Only PUSH_STRING carries a string; every other opcode takes four bytes, even one
			// that uses no operand.
			if (opcodes[i] == ScriptEngine.PUSH_STRING) {
				stringOperands[i] = Buffer2.readCString(buffer);
			} else {
				intOperands[i] = buffer.readInt();
			}
		}
	}

	/** The script with this id, decoded on first use; null while its file is not there. */
	static ClientScript load(int id) {
		ClientScript script = (ClientScript) cache.get(id);
		if (script != null) {
			return script;
		}
		// A missing archive is treated like a missing file, so load returns null instead of
		// throwing.
		byte[] data = archive == null ? null : archive.getFile(id, 0, 0);
		if (data == null) {
			return null;
		}
		script = new ClientScript(id, new Buffer2(data));
		// Only decoded scripts are cached; a missing file is asked for again on the next load.
		cache.put(script, id);
		return script;
	}
}
