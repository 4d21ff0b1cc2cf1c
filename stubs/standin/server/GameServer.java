/*
 * Stand-in game server: a game's server is not rebuilt here. This plain stand-in listens on
 * loopback only. A connection's first byte picks the service: 15 the file server (FileServer,
 * serving data/), 14 the game: it takes the seed of the client's packet cipher, sends the work
 * challenge, the local player's index and place (PLAYER_INIT), the region around the player
 * (REBUILD_REGION, in the layout SceneLoader reads; instanced when the setting instance is true),
 * then the tables of sendTables, then a player update every tick (600 ms, setting tick) (PlayerUpdates: the local player walks the route of the last
 * move packet, another player comes and goes, and throws a flying object at the local player as it
 * comes), and prints each packet the client sends, by name and size, and the route of each move
 * packet. With the setting logout, it ends each session that many ticks in with a LOGOUT.
 */
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import unnamed.Connection2;
import unnamed.Decoder;
import unnamed.InputReader;
import unnamed.Buffer2;
import unnamed.PacketType;

public class GameServer {

    static final int GAME_SERVICE = 14;
    static final int FILE_SERVICE = 15;
    static final int CHALLENGE_OPCODE = 1;
    static final int CHALLENGE_ZERO_BITS = 8;
    static final int REBUILD_REGION_OPCODE = 2;
    static final int PLAYER_INIT_OPCODE = 3;
    static final int PLAYER_UPDATE_OPCODE = 4;
    static final int PROJECTILE_OPCODE = 5;
    static final int LOGOUT_OPCODE = 6;
    static final int RECORD_TABLE_OPCODE = 130;
    static final int RECORD_UPDATE_OPCODE = 131;
    static final int NAME_LIST_OPCODE = 132;
    static final int FRIEND_LOGIN_OPCODE = 133;
    static final int ITEM_CONTAINER_OPCODE = 134;
    static final int RECORD_PATCH_OPCODE = 135;
    /** The flying object's graphic (data/2/13), its flight in client cycles, and its curve scripts (data/12). */
    static final int PROJECTILE_GRAPHIC = 1;
    static final int PROJECTILE_CYCLES = 60;
    static final int CURVE_NONE = 1;
    static final int CURVE_LINEAR = 2;
    /** Where the player starts: plane and world tile. */
    static final int START_PLANE = 0;
    static final int START_X = 3210;
    static final int START_Y = 3210;

    final ServerSocket socket;
    final PrintStream out;
    final FileServer files;
    final Map<Integer, String> names = new HashMap<>();
    final Map<Integer, Integer> sizes = new HashMap<>();
    /** The time between two player updates (setting tick, default 600 ms). */
    final int tickMillis = Integer.getInteger("tick", 600);
    /** The ticks after which a game session ends with a LOGOUT (setting logout; 0, the default: never). */
    final int logoutTicks = Integer.getInteger("logout", 0);

