package unnamed;

/**
 * Pushes a value of the keyed record table onto the client script stack of its type.
 */
public class ValueStack {

	/**
	 * Pushes value as its field type says: an int (base type 2) onto Stack.intStack, a long (3)
	 * onto Stack.longStack, a string (4) onto Stack.stringStack. A column without a value (base
	 * type 0 or 1) pushes nothing. A null int or long pushes 0 and a null string "null".
	 */
	static void push(FieldTypes type, Object value, byte guard) {
		// baseType is stored encoded and decoded here. Types 0 and 1 fall to default and push
		// nothing.
		switch (type.baseType * -900901303) {
			case 2:
				// The encoded size goes up by one entry and the value is written at the new top,
				// size - 1.
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = value == null ? 0 : ((Number) value).intValue();
				break;
			case 3:
				// Grows the long stack's encoded size, then stores the value at the new top slot.
				Stack.longStack[(Step.longStackSize -= 1297854163) * 18294437 - 1] = value == null ? 0L : ((Number) value).longValue();
				break;
			case 4:
				// A null string pushes NumberSuffixes.defaultString.
				Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = value == null ? NumberSuffixes.defaultString : (String) value;
				break;
			default:
				break;
		}
	}
}
