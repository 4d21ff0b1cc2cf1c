/*
 * Holds one decoded key-to-value table, read by id from index 8 of the host's files and kept in a
 * shared LruCache created with 64. The constructor parses opcodes into an int key array and
 * matching string, int or long value arrays, plus one default for each value type. Lookups scan
 * the keys in order and return the value at the first matching index, or the default for the
 * requested type. The size, defaultInt and defaultLong fields are stored multiplied by one
 * constant and read back by multiplying with another, so every reader must use the same read
 * factor. The holder getters build IntArrayHolder views lazily and keep them in stringCache and
 * longCache.
 */
package unnamed;

import net.runelite.api.EnumComposition;

public class EnumDefinition extends LinkedNode implements EnumComposition {
	/**
	 * Type char read by opcode 1; it is only compared, by isKeyChar, isKeyTypeChar and
	 * isKeyCharStatic.
	 */
	final char keyType;
	final char valueType;
	final String defaultString;
	/**
	 * Holds the opcode 4 value times 983403017; every reader multiplies by -1138023367.
	 */
	final int defaultInt;
	final long defaultLong;
	/**
	 * Entry count from the last of opcodes 5, 6 or 7, stored times 1495412667 and read as size *
	 * -49805; the scan loops use it as their bound, while indexOfKey uses keys.length.
	 */
	final int size;
	/**
	 * The value arrays are indexed by position in keys. A list opcode sets keys together with only
	 * its own value array and leaves the other value arrays as they were, which is null if never
	 * read.
	 */
	final String[] stringVals;
	final long[] longVals;
	final int[] intVals;
	final int[] keys;
	/**
	 * Null until the first string-cache getter runs; after that it holds a string, long or int
	 * holder chosen by valueType and is reused.
	 */
	IntArrayHolder stringCache;
	/**
	 * Null until the first long-cache getter runs; after that it holds one holder built over keys,
	 * shared by all four long-cache getters.
	 */
	IntArrayHolder longCache;
	/**
	 * Shared by every getEnum call; definitions are stored under their id and removed by
	 * clearCache or clearCacheAgain.
	 */
	static LruCache cache;
	static final int TYPE_INT_CODE;
	static final int TYPE_STRING_CODE;
	static final int TYPE_LONG_CODE;
	static final int TYPE_CHAR_CODE;
	static final int TYPE_ARRAY_CODE;
	static final int MAX_OPCODE;

	static {
		cache = new LruCache(64);
		TYPE_INT_CODE = 3;
		TYPE_STRING_CODE = 4;
		TYPE_LONG_CODE = 5;
		TYPE_CHAR_CODE = 2;
		TYPE_ARRAY_CODE = 1;
		MAX_OPCODE = 253;
	}

