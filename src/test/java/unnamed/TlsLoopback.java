/*
 * Generates a throwaway PKCS12 key pair with the JDK's keytool and builds one SSLContext from it
 * that serves as both key source and trust source. It then runs a one-connection TLS server on
 * loopback in a background thread. connect reuses the same context, so the client trusts the
 * self-signed certificate. close stops the server and waits for its thread.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Test support: a TLS server on loopback with a self-signed key made by the JDK's keytool, and a
 * client socket that trusts it. The server accepts one connection and writes the given bytes.
 */
final class TlsLoopback implements AutoCloseable {

    /**
     * Used as both store and key password; the keytool call and contextOf must use the same text
     * or the store will not load.
     */
    static final char[] PASSWORD = "loopback".toCharArray();

    final SSLContext context;
    final SSLServerSocket server;
    final Thread serving;

    TlsLoopback(Path folder, byte[] served) throws Exception {
        Path store = folder.resolve("loopback.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "loopback", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", store.toString(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        // Drain the merged output before waitFor, since an unread pipe can stall keytool; the text
        // also goes into the failure message.
        byte[] log = keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0 || !Files.exists(store)) {
            throw new IOException("keytool failed: " + new String(log));
        }
        context = contextOf(store);
        // Port 0 takes any free port, a backlog of 1 is enough for the single accept, and binding
        // to loopback keeps the server local.
        server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress());
        serving = new Thread(() -> {
            try (SSLSocket accepted = (SSLSocket) server.accept()) {
                accepted.getOutputStream().write(served);
                accepted.getOutputStream().flush();
                // Wait for the client to close its side, so the data is not cut short.
                accepted.getInputStream().read();
            } catch (IOException ignored) {
            }
        });
        serving.start();
    }

    static SSLContext contextOf(Path store) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store.toFile())) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trusting the very store that holds the key is what lets a client built on this context
        // accept the self-signed certificate.
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    /** A client socket to the server, not yet handshaken. */
    SSLSocket connect() throws IOException {
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(server.getInetAddress(), server.getLocalPort());
        // A ten-second read timeout makes a stalled handshake or read fail the test instead of
        // hanging it.
        socket.setSoTimeout(10_000);
        return socket;
    }

    @Override
    public void close() throws Exception {
        // Closing the server socket makes a pending accept throw, and the thread swallows that, so
        // join returns even when no client ever connected.
        server.close();
        serving.join(10_000);
    }
}
