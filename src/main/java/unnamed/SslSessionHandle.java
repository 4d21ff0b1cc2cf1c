package unnamed;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * A TLS session of the client's secure connection: the JDK's session, as the handshake of a
 * SecureChannel made it.
 */
public class SslSessionHandle {

	final SSLSession session;

	public SslSessionHandle(SSLSession session) {
		this.session = session;
	}

	/**
	 * Throws when the session can no longer be used (it was invalidated, or the handshake never
	 * completed), since no peer can then be vouched for.
	 */
	void checkOpen() throws SSLPeerUnverifiedException {
		// Only validity is looked at here. The peer's certificates are not read.
		if (!session.isValid()) {
			throw new SSLPeerUnverifiedException("session " + session.getCipherSuite() + " is not valid");
		}
	}
}
