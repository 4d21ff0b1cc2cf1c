package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.security.SecureRandom;
import net.runelite.api.hooks.Callbacks;
import standin.host.PrintingCallbacks;

/**
 * The client's start: reads its settings, opens the game window and runs the game loop until the
 * window closes.
 */
public final class client implements net.runelite.api.Client {

    /**
     * The fixed-mode size, matching WindowSize's start; the frame buffer, clip bounds and canvas
     * are sized from it.
     */
    static final int FIXED_WIDTH = 765;
    static final int FIXED_HEIGHT = 503;
    /**
     * Target length of one loop cycle in ms; run() sleeps off what a cycle leaves and does not
     * catch up after a long one.
     */
    static final int CYCLE_MILLIS = 20;
    /** The first byte of a connection to the server picks its service: the game or the file server. */
    static final int GAME_SERVICE = 14;
    static final int FILE_SERVICE = 15;
    /** The map view of the scene: its top-left corner in the window and the side of a tile, in pixels. */
    static final int MAP_X = 20;
    static final int MAP_Y = 60;
    static final int MAP_TILE = 4;
    /** The scene view: its left edge (its top is the map view's). */
    static final int SCENE_X = 450;
    /** The sprite archive: the font (group 0) and the map marker (group 1). */
    static final int SPRITE_ARCHIVE = 8;
    static final int FONT_GROUP = 0;
    static final int MARKER_GROUP = 1;
    /** The scrolling texture (TextureCache, data/9), shown at three quarters of its size in the window's top-right corner. */
    static final int TEXTURE = 0;
    /**
     * 765 - 56 = 709, the x of the texture's box in the top-right corner.
     */
    static final int TEXTURE_X = FIXED_WIDTH - 56;

    /** Cycles of the game loop; read as {@code loopCycle * 1612595797}. */
    static int loopCycle;
    static client instance;
    /** The connection's packet writer: queues packets, flushes them each cycle, reads the replies. */
    static PacketWriter2 packetWriter;
    /** The archives the client loads, by archive id; each is kept in renderSlots once made. */
    static final int[] ARCHIVE_IDS = {0, 1, 2, 3, 4, 5, 7, 8, 9, 12, 14};
    /** The interface archive, the interface opened at start (its group), and the sub-interface opened in its host. */
    static final int INTERFACE_ARCHIVE = 3;
    static final int ROOT_INTERFACE = 1;
    static final int SUB_INTERFACE = 2;
    /**
     * A component id holds the interface in the high 16 bits and the child in the low 16:
     * interface 1, child 9 gives 65545.
     */
    static final int SUB_HOST = ROOT_INTERFACE << 16 | 9;
    /** The archives of the synthesised sound effects and of the Vorbis clips. */
    static final int SOUND_ARCHIVE = 4;
    static final int VORBIS_ARCHIVE = 14;
    /** Downloads archive groups from the file server. */
    static ResourceLoader resourceLoader;
    /** One per archive, made once its index is here: whether every group is loaded. */
    static FillChecker[] archiveCheckers;
    /** Cycles until the next try to reach the file server after a failed one. */
    static int fileServerRetry;
    /** Indices into KeyTable.keys of the keys the client holds. */
    static java.util.ArrayList<Integer> keyIndices = new java.util.ArrayList<>();

    final String host;
    final int port;
    final File cacheFolder;
    final Frame frame;
    final Canvas canvas;
    /** The frame the client draws into and shows. */
    final FrameBuffer frameBuffer;
    /** The scene view (a RegionRenderer), and its rectangle of the frame. */
    final SceneRenderer sceneRenderer = new SceneRenderer();
    /**
     * The scene view is 765 - 450 - 10 = 305 pixels wide, leaving 10 at the right edge, and as
     * tall as the map view.
     */
    final Bounds sceneBounds = new Bounds(SCENE_X, MAP_Y, FIXED_WIDTH - SCENE_X - 10, SceneLoader.SCENE_SIZE * MAP_TILE);
    /** The scene view's rectangle clipped to the frame (drawScene), which the scene view is drawn into. */
    final Bounds sceneClip = Bounds.obtain(0, 0, 0, 0);
    /** The map view's rectangle: a click in it walks there. */
    final Bounds mapBounds = new Bounds(MAP_X, MAP_Y, SceneLoader.SCENE_SIZE * MAP_TILE, SceneLoader.SCENE_SIZE * MAP_TILE);
    /** The map marker sprite, once loaded. */
    static unnamed.Canvas marker;
    Callbacks callbacks;
    /** The audio device that plays the mixer, or null for none. */
    WavDevice audio;
    /**
     * Written on the AWT event thread (WindowHandler) and read by the loop thread, hence volatile.
     */
    volatile boolean running = true;
    /** Where the canvas was last clicked, until the next cycle takes it; whether a button is down. */
    volatile Point click;
    volatile boolean mouseDown;
    /** The interfaces: their manager, the walk, and the client's controller of them; null until the archive is here. */
    static ItemContainer interfaces;
    static WidgetManager widgets;
    static InterfaceController controller;
    /** The scene around the local player, once the server has sent a region. */
    static SceneLoader scene;
    /** Reads the player updates: where each player is, and its actor in each scene. */
    static final PlayerSync playerSync = new PlayerSync();
    /** The players' markers, by player index, in the scene of each player's actor (GameUtil.processPlayers draws them). */
    static final PlayerList playerMarkers = new PlayerList();
    /** Where the camera turns to (CameraController.smoothCameraTo eases it there), in 16384ths of a turn. */
    static int cameraTargetPitch = 1024;
    static int cameraTargetYaw;
    /** Finds the routes the local player walks. */
    static final PathFinder pathFinder = new PathFinder();
    /** The last route asked for, as scene tiles, for the map view. */
    static int[] routeX = new int[0];
    static int[] routeY = new int[0];

