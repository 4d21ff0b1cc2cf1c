package unnamed;

/** Long params of a struct: the long-valued counterpart of StructDefinition's int and string getters. */
public class LongParams {

	/**
	 * The long param at key of the struct's params, or defaultValue when it has none there. A
	 * param of another type at that key makes the cast throw ClassCastException.
	 */
	static long getLongParam(StructDefinition struct, int key, long defaultValue) {
		LongNode node = (LongNode) struct.params.get(key);
		// A missing key returns the default, but a key holding zero returns zero, not the default.
		return node == null ? defaultValue : node.value;
	}
}
