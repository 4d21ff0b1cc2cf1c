/*
 * An interface with three one-argument visit callbacks and two static helpers over a secure
 * channel. isDisabled returns false for a non-null channel, and bindListener adds a handshake
 * listener only to a non-null channel.
 */
package unnamed;

import javax.net.ssl.HandshakeCompletedListener;

public interface Visitor {

	static boolean isDisabled(SecureChannel config) {
		if(config == null)
			config.verify();
		return false;
	}

	void visitFirst(Object in);

	static void bindListener(SecureChannel config, HandshakeCompletedListener listener) {
		if(config != null)
			config.addHandshakeListener(listener);
	}

	void visitSecond(Object in);

	void visitThird(Object in);
}
