/*
 * Defines two shared CertMode constants, built once by the static initializer, and static helpers
 * around them. Two helpers return both constants in a new two-element array on each call, so a
 * caller may change that array without touching the constants. Another reads a connection's status
 * field, and the peer-certificate lookup returns null for any non-null session handle.
 */
package unnamed;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.X509Certificate;

public class CertMode {

   public static final CertMode FIRST;
   public static final CertMode SECOND;


   public static CertMode[] all() {
      return new CertMode[]{FIRST, SECOND};
   }

   public static X509Certificate[] getPeerCertificates(SslSessionHandle handle) throws SSLPeerUnverifiedException {
      if(handle == null) {
         handle.checkOpen();
      }

      return null;
   }

   CertMode() {}

	static {
		FIRST = new CertMode();
		SECOND = new CertMode();
	}

	public static int statusOf(ConnectionInfo info) {
		return info.status;
	}

	public static CertMode[] allCopy() {
		return new CertMode[]{FIRST,SECOND};
	}
}
