package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;
import net.runelite.api.hooks.Callbacks;
import standin.host.PrintingCallbacks;

/**
 * The client's start: reads its settings, opens the game window and runs the game loop until the
 * window closes.
 */
public final class client implements net.runelite.api.Client {

    static final int FIXED_WIDTH = 765;
    static final int FIXED_HEIGHT = 503;
    static final int CYCLE_MILLIS = 20;

    /** Cycles of the game loop; read as {@code loopCycle * 1612595797}. */
    static int loopCycle;
    static client instance;
    /** The connection's packet writer: queues packets, flushes them each cycle, reads the replies. */
    static PacketWriter2 packetWriter;
    /** Indices into KeyTable.keys of the keys the client holds. */
    static java.util.ArrayList<Integer> keyIndices = new java.util.ArrayList<>();

    final String host;
    final int port;
    final File cacheFolder;
    final Frame frame;
    final Canvas canvas;
    final BufferedImage image;
    Callbacks callbacks;
    volatile boolean running = true;

    client(String host, int port, File cacheFolder) {
        this.host = host;
        this.port = port;
        this.cacheFolder = cacheFolder;
        instance = this;
        image = new BufferedImage(FIXED_WIDTH, FIXED_HEIGHT, BufferedImage.TYPE_INT_RGB);
        canvas = new Canvas();
        canvas.setPreferredSize(new Dimension(FIXED_WIDTH, FIXED_HEIGHT));
        canvas.setIgnoreRepaint(true);
        frame = new Frame("client");
        frame.add(canvas);
        frame.setResizable(false);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                running = false;
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        client game = new client(System.getProperty("host", "localhost"),
                Integer.getInteger("port", 32768),
                new File(System.getProperty("cache", System.getProperty("user.home") + "/.client-cache")));
        game.callbacks = new PrintingCallbacks(System.out);
        game.connect();
        game.run();
        System.exit(0);
    }

    /** The packed header groups, in the order of their ids. */
    static Group[] groupValues(int guard) {
        return new Group[] {Group.DEFAULT, Group.ONE, Group.TWO, Group.THREE};
    }

    /** Runs the game loop until the window closes, then disposes of the window. */
    void run() {
        while (running) {
            long start = System.currentTimeMillis();
            cycle();
            draw();
            long rest = CYCLE_MILLIS - (System.currentTimeMillis() - start);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    running = false;
                }
            }
        }
        frame.dispose();
    }

    void cycle() {
        loopCycle += 1172089597;
        if (packetWriter != null) {
            try {
                readPackets();
                packetWriter.flushBuffer();
            } catch (IOException e) {
                System.err.println("connection lost: " + e);
                packetWriter.closeQuietly();
                packetWriter = null;
            }
        }
    }

    /**
     * Connects to the game server and sends it the seed of the packet cipher, four ints; a server
     * that cannot be reached leaves the client running without a connection.
     */
    void connect() {
        try {
            Connection connection = new Connection(new Socket(host, port));
            int[] seed = new int[4];
            Buffer2 hello = new Buffer2(16);
            SecureRandom random = new SecureRandom();
            for (int index = 0; index < seed.length; ++index) {
                seed[index] = random.nextInt();
                hello.writeInt(seed[index]);
            }
            connection.sendBytes(hello.data, 0, 16, 0);
            PacketWriter2 writer = new PacketWriter2();
            writer.cipher = new Connection2(seed);
            writer.setOutput(connection, 0);
            packetWriter = writer;
        } catch (IOException e) {
            System.err.println("cannot connect to " + host + ":" + port + ": " + e);
        }
    }

    /** Reads each whole packet that has arrived and hands it to its parser. */
    void readPackets() throws IOException {
        Connection connection = packetWriter.output;
        LargeBuffer buffer = packetWriter.scratch;
        while (true) {
            if (packetWriter.current == null) {
                if (connection.available() < 1) {
                    return;
                }
                connection.readBytes(buffer.data, 0, 1);
                packetWriter.current = ServerPacket.forId(buffer.data[0] & 0xff);
                if (packetWriter.current == null) {
                    throw new IOException("unknown packet " + (buffer.data[0] & 0xff));
                }
                packetWriter.limit = packetWriter.current.size;
            }
            if (packetWriter.limit < 0) {
                int lengthBytes = -packetWriter.limit;
                if (connection.available() < lengthBytes) {
                    return;
                }
                connection.readBytes(buffer.data, 0, lengthBytes);
                packetWriter.limit = lengthBytes == 1 ? buffer.data[0] & 0xff : (buffer.data[0] & 0xff) << 8 | buffer.data[1] & 0xff;
            }
            if (connection.available() < packetWriter.limit) {
                return;
            }
            connection.readBytes(buffer.data, 0, packetWriter.limit);
            buffer.position = 0;
            ServerPacket packet = packetWriter.current;
            packetWriter.current = null;
            handlePacket(packet, buffer, packetWriter.limit);
        }
    }

    void handlePacket(ServerPacket packet, LargeBuffer buffer, int length) {
        if (packet == ServerPacket.WORK_CHALLENGE) {
            byte[] challenge = new byte[length];
            buffer.readBytes(challenge, 0, length);
            Buffer2 answer = new ByteCodec().encodeRaw(new Buffer2(challenge));
            OutgoingPacket reply = newPacket(PacketType.CHALLENGE_ANSWER);
            reply.buffer.writeBytes(answer.data, 0, 8, (byte) 8);
            packetWriter.enqueue(reply, 0);
        }
    }

    /** A packet of the type with its opcode written through the connection's cipher. */
    static OutgoingPacket newPacket(PacketType type) {
        OutgoingPacket packet = LoaderFactory.obtainPacket(0);
        packet.type = type;
        packet.buffer = new LargeBuffer(type.size < 0 ? 10000 : type.size + 2);
        LargeBuffer.attach(packet.buffer, packetWriter.cipher, 0);
        LargeBuffer.writeOpcode(packet.buffer, type.id * 484572505, (byte) 0);
        return packet;
    }

    void draw() {
        Graphics g = image.getGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, FIXED_WIDTH, FIXED_HEIGHT);
        g.setColor(Color.WHITE);
        g.drawString("Connecting to " + host + ":" + port, 20, 20);
        g.dispose();
        Graphics screen = canvas.getGraphics();
        if (screen != null) {
            screen.drawImage(image, 0, 0, null);
            screen.dispose();
        }
    }

    @Override
    public Callbacks getCallbacks() {
        return callbacks;
    }
}