    public GameServer(int port, File data, PrintStream out) throws IOException {
        this.socket = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        this.out = out;
        this.files = new FileServer(data, out);
        for (Field field : PacketType.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == PacketType.class) {
                try {
                    PacketType type = (PacketType) field.get(null);
                    names.put(type.id * 484572505, field.getName());
                    sizes.put(type.id * 484572505, type.size);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(Integer.getInteger("port", 32768), new File(System.getProperty("data", "data")), System.out);
        server.out.println("listening on " + server.socket.getLocalSocketAddress());
        while (true) {
            Socket client = server.acceptOne();
            new Thread(() -> server.serve(client)).start();
        }
    }

    public Socket acceptOne() throws IOException {
        return socket.accept();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /**
     * The region-rebuild packet for the player's start tile. The instanced form copies, unturned,
     * the 13 x 13 chunks around the start into plane 0 of the instance, so it shows the same map.
     */
    static byte[] rebuildRegion(boolean instanced) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        DataOutputStream packet = new DataOutputStream(bytes);
        packet.writeByte(START_PLANE);
        packet.writeShort(START_X);
        packet.writeShort(START_Y);
        packet.writeByte(instanced ? 1 : 0);
        if (instanced) {
            int firstX = (START_X >> 3) - 6;
            int firstY = (START_Y >> 3) - 6;
            java.util.Set<Integer> squares = new java.util.HashSet<>();
            java.util.BitSet bits = new java.util.BitSet();
            int bit = 0;
            for (int plane = 0; plane < 4; ++plane) {
                for (int x = 0; x < 13; ++x) {
                    for (int y = 0; y < 13; ++y) {
                        bits.set(bit++, plane == 0);
                        if (plane == 0) {
                            int template = firstX + x << 14 | firstY + y << 3;
                            squares.add(firstX + x >> 3 << 8 | firstY + y >> 3);
                            for (int index = 25; index >= 0; --index) {
                                bits.set(bit++, (template >> index & 1) == 1);
                            }
                        }
                    }
                }
            }
            packet.writeShort(squares.size());
            byte[] packed = new byte[(bit + 7) / 8];
            for (int index = 0; index < bit; ++index) {
                if (bits.get(index)) {
                    packed[index >> 3] |= 0x80 >> (index & 7);
                }
            }
            packet.write(packed);
        }
        return bytes.toByteArray();
    }

    /** A packet of variable size: the opcode, a u16 length, the payload. */
    static void send(DataOutputStream stream, int opcode, byte[] payload) throws IOException {
        synchronized (stream) {
            stream.writeByte(opcode);
            stream.writeShort(payload.length);
            stream.write(payload);
            stream.flush();
        }
    }

    /**
     * Sends a player update every tick until the client goes. As the other player comes, it throws
     * an object from its tile to the local player: u16 graphic, u16 x, u16 y from, u16 x, u16 y to,
     * u8 plane, u16 cycles until it starts, u16 cycles of flight, u16 x 3 curve scripts (sideways,
     * up, forward).
     */
    void tick(PlayerUpdates players, DataOutputStream stream) {
        try {
            int ticks = 0;
            while (true) {
                Thread.sleep(tickMillis);
                if (++ticks == logoutTicks) {
                    logout(stream);
                    return;
                }
                synchronized (players) {
                    boolean was = players.active[PlayerUpdates.OTHER];
                    send(stream, PLAYER_UPDATE_OPCODE, players.update());
                    boolean here = players.active[PlayerUpdates.OTHER];
                    if (!was && here) {
                        int[] from = players.otherTile();
                        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                        DataOutputStream projectile = new DataOutputStream(bytes);
                        for (int value : new int[] {PROJECTILE_GRAPHIC, from[0], from[1], players.x, players.y}) {
                            projectile.writeShort(value);
                        }
                        projectile.writeByte(players.plane);
                        for (int value : new int[] {0, PROJECTILE_CYCLES, CURVE_NONE, CURVE_NONE, CURVE_LINEAR}) {
                            projectile.writeShort(value);
                        }
                        send(stream, PROJECTILE_OPCODE, bytes.toByteArray());
                        out.println("player " + PlayerUpdates.OTHER + " comes");
                    } else if (was && !here) {
                        out.println("player " + PlayerUpdates.OTHER + " goes");
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            // The client has gone.
        }
    }

    /** Ends the session: sends LOGOUT (empty); the client resets, closes the connection and logs in again. */
    void logout(DataOutputStream stream) throws IOException {
        send(stream, LOGOUT_OPCODE, new byte[0]);
        out.println("logout sent");
    }

    /**
     * Sends the keyed record table (row 0: record type 1, key 1001, with the columns of the type's
     * layout, data/2/41/1: int 5, string "Bronze", long 123456789012) and an update of its int
     * column to 6, a name-list update (adds Alice and Bob, renames Bob Bobby, reports Carol) and
     * the notice that Alice has logged in on world 301, in the layouts of ServerPacket.
     */
    static void sendTables(DataOutputStream stream) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        DataOutputStream packet = new DataOutputStream(bytes);
        packet.writeByte(0);
        packet.writeByte(1 + 1);
        packet.writeLong(1001);
        packet.writeInt(5);
        writeString(packet, "Bronze");
        packet.writeLong(123456789012L);
        send(stream, RECORD_TABLE_OPCODE, bytes.toByteArray());
        bytes.reset();
        packet.writeByte(0);
        packet.writeInt(1 << 16 | 1 << 8 | 0);
        packet.writeInt(6);
        send(stream, RECORD_UPDATE_OPCODE, bytes.toByteArray());
        bytes.reset();
        for (String[] op : new String[][] {{"0", "Alice", ""}, {"0", "Bob", ""}, {"1", "Bobby", "Bob"}}) {
            packet.writeByte(Integer.parseInt(op[0]));
            writeString(packet, op[1]);
            writeString(packet, op[2]);
            writeString(packet, "");
        }
        packet.writeByte(4);
        writeString(packet, "Carol");
        send(stream, NAME_LIST_OPCODE, bytes.toByteArray());
        bytes.reset();
        writeString(packet, "Alice");
        packet.writeShort(301);
        send(stream, FRIEND_LOGIN_OPCODE, bytes.toByteArray());
    }

    /**
     * Sends item container 1 (slot 0: item 1 x 1234567, slot 1: item 2 x 1, slot 2 empty) and two
     * patches of the client's keyed record 7, in the layouts of ServerPacket: revision 0 gives it a
     * title, Alice (id 1), Bob (no id) and setting 5 = 42; revision 1 adds 8 to setting 5, sets
     * setting 6 to "six" and renames id 1 Ann.
     */
    static void sendItemsAndPatches(DataOutputStream stream) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        DataOutputStream packet = new DataOutputStream(bytes);
        packet.writeShort(1);
        for (int value : new int[] {1, 1234567, 2, 1, -1, 0}) {
            packet.writeInt(value);
        }
        send(stream, ITEM_CONTAINER_OPCODE, bytes.toByteArray());
        bytes.reset();
        packet.writeLong(7);
        packet.writeShort(0);
        packet.writeByte(12);
        writeString(packet, "Club");
        packet.writeByte(3);
        packet.writeLong(1);
        writeString(packet, "Alice");
        packet.writeByte(3);
        packet.writeByte(255);
        writeString(packet, "Bob");
        packet.writeByte(1);
        packet.writeShort(5);
        packet.writeInt(42);
        packet.writeByte(0);
        send(stream, RECORD_PATCH_OPCODE, bytes.toByteArray());
        bytes.reset();
        packet.writeLong(7);
        packet.writeShort(1);
        packet.writeByte(6);
        packet.writeShort(5);
        packet.writeInt(8);
        packet.writeByte(4);
        packet.writeShort(6);
        writeString(packet, "six");
        packet.writeByte(3);
        packet.writeLong(1);
        writeString(packet, "Ann");
        packet.writeByte(0);
        send(stream, RECORD_PATCH_OPCODE, bytes.toByteArray());
    }

    /** A string as the client reads it: CP1252, 0-terminated. */
    static void writeString(DataOutputStream stream, String text) throws IOException {
        stream.write(text.getBytes("windows-1252"));
        stream.writeByte(0);
    }

    /** Serves one client until it disconnects. */
    public void serve(Socket client) {
        try (Socket connection = client) {
            DataInputStream in = new DataInputStream(connection.getInputStream());
            DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
            if (in.readUnsignedByte() == FILE_SERVICE) {
                out.println("file client connected");
                files.serve(in, outStream);
                return;
            }
            int[] seed = new int[4];
            for (int index = 0; index < seed.length; ++index) {
                seed[index] = in.readInt();
            }
            Connection2 cipher = new Connection2(seed);
            out.println("client connected");
            byte[] challenge = new byte[9];
            new SecureRandom().nextBytes(challenge);
            challenge[0] = CHALLENGE_ZERO_BITS;
            outStream.writeByte(CHALLENGE_OPCODE);
            outStream.writeByte(challenge.length);
            outStream.write(challenge);
            PlayerUpdates players = new PlayerUpdates(START_PLANE, START_X, START_Y);
            send(outStream, PLAYER_INIT_OPCODE, players.init());
            send(outStream, REBUILD_REGION_OPCODE, rebuildRegion(Boolean.getBoolean("instance")));
            sendTables(outStream);
            sendItemsAndPatches(outStream);
            Thread ticks = new Thread(() -> tick(players, outStream));
            ticks.setDaemon(true);
            ticks.start();
            while (true) {
                int opcode = in.readUnsignedByte() - cipher.nextInt() & 0xff;
                Integer size = sizes.get(opcode);
                if (size == null) {
                    out.println("unknown packet " + opcode + ": closing");
                    return;
                }
                int length = size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size;
                byte[] payload = new byte[length];
                in.readFully(payload);
                out.println("packet " + names.get(opcode) + " size " + length);
                if (names.get(opcode).equals("CHALLENGE_ANSWER")) {
                    long answer = new Buffer2(payload).readLong(0);
                    InputReader reader = new InputReader(new Buffer2(challenge));
                    boolean solved = new Decoder(reader).matches(reader.current(), reader.limit(), answer);
                    out.println("challenge answer " + answer + (solved ? " accepted" : " rejected"));
                } else if (names.get(opcode).equals("MOVE_ROUTE")) {
                    StringBuilder route = new StringBuilder("route");
                    DataInputStream points = new DataInputStream(new java.io.ByteArrayInputStream(payload));
                    for (int point = 0; point < length / 4; ++point) {
                        int packed = points.readInt();
                        route.append(" (").append(packed >> 14 & 0x3fff).append(", ").append(packed & 0x3fff).append(", plane ").append(packed >> 28 & 3).append(')');
                        synchronized (players) {
                            if (point == 0) {
                                players.route.clear();
                            }
                            players.route.add(new int[] {packed >> 14 & 0x3fff, packed & 0x3fff});
                        }
                    }
                    out.println(route);
                }
            }
        } catch (IOException e) {
            out.println("client disconnected");
        }
    }
}
