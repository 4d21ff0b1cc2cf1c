package unnamed;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSocket;

/**
 * The client's secure connection: the JDK's TLS socket, which does the handshake and the record
 * layer. Callers reach the socket through {@code val$tlsClientProtocol}, the name the code uses for
 * it.
 */
public class SecureChannel {

	final SSLSocket val$tlsClientProtocol;

	public SecureChannel(SSLSocket socket) {
		this.val$tlsClientProtocol = socket;
	}

	/**
	 * Runs the handshake if it has not run yet and tells whether it gave a valid session.
	 */
	boolean verify() {
		// getSession starts the handshake if it has not run and blocks until it ends; a failed
		// handshake gives an invalid session rather than an exception.
		return val$tlsClientProtocol.getSession().isValid();
	}

	void addHandshakeListener(HandshakeCompletedListener listener) {
		val$tlsClientProtocol.addHandshakeCompletedListener(listener);
	}

	String[] getEnabledProtocols() {
		return val$tlsClientProtocol.getEnabledProtocols();
	}
}