	/**
	 * Builds the keys holder on the first call and returns that same instance afterwards. The
	 * first call throws, wrapped by ErrorWrapper, when check is 16383 or less; once the holder
	 * exists, check is ignored.
	 */
	public IntArrayHolder getLongCache(short check) {
		try {
			if (this.longCache == null) {
				if (check <= 16383) {
					throw new IllegalStateException();
				}

				this.longCache = new IntArrayHolder(this.keys);
			}

			return this.longCache;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.ab(" + ')');
		}
	}

	/**
	 * Builds the value holder once, chosen from valueType. For strings and longs, the holder's
	 * size and capacity are the array length times two different factors; for 3 strings, size is 3
	 * * -1063196331. A check of 49 or more throws, but only while the cache is still empty.
	 */
	public IntArrayHolder getStringCache(byte check) {
		try {
			if (this.stringCache == null) {
				if (check >= 49) {
					throw new IllegalStateException();
				}

				if (this.valueType == 's') {
					if (check >= 49) {
						throw new IllegalStateException();
					}

					String[] values = this.stringVals;
					IntArrayHolder holder = new IntArrayHolder(ArrayKind.STRING, false);
					holder.strings = values;
					holder.size = values.length * -1063196331;
					holder.capacity = 404453943 * values.length;
					this.stringCache = holder;
				} else if (this.valueType == '\u00cf') {
					if (check >= 49) {
						throw new IllegalStateException();
					}

					long[] longValues = this.longVals;
					IntArrayHolder longHolder = new IntArrayHolder(ArrayKind.LONG, false);
					longHolder.longs = longValues;
					longHolder.size = -1063196331 * longValues.length;
					longHolder.capacity = 404453943 * longValues.length;
					this.stringCache = longHolder;
				} else {
					this.stringCache = new IntArrayHolder(this.intVals);
				}
			}

			return this.stringCache;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.ag(" + ')');
		}
	}

	/**
	 * Returns whether type equals keyType. A match with check at or below 1625824677 throws
	 * instead, while a mismatch never throws.
	 */
	public boolean isKeyChar(char type, int check) {
		try {
			boolean matches;
			if (type == this.keyType) {
				if (check <= 1625824677) {
					throw new IllegalStateException();
				}

				matches = true;
			} else {
				matches = false;
			}

			return matches;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.aa(" + ')');
		}
	}

	/**
	 * Returns the string of the first entry whose key matches, or defaultString. Any check other
	 * than -1652195152 throws on the first loop pass, so an empty table returns the default
	 * whatever check is.
	 */
	public String getStringValueChecked(int key, int check) {
		try {
			for (int index = 0; index < -49805 * this.size; ++index) {
				if (check != -1652195152) {
					throw new IllegalStateException();
				}

				if (this.keys[index] == key) {
					if (check != -1652195152) {
						throw new IllegalStateException();
					}

					return this.stringVals[index];
				}
			}

			return this.defaultString;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.as(" + ')');
		}
	}

	@Override
	public int[] getKeys() {
		return this.keys;
	}

	/**
	 * Cache first. On a miss the file is read, decoded and cached under id. The definition stays
	 * cached until clearCache or clearCacheAgain. A file that is not here (yet: the host may ask
	 * before the archive has come) gives an enum of defaults that is not cached, so a later call
	 * reads the file once it has arrived.
	 */
	public static EnumDefinition getEnum(int id) {
		EnumDefinition definition = (EnumDefinition)cache.get(id);
		if (null != definition) {
			return definition;
		} else {
			// With null data, the constructor skips parsing and leaves every field at its empty
			// value.
			byte[] data = TextField.defaultHost.getFile(8, id, -1053320097);
			definition = new EnumDefinition(new Buffer2(data));
			if (data != null) {
				cache.put(definition, id);
			}
			return definition;
		}
	}

	/**
	 * Static form of getIntByKey: the first matching key wins, otherwise defaultInt is returned
	 * through its read factor.
	 */
	public static int getIntValueStatic(EnumDefinition definition, int key) {
		if (definition == null) {
			definition.getLongValue(key);
		}

		for (int index = 0; index < definition.size * -49805; ++index) {
			if (definition.keys[index] == key) {
				return definition.intVals[index];
			}
		}

		return definition.defaultInt * -1138023367;
	}

	@Override
	public int[] getIntVals() {
		return this.intVals;
	}

	/**
	 * Static form of isValueCharChecked: a type matching valueType with check 1 or more throws;
	 * otherwise the comparison result is returned.
	 */
	public static boolean isValueChar(EnumDefinition definition, char type, byte check) {
		if (definition == null) {
			definition.isValueCharChecked(type, check);
		}

		try {
			boolean matches;
			if (type == definition.valueType) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				matches = true;
			} else {
				matches = false;
			}

			return matches;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.ao(" + ')');
		}
	}

	/**
	 * Empties the shared cache, so the next getEnum for any id reads its file again;
	 * clearCacheAgain does the same.
	 */
	public static void clearCache() {
		cache.clear();
	}

	/**
	 * For a non-null field, returns what its buffer's getMode gives for the fixed argument.
	 */
	public static int getSizeStatic(TextField field) {
		return field == null ? field.getScrollYAlt() : field.buffer.getMode(-504149574);
	}

	public static void clearCacheAgain() {
		cache.clear();
	}

	/**
	 * Flushes the CachedResource stored under id in CachedResource.table. When nothing is stored
	 * there, nothing happens unless check is -14238601, which throws.
	 */
	static void flushCached(int id, int check) {
		try {
			CachedResource resource = (CachedResource)CachedResource.table.get(id);
			if (null == resource) {
				if (check == -14238601) {
					throw new IllegalStateException();
				}
			} else {
				resource.flush();
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.as(" + ')');
		}
	}

	/**
	 * Every local starts empty: no keys, a count of 0, and NumberSuffixes.defaultText as the
	 * string default. A null buffer or null data therefore still yields a usable table with no
	 * entries.
	 */
	EnumDefinition(Buffer2 buffer) {
		char keyChar = 0;
		char valueChar = 0;
		String defaultText = NumberSuffixes.defaultText;
		int defaultIntValue = 0;
		long defaultLongValue = 0L;
		int count = 0;
		int[] keyArray = null;
		int[] intArray = null;
		long[] longArray = null;
		String[] stringArray = null;
		if (buffer != null && null != buffer.data) {
			// opcode 0 ends the definition, unknown opcodes are skipped
			while (true) {
				int opcode = buffer.readUnsignedByte(-346779531);
				if (opcode == 0) {
					break;
				}

				if (opcode == 1) {
					keyChar = (char)buffer.readUnsignedByte(-346779531);
				} else if (opcode == 2) {
					valueChar = (char)buffer.readUnsignedByte(-346779531);
				} else if (opcode == 3) {
					defaultText = buffer.readStringChecked(-58225108);
				} else if (opcode == 4) {
					defaultIntValue = Buffer2.readIntBig(buffer, (byte)1);
				} else if (opcode == 5) {
					// Reads a count through readUnsignedShort2, then that many pairs of int key
					// and string; a count of 0 gives empty arrays. Opcodes 6 and 7 follow the same
					// layout with int and long values.
					count = Buffer2.readUnsignedShort2(buffer, -158140219);
					keyArray = new int[count];
					stringArray = new String[count];

					for (int index = 0; index < count; ++index) {
						keyArray[index] = Buffer2.readIntBig(buffer, (byte)1);
						stringArray[index] = buffer.readStringChecked(798287587);
					}
				} else if (opcode == 6) {
					count = Buffer2.readUnsignedShort2(buffer, 1682822604);
					keyArray = new int[count];
					intArray = new int[count];

					for (int index = 0; index < count; ++index) {
						keyArray[index] = Buffer2.readIntBig(buffer, (byte)1);
						intArray[index] = Buffer2.readIntBig(buffer, (byte)1);
					}
				} else if (opcode == 7) {
					count = Buffer2.readUnsignedShort2(buffer, 1053909075);
					keyArray = new int[count];
					longArray = new long[count];

					for (int index = 0; index < count; ++index) {
						keyArray[index] = Buffer2.readIntBig(buffer, (byte)1);
						longArray[index] = buffer.readLong(268905974);
					}
				} else if (opcode == 8) {
					// Opcode 8 sets the long default, which getLongValue and the long scans return
					// on a miss.
					defaultLongValue = buffer.readLong(-967525541);
				}
			}
		}

		this.keyType = keyChar;
		this.valueType = valueChar;
		this.defaultString = defaultText;
		// The defaults and the count are written through fixed factors that each reader must
		// match: -1138023367 for defaultInt, -288245777108694085L for defaultLong, and -49805 for
		// size. For example, a count of 2 is stored as 2 * 1495412667 and read back as that value
		// times -49805.
		this.defaultInt = defaultIntValue * 983403017;
		this.defaultLong = defaultLongValue * 8872982900488733043L;
		this.size = count * 1495412667;
		this.keys = keyArray;
		this.intVals = intArray;
		this.longVals = longArray;
		this.stringVals = stringArray;
	}

	/**
	 * Same as getLongCache without the check.
	 */
	public IntArrayHolder getLongCacheAlt() {
		if (this.longCache == null) {
			this.longCache = new IntArrayHolder(this.keys);
		}

		return this.longCache;
	}

	/**
	 * Identical to getLongCacheAlt; both share longCache, so whichever runs first builds the
	 * holder.
	 */
	public IntArrayHolder getLongCacheSecond() {
		if (this.longCache == null) {
			this.longCache = new IntArrayHolder(this.keys);
		}

		return this.longCache;
	}

	/**
	 * Takes the index from indexOfKey, which handles null keys, then reads stringVals at it; a
	 * missing key gives defaultString.
	 */
	@Override
	public String getStringValue(int key) {
		int index = this.indexOfKey(key);
		return index == -1 ? this.defaultString : this.getStringVals()[index];
	}

	/**
	 * Same as getStringCache without the check. All three string-cache getters share stringCache,
	 * so the first one to run decides the holder.
	 */
	public IntArrayHolder getStringCacheAlt() {
		if (this.stringCache == null) {
			if (this.valueType == 's') {
				String[] values = this.stringVals;
				IntArrayHolder holder = new IntArrayHolder(ArrayKind.STRING, false);
				holder.strings = values;
				holder.size = values.length * -1063196331;
				holder.capacity = 404453943 * values.length;
				this.stringCache = holder;
			} else if (this.valueType == '\u00cf') {
				long[] longValues = this.longVals;
				IntArrayHolder longHolder = new IntArrayHolder(ArrayKind.LONG, false);
				longHolder.longs = longValues;
				longHolder.size = -1063196331 * longValues.length;
				longHolder.capacity = 404453943 * longValues.length;
				this.stringCache = longHolder;
			} else {
				this.stringCache = new IntArrayHolder(this.intVals);
			}
		}

		return this.stringCache;
	}

	public boolean isKeyTypeChar(char type) {
		return type == this.keyType;
	}

	/**
	 * For a non-null definition, returns its entry count through the size read factor; key is not
	 * used on that path.
	 */
	public static int getSizeStaticInt(EnumDefinition definition, int key) {
		if (definition == null) {
			return definition.getIntValueOrDefault(key);
		} else {
			try {
				return -49805 * definition.size;
			} catch (RuntimeException exception) {
				throw ErrorWrapper.wrap(exception, "od.ae(" + ')');
			}
		}
	}

	/**
	 * Static form of getLongByIndex: it scans for key and falls back to defaultLong through its
	 * read factor. A check of -560924540 throws once the loop runs.
	 */
	public static long getLongValueStatic(EnumDefinition definition, int key, int check) {
		if (definition == null) {
			return definition.getLongByIndex(key, key);
		} else {
			try {
				for (int index = 0; index < definition.size * -49805; ++index) {
					if (check == -560924540) {
						throw new IllegalStateException();
					}

					if (definition.keys[index] == key) {
						if (check == -560924540) {
							throw new IllegalStateException();
						}

						return definition.longVals[index];
					}
				}

				return definition.defaultLong * -288245777108694085L;
			} catch (RuntimeException exception) {
				throw ErrorWrapper.wrap(exception, "od.ac(" + ')');
			}
		}
	}

	/**
	 * Static form of getStringByKey: returns the first matching entry's string, otherwise
	 * defaultString.
	 */
	public static String getStringStatic(EnumDefinition definition, int key) {
		if (definition == null) {
			definition.getStringByKeyAlt(key);
		}

		for (int index = 0; index < -49805 * definition.size; ++index) {
			if (definition.keys[index] == key) {
				return definition.stringVals[index];
			}
		}

		return definition.defaultString;
	}

	public IntArrayHolder getLongCacheThird() {
		if (this.longCache == null) {
			this.longCache = new IntArrayHolder(this.keys);
		}

		return this.longCache;
	}

	/**
	 * Scans only the first size entries, so it relies on size matching the length of keys. With
	 * duplicate keys, the earliest entry wins.
	 */
	public String getStringByKey(int key) {
		for (int index = 0; index < -49805 * this.size; ++index) {
			if (this.keys[index] == key) {
				return this.stringVals[index];
			}
		}

		return this.defaultString;
	}

	/**
	 * Like getStringByKey, but returns the int value or defaultInt through its read factor.
	 */
	public int getIntByKey(int key) {
		for (int index = 0; index < this.size * -49805; ++index) {
			if (this.keys[index] == key) {
				return this.intVals[index];
			}
		}

		return this.defaultInt * -1138023367;
	}

	public boolean isValueTypeChar(char type) {
		return type == this.valueType;
	}

	/**
	 * getLongByKeyAlt and getLongByKeyChecked repeat this body exactly.
	 */
	public long getLongByKey(int key) {
		for (int index = 0; index < this.size * -49805; ++index) {
			if (this.keys[index] == key) {
				return this.longVals[index];
			}
		}

		return this.defaultLong * -288245777108694085L;
	}

	public long getLongByKeyAlt(int key) {
		for (int index = 0; index < this.size * -49805; ++index) {
			if (this.keys[index] == key) {
				return this.longVals[index];
			}
		}

		return this.defaultLong * -288245777108694085L;
	}

	/**
	 * Same scan as getIntValueStatic.
	 */
	public static int getIntStatic(EnumDefinition definition, int key) {
		if (definition == null) {
			definition.getStringVals();
		}

		for (int index = 0; index < definition.size * -49805; ++index) {
			if (definition.keys[index] == key) {
				return definition.intVals[index];
			}
		}

		return definition.defaultInt * -1138023367;
	}

	public long getLongByKeyChecked(int key) {
		for (int index = 0; index < this.size * -49805; ++index) {
			if (this.keys[index] == key) {
				return this.longVals[index];
			}
		}

		return this.defaultLong * -288245777108694085L;
	}

	/**
	 * Entry count read back through the size factor; getSizeAlt and size() return the same value.
	 */
	public int getSize() {
		return -49805 * this.size;
	}

	@Override
	public String[] getStringVals() {
		return this.stringVals;
	}

	/**
	 * Static form of getIntByIndex, with the same rule on check.
	 */
	public static int getIntStaticChecked(EnumDefinition definition, int key, int check) {
		if (definition == null) {
			definition.getIntByIndex(key, key);
		}

		try {
			for (int index = 0; index < definition.size * -49805; ++index) {
				if (check != -1739848449) {
					throw new IllegalStateException();
				}

				if (definition.keys[index] == key) {
					if (check != -1739848449) {
						throw new IllegalStateException();
					}

					return definition.intVals[index];
				}
			}

			return definition.defaultInt * -1138023367;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.ax(" + ')');
		}
	}

	public static String getNameStatic(WidgetCache entry) {
		return entry.name;
	}

	/**
	 * A third copy of the string-cache builder, sharing the same field.
	 */
	public IntArrayHolder getStringCacheSecond() {
		if (this.stringCache == null) {
			if (this.valueType == 's') {
				String[] values = this.stringVals;
				IntArrayHolder holder = new IntArrayHolder(ArrayKind.STRING, false);
				holder.strings = values;
				holder.size = values.length * -1063196331;
				holder.capacity = 404453943 * values.length;
				this.stringCache = holder;
			} else if (this.valueType == '\u00cf') {
				long[] longValues = this.longVals;
				IntArrayHolder longHolder = new IntArrayHolder(ArrayKind.LONG, false);
				longHolder.longs = longValues;
				longHolder.size = -1063196331 * longValues.length;
				longHolder.capacity = 404453943 * longValues.length;
				this.stringCache = longHolder;
			} else {
				this.stringCache = new IntArrayHolder(this.intVals);
			}
		}

		return this.stringCache;
	}

	@Override
	public long[] getLongVals() {
		return this.longVals;
	}

	/**
	 * isCharKeyB, isCharKeyC and isCharKeyD all compare against valueType, not keyType.
	 */
	public boolean isCharKeyB(char type) {
		return type == this.valueType;
	}

	public boolean isCharKeyC(char type) {
		return type == this.valueType;
	}

	@Override
	public int size() {
		return -49805 * this.size;
	}

	public boolean isCharKeyD(char type) {
		return type == this.valueType;
	}

	/**
	 * Same scan as getIntByKey.
	 */
	public static int getIntStaticPlain(EnumDefinition definition, int key) {
		for (int index = 0; index < definition.size * -49805; ++index) {
			if (definition.keys[index] == key) {
				return definition.intVals[index];
			}
		}

		return definition.defaultInt * -1138023367;
	}

	/**
	 * Looks up the scene of the loaded world (World.current) with the context id that
	 * buildPlayerLocation uses.
	 */
	static Context2 getSpriteCache(byte check) {
		try {
			// contextId is read through its factor before the lookup, and the result is cast to
			// Context2.
			return (Context2)World.current.getContext(client.contextId * -2034209657);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.ed(" + ')');
		}
	}

	/**
	 * Same as getIntValue.
	 */
	public int getIntValueOrDefault(int key) {
		int index = this.indexOfKey(key);
		return index == -1 ? this.defaultInt * -1138023367 : this.getIntVals()[index];
	}

	public static boolean isKeyCharStatic(EnumDefinition definition, char type) {
		return type == definition.keyType;
	}

	public String getStringByKeyAlt(int key) {
		for (int index = 0; index < -49805 * this.size; ++index) {
			if (this.keys[index] == key) {
				return this.stringVals[index];
			}
		}

		return this.defaultString;
	}

	/**
	 * Goes through getKeys and keys.length rather than size, and returns -1 for null keys or no
	 * match. With duplicates, the lowest index wins: keys {4, 7, 7} with key 7 gives 1.
	 */
	public int indexOfKey(int key) {
		int[] keyArray = this.getKeys();
		if (keyArray == null) {
			return -1;
		} else {
			for (int index = 0; index < keyArray.length; ++index) {
				if (keyArray[index] == key) {
					return index;
				}
			}

			return -1;
		}
	}

	/**
	 * Long counterpart of getIntValue; longVals is null unless opcode 7 was read.
	 */
	@Override
	public long getLongValue(int key) {
		int index = this.indexOfKey(key);
		return index == -1 ? this.defaultLong * -288245777108694085L : this.getLongVals()[index];
	}

	/**
	 * Scans by key even though the name says index. A check of -560924540 throws on the first loop
	 * pass.
	 */
	public long getLongByIndex(int key, int check) {
		try {
			for (int index = 0; index < this.size * -49805; ++index) {
				if (check == -560924540) {
					throw new IllegalStateException();
				}

				if (this.keys[index] == key) {
					if (check == -560924540) {
						throw new IllegalStateException();
					}

					return this.longVals[index];
				}
			}

			return this.defaultLong * -288245777108694085L;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.ac(" + ')');
		}
	}

	@Override
	public int getIntValue(int key) {
		int index = this.indexOfKey(key);
		return index == -1 ? this.defaultInt * -1138023367 : this.getIntVals()[index];
	}

	/**
	 * Scans by key like getIntByKey. Any check other than -1739848449 throws on the first pass, so
	 * an empty table never throws.
	 */
	public int getIntByIndex(int key, int check) {
		try {
			for (int index = 0; index < this.size * -49805; ++index) {
				if (check != -1739848449) {
					throw new IllegalStateException();
				}

				if (this.keys[index] == key) {
					if (check != -1739848449) {
						throw new IllegalStateException();
					}

					return this.intVals[index];
				}
			}

			return this.defaultInt * -1138023367;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.ax(" + ')');
		}
	}

	/**
	 * Returns whether type equals valueType; a match with check 1 or more throws instead.
	 */
	public boolean isValueCharChecked(char type, byte check) {
		try {
			boolean matches;
			if (type == this.valueType) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				matches = true;
			} else {
				matches = false;
			}

			return matches;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "od.ao(" + ')');
		}
	}

	public int getSizeAlt() {
		return -49805 * this.size;
	}
}