    client(String host, int port, File cacheFolder) {
        this.host = host;
        this.port = port;
        this.cacheFolder = cacheFolder;
        // Set first, so refresh and refreshDisplay can reach the client from here on.
        instance = this;
        canvas = new Canvas();
        frameBuffer = new FrameBuffer(canvas, FIXED_WIDTH, FIXED_HEIGHT);
        MouseInput.attach(canvas);
        // The rasterizer draws into the frame buffer's image; reset makes this surface again after
        // ClientShutdown closes it.
        Rasterizer2.target.surface = new SurfaceState(frameBuffer.image);
        // Stored encoded, with the same write keys as MouseState.pressX and pressY.
        ClipBounds.width = FIXED_WIDTH * 912368649;
        ClipBounds.height = FIXED_HEIGHT * 1908192285;
        LevelComparator.projector = new Projector();
        canvas.setPreferredSize(new Dimension(FIXED_WIDTH, FIXED_HEIGHT));
        // The loop draws and shows a frame each cycle, so AWT repaint requests are not needed.
        canvas.setIgnoreRepaint(true);
        frame = new Frame("client");
        frame.add(canvas);
        // Fixed at first; refreshDisplay turns resizing on in doubled mode.
        frame.setResizable(false);
        frame.addWindowListener(new WindowHandler());
        canvas.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent event) {
                // Left and right turn the camera, up and down pitch it; while a text field has the keys, the arrows move its caret instead.
                int key = event.getKeyCode();
                if (controller == null || controller.focused == null) {
                    sceneRenderer.adjustScroll(key == java.awt.event.KeyEvent.VK_LEFT ? -2048 : key == java.awt.event.KeyEvent.VK_RIGHT ? 2048 : 0,
                            key == java.awt.event.KeyEvent.VK_UP ? 512 : key == java.awt.event.KeyEvent.VK_DOWN ? -512 : 0);
                }
                if (event.getKeyCode() == java.awt.event.KeyEvent.VK_F2) {
                    // Only flags the switch, so it runs in the next cycle on the loop thread
                    // instead of the AWT thread.
                    modeSwitch = true;
                }
            }
        });
        canvas.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                click = event.getPoint();
                // The press sets both; release clears only mouseDown, so a quick click still
                // counts as held for one cycle.
                mouseDown = true;
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                mouseDown = false;
            }
        });
        // The mouse wheel handler (which a reset closes), and the reset that a logout runs.
        InputState.handler = new MouseWheelHandler(canvas);
        ClientState.current = new ClientState();
        // ClientHelper.setClientIndex calls this listener when the index is cleared to -1, which
        // is how logout resets.
        ClientState.current.listener = this::reset;
        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        // Host, port and cache folder come from system properties, by default localhost,
        // GameState.DEFAULT_PORT and .client-cache in the home folder.
        client game = new client(System.getProperty("host", "localhost"),
                Integer.getInteger("port", GameState.DEFAULT_PORT),
                new File(System.getProperty("cache", System.getProperty("user.home") + "/.client-cache")));
        game.callbacks = new PrintingCallbacks(System.out);
        AudioOutput.active = new AudioOutput(SoundUtils.SAMPLE_RATE);
        try {
            // Without an audio device the client still runs: audio stays null and cycle skips
            // pumping it.
            game.audio = new WavDevice(new File(System.getProperty("wav", "client.wav")));
        } catch (IOException e) {
            System.err.println("cannot open the audio device: " + e);
        }
        // The game connection comes first; cycle leaves its packets unread until every archive has
        // loaded.
        game.connect();
        game.openArchives();
        game.run();
        // Ends any threads still running once the loop has finished.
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
            // Negative when the cycle took over 20 ms; the next one then starts at once.
            long rest = CYCLE_MILLIS - (System.currentTimeMillis() - start);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop just as closing the window does.
                    running = false;
                }
            }
        }
        frame.dispose();
    }

    void cycle() {
        // Adding the write key raises the decoded count by one: (v + 1) * W = v * W + W.
        loopCycle += 1172089597;
        // fileServerRetry counts down only on cycles where pumpNow returns false; at 0 the
        // connection is tried again, so a failure waits 50 such cycles, 1 s at 20 ms.
        if (resourceLoader != null && !resourceLoader.pumpNow() && --fileServerRetry <= 0) {
            connectFileServer();
        }
        if (scene != null) {
            scene.step();
        }
        // One cycle, encoded with frameTime's write key.
        frameTime = 1 * -725230343;
        // Cleared before the entity update, so drawMap shows only this cycle's entries.
        SceneManager.instance.graph.entries.clear();
        ByteUtils.updateNearbyEntities((short) 0);
        CameraController.smoothCameraTo(cameraTargetPitch, cameraTargetYaw, (short) 0);
        GameUtil.processPlayers(playerMarkers, PlayerKind.OTHER, (byte) 2);
        Registries.budget[0] = Registries.CYCLE_BUDGET;
        if (World.current != null) {
            for (Actor actor : World.current.top.players) {
                if (actor instanceof Voice) {
                    ((Voice) actor).animate();
                }
            }
            AmbientSound.playAll(World.current.top.getActorAt(localPlayerIndex * -2130951373, (byte) 0));
        }
        AnimatedTexture texture = TextureCache.get(TEXTURE);
        if (texture != null) {
            texture.animateStep(1);
        }
        if (audio != null) {
            audio.pump();
        }
        Point clicked = click;
        click = null;
        // A map click needs a scene, a connection (walkTo sends a packet) and a point inside the
        // map view.
        if (clicked != null && scene != null && packetWriter != null && mapBounds.contains(clicked.x, clicked.y, -594779443)) {
            // Rows are flipped, north up: with MAP_Y 60 and MAP_TILE 4, click y 63 is floorDiv(3,
            // 4) = 0, the top row, scene y SCENE_SIZE - 1.
            walkTo(Math.floorDiv(clicked.x - MAP_X, MAP_TILE), SceneLoader.SCENE_SIZE - 1 - Math.floorDiv(clicked.y - MAP_Y, MAP_TILE));
        }
        walkInterfaces(clicked);
        stepDefinitions();
        if (modeSwitch) {
            modeSwitch = false;
            // Passes the mode other than the current one: 1 while doubled, 2 otherwise.
            LoopMode.resetClientState(doubledMode ? 1 : 2, -2042311249);
        }
        if (packetWriter != null) {
            try {
                // Packets wait in the socket until every archive is loaded, while the writer is
                // still flushed; with no cache (archiveCheckers null) they are read at once.
                if (archiveCheckers == null || archivesLoaded() == 100) {
                    readPackets();
                }
                packetWriter.flushBuffer();
            } catch (IOException e) {
                // A read or flush failure closes and drops the writer; nothing in cycle connects
                // again.
                System.err.println("connection lost: " + e);
                packetWriter.closeQuietly();
                packetWriter = null;
            }
        }
        // Checked after the packets, so a LOGOUT read this cycle is acted on this cycle.
        if (GlobalConfig.resetPending) {
            logout();
        }
    }

    /**
     * Connects to the game server and sends it the service byte and the seed of the packet cipher,
     * four ints; a server that cannot be reached leaves the client running without a connection.
     */
    void connect() {
        try {
            Connection connection = new Connection(new Socket(host, port));
            int[] seed = new int[4];
            // 17 bytes: the service byte and four 4-byte seed ints.
            Buffer2 hello = new Buffer2(17);
            Buffer2.writeByte(hello, GAME_SERVICE, (byte) 0);
            // A fresh random seed for each connection; the same four ints go to the server and
            // seed the local cipher.
            SecureRandom random = new SecureRandom();
            for (int index = 0; index < seed.length; ++index) {
                seed[index] = random.nextInt();
                hello.writeInt(seed[index]);
            }
            connection.sendBytes(hello.data, 0, 17, 0);
            PacketWriter2 writer = new PacketWriter2();
            writer.cipher = new Connection2(seed);
            writer.setOutput(connection, 0);
            // Published only once cipher and output are set, so cycle never sees a half-made
            // writer.
            packetWriter = writer;
        } catch (IOException e) {
            System.err.println("cannot connect to " + host + ":" + port + ": " + e);
        }
    }

    /**
     * Opens the disk cache in the cache folder and makes the archives: each loads its index and
     * groups from the disk cache and fetches what is missing or damaged from the file server.
     */
    void openArchives() {
        try {
            cacheFolder.mkdirs();
            // One data file serves every archive; each archive has its own index file cache.idxN,
            // and the index of the indexes is cache.idx255.
            BufferedFile data = new BufferedFile(new RandomAccessFile(new File(cacheFolder, "cache.dat"), "rw"));
            TextureAtlas indexes = new TextureAtlas(255, data, new BufferedFile(new RandomAccessFile(new File(cacheFolder, "cache.idx255"), "rw")), 1000000);
            resourceLoader = new ResourceLoader();
            connectFileServer();
            for (int id : ARCHIVE_IDS) {
                TextureAtlas store = new TextureAtlas(id, data, new BufferedFile(new RandomAccessFile(new File(cacheFolder, "cache.idx" + id), "rw")), 10000000);
                // The EntityMap is not kept here: it stores itself in renderSlots under its id.
                new EntityMap(store, indexes, resourceLoader, id, false, false, true, false, false);
            }
            // Made after the archives exist; archivesLoaded fills each slot once that archive's
            // index is complete.
            archiveCheckers = new FillChecker[ARCHIVE_IDS.length];
            // Slot 2 is the config archive (openDefinitions) and 12 the script archive.
            ArchiveStore.archive = renderSlots[2];
            ColorPalette.loader = renderSlots[2];
            TextField.defaultHost = renderSlots[2];
            ClientScript.archive = renderSlots[12];
            openDefinitions(renderSlots[2]);
            Registries.loader = new ModelLoader(renderSlots[SOUND_ARCHIVE], renderSlots[VORBIS_ARCHIVE]);
        } catch (IOException e) {
            // A failed open leaves archiveCheckers null: draw shows no loading bar, and packets
            // are read without waiting.
            System.err.println("cannot open the cache in " + cacheFolder + ": " + e);
        }
    }

    /** Connects the resource loader to the file server; a failure is tried again 50 cycles later. */
    void connectFileServer() {
        try {
            Socket socket = new Socket(host, port);
            // The same host and port serve both; the first byte picks the file service.
            socket.getOutputStream().write(FILE_SERVICE);
            resourceLoader.setConnection(new Connection(socket), false);
        } catch (IOException e) {
            System.err.println("cannot reach the file server at " + host + ":" + port + ": " + e);
            // cycle counts this down and tries again at 0.
            fileServerRetry = 50;
        }
    }

    /** The loading progress of the archives in percent, 100 once every group of each is loaded. */
    static int archivesLoaded() {
        int total = 0;
        for (int index = 0; index < ARCHIVE_IDS.length; ++index) {
            EntityMap archive = renderSlots[ARCHIVE_IDS[index]];
            // A FillChecker is made once the index is complete, and the slot stays set after that.
            if (archiveCheckers[index] == null && EntityMap.getPercentAvailable(archive) == 100) {
                archiveCheckers[index] = new FillChecker(archive, "archive " + ARCHIVE_IDS[index]);
            }
            if (archiveCheckers[index] == null) {
                // An archive counts half its index percent until then, 50 plus half its group
                // percent after, and 100 once full: index 60% counts 30, groups 40% count 70.
                total += EntityMap.getPercentAvailable(archive) / 2;
            } else {
                total += FillChecker.isBoardFull(archiveCheckers[index]) ? 100 : 50 + archive.getPercentDone() / 2;
            }
        }
        // Division truncates, so the result is 100 only when every archive counts 100: a total of
        // 1099 over 11 archives gives 99.
        return total / ARCHIVE_IDS.length;
    }

    /** Reads each whole packet that has arrived and hands it to its parser. */
    void readPackets() throws IOException {
        Connection connection = packetWriter.output;
        LargeBuffer buffer = packetWriter.scratch;
        // A negative count is taken as the stream being closed.
        if (connection.available() < 0) {
            throw new IOException("connection closed");
        }
        while (true) {
            // current and limit stay on the writer between calls, so a packet whose bytes have not
            // all arrived is picked up where it stopped next cycle.
            if (packetWriter.current == null) {
                if (connection.available() < 1) {
                    return;
                }
                connection.readBytes(buffer.data, 0, 1);
                packetWriter.current = ServerPacket.forId(buffer.data[0] & 0xff);
                // An unknown id gives no length, so the stream cannot be resynchronised and is
                // dropped.
                if (packetWriter.current == null) {
                    throw new IOException("unknown packet " + (buffer.data[0] & 0xff));
                }
                // A negative size means the length follows in -size bytes: -1 one byte, -2 a
                // big-endian short.
                packetWriter.limit = packetWriter.current.size;
            }
            if (packetWriter.limit < 0) {
                int lengthBytes = -packetWriter.limit;
                if (connection.available() < lengthBytes) {
                    return;
                }
                connection.readBytes(buffer.data, 0, lengthBytes);
                // For -2, bytes 0x01 0x2c give a length of 300.
                packetWriter.limit = lengthBytes == 1 ? buffer.data[0] & 0xff : (buffer.data[0] & 0xff) << 8 | buffer.data[1] & 0xff;
            }
            // The body is read only once all of it has arrived, so a handler always gets a whole
            // packet.
            if (connection.available() < packetWriter.limit) {
                return;
            }
            connection.readBytes(buffer.data, 0, packetWriter.limit);
            // Handlers read from the start of the buffer.
            buffer.position = 0;
            ServerPacket packet = packetWriter.current;
            // Cleared before handling, so the next pass reads a new id.
            packetWriter.current = null;
            handlePacket(packet, buffer, packetWriter.limit);
        }
    }

    void handlePacket(ServerPacket packet, LargeBuffer buffer, int length) {
        if (packet == ServerPacket.WORK_CHALLENGE) {
            // The challenge is the whole body; only the first 8 bytes of the answer are sent back.
            byte[] challenge = new byte[length];
            buffer.readBytes(challenge, 0, length);
            Buffer2 answer = ModelLoader.newDecoder(CodecId.NONCE_SEARCH, 0).encodeRaw(new Buffer2(challenge));
            OutgoingPacket reply = EntryList.createDecoder(PacketType.CHALLENGE_ANSWER, packetWriter.cipher, (byte) 0);
            reply.buffer.writeBytes(answer.data, 0, 8, (byte) 8);
            packetWriter.enqueue(reply, 0);
        } else if (packet == ServerPacket.PLAYER_INIT) {
            // Stored with the write key; the next line reads it back with the read key.
            localPlayerIndex = Buffer2.readUnsignedShort2(buffer, 0) * 1247637499;
            ClientHelper.setClientIndex(this, localPlayerIndex * -2130951373);
            playerSync.initLocalPlayerAt(buffer, -2024723222);
        } else if (packet == ServerPacket.PLAYER_UPDATE) {
            playerSync.syncPlayers(buffer, length, 0);
            listPlayers();
        } else if (packet == ServerPacket.PROJECTILE) {
            int graphic = Buffer2.readUnsignedShort2(buffer, 0);
            int fromX = Buffer2.readUnsignedShort2(buffer, 0);
            int fromY = Buffer2.readUnsignedShort2(buffer, 0);
            int toX = Buffer2.readUnsignedShort2(buffer, 0);
            int toY = Buffer2.readUnsignedShort2(buffer, 0);
            int plane = buffer.readUnsignedByte(0);
            // Start and end arrive as delays and become absolute cycles: at cycle 1000, delay 10
            // and duration 30 give 1010 and 1040.
            int start = loopCycle * 1612595797 + Buffer2.readUnsignedShort2(buffer, 0);
            int end = start + Buffer2.readUnsignedShort2(buffer, 0);
            MoveState flight = new MoveState(graphic, 0, fromX, plane, fromY, 0, 0, 0, 0, toX, plane, toY, 0, 0, 0, start, end,
                    Buffer2.readUnsignedShort2(buffer, 0), Buffer2.readUnsignedShort2(buffer, 0), Buffer2.readUnsignedShort2(buffer, 0));
            SpriteLists.active.addLast(new WalkingEntity(flight, World.current));
        } else if (packet == ServerPacket.REBUILD_REGION) {
            scene = new SceneLoader(buffer, renderSlots[SceneLoader.MAP_ARCHIVE]);
            setGameState(LOGGED_IN);
            // WorldConfig.current must be set before initMap runs.
            WorldConfig.current = new WorldConfig(SceneLoader.SCENE_SIZE, SceneLoader.SCENE_SIZE);
            pathFinder.initMap(0);
        } else if (packet == ServerPacket.LOGOUT) {
            // Only flags the logout; cycle runs it once the packets are read.
            GlobalConfig.resetPending = true;
        } else {
            applyTables(packet, buffer, length);
        }
    }

    /** Lists a marker for each player's actor, where the map view shows it. */
    static void listPlayers() {
        // The markers are rebuilt from scratch on each player update.
        playerMarkers.ids.count = 0;
        playerMarkers.lookup.clearAll();
        for (Context2 view : World.current.contexts) {
            for (Actor actor : view.players) {
                if (actor instanceof Voice) {
                    int index = ((Voice) actor).ownerIndex * -1315528093;
                    // Actor x and y are in 1/128 tiles, so >> 7 gives the tile; + 2 is half of
                    // MAP_TILE, the tile's middle, and rows are flipped as in fillTile.
                    playerMarkers.lookup.put(new PlayerEntry(view, PlayerKind.OTHER, MAP_X + (actor.x >> 7) * MAP_TILE + 2, MAP_Y + (SceneLoader.SCENE_SIZE - 1 - (actor.y >> 7)) * MAP_TILE + 2), index);
                    playerMarkers.ids.add(index);
                }
            }
        }
    }

    /**
     * Opens the interfaces once their archive is here (the root interface, and the sub-interface in
     * its host), then walks them with the mouse and keys of this cycle: hit-tests, hover, key
     * shortcuts and hooks, the drag of a component, the scrollbars, and the queued scripts.
     */
    void walkInterfaces(Point clicked) {
        if (widgets == null) {
            // Interfaces open only once every archive is in, so the root and sub-interface can
            // find their groups.
            if (renderSlots[INTERFACE_ARCHIVE] == null || archiveCheckers == null || archivesLoaded() < 100) {
                return;
            }
            interfaces = new ItemContainer(renderSlots[INTERFACE_ARCHIVE], null, null, null, null);
            controller = new InterfaceController(interfaces);
            widgets = new WidgetManager(new CacheManager(new LoadParams(renderSlots[7])), new GameState(), controller);
            controller.manager = widgets;
            InputHandler.manager = interfaces;
            InputHandler.current = new InputHandler(canvas);
            // The root opens first, as SUB_HOST is child 9 of it.
            widgets.openRootInterface(ROOT_INTERFACE, FIXED_WIDTH, FIXED_HEIGHT, interfaces, rootContext, 0);
            controller.sub = widgets.createWidgetEntryAt(SUB_HOST, SUB_INTERFACE, 1, interfaces, rootContext, 0);
        }
        // MouseInput's values are decoded with its read keys and stored with MouseState's write
        // keys; -1 while the mouse is off the canvas.
        MouseState.mouseX = (MouseInput.inactive ? -1 : MouseInput.x * 1376644555) * 1262488519;
        MouseState.mouseY = (MouseInput.inactive ? -1 : MouseInput.y * 1170217135) * 2041118215;
        // A click released before this cycle still counts as a held button and a press for this
        // one cycle.
        MouseState.currentButton = (mouseDown || clicked != null ? 1 : 0) * 421296419;
        MouseState.clickMode = (clicked != null ? 1 : 0) * 811562847;
        MouseState.pressX = (clicked != null ? clicked.x : 0) * 912368649;
        MouseState.pressY = (clicked != null ? clicked.y : 0) * 1908192285;
        // Read and zeroed together, so each wheel turn reaches the walk once, unless
        // mouseWheelBlocked hides it.
        int wheel = InputState.handler.rotation;
        InputState.handler.rotation = 0;
        widgets.renderWidgetRoot(interfaces, FIXED_WIDTH, FIXED_HEIGHT, loopCycle * 1612595797, wheel, rootContext, (byte) 0);
        WidgetManager.handleWidgetScroll(widgets, interfaces, (byte) 0);
        widgets.drainWidgetQueuesSimple(rootContext, interfaces);
        controller.type(widgets.cacheManager);
        if (clicked != null) {
            controller.click();
        }
    }

    /**
     * Draws the open interfaces: each shown component as a box (filled in its hover colour while the
     * mouse is on it) with its name, an item component with the count label of its stack
     * (TextField.formatCountTag), the children of a scrolled layer clipped to it.
     */
    static void drawInterfaces() {
        for (WidgetComponent component : controller.openComponents()) {
            // A type-0 component whose parent reads -1 is not drawn; of the ancestors, only the
            // direct parent's hidden flag is checked.
            if (component.hidden || component.getType() == 0 && component.groupId * -1502647899 == -1) {
                continue;
            }
            WidgetComponent parent = EntityLookup.find(interfaces, component.groupId * -1502647899, (byte) 0);
            if (parent != null && parent.hidden) {
                continue;
            }
            // The clip applies only when the parent's content is taller than the parent; it is
            // reset after every component.
            if (parent != null && parent.scrollHeight * -714521463 > parent.height * 293773697) {
                Gui.setClip(parent.renderX, parent.renderY, parent.renderX + parent.width * 1115597881, parent.renderY + parent.height * 293773697);
            }
            int width = component.width * 1115597881;
            int height = component.height * 293773697;
            boolean hover = component.hovered || interfaces.hover.hovered == component;
            // A hover colour of 0 means none, so black cannot be a hover fill.
            if (hover && component.hoverColor * 318120869 != 0) {
                Gui.fill(component.renderX, component.renderY, width, height, component.hoverColor * 318120869);
            }
            Gui.drawOutline(component.renderX, component.renderY, width, height, component.getType() == 0 ? 0x808080 : 0xffffff);
            if (component.getType() == 12) {
                InterfaceController.drawField(component);
            } else if (component.name != null && component.getType() != 0) {
                FontRenderer.drawLine(Strings.font, component.name, component.renderX + 3, component.renderY + 14);
            }
            int count = component.stackCount();
            // A negative count means no stack label.
            if (count >= 0) {
                FontRenderer.drawTagged(Strings.font, TextField.formatCountTag(count, 781150787), component.renderX + 3, component.renderY + height - 4);
            }
            Gui.resetClip();
        }
    }

    /**
     * Finds the local player's route to scene tile (x, y) and sends it in a move packet; a tile off
     * the scene or out of reach sends nothing.
     */
    void walkTo(int x, int y) {
        Position start = RegionBounds.buildPlayerLocation(1544651080);
        // An unset start means the local player is not placed yet.
        if (!SceneLoader.inScene(x, y) || !start.isSet(-2012113469)) {
            return;
        }
        int startX = start.x * 1870919123;
        int startY = start.y * 819227381;
        int plane = start.plane * -210579119;
        // Room for 25 steps.
        int[] pathX = new int[25];
        int[] pathY = new int[25];
        int steps = PathFinder.findPathChecked(pathFinder, startX, startY, 1, new RouteTarget(x, y, 1, 1, false), scene.collisionMaps[plane], true, pathX, pathY, 0);
        // Nothing is sent and the previous route stays on the map.
        if (steps <= 0) {
            return;
        }
        // Cut to the step count, so drawMap paints only this route's tiles.
        routeX = java.util.Arrays.copyOf(pathX, steps);
        routeY = java.util.Arrays.copyOf(pathY, steps);
        OutgoingPacket move = EntryList.createDecoder(PacketType.MOVE_ROUTE, packetWriter.cipher, (byte) 0);
        // Length byte: 4 bytes a step, one packed int each; 25 steps make 100.
        Buffer2.writeByte(move.buffer, steps * 4, (byte) 0);
        for (int step = 0; step < steps; ++step) {
            // Steps go out as world tiles: the scene base plus the scene tile, packed with the
            // plane.
            move.buffer.writeInt(Position.pack(plane, scene.baseX + pathX[step], scene.baseY + pathY[step], 0));
        }
        packetWriter.enqueue(move, 0);
    }

    /**
     * Draws the frame into the frame buffer through the game's own drawing code (Gui, the font and
     * the renderer) and shows it: the loading bar while the archives load, then the map view, the
     * scene view and the status text.
     */
    void draw() {
        PixelBuffer.flushToTarget(frameBuffer);
        Gui.fill(0, 0, FIXED_WIDTH, FIXED_HEIGHT, 0);
        // Tried every frame until the sprite archive has the font; all text waits until then.
        if (Strings.font == null && renderSlots[SPRITE_ARCHIVE] != null) {
            loadFont(renderSlots[SPRITE_ARCHIVE]);
        }
        // archivesLoaded needs archiveCheckers, so it is called only when they exist.
        int loaded = archiveCheckers == null ? 0 : archivesLoaded();
        if (archiveCheckers != null && loaded < 100) {
            BossBarRenderer.drawBossBar(new BossEvent("Loading archives - " + loaded + "%"), 0, 0, FIXED_WIDTH, FIXED_HEIGHT, loaded);
        } else if (scene != null) {
            drawMap();
            drawScene();
        }
        if (controller != null && Strings.font != null) {
            drawInterfaces();
            FontRenderer.drawLine(Strings.font, controller.offer, SCENE_X, 40);
        }
        if (Strings.font != null) {
            FontRenderer.drawLine(Strings.font, (packetWriter != null ? "Connected to " : "Not connected to ") + host + ":" + port, 20, 20);
            if (scene != null) {
                FontRenderer.drawLine(Strings.font, "camera yaw " + cameraYaw.getValue() + " (left and right arrows turn it)", MAP_X, MAP_Y + SceneLoader.SCENE_SIZE * MAP_TILE + 20);
            }
        }
        // Shows the finished frame, so it stays last.
        frameBuffer.drawPixel(0, 0, (byte) 0);
    }

    /**
     * Loads the game's font from the sprite archive: the glyph sheet (group 0, file 0, a sprite
     * sheet as RecordComparator.loadTables reads it, one sprite a character) and its metrics (file 1,
     * as FontRenderer reads them). White, with a black shadow.
     */
    static void loadFont(Preferences sprites) {
        byte[] metrics = sprites.getFile(FONT_GROUP, 1, 0);
        // Both the metrics and the glyph sheet must be here; otherwise the font stays null and the
        // next frame tries again.
        if (metrics != null && SessionValidator.validate(sprites, FONT_GROUP, 0, (byte) 0)) {
            Strings.font = new ClippedRasterizer(metrics, ClientConfig.offsetsX, ClientConfig.offsetsY, SpriteTable.widths, ListUtil.heights, DefaultFlags.palette, ClientConfig.pixels);
            Strings.font.setSize(0xffffff, 0);
            Bounds2.clearCaches((byte) 0);
        }
    }

    /** The first sprite of a group of the sprite archive, in colours; null while it is not here. */
    static unnamed.Canvas loadSprite(Preferences sprites, int group) {
        CacheEntry3 record = AbstractRecordBuilder.createRecord(sprites, group, 0, 0);
        if (record == null) {
            return null;
        }
        // The pixels are palette indices; each is masked to 0-255 and looked up, so index byte -1
        // picks palette[255].
        Viewport.compactPixels(record);
        int[] pixels = new int[record.indices.length];
        for (int index = 0; index < pixels.length; ++index) {
            pixels[index] = record.palette[record.indices[index] & 0xff];
        }
        return new unnamed.Canvas(pixels, record.width, record.height);
    }

    /**
     * Draws the collision map of the local player's plane from above, north up: a tile not loaded
     * yet black, a tile that cannot be walked on grey, a tile with a wall light grey, others in
     * the colour of the open floor (ColorPalette, data/2/1/0);
     * the route asked for in yellow, the players (the local one white) and the flying objects red,
     * and the marker (data/8/1) turning round the local player.
     */
    void drawMap() {
        Position player = RegionBounds.buildPlayerLocation(1544651080);
        // Before the player is placed, the map shows plane 0.
        int plane = player.isSet(-2012113469) ? player.plane * -210579119 : 0;
        int[][] flags = scene.collisionMaps[plane].getFlags();
        int floor = ColorPalette.loadPalette(OPEN_FLOOR).toRgb();
        for (int x = 0; x < SceneLoader.SCENE_SIZE; ++x) {
            for (int y = 0; y < SceneLoader.SCENE_SIZE; ++y) {
                // The flags have a one-tile border, so scene tile (0, 0) is flags[1][1].
                int tile = flags[x + 1][y + 1];
                // Checked in order: not loaded wins over blocked, and blocked over a wall.
                fillTile(x, y, (tile & SceneLoader.UNLOADED) != 0 ? 0 : (tile & 0x220100) != 0 ? 0x808080 : (tile & 0xff) != 0 ? 0xc0c0c0 : floor);
            }
        }
        for (int step = 0; step < routeX.length; ++step) {
            fillTile(routeX[step], routeY[step], 0xffff00);
        }
        for (PooledShape footprint : scene.footprints) {
            for (int corner = 0; corner < 4; ++corner) {
                // corner + 1 & 3 wraps 3 back to 0, closing the four-sided outline.
                int next = corner + 1 & 3;
                Rasterizer.drawSpan(mapX(footprint.getXCoordCopy(corner)), mapX(footprint.getXCoordCopy(next)), mapY(footprint.getYCoordCopy(corner)), mapY(footprint.getYCoordCopy(next)),
                        0, 0, 0x404040, 0x404040, FIXED_WIDTH, FIXED_HEIGHT, (byte) 0);
            }
        }
        Context2 view = World.current.top;
        for (Actor actor : view.players) {
            if (actor != null) {
                fillTile(actor.x >> 7, actor.y >> 7, actor == view.getActorAt(localPlayerIndex * -2130951373, (byte) 0) ? 0xffffff : 0x00ffff);
            }
        }
        for (SceneGraph.Entry entry : SceneManager.instance.graph.entries) {
            fillTile(entry.x() >> 7, entry.z() >> 7, 0xff0000);
        }
        // Loaded once it is here; until then each frame tries again.
        if (marker == null) {
            marker = loadSprite(renderSlots[SPRITE_ARCHIVE], MARKER_GROUP);
        }
        if (marker != null && player.isSet(-2012113469)) {
            // MAP_TILE / 2 = 2 pixels in from the tile's corner puts the marker at its middle.
            int x = MAP_X + player.x * 1870919123 * MAP_TILE + MAP_TILE / 2;
            int y = MAP_Y + (SceneLoader.SCENE_SIZE - 1 - player.y * 819227381) * MAP_TILE + MAP_TILE / 2;
            EntryList.drawMinimapMarker(x, y, 0, marker, (byte) 0);
        }
    }

    /** The map view's pixel of a point of the scene in 1/128 tile units. */
    static int mapX(int x) {
        // Multiplying before dividing keeps part tiles: x 256, 2 tiles, gives 256 * 4 / 128 = 8
        // pixels right of MAP_X.
        return MAP_X + x * MAP_TILE / 128;
    }

    static int mapY(int y) {
        // Flipped like fillTile but measured from the map's bottom edge, with no - 1, since this
        // is a point and not a tile's top-left corner.
        return MAP_Y + SceneLoader.SCENE_SIZE * MAP_TILE - y * MAP_TILE / 128;
    }

    static void fillTile(int x, int y, int colour) {
        // Rows are flipped so north is up: y 0 is the bottom row.
        Gui.fill(MAP_X + x * MAP_TILE, MAP_Y + (SceneLoader.SCENE_SIZE - 1 - y) * MAP_TILE, MAP_TILE, MAP_TILE, colour);
    }

    /**
     * Draws the scene view (SceneRenderer) into its rectangle of the frame's surface, clipped to the
     * frame (Bounds.intersect, with a pooled rectangle of the frame): the models of the players and
     * the flying objects on the local player's level, the camera orbiting the local player at the
     * camera's yaw and pitch; then the scrolling texture in the window's corner.
     */
    void drawScene() {
        Voice player = getLocalPlayer();
        if (player == null) {
            return;
        }
        sceneRenderer.setLevel(player.plane, 0);
        sceneRenderer.applyOffset(player.x, 0, player.y);
        SurfaceState surface = Rasterizer2.target.surface;
        if (surface != null && surface.image != null) {
            Bounds frame = Bounds.obtain(0, 0, surface.image.getWidth(), surface.image.getHeight());
            // sceneClip takes the result, and the pooled frame rectangle goes straight back to the
            // pool.
            sceneBounds.intersect(frame, sceneClip, 0);
            frame.recycle((byte) -2);
        }
        // Without a surface, sceneClip keeps its last value, empty at first.
        sceneRenderer.renderFrame(surface, sceneClip, SceneRenderer.PLAYERS | SceneRenderer.PROJECTILES);
        AnimatedTexture texture = TextureCache.get(TEXTURE);
        if (texture != null && texture.isLoaded()) {
            new unnamed.Canvas(texture.getPixels(), TextureCache.SIZE, TextureCache.SIZE).drawRotated(TEXTURE_X, 6, 48, 48, 32, 32, 0.0F, 192);
        }
    }

    /**
     * A player's model where the actor stands, on the ground of its plane: raised to the ground's
     * height there (CostCalculator, the heights of the map squares) and shaded over the heightmap,
     * each vertex following the ground under it.
     */
    static SceneEntry onGround(Actor actor, ModelData model) {
        Context2 view = World.current.top;
        int height = CostCalculator.computeCost(view, actor.x, actor.y, actor.plane, (byte) 0);
        // A null model still gives a placed entry, with no model in it.
        return new SceneEntry(actor.x, height, actor.y, model == null ? null : model.shadeOverHeightmap(view.tileHeights[actor.plane], actor.x, height, actor.y, true, 0)).onPlane(actor.plane);
    }

    @Override
    public Callbacks getCallbacks() {
        return callbacks;
    }

    // The members below are the ones the game's files read and call on the client.
    // Archives (not encoded).

    /**
     * The archives by archive id 0..22 (EntityMap.registerInstance stores each new EntityMap here;
     * a later archive with the same id replaces the earlier one). Not encoded.
     */
    static EntityMap[] renderSlots = new EntityMap[23];

    /**
     * Called by EntityMap when it makes the disk Worker's thread (ThreadHolder.thread), before the
     * thread starts: names it, so thread dumps and error reports show which thread is the disk
     * worker. The guard is not read.
     */
    static void onWorkerStart(int guard) {
        Thread thread = ThreadHolder.thread;
        if (thread != null) {
            thread.setName("disk-worker");
        }
    }

    // Members of `client` used by ModelData.

    /**
     * What the renderer computes besides drawing; ModelData reads it raw (not encoded): bit 2 links a
     * terrain-shaded copy back to its source model (sharedCopy), bit 4 computes vertex normals, bit 8
     * applies frame transforms through a ModelBuilder, bit 64 keeps packed face colours.
     */
    static int renderFlags;
    /** Where the model draw code reports a model it failed to draw: logger.debug(message, exception). */
    static final ClientLogger logger = new ClientLogger();
    /** The thread that runs the game loop: the one that builds the client in main and then calls run(). */
    final Thread clientThread = Thread.currentThread();

    /**
     * True on the game-loop thread. ModelData asserts it before it touches its static scratch state,
     * which every model shares.
     */
    boolean isClientThread() {
        return Thread.currentThread() == clientThread;
    }

    // The host API's Client (stubs/net/runelite/api/Client.java) now asks for the camera, which
    // Perspective.modelToCanvas (ModelData.getHull) projects with:
    /** The camera's place in the scene (scene units, y the height); plain, not encoded. */
    static int cameraX;
    static int cameraY;
    static int cameraZ;

    /** To the host, as Perspective.modelToCanvas takes it, x and y are across the ground and z the height. */
    public int getCameraX() { return cameraX; }
    public int getCameraY() { return cameraZ; }
    public int getCameraZ() { return cameraY; }
    /** In 2048ths of a turn: the camera angles (cameraPitch / cameraYaw, 16384ths, CameraController) >> 3. */
    public int getCameraPitch() { return cameraPitch.getWhole(); }
    public int getCameraYaw() { return cameraYaw.getWhole(); }
    /** The projection scale of the scene view. */
    public int getScale() { return Rasterizer2.getZoom(); }
    /** The scene view is centred on the rasterizer's centre, so its size is twice the centre. */
    public int getViewportWidth() { return Rasterizer2.getCenterX() * 2; }
    public int getViewportHeight() { return Rasterizer2.getCenterY() * 2; }

    // What the client hands the host (stubs/net/runelite/api/Client.java).
    @Override
    public net.runelite.api.CollisionData[] getCollisionMaps() { return scene == null ? null : scene.collisionMaps; }
    @Override
    public net.runelite.api.BufferProvider getBufferProvider() { return frameBuffer; }
    @Override
    public Voice getLocalPlayer() {
        // Null before a world exists or when the slot holds no Voice.
        Actor player = World.current == null ? null : World.current.top.getActorAt(localPlayerIndex * -2130951373, (byte) 0);
        return player instanceof Voice ? (Voice) player : null;
    }

    // Static members of `client` used by CameraController.smoothCameraTo.

    /**
     * The camera's pitch and yaw, in 16384ths of a turn (Vars, which keeps its value
     * encoded itself; these references are plain). CameraController.smoothCameraTo reads them with
     * getRaw(short) and turns them a step toward a target with Vars.assignMasked. The pitch starts
     * at the lowest allowed (CameraLimits.MIN_PITCH, 1024).
     */
    static final Vars cameraPitch = new Vars(1024);
    static final Vars cameraYaw = new Vars(0);

    // Static members of `client` used by TextField, NamedStringBlock and LayoutHelper.
    // None is read encoded, so all are stored plain.

    /**
     * True while the client runs in doubled (resizable / high-resolution) mode. TextField.getPlatformFlag
     * reports 2 for it and 1 otherwise (LoopMode sends that in the window-mode packet).
     */
    static boolean doubledMode;

    /**
     * The client's component script-event queues (EntityRegistry: script events and component mouse
     * events). Layout code queues resize scripts here (NamedStringBlock.runScriptOp passes it to
     * LayoutCalculator.recalculate and ChildLayout.relayout); the interface code drains it each cycle.
     */
    static EntityRegistry rootContext = new EntityRegistry();

    /** The game state of a client in the game world, once the server has sent its region. */
    static final int LOGGED_IN = 30;
    /** Set by the F2 key: switch between fixed and resizable mode in the next cycle. */
    static volatile boolean modeSwitch;
    /** The client's game state (login screen, loading, logged in, ...); LayoutHelper.shutdown sets 5. */
    static int gameState;

    /** Moves the client to another game state (LayoutHelper.shutdown: state 5). */
    static void setGameState(int state) {
        gameState = state;
    }

    // Static members of `client` used by PathFinder.resetClientState and ClientShutdown.shutdown.
    // None of these is read encoded anywhere in the core, so all are stored plain.

    /** The client's main cache of decoded entries; resetClientState and shutdown empty it (clear()). */
    static final LruCache mainCache = new LruCache(256);
    /** A second cache of decoded entries; resetClientState and shutdown empty it (clear()). */
    static final LruCache secondaryCache = new LruCache(256);
    /** A third cache of decoded entries; resetClientState empties it (clear()). */
    static final LruCache auxCache = new LruCache(256);
    /**
     * The contexts the client holds (Context2 nodes, which extend BaseRenderer to be
     * linked here); resetClientState drops them (reset()) and walks what is left (iterator()).
     */
    static final NodeList contextList = new NodeList();
    /** The client's work table (NodeTable, the hash table of nodes); resetClientState empties it (clearAll()). */
    static NodeTable workList = new NodeTable(64);
    /** A flag of the client's state that resetClientState clears. */
    static boolean stateFlag;
    /** Int values the client tracks for change; resetClientState sets them back to 0 (reset(true, guard)). */
    static final TrackedValues trackedState = new TrackedValues(4000);
    /** A count of the client's that resetClientState sets back to 0. */
    static int counter;

    /** Draws the frame again now, after a reset (resetClientState); nothing happens before the window exists. */
    static void refresh() {
        if (instance != null) {
            instance.draw();
        }
    }


    /**
     * Sends every packet queued on the packet writer now (CollisionMap.flushCache, which shutdown
     * calls). A connection that fails here is closed and dropped, like in cycle().
     */
    void flush() {
        if (packetWriter != null) {
            try {
                packetWriter.flushBuffer();
            } catch (IOException e) {
                packetWriter.closeQuietly();
                packetWriter = null;
            }
        }
    }

    /**
     * The id (Context2.contextId) of the scene that the local player is in, looked up with
     * World.current.getContext (EnumDefinition.getSpriteCache; RegionBounds uses it too, and
     * GameUtil calls the same field localPlayerId). Stored encoded: written as v * 1960089911, read
     * as contextId * -2034209657.
     */
    static int contextId;

    // Static members of `client` read by PixelBuffer.executeOpcode (script opcodes 3300-3339),
    // GameUtil.processPlayers and PlayerLookup.localPlayer. Encoded ints: read as `f * R`, so a value v
    // is stored as `v * W` (W = inverse of R mod 2^32; each pair checked: (R * W) & 0xffffffff == 1).
    // Already on client and used under their names there (uses in those files renamed):
    //   client.cycle        -> client.loopCycle  (same read key 1612595797)
    //   client.localPlayerId -> client.contextId (same read key -2034209657)

    /** The number of skills (the length of the skill tables below). */
    static final int SKILL_COUNT = 25;
    /** Each skill's current level (boosts and drains included), by skill; plain ints (opcode 3305). */
    static final int[] currentLevels = new int[SKILL_COUNT];
    /** Each skill's base level, from its experience, by skill; plain ints (opcode 3306). */
    static final int[] baseLevels = new int[SKILL_COUNT];
    /** Each skill's experience, by skill; plain ints (opcode 3307). */
    static final int[] experience = new int[SKILL_COUNT];
    /** Each skill's modifier (what the current level differs from the base by), by skill; plain (opcode 3332). */
    static final int[] statModifiers = new int[SKILL_COUNT];

    /** True on a members' world (opcode 3312). */
    static boolean membersWorld;
    /** True when the local player is a player moderator (opcode 3323). */
    static boolean playerModerator;

    /**
     * The login state of the account as the server reports it; scripts see values below 2 as 0
     * (opcode 3316). Encoded: read as loginState * 313368463, written as v * 1451401071.
     */
    static int loginState;
    /**
     * Cycles left until the server's system update, 0 when none is due (opcode 3317). Encoded: read
     * as systemUpdateTimer * -108162487, written as v * 1004994553.
     */
    static int systemUpdateTimer;
    /**
     * The player index that opcode 3318 reports to scripts. The first commit calls it
     * localPlayerIndex in PixelBuffer, but reads it with another key than PlayerSync's
     * localPlayerIndex (below), so it is a field of its own. Encoded: read as
     * reportedPlayerIndex * 1311484143, written as v * -1757641201.
     */
    static int reportedPlayerIndex;
    /**
     * The index of the local player in the player tables (PlayerSync, PlayerLookup.players;
     * RegionBounds calls it definitionId). Encoded: read as localPlayerIndex * -2130951373,
     * written as v * 1247637499.
     */
    static int localPlayerIndex;
    /**
     * The local player's run energy in hundredths of a percent, 0-10000 (opcode 3321 pushes it / 100,
     * 3331 as it is). Encoded: read as runEnergy * 1748831801, written as v * 1152286729.
     */
    static int runEnergy;
    /**
     * The weight the local player carries, in kilograms (opcode 3322). Encoded: read as
     * weight * -1542253723, written as v * 1768220269.
     */
    static int weight;
    /**
     * The flags of the world the client is on (members, PvP, ...; opcode 3324). Encoded: read as
     * worldFlags * -2024190683, written as v * 1375209133.
     */
    static int worldFlags;
    /**
     * The world tile x and y of the loaded scene's south-west corner (opcodes 3326 / 3327). Encoded:
     * sceneBaseX read as sceneBaseX * -1340851049, written as v * 923992871; sceneBaseY read as
     * sceneBaseY * -1807333183, written as v * 813320001.
     */
    static int sceneBaseX;
    static int sceneBaseY;
    /**
     * The most players GameUtil.processPlayers draws in one pass. Encoded: read as
     * playerLimit * 1387630175, written as v * 1054231967. Say 2047 (all but the local player):
     * static int playerLimit = 2047 * 1054231967;
     */
    static int playerLimit = 2047 * 1054231967;

    /** The account's login name (opcode 3333, pushed on the string stack); "" before login. */
    static String username = "";
    /** The local player's display name (opcode 3334, pushed on the string stack); "" before login. */
    static String displayName = "";

    // Static fields of `client` read or written by KeyframeCurve.runOpcode (client script opcodes 65xx).

    /**
     * A flag that client scripts set: opcode 6512 pops an int and sets it to (value == 1). Plain boolean.
     */
    static boolean flagSet;

    /**
     * Whether the client runs with its debug aids on; opcode 6518 pushes it to scripts (1 or 0). Plain boolean,
     * false by default.
     */
    static boolean debugEnabled;

    /**
     * An int that opcode 6519 pushes to scripts. Stored encoded: read as {@code clickX * 461082519}, so write
     * it as {@code v * 316661799} (461082519 * 316661799 == 1 mod 2^32). 0 (the default) reads as 0.
     */
    static int clickX;

    /**
     * The client's keyboard state as scripts see it; opcode 6527 pushes it. Stored encoded: read as
     * {@code -372108587 * keyboardState}, so write it as {@code v * 299144829}
     * (-372108587 * 299144829 == 1 mod 2^32). 0 (the default) reads as 0.
     */
    static int keyboardState;

    // ---- Players, moving scene objects: members of `client` used by PlayerSync and ByteUtils.

    /** Sequence ids whose cached entry is missing, queued for loading (PlayerSync.addPendingPlayer). */
    static final java.util.ArrayList<Integer> pendingIds = new java.util.ArrayList<>();

    /**
     * The loop cycles the last frame took: the flying scene objects advance their animation by it
     * (ByteUtils.updateNearbyEntities). Stored encoded: read as {@code frameTime * -322689719},
     * written as {@code v * -725230343}.
     */
    static int frameTime;

    // Static members of `client` used by ClientHelper.

    /**
     * The client's index: the local player's once the server has sent it, -1 after a logout.
     * ClientHelper.setClientIndex sets it and tells ClientState.current's listener (the client's
     * reset) when it is cleared to -1. Stored encoded: written as v * -168933321, read as
     * clientIndex * -185864825.
     */
    static int clientIndex;

    /**
     * Logs out, after the server's LOGOUT (handlePacket set GlobalConfig.resetPending), and in
     * again: clearing the client index tells ClientState.current's listener, reset, and then the
     * client drops the connection and connects again, so the server sends the local player and the
     * region anew. Runs on the loop thread, as the reset draws a frame.
     */
    void logout() {
        // Clearing the index runs reset through the listener first, so the old scene is gone
        // before the new connection sends anything.
        ClientHelper.setClientIndex(this, -1);
        if (packetWriter != null) {
            packetWriter.closeQuietly();
            packetWriter = null;
        }
        // A failed connect leaves packetWriter null, and the client runs without a connection.
        connect();
    }

    /**
     * Resets the client (a logout or a world change): drops the scene and what was in it, then
     * PathFinder.resetClientState empties the caches and lists and shuts down what
     * ClientShutdown.shutdown closes (the wheel handler and the frame's surface among them, so the
     * client makes them anew).
     */
    void reset() {
        GameState.resetGlobals(0);
        scene = null;
        World.current = null;
        WorldConfig.current = null;
        GameState.region = null;
        GameState.activeContext = null;
        routeX = routeY = new int[0];
        playerMarkers.ids.count = 0;
        playerMarkers.lookup.clearAll();
        SpriteLists.active.clear();
        PathFinder.resetClientState((byte) 0);
        // Made after resetClientState, which closes the old handler and surface; made before it,
        // they would be closed too.
        InputState.handler = new MouseWheelHandler(canvas);
        Rasterizer2.target.surface = new SurfaceState(frameBuffer.image);
    }

    // ---- Interfaces: members of `client` used by ItemContainer, WidgetManager and LoopMode.

    /** Forces bit 21 into every component's click mask (ItemContainer.getFlags). */
    static boolean forceFlag;

    /** While set, the interface walk sees no mouse wheel turns (WidgetManager.renderWidgetRoot). */
    static boolean mouseWheelBlocked;

    static boolean isMouseWheelBlocked() {
        return mouseWheelBlocked;
    }

    /** The time of the last switch between fixed and resizable mode; LoopMode.resetClientState sets it to 0. */
    static long modeChangeTime;

    /**
     * Makes the window follow the mode (doubledMode): resizable in resizable mode, back at the
     * fixed size in fixed mode. Nothing happens before the window exists. The guard is not read.
     */
    static void refreshDisplay(int guard) {
        if (instance != null) {
            instance.frame.setResizable(doubledMode);
            if (!doubledMode) {
                // Only fixed mode sets the size back; resizable mode keeps the window's current
                // size.
                instance.canvas.setPreferredSize(new Dimension(FIXED_WIDTH, FIXED_HEIGHT));
                instance.frame.pack();
            }
        }
    }

    // ---- Definitions and server-driven tables.

    /** The floor (config group 1) that the map view shows open tiles in. */
    static final int OPEN_FLOOR = 0;
    /** The name list that the server's name-list updates keep (ServerPacket.NAME_LIST). */
    static final TreeNodeReader friends = new TreeNodeReader(new WidgetCache("friends"));
    /** The friend-logged-in notices (ServerPacket.FRIEND_LOGIN) that wait for their time. */
    static final NodeList pendingLogins = new NodeList();
    /**
     * The config records that the client loads once its archives are here: the STATS record
     * (config group 20), the group-32 config 0 and the data-table schema 0 (config group 39).
     */
    static SpriteStats stats;
    static Definition settings;
    static ArchiveGroup schema;

    /** Points the definition loaders that read the config archive at it. */
    static void openDefinitions(Preferences config) {
        TextField.defaultHost = config;
        StructDefinition.setProvider(config);
        ArchiveGroup.setLoader(config);
        Layouts.archive = config;
    }

    /**
     * Loads the config records once the archives are here, and posts a game message for each
     * friend-logged-in notice whose time has come (PendingLoginEntry.sequence, in seconds).
     */
    static void stepDefinitions() {
        // stats is set last, so if a load fails part way, the whole load is tried again next
        // cycle.
        if (stats == null && archiveCheckers != null && archivesLoaded() == 100) {
            SpriteStats record = new SpriteStats();
            record.loadStats(renderSlots[2], 0);
            settings = PacketWriter2.loadCached(0, (byte) 1);
            schema = ArchiveGroup.loadFileGroup(0);
            stats = record;
        }
        for (BaseRenderer node = pendingLogins.first(); node != null; node = pendingLogins.next()) {
            PendingLoginEntry login = (PendingLoginEntry) node;
            // sequence is decoded with its read key and is in seconds, so the clock's milliseconds
            // are divided by 1000.
            if (Clock.now(0) / 1000L >= login.sequence * 1669590409) {
                login.unlink();
                FillChecker.logMessage(login.getName() + " has logged in on world " + login.getWorld() + ".", (byte) 0);
                System.out.println("game message: " + GameMessage.recent.peekFirst().text);
            }
        }
    }

    /**
     * Hands a packet of the keyed record table, the name list or a friend's login to its reader,
     * and prints what the client applied.
     */
    static void applyTables(ServerPacket packet, LargeBuffer buffer, int length) {
        StringBuilder applied = new StringBuilder();
        if (packet == ServerPacket.RECORD_TABLE || packet == ServerPacket.RECORD_UPDATE) {
            if (packet == ServerPacket.RECORD_TABLE) {
                // RECORD_TABLE reads a whole table and RECORD_UPDATE changes to it; either way
                // every row is printed afterwards.
                EntryTable.readInto(WorldState.current.entries, buffer, length, 0);
            } else {
                WorldState.current.entries.readUpdates(buffer, length);
            }
            for (CacheEntry row : WorldState.current.entries.entries) {
                if (row != null) {
                    applied.append("record ").append(row.id * 1743701503).append(": type ").append(row.type * -38539607).append(", key ")
                            .append(row.key * -5931402327633732889L).append(", values ").append(java.util.Arrays.toString(row.objectValues))
                            .append(java.util.Arrays.toString(row.stringValues)).append(java.util.Arrays.toString(row.longValues)).append(' ');
                }
            }
        } else if (packet == ServerPacket.NAME_LIST) {
            friends.readEntries(buffer, length);
            applied.append("name list:");
            for (int index = 0; index < friends.getSize(0); ++index) {
                NameEntry entry = friends.entries[index];
                applied.append(' ').append(entry.name.getName());
                if (entry.previousName.isValid(0)) {
                    applied.append(" (was ").append(entry.previousName.getName()).append(')');
                }
            }
            applied.append("; reported ").append(NameRegistry.current.flags);
        } else if (packet == ServerPacket.FRIEND_LOGIN) {
            PendingLoginEntry login = new PendingLoginEntry(new Holder(buffer.readStringChecked(0), friends.config), Buffer2.readUnsignedShort2(buffer, 0));
            pendingLogins.addLast(login);
            applied.append("friend login queued: ").append(login.getName()).append(", world ").append(login.getWorld());
        } else if (packet == ServerPacket.ITEM_CONTAINER) {
            ValueTable container = ValueTable.read(buffer, length);
            if (widgets != null) {
                // The interface timers hear of item changes only once interfaces exist; before
                // that the change is only printed.
                widgets.cacheManager.getTimers(0).itemChanged((int) container.key);
            }
            applied.append(container);
        } else if (packet == ServerPacket.RECORD_PATCH) {
            // patch starts from the current target, null at first, and its result replaces it.
            patchTarget = PatchTarget.patch(patchTarget, new WidgetDef(buffer));
            applied.append(patchTarget);
        }
        // trim drops the space left after the last record.
        System.out.println(applied.toString().trim());
    }

    /**
     * The keyed, versioned record that the server keeps in step with its patches
     * (ServerPacket.RECORD_PATCH, WidgetDef.applyTo): names under ids, a title and settings.
     */
    static PatchTarget patchTarget;

    /** The host API's enum lookup: enum id of the config archive (EnumDefinition.getEnum). */
    @Override
    public net.runelite.api.EnumComposition getEnum(int id) {
        return EnumDefinition.getEnum(id);
    }

    // The host API's lists of what the client holds.
    /** The friend-logged-in notices that wait for their time (pendingLogins). */
    @Override
    public java.util.List<net.runelite.api.PendingLogin> getPendingLogins() {
        // A new list each call, so changing it leaves pendingLogins as it is.
        java.util.List<net.runelite.api.PendingLogin> logins = new java.util.ArrayList<>();
        pendingLogins.iterator().forEachRemaining(node -> logins.add((PendingLoginEntry) node));
        return logins;
    }

    /** The sub-interfaces open in components (ItemContainer.tempTable), by the id of the component each is open in. */
    @Override
    public java.util.Map<Integer, net.runelite.api.WidgetNode> getWidgetNodes() {
        // Keeps the table's order; empty before the interfaces exist.
        java.util.Map<Integer, net.runelite.api.WidgetNode> nodes = new java.util.LinkedHashMap<>();
        if (interfaces != null) {
            new HashTableIterator(interfaces.tempTable).forEachRemaining(node -> nodes.put((int) ((ModalWidgetNode) node).key, (ModalWidgetNode) node));
        }
        return nodes;
    }

    /** The ambient sounds that the map squares placed (AbstractSoundEffect.activeSounds). */
    @Override
    public java.util.List<net.runelite.api.AmbientSoundEffect> getAmbientSoundEffects() {
        java.util.List<net.runelite.api.AmbientSoundEffect> sounds = new java.util.ArrayList<>();
        AbstractSoundEffect.activeSounds.iterator().forEachRemaining(node -> sounds.add((AbstractSoundEffect) node));
        return sounds;
    }

    /** The walls and solid objects of the loaded map squares (SceneLoader.objects), empty before a region is loaded. */
    @Override
    public java.util.List<net.runelite.api.TileObject> getTileObjects() {
        java.util.List<net.runelite.api.TileObject> objects = new java.util.ArrayList<>();
        SceneLoader loaded = scene;
        if (loaded != null) {
            loaded.objects.iterator().forEachRemaining(node -> objects.add(((TileObjectEntry) node).tileObject));
        }
        return objects;
    }

    /** The int param of struct structId (an IntegerNodeImpl of its params), null when it has no int param paramId. */
    @Override
    public net.runelite.api.IntegerNode getStructParam(int structId, int paramId) {
        BaseRenderer node = StructDefinition.getStruct(structId).params.get(paramId);
        // Null also when the param exists but is not an int.
        return node instanceof IntegerNodeImpl ? (IntegerNodeImpl) node : null;
    }
}
