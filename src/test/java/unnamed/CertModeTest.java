/*
 * Opens a TLS loopback connection whose server sends the single byte 7. The peer shows one
 * certificate, but CertMode must return null for the old javax.security.cert chain of the live
 * session.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import javax.net.ssl.SSLSocket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CertModeTest {

    @Test
    void handsOutNoLegacyChainForALiveSession(@TempDir Path folder) throws Exception {
        try (TlsLoopback tls = new TlsLoopback(folder, new byte[] {7}); SSLSocket socket = tls.connect()) {
            socket.startHandshake();
            SslSessionHandle handle = new SslSessionHandle(socket.getSession());
            assertEquals(1, socket.getSession().getPeerCertificates().length, "the peer did show its certificate");
            // The javax.security.cert chain is the old API; the TLS layer offers none of it.
            assertNull(CertMode.getPeerCertificates(handle));
            // Reading the byte shows the connection still works after the certificate lookup.
            assertEquals(7, socket.getInputStream().read());
        }
    }
}
