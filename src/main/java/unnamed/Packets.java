package unnamed;

/**
 * An event message: a code (Codes) and its arguments. EntryTable.notifyChange raises code 85 with
 * the record's type, index and key (-1 when the record went away); Dispatcher delivers it.
 */
public class Packets {

	final Codes code;
	final Object[] args;

	private Packets(Codes code, Object[] args) {
		this.code = code;
		this.args = args;
	}

	/** A message of the code with a copy of the arguments. The guard is not read. */
	static Packets create(Codes code, Object[] args, byte guard) {
		// Cloning keeps later changes to the caller's array out of the message. A null args throws
		// NullPointerException.
		return new Packets(code, args.clone());
	}

	/** The message as Dispatcher delivers it: the code's id, then the arguments. The guard is not read. */
	Object[] encode(byte guard) {
		Object[] message = new Object[this.args.length + 1];
		// The arguments shift by one, so args[i] lands at message[i + 1]. No arguments gives a
		// message of the id alone.
		message[0] = this.code.id;
		System.arraycopy(this.args, 0, message, 1, this.args.length);
		return message;
	}
}
