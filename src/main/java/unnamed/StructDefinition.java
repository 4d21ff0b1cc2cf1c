/*
 * Holds a parameter table and one int, decoded from index 5 of StructLoader.archive and served by
 * id through a shared LruCache created with 64. Each of the three loaders checks the cache first,
 * then reads and decodes the file on a miss. Unlike EnumDefinition.getEnum, they cache the result
 * even when the file data is null. The parameter getters delegate to FrameSet and ClientShutdown
 * over params, which the constructor never leaves null.
 */
package unnamed;

public class StructDefinition extends LinkedNode {
	public static LruCache cache;
	static final int OP_STRING;
	static final int OP_INT;
	final NodeTable params;
	public static final int ARCHIVE_ID;
	public final int defaultInt;

	static {
		cache = new LruCache(64);
		OP_STRING = 4;
		OP_INT = 2;
		ARCHIVE_ID = 5;
	}

	/**
	 * getStructFromCache and loadStruct repeat this body and differ only in the fixed argument
	 * passed to getFile.
	 */
	public static StructDefinition getStruct(int id) {
		StructDefinition definition = (StructDefinition)cache.get(id);
		if (null != definition) {
			return definition;
		} else {
			byte[] data = StructLoader.archive.getFile(ARCHIVE_ID, id, -1506492378);
			definition = new StructDefinition(new Buffer2(data));
			cache.put(definition, id);
			return definition;
		}
	}

	/**
	 * check is not used; the call passes its own fixed byte instead.
	 */
	public String getStringParam(int key, String defaultValue, byte check) {
		try {
			return FrameSet.getStringParam(this.params, key, defaultValue, (byte)50);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "oc.ab(" + ')');
		}
	}

	/**
	 * Replaces the archive that all three loaders read from; definitions already cached are kept.
	 */
	public static void setProvider(Preferences provider) {
		StructLoader.archive = provider;
	}

	public int getIntParam(int key, int defaultValue) {
		return ClientShutdown.getIntParam(this.params, key, defaultValue);
	}

	public static StructDefinition getStructFromCache(int id) {
		StructDefinition definition = (StructDefinition)cache.get(id);
		if (null != definition) {
			return definition;
		} else {
			byte[] data = StructLoader.archive.getFile(ARCHIVE_ID, id, -751956593);
			definition = new StructDefinition(new Buffer2(data));
			cache.put(definition, id);
			return definition;
		}
	}

	public static StructDefinition loadStruct(int id) {
		StructDefinition definition = (StructDefinition)cache.get(id);
		if (null != definition) {
			return definition;
		} else {
			byte[] data = StructLoader.archive.getFile(ARCHIVE_ID, id, -1228399928);
			definition = new StructDefinition(new Buffer2(data));
			cache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Opcode 249 reads params through ClientShutdown.readParams, passing in the table read so far.
	 * OP_INT reads the int, which is then stored times 1739391975.
	 */
	StructDefinition(Buffer2 buffer) {
		int intValue = 0;
		NodeTable paramMap = null;
		if (null != buffer && null != buffer.data) {
			// opcode 0 ends the definition, unknown opcodes are skipped
			while (true) {
				int opcode = buffer.readUnsignedByte(-346779531);
				if (0 == opcode) {
					break;
				}

				if (opcode == 249) {
					paramMap = ClientShutdown.readParams(buffer, paramMap);
				} else if (opcode == OP_INT) {
					intValue = Buffer2.readUnsignedShort2(buffer, -1413961900);
				}
			}
		}

		this.defaultInt = intValue * 1739391975;
		// A struct without params gets an empty NodeTable(1), so the getters never receive null.
		if (paramMap == null) {
			this.params = new NodeTable(1);
		} else {
			this.params = paramMap;
		}

	}

	/**
	 * For a non-null definition, returns what ClientShutdown.getIntParam gives for key and
	 * defaultValue; check is not used.
	 */
	public static int getIntParamStatic(StructDefinition definition, int key, int defaultValue, byte check) {
		if (definition == null) {
			return definition.getIntParamChecked(key, key, check);
		} else {
			try {
				return ClientShutdown.getIntParam(definition.params, key, defaultValue);
			} catch (RuntimeException exception) {
				throw ErrorWrapper.wrap(exception, "oc.ae(" + ')');
			}
		}
	}

	public String getStringParamDefault(int key, String defaultValue) {
		return FrameSet.getStringParam(this.params, key, defaultValue, (byte)93);
	}

	public int getIntParamChecked(int key, int defaultValue, byte check) {
		try {
			return ClientShutdown.getIntParam(this.params, key, defaultValue);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "oc.ae(" + ')');
		}
	}

	public int getIntParamDefault(int key, int defaultValue) {
		return ClientShutdown.getIntParam(this.params, key, defaultValue);
	}
}
