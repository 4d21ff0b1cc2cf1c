package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/** The client's socket to the game server. */
public class Connection {

    final Socket socket;
    final PushbackInputStream input;
    final OutputStream output;

    public Connection(Socket socket) throws IOException {
        this.socket = socket;
        // Nagle's algorithm is off, so small packets go out at once instead of waiting to be
        // joined.
        socket.setTcpNoDelay(true);
        // The pushback stream lets available put back the one byte it probes with.
        this.input = new PushbackInputStream(socket.getInputStream());
        this.output = socket.getOutputStream();
    }

    public void sendBytes(byte[] data, int offset, int length, int guard) throws IOException {
        output.write(data, offset, length);
        // Every send is flushed, so data never waits for a later write.
        output.flush();
    }

    /**
     * Bytes that can be read now without waiting, or -1 once the other end has closed the
     * connection. With nothing buffered, one byte is waited for at most a millisecond and put back,
     * since an InputStream reports a closed connection only by a read.
     */
    public int available() throws IOException {
        int count = input.available();
        if (count > 0) {
            return count;
        }
        // A 1 ms timeout bounds the probe read; the finally block sets it back to 0, meaning reads
        // block without limit.
        socket.setSoTimeout(1);
        try {
            int next = input.read();
            if (next < 0) {
                return -1;
            }
            input.unread(next);
            // Only the probe byte is known to be there, so 1 is reported even if more arrived.
            return 1;
        } catch (SocketTimeoutException e) {
            return 0;
        } finally {
            socket.setSoTimeout(0);
        }
    }

    /** Reads exactly length bytes. */
    public void readBytes(byte[] data, int offset, int length) throws IOException {
        while (length > 0) {
            // A read may return fewer bytes than asked for, so the loop runs until all arrive; -1
            // means the other end closed mid-message.
            int count = input.read(data, offset, length);
            if (count < 0) {
                throw new IOException("connection closed");
            }
            offset += count;
            length -= count;
        }
    }

    /** Sends what the socket's stream still holds (ByteUtils.flushStream). The guard is not read. */
    public void flush(byte guard) throws IOException {
        output.flush();
    }

    public void close(int guard) {
        try {
            // Closing the socket also closes its input and output streams.
            socket.close();
        } catch (IOException e) {
            // Nothing more to do with a socket that fails to close.
        }
    }
}
