/*
 * Checks that Visitor.bindListener, given a SecureChannel over a live TLS client socket, leaves
 * the channel enabled and the connection usable: after the handshake, the byte served by
 * TlsLoopback still arrives.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSocket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VisitorTest {

    @Test
    void bindListenerRegistersTheListenerOnTheChannel(@TempDir Path folder) throws Exception {
        // Resources close in reverse order: the socket first, so the server thread's read returns,
        // and then tls, whose close joins that thread.
        try (TlsLoopback tls = new TlsLoopback(folder, new byte[] {42}); SSLSocket socket = tls.connect()) {
            SecureChannel channel = new SecureChannel(socket);
            HandshakeCompletedListener listener = event -> { };
            Visitor.bindListener(channel, listener);
            assertFalse(Visitor.isDisabled(channel));
            socket.startHandshake();
            assertEquals(42, socket.getInputStream().read(), "the channel still carries data");
            // bindListener registered it: the TLS layer removes only a listener it holds.
            socket.removeHandshakeCompletedListener(listener);
        }
    }
}
