package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** The client's socket to the game server. */
public class Connection {

    final Socket socket;
    final InputStream input;
    final OutputStream output;

    public Connection(Socket socket) throws IOException {
        this.socket = socket;
        socket.setTcpNoDelay(true);
        this.input = socket.getInputStream();
        this.output = socket.getOutputStream();
    }

    public void sendBytes(byte[] data, int offset, int length, int guard) throws IOException {
        output.write(data, offset, length);
        output.flush();
    }

    /** Bytes that can be read now without waiting. */
    public int available() throws IOException {
        return input.available();
    }

    /** Reads exactly length bytes. */
    public void readBytes(byte[] data, int offset, int length) throws IOException {
        while (length > 0) {
            int count = input.read(data, offset, length);
            if (count < 0) {
                throw new IOException("connection closed");
            }
            offset += count;
            length -= count;
        }
    }

    public void close(int guard) {
        try {
            socket.close();
        } catch (IOException e) {
            // Nothing more to do with a socket that fails to close.
        }
    }
}
