/*
 * Holds three shared ClientHelper instances plus static helpers for the client index and a 7-bit
 * field.
 */
package unnamed;

public class ClientHelper {

	public static final ClientHelper instance = new ClientHelper();

	static final int BITS = 41;

	public static final ClientHelper second;

	public static final ClientHelper first;

	static {
		second = new ClientHelper();
		first = new ClientHelper();
	}

	public static void setClientIndex(client target, int index) {
		if (target == null) {
			target.getCallbacks();
		}
		client.clientIndex = index * -168933321;
		// When the stored value, multiplied back, reads -1, the current state's listener is reset.
		if (-1 == -185864825 * client.clientIndex) {
			ClientState.current.listener.onReset();
		}
	}

	ClientHelper() {
	}

	public static int getBits7(long value) {
		try {
			// Bits 7..13 of value, e.g. 0x3F80 gives 127; this is the c field of
			// TreeNodeReader.packKey.
			return (int) (value >>> 7 & 0x7fL);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rc.ae(" + ')');
		}
	}
}
