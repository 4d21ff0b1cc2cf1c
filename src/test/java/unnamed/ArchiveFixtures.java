package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import standin.server.GameServer;

/**
 * Test support for the archive tests: stored containers and index tables made by hand, the file
 * server's reply format, a file server that the test plays itself over a loopback socket, and the
 * stand-in GameServer serving a data folder.
 */
final class ArchiveFixtures {

    private ArchiveFixtures() {
    }

    /** A stored (uncompressed) container: compression 0, length, data. */
    static byte[] stored(byte[] data) {
        byte[] container = new byte[5 + data.length];
        container[0] = 0;
        // Length is the data's length only; the 5 header bytes are not counted.
        putInt(container, 1, data.length);
        System.arraycopy(data, 0, container, 5, data.length);
        return container;
    }

    /** The container followed by the 4-byte version trailer of a disk copy. */
    static byte[] withTrailer(byte[] container, int version) {
        // The trailer is big-endian like the rest, after the container's last byte.
        byte[] copy = java.util.Arrays.copyOf(container, container.length + 4);
        putInt(copy, container.length, version);
        return copy;
    }

    /** A stored format-6 index: each listed group holds the single file 0 and has version 1. */
    static byte[] index(int revision, int[] groups, byte[][] containers) throws IOException {
        return index(revision, groups, containers, 0);
    }

    /** A stored format-6 index: each listed group holds the single file fileId and has version 1. */
    static byte[] index(int revision, int[] groups, byte[][] containers, int fileId) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream table = new DataOutputStream(bytes);
        table.writeByte(6);
        table.writeInt(revision);
        table.writeByte(0);
        table.writeShort(groups.length);
        // Group ids are written as differences from the one before: groups 0, 5, 7 go out as 0, 5,
        // 2.
        int previous = 0;
        for (int group : groups) {
            table.writeShort(group - previous);
            previous = group;
        }
        // One CRC per container, in the order given, so containers must line up with groups.
        for (byte[] container : containers) {
            table.writeInt(crc(container));
        }
        for (int i = 0; i < groups.length; i++) {
            table.writeInt(1);
        }
        for (int i = 0; i < groups.length; i++) {
            table.writeShort(1);
        }
        for (int i = 0; i < groups.length; i++) {
            table.writeShort(fileId);
        }
        return stored(bytes.toByteArray());
    }

    static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        // The cast keeps the low 32 bits, so a CRC above Integer.MAX_VALUE comes out negative with
        // the same bits.
        return (int) crc.getValue();
    }

    /**
     * Big-endian: the most significant byte goes first.
     */
    static void putInt(byte[] into, int at, int value) {
        into[at] = (byte) (value >> 24);
        into[at + 1] = (byte) (value >> 16);
        into[at + 2] = (byte) (value >> 8);
        into[at + 3] = (byte) value;
    }

    /**
     * The file server's reply to a request for archive/group: an 8-byte header (archive u8, group
     * u16, compression u8, length i32) and the rest of the container, in 512-byte blocks of which
     * every one after the first starts with a 0xFF marker; every byte XORed with xorKey.
     */
    static byte[] reply(int archive, int group, byte[] container, int xorKey) {
        // Three bytes of archive and group, plus the container's compression byte and length, make
        // the 8-byte header.
        byte[] body = new byte[3 + container.length];
        body[0] = (byte) archive;
        body[1] = (byte) (group >> 8);
        body[2] = (byte) group;
        System.arraycopy(container, 0, body, 3, container.length);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(body, 0, Math.min(512, body.length));
        // Later blocks carry 511 data bytes after the marker: a 1003-byte body goes out as 512,
        // 0xFF, 491, which is 1004 bytes.
        for (int offset = 512; offset < body.length; offset += 511) {
            stream.write(0xff);
            stream.write(body, offset, Math.min(511, body.length - offset));
        }
        byte[] bytes = stream.toByteArray();
        // The XOR runs after the markers are added, so the markers are XORed as well.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= xorKey;
        }
        return bytes;
    }

    /** Pumps the loader until done holds or 5 seconds pass; returns done's last value. */
    static boolean pumpUntil(ResourceLoader loader, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            loader.pumpNow();
            // The short sleep keeps the loop from spinning while replies are on their way.
            Thread.sleep(2);
        }
        // A timeout is not reported separately; the caller sees false.
        return done.getAsBoolean();
    }

    /** Waits up to 5 seconds until the disk worker has carried out every queued request. */
    static boolean diskIdle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < deadline) {
            // The queue's monitor is held while peeking, so the check does not read it halfway
            // through a change.
            synchronized (Worker.queue) {
                if (Worker.queue.peekFirst() == null) {
                    return true;
                }
            }
            Thread.sleep(5);
        }
        return false;
    }

    /** Starts the stand-in server on a free loopback port, serving every connection on its own thread. */
    static GameServer startServer(File data, PrintStream out) throws IOException {
        // Port 0 lets the system pick a free port.
        GameServer server = new GameServer(0, data, out);
        Thread accepting = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.acceptOne();
                    Thread serving = new Thread(() -> server.serve(socket));
                    serving.setDaemon(true);
                    serving.start();
                }
            } catch (IOException e) {
                // The test is over.
            }
        });
        // Daemon threads do not keep the JVM running after the tests.
        accepting.setDaemon(true);
        accepting.start();
        return server;
    }

    /** Gives the data folder the archives that the client opens beside archive 2: one empty file each. */
    static void otherArchives(Path data) throws IOException {
        for (int archive : client.ARCHIVE_IDS) {
            // Archive 2 is left out so each test writes its own.
            if (archive != 2) {
                dataFile(data, archive, 0, 0, new byte[0]);
            }
        }
    }

    /** Writes file into the data folder as data/archive/group/file. */
    static void dataFile(Path data, int archive, int group, int file, byte[] bytes) throws IOException {
        Path path = data.resolve(archive + "/" + group + "/" + file);
        Files.createDirectories(path.getParent());
        Files.write(path, bytes);
    }

    /** A file server played by the test: the far end of a loopback connection handed to a loader. */
    static final class FakeFileServer implements AutoCloseable {
        final Socket clientSide;
        final Socket serverSide;
        final DataInputStream in;
        final OutputStream out;

        FakeFileServer() throws IOException {
            // Backlog 1 is enough for the one connection; closing the listener leaves the accepted
            // socket open.
            try (ServerSocket listening = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                clientSide = new Socket(InetAddress.getLoopbackAddress(), listening.getLocalPort());
                serverSide = listening.accept();
            }
            // A missing message makes read throw after 5 seconds instead of hanging the test.
            serverSide.setSoTimeout(5_000);
            in = new DataInputStream(serverSide.getInputStream());
            out = serverSide.getOutputStream();
        }

        Connection connection() throws IOException {
            return new Connection(clientSide);
        }

        /** The next 4-byte message of the loader: {opcode, 24-bit value}. */
        int[] read() throws IOException {
            int opcode = in.readUnsignedByte();
            // The 24-bit value is big-endian: bytes 0x02, 0x00, 0x05 give 0x020005.
            return new int[] {opcode, in.readUnsignedByte() << 16 | in.readUnsignedShort()};
        }

        void send(byte[] bytes) throws IOException {
            out.write(bytes);
            out.flush();
        }

        @Override
        public void close() throws IOException {
            serverSide.close();
            clientSide.close();
        }
    }
}
