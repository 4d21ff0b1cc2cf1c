/*
 * Runs the full client against a local game server started from data/, plus smaller checks of
 * collision maps, the path finder, hulls, positions and footprints. start sets system properties,
 * clears static client state, connects, and cycles the client until its scene is loaded. stop
 * closes the connection and clears that state again. Much of the client's state is static and
 * carries over between tests, so every game test calls stop in a finally block. Server and
 * host-callback output collects in printed; tests search it for route lines, events and packets,
 * and awaitCycles shows it when a wait times out.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.PrintingCallbacks;
import standin.server.GameServer;

class WorldTest {

    static final int GUARD = -695297447;

    /**
     * JUnit gives each test its own folder: the client keeps its cache there, and the audio test
     * writes its WAV file there.
     */
    @TempDir
    Path cache;

    /**
     * Both the server and the client's callbacks write here through auto-flushing streams, so text
     * can be searched as soon as it is printed; awaitRoute and several tests reset it to look only
     * at later output.
     */
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /**
     * Starts the client against the stand-in server on data/ (a player update every 50 ms) and waits
     * until its scene's squares are loaded and the local player stands in it. Objects still flying
     * from an earlier test's client are dropped first.
     */
    client start(boolean instanced) throws Exception {
        // Set before the server and the client are built; stop clears both, so a later test starts
        // without them.
        System.setProperty("instance", Boolean.toString(instanced));
        System.setProperty("tick", "50");
        GameServer server = ArchiveFixtures.startServer(new File("data"), new PrintStream(printed, true));
        // client.scene is static, so clearing it means the wait below can only be met by the scene
        // this client builds, not one left by an earlier test.
        client.scene = null;
        client.widgets = null;
        client.controller = null;
        SpriteLists.active.clear();
        client game = new client("localhost", server.port(), cache.toFile());
        // Installed before openArchives and connect, so events from the first cycles already reach
        // printed.
        game.callbacks = new PrintingCallbacks(new PrintStream(printed, true));
        game.openArchives();
        game.connect();
        // Because of the short-circuit &&, step() is only called once a scene exists, and the
        // player check only runs once step() reports true.
        awaitCycles(game, () -> client.scene != null && client.scene.step() && RegionBounds.buildPlayerLocation(1544651080).isSet(-2012113469));
        return game;
    }

    /** Runs the client's cycles until done holds, for 10 seconds at the most. */
    void awaitCycles(client game, java.util.function.BooleanSupplier done) throws Exception {
        // Wall-clock deadline, so the wait lasts about ten seconds however slow each cycle is.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            game.cycle();
            // The short sleep gives the server thread time to send its next update between cycles.
            Thread.sleep(5);
        }
        // done is checked again, so a condition that became true on the last cycle still passes;
        // on failure, everything printed so far becomes the message.
        assertTrue(done.getAsBoolean(), printed.toString());
    }

    void stop(client game) {
        // The packet writer is closed and dropped first, so no further cycle sends on it; the
        // static fields are nulled for the next start.
        client.packetWriter.closeQuietly();
        client.packetWriter = null;
        client.scene = null;
        client.resourceLoader.disconnectQuiet();
        // Disposing the window frees the AWT frame each client creates; the properties are cleared
        // last so the next start begins from the defaults.
        game.frame.dispose();
        System.clearProperty("instance");
        System.clearProperty("tick");
    }

    String awaitRoute(client game) throws Exception {
        awaitCycles(game, () -> printed.toString().contains("route"));
        // Takes the first line starting with route, since one awaitCycles call may have let more
        // output through.
        String route = printed.toString().lines().filter(line -> line.startsWith("route")).findFirst().orElse("");
        // Resetting here means the next awaitRoute waits for a new route and cannot match this one
        // again.
        printed.reset();
        return route;
    }

    @Test
    void aClickWalksAroundTheWallsOfTheLoadedMap() throws Exception {
        client game = start(false);
        try {
            // Flags are indexed one past the scene tile, and the scene starts at world (3160,
            // 3160). So the wall at (3214, 3210) is scene tile (54, 50), found at flags[55][51]; &
            // 0xff keeps only the low wall bits.
            int[][] flags = client.scene.collisionMaps[0].getFlags();
            assertEquals(0, flags[51][51], "the player's tile: loaded and open");
            assertEquals(0x8, flags[55][51] & 0xff, "a wall on the east of (3214, 3210)");
            assertEquals(0x80, flags[56][51] & 0xff, "and on the west of its neighbour");
            // The pond at (3225, 3200) is scene tile (65, 40), hence flags[66][41], checked
            // against the whole value.
            assertEquals(0x200000, flags[66][41], "the pond at (3225, 3200)");
            PooledShape footprint = client.scene.footprints.get(0);
            int[] xs = {footprint.getXCoordCopy(0), footprint.getXCoordCopy(1), footprint.getXCoordCopy(2), footprint.getXCoordCopy(3)};
            // Footprint coordinates are in 128ths of a tile: the 3 x 3 object at world x 3205 is
            // scene x 45, so it spans 45 << 7 = 5760 to 48 << 7 = 6144.
            assertEquals(45 << 7, java.util.Arrays.stream(xs).min().getAsInt(), "the 3 x 3 object at (3205, 3218): its footprint from tile 45 of the scene");
            assertEquals(48 << 7, java.util.Arrays.stream(xs).max().getAsInt());
            assertEquals(50, RegionBounds.buildPlayerLocation(1544651080).x * 1870919123, "the player's tile in the scene");
            // walkTo takes scene tiles: (60, 50) is world (3220, 3210), the last waypoint of the
            // expected route.
            game.walkTo(60, 50);
            assertEquals("route (3210, 3207, plane 0) (3214, 3203, plane 0) (3215, 3203, plane 0) (3215, 3205, plane 0) (3220, 3210, plane 0)", awaitRoute(game));
            // Scene (80, 80) is world (3240, 3240); the route instead ends at (3238, 3240), a tile
            // the player can actually reach.
            game.walkTo(80, 80);
            assertEquals("route (3210, 3213, plane 0) (3214, 3217, plane 0) (3215, 3217, plane 0) (3238, 3240, plane 0)", awaitRoute(game),
                    "a tile ringed by water: the route ends next to it");
        } finally {
            stop(game);
        }
    }

    @Test
    void anInstanceBuildsItsSceneFromTheChunksOfItsTemplates() throws Exception {
        client plain = start(false);
        // Taken before stop clears client.scene; the array itself is kept as the expected value
        // for the instanced scene.
        int[][] expected = client.scene.collisionMaps[0].getFlags();
        stop(plain);
        // The instance property is now true, so the second client builds its scene from template
        // chunks; assertArrayEquals compares every row.
        client instance = start(true);
        try {
            assertTrue(client.scene.region.isLoaded(), "the instanced form");
            assertArrayEquals(expected, client.scene.collisionMaps[0].getFlags(), "chunks copied unturned give the same map");
        } finally {
            stop(instance);
        }
    }

    @Test
    void theLocalPlayerWalksItsRouteAndAnotherComesThrowsAndGoes() throws Exception {
        client game = start(false);
        // Clears the login output so the awaits below only see what this walk produces.
        printed.reset();
        try {
            game.walkTo(53, 50);
            awaitCycles(game, () -> RegionBounds.buildPlayerLocation(1544651080).x * 1870919123 == 53);
            // Scene x 53 is world 3213 (3160 + 53): three tiles east of the start at 3210.
            assertEquals(3213, client.playerSync.players[1].location.x * 1870919123, "three tiles east, a tile a tick");
            awaitCycles(game, () -> SpriteLists.active.first() != null);
            WalkingEntity thrown = (WalkingEntity) SpriteLists.active.first();
            float startX = thrown.posX;
            // Thirty cycles without sleeping move the thrown object along its path without waiting
            // on the server.
            for (int cycle = 0; cycle < 30; ++cycle) {
                game.cycle();
            }
            assertTrue(thrown.posX < startX, "it flies west, from the other player to the local one: " + startX + " to " + thrown.posX);
            assertFalse(SceneManager.instance.graph.entries.isEmpty(), "and is placed in the frame");
            awaitCycles(game, () -> SpriteLists.active.first() == null);
            // The despawn event comes after the projectile is gone; only then is actor slot 2
            // expected to be empty.
            awaitCycles(game, () -> printed.toString().contains("event: PlayerDespawned"));
            assertEquals(null, World.current.top.getActorAt(2, (byte) 0), "the other player's actor has left the scene");
        } finally {
            stop(game);
        }
    }

    @Test
    void thePlayersModelIsAnimatedByTheSequenceFromData() throws Exception {
        client game = start(false);
        try {
            // Slot 1 holds the local player's actor.
            Voice local = (Voice) World.current.top.getActorAt(1, (byte) 0);
            awaitCycles(game, () -> local.animator.hasAnimation(374233424));
            assertTrue(printed.toString().contains("event: AnimationChanged"), "the host hears of the sequence");
            java.util.Set<Integer> heights = new java.util.TreeSet<>();
            for (int cycle = 0; cycle < 60; ++cycle) {
                // Vertex 2's height is sampled on each of 60 cycles; the TreeSet keeps only the
                // distinct values.
                heights.add((int) local.getModel().vertexY[2]);
                game.cycle();
            }
            // The stored height is -64, and the two frames move label 1 by 16 in turn: -64 - 16 =
            // -80 and -64 + 16 = -48. No other height may appear.
            assertEquals(java.util.Set.of(-80, -48), heights, "vertex 2 (label 1) moved 16 down and up by the two frames in turn");
            // The animated model is a changed copy: loading the model again still gives -64.
            assertEquals(-64, (int) ModelData.load(Voice.MODEL).vertexY[2], "the stored model is left as it is");
        } finally {
            stop(game);
        }
    }

    /** The root mean square of the samples that the device writes over the next half second. */
    double heard(client game, Path wav) throws Exception {
        // frames counts samples the device has written, so the samples between from and the later
        // count are the ones written in this half second.
        long from = game.audio.frames;
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            game.cycle();
            Thread.sleep(5);
        }
        java.nio.ByteBuffer pcm = java.nio.ByteBuffer.wrap(java.nio.file.Files.readAllBytes(wav)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // A RIFF file's size field at byte 4 covers everything after the first 8 bytes; the data
        // size at byte 40 covers everything after the 44-byte header.
        assertEquals(pcm.limit() - 8, pcm.getInt(4), "the RIFF size");
        assertEquals(pcm.limit() - 44, pcm.getInt(40), "the data size");
        double sum = 0;
        for (long frame = from; frame < game.audio.frames; ++frame) {
            // Reads one 16-bit sample per frame, so frame 10 is at byte 44 + 10 * 2 = 64; this
            // assumes a single channel.
            sum += Math.pow(pcm.getShort(44 + (int) frame * 2), 2);
        }
        // Dividing by the number of frames gives the mean square; its square root is the RMS
        // level.
        return Math.sqrt(sum / (game.audio.frames - from));
    }

    @Test
    void walkingToTheAmbientSoundOfTheMapMakesTheDevicePlayItLouder() throws Exception {
        Path wav = cache.resolve("client.wav");
        // Installed before start and nulled in finally, so no other test runs with this output.
        AudioOutput.active = new AudioOutput(SoundUtils.SAMPLE_RATE);
        client game = start(false);
        try {
            // Replaces the device with one that writes every sample to the WAV file that heard
            // reads.
            game.audio = new WavDevice(wav.toFile());
            // The player is at scene y 50, world 3210; 3222 - 3210 = 12 tiles.
            assertEquals(0.0, heard(game, wav), "12 tiles off the sound at (3210, 3222): past its outer radius of 8");
            // Scene y 56 is world 3216, six tiles from the sound at 3222; y 61 below is world
            // 3221, one tile away.
            game.walkTo(50, 56);
            awaitCycles(game, () -> RegionBounds.buildPlayerLocation(1544651080).y * 819227381 == 56);
            heard(game, wav);
            double far = heard(game, wav);
            game.walkTo(50, 61);
            awaitCycles(game, () -> RegionBounds.buildPlayerLocation(1544651080).y * 819227381 == 61);
            heard(game, wav);
            double near = heard(game, wav);
            assertTrue(far > 1000, "6 tiles off, the loop is heard: " + far);
            assertTrue(near > 2 * far, "and a tile off, within the inner radius, louder: " + near + " against " + far);
            assertTrue(Registries.registry.count(2, 0) == 2 && Registries.registry.count(1, 0) == 1, "the loop is the Vorbis clip, the one-shot synthesised");
        } finally {
            AmbientSound.clearAll();
            AudioOutput.active = null;
            stop(game);
        }
    }

    /** Whether any pixel of the frame in the box has the colour. */
    static boolean shows(client game, int left, int top, int width, int height, int colour) {
        // Scans the box row by row in the FIXED_WIDTH-wide frame; the box must lie inside the
        // frame, or the index wraps into the next row or runs off the array.
        for (int y = top; y < top + height; ++y) {
            for (int x = left; x < left + width; ++x) {
                // & 0xffffff drops the top byte, so only the RGB colour is compared.
                if ((game.frameBuffer.pixels[x + y * client.FIXED_WIDTH] & 0xffffff) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void theFrameShowsTheMapTheFontsTextTheMarkerAndThePlayersModel() throws Exception {
        client game = start(false);
        try {
            // One draw fills the frame buffer; the pixel checks below read it directly.
            game.draw();
            assertTrue(Gui.destination == game.frameBuffer.pixels, "the frame buffer is the 2D target");
            // MAP_X + 1, MAP_Y + 1 is a pixel just inside the corner of the map view, found with
            // the same row-major index as in shows.
            assertEquals(0x3eae40, game.frameBuffer.pixels[client.MAP_X + 1 + (client.MAP_Y + 1) * client.FIXED_WIDTH], "an open tile of the map view, in the open floor's colour");
            assertTrue(shows(game, 20, 8, 200, 16, 0xffffff), "the status line, in the font from data/8/0");
            assertTrue(shows(game, client.MAP_X, client.MAP_Y, 416, 416, 0xffff00), "the marker sprite from data/8/1 by the player");
            assertTrue(modelPixels(game).size() > 100, "the player's model in the scene view, over the shaded spans");
            unnamed.Canvas arrow = client.loadSprite(client.renderSlots[client.SPRITE_ARCHIVE], client.MARKER_GROUP);
            // In a 9 x 9 sprite, index 4 is row 0, column 4: the middle of the top row.
            assertEquals(0xffff00, arrow.pixels[4], "the arrow's tip, top middle of the 9 x 9 sprite");
            assertEquals(0, arrow.pixels[0], "transparent beside it");
            // layoutLines returns the number of lines; the three words do not fit on one line of
            // width 90.
            assertEquals(2, StateMachine.layoutLines(Strings.font, "camera yaw turns", 0, 0, 90, 60, 0xffffff, -1, 255, 0, 0, 0), "wrapped in a box 90 wide");
        } finally {
            stop(game);
        }
    }

    /** Pixels of the scene view that differ from its shaded background: the drawn models. */
    static List<java.awt.Point> modelPixels(client game) {
        List<java.awt.Point> drawn = new ArrayList<>();
        // Rebuilds the scene view's background, a horizontal gradient for each row from sky.color1
        // to sky.color2, and collects every pixel that differs from it.
        int width = game.sceneRenderer.viewport.width;
        SpanBuffer sky = game.sceneRenderer.sky;
        for (int row = 0; row < game.sceneRenderer.viewport.height; ++row) {
            for (int step = 0; step < width; ++step) {
                // t runs from 0 at the left edge to 1 at the right; with width 512, step 511 gives
                // t = 1 and exactly color2.
                float t = (float) step / (width - 1);
                int background = 0;
                // Shifts 0, 8 and 16 interpolate each of the three 8-bit channels on its own; the
                // top byte stays zero.
                for (int shift = 0; shift < 24; shift += 8) {
                    int from = sky.color1[row] >> shift & 0xff;
                    background |= Math.round(from + ((sky.color2[row] >> shift & 0xff) - from) * t) << shift;
                }
                // The whole pixel, top byte included, is compared with the rebuilt colour, so a
                // pixel counts as background only if its top byte is zero as well.
                if (game.frameBuffer.pixels[client.SCENE_X + step + (client.MAP_Y + row) * client.FIXED_WIDTH] != background) {
                    drawn.add(new java.awt.Point(client.SCENE_X + step, client.MAP_Y + row));
                }
            }
        }
        return drawn;
    }

    // The scene view is a RegionRenderer, which the client draws through renderFrame.
    @Test
    void theSceneViewRendersItsLevelThroughRenderFrameAndHitTestsWhatItDrew() throws Exception {
        client game = start(false);
        // adjustScroll below changes these static targets, so they are saved here and put back in
        // finally for later tests.
        int yaw = client.cameraTargetYaw;
        int pitch = client.cameraTargetPitch;
        try {
            game.draw();
            SceneRenderer view = game.sceneRenderer;
            SurfaceState surface = Rasterizer2.target.surface;
            assertTrue(modelPixels(game).size() > 100, "the players' models over the shaded spans");
            assertEquals(SceneRenderer.SKY, view.sky.color1[0], "the sky at the top");
            // The view's top-left pixel is inside its region, and half a pixel to its left is
            // outside: the left edge is included.
            assertTrue(view.testRegion(surface, client.SCENE_X, client.MAP_Y) && !view.testRegionScaled(surface, client.SCENE_X - 0.5, client.MAP_Y));
            java.awt.Polygon hull = (java.awt.Polygon) game.getLocalPlayer().getConvexHull();
            // Averaging the hull's vertices with integer division gives a point inside the convex
            // outline, where the model was drawn.
            int x = java.util.Arrays.stream(hull.xpoints, 0, hull.npoints).sum() / hull.npoints;
            int y = java.util.Arrays.stream(hull.ypoints, 0, hull.npoints).sum() / hull.npoints;
            assertTrue(view.hasOverlap(surface, x, y), "the middle of the local player's model");
            assertFalse(view.hasOverlap(surface, client.SCENE_X + 1, client.MAP_Y + 1), "the sky");
            view.setLevel(1, 0);
            // Drawing level 1 with only players and projectiles enabled must leave the scene view
            // as plain background.
            view.renderFrame(surface, game.sceneBounds, SceneRenderer.PLAYERS | SceneRenderer.PROJECTILES);
            assertTrue(modelPixels(game).isEmpty(), "no model on level 1");
            view.adjustScroll(2048, 4096);
            // Yaw wraps through Vars.MASK, and the pitch request of 4096 is capped at
            // CameraLimits.MAX_PITCH.
            assertEquals(List.of(yaw + 2048 & Vars.MASK, CameraLimits.MAX_PITCH), List.of(client.cameraTargetYaw, client.cameraTargetPitch));
        } finally {
            client.cameraTargetYaw = yaw;
            client.cameraTargetPitch = pitch;
            stop(game);
        }
    }

    // The server ends the session (LOGOUT); the client resets, logs in again and goes on.
    @Test
    void aLogoutResetsTheClientWhichLogsInAgainAndGoesOn() throws Exception {
        // Read when the server starts, so it must be set before start; it is cleared in finally so
        // later servers do not log out.
        System.setProperty("logout", "10");
        client game = start(false);
        try {
            // Captured before the logout, so the wait can tell the scene, wheel handler and layout
            // revision of the new session from the old ones.
            SceneLoader before = client.scene;
            MouseWheelHandler wheel = InputState.handler;
            int layouts = UiManager.instance.revision;
            // Waits for a scene object other than the one captured, fully stepped, with a local
            // player: the state after logging in again.
            awaitCycles(game, () -> client.scene != before && client.scene != null && client.scene.step() && game.getLocalPlayer() != null);
            assertTrue(printed.toString().contains("logout sent"));
            // Counts lines that are exactly client connected; two means one login before the
            // logout and one after.
            assertEquals(2, printed.toString().lines().filter("client connected"::equals).count(), "logged in again");
            assertEquals(layouts + 1, UiManager.instance.revision, "the reset (the listener of the cleared client index) ran to its end");
            assertFalse(java.util.Arrays.asList(game.canvas.getMouseWheelListeners()).contains(wheel), "shutdown closed the wheel handler");
            assertSame(InputState.handler, game.canvas.getMouseWheelListeners()[0], "and the client made a new one");
            assertEquals(1, client.clientIndex * -185864825, "the local player's index again");
            game.walkTo(60, 50);
            assertEquals("route (3210, 3207, plane 0) (3214, 3203, plane 0) (3215, 3203, plane 0) (3215, 3205, plane 0) (3220, 3210, plane 0)",
                    awaitRoute(game), "the new session walks");
        } finally {
            System.clearProperty("logout");
            stop(game);
        }
    }

    // What the client hands the host: the scene's collision maps, the frame, and the
    // local player's model and its outline on the canvas.
    @Test
    void theHostGetsTheCollisionMapsTheFrameAndTheLocalPlayersModelAndOutline() throws Exception {
        client game = start(false);
        try {
            // The client is used as its own host API object, so these checks go through the
            // interface a host sees.
            net.runelite.api.Client host = game;
            assertEquals(0x200000, host.getCollisionMaps()[0].getFlags()[66][41], "the pond");
            net.runelite.api.BufferProvider frame = host.getBufferProvider();
            assertEquals(client.FIXED_WIDTH, frame.getWidth());
            assertEquals(client.FIXED_HEIGHT, frame.getHeight());
            net.runelite.api.Player player = host.getLocalPlayer();
            assertEquals(3, player.getModel().getVerticesCount());
            // The local player's model alone in the scene view.
            Actor[] players = World.current.top.players;
            // Keeps only the slot holding the local player, so only its model is drawn.
            java.util.Arrays.setAll(players, index -> players[index] == player ? players[index] : null);
            // Clearing the scene graph and the controller leaves the player's model as the only
            // thing in the scene view.
            SceneManager.instance.graph.entries.clear();
            client.controller = null;
            for (int yaw : new int[] {0, 2048}) {
                // Each yaw is drawn in turn, so the outline is checked at two different camera
                // angles.
                Vars.assignMasked(client.cameraYaw, yaw, 0);
                game.draw();
                assertSame(Gui.destination, frame.getPixels(), "the frame the client draws into");
                // The box starts at the first drawn pixel and grows to cover the rest; this needs
                // at least one drawn pixel, or get(0) throws.
                java.awt.Rectangle drawn = new java.awt.Rectangle(modelPixels(game).get(0));
                modelPixels(game).forEach(drawn::add);
                java.awt.Rectangle hull = player.getConvexHull().getBounds();
                // Rectangle.add puts added points on the box's edge rather than inside it, so the
                // drawn box can differ from the hull's bounds by one pixel on each side.
                for (double edge : new double[] {hull.x - drawn.x, hull.y - drawn.y, hull.getMaxX() - drawn.getMaxX(), hull.getMaxY() - drawn.getMaxY()}) {
                    assertTrue(Math.abs(edge) <= 1, "yaw " + yaw + ": the outline " + hull + " round the drawn model " + drawn);
                }
            }
        } finally {
            stop(game);
        }
    }

    // The client's lists that the host gets: the sub-interface open in its host, the
    // friend's login waiting for its time, the map's ambient sound, the map's placed objects
    // (TileObject) and an int param of a struct.
    @Test
    void theHostGetsTheSubInterfaceThePendingLoginTheAmbientSoundAndAStructParam() throws Exception {
        client game = start(false);
        try {
            net.runelite.api.Client host = game;
            // The sub-interface opens some cycles after login, so the test waits for its host key
            // to appear first.
            awaitCycles(game, () -> host.getWidgetNodes().containsKey(client.SUB_HOST));
            net.runelite.api.WidgetNode sub = host.getWidgetNodes().get(client.SUB_HOST);
            assertEquals(List.of(client.SUB_INTERFACE, 1), List.of(sub.getId(), sub.getModalMode()), "group 2 in its host, modal mode 1");
            awaitCycles(game, () -> !host.getPendingLogins().isEmpty());
            net.runelite.api.PendingLogin login = host.getPendingLogins().get(0);
            // The cast boxes 301 as a Short, since List.equals compares boxed values and an
            // Integer never equals a Short.
            assertEquals(List.of("Alice", (short) 301), List.of(login.getName(), login.getWorld()));
            assertEquals(1, host.getAmbientSoundEffects().size());
            net.runelite.api.AmbientSoundEffect sound = host.getAmbientSoundEffects().get(0);
            assertEquals(List.of(2, 0), List.of(sound.getSoundEffectId(), sound.getPlane()), "the loop, on plane 0");
            assertArrayEquals(new int[] {1}, sound.getBackgroundSoundEffectIds(), "the one-shot");
            // & 63 keeps the low six bits of each object's config, the object type printed in each
            // entry.
            List<String> placed = host.getTileObjects().stream().map(o -> o.getX() + "," + o.getY() + "," + o.getPlane() + " type " + (o.getConfig() & 63)).toList();
            // Object positions are scene tiles: world (3205, 3218) is (45, 58), and the wall at
            // (3214, 3210) is (54, 50).
            assertTrue(placed.contains("45,58,0 type 4"), "the 3 x 3 object at (3205, 3218): " + placed);
            assertTrue(placed.contains("54,50,0 type 0"), "the wall at (3214, 3210): " + placed);
            assertEquals(250, host.getStructParam(1, 1).getValue(), "struct 1's int param 1");
            assertNull(host.getStructParam(1, 2), "param 2 is a string");
        } finally {
            stop(game);
        }
    }

    @Test
    void theHullLeavesOutInnerPointsPointsOnItsEdgesAndPointsOffTheCanvas() {
        // Integer.MIN_VALUE marks a point off the canvas, which the hull skips.
        int off = Integer.MIN_VALUE;
        // (5, 5) and (3, 8) lie inside the square and (5, 0) lies on its bottom edge, so only the
        // four corners remain.
        java.awt.Polygon hull = net.runelite.api.model.Jarvis.convexHull(new int[] {5, 0, 10, off, 10, 0, 5, 3}, new int[] {0, 0, 0, off, 10, 10, 5, 8});
        assertEquals(List.of("0,0", "10,0", "10,10", "0,10"), java.util.stream.IntStream.range(0, hull.npoints).mapToObj(i -> hull.xpoints[i] + "," + hull.ypoints[i]).toList());
        // A set whose only point is off the canvas gives no hull at all.
        assertNull(net.runelite.api.model.Jarvis.convexHull(new int[] {off}, new int[] {off}));
    }

    /** Puts the mouse at (x, y), pressed or not, and runs a few cycles. */
    void mouse(client game, int x, int y, boolean down, boolean press) throws Exception {
        // Sets the static mouse position that the next cycles read.
        MouseInput.x = x * -750923805;
        MouseInput.y = y * 1000488527;
        MouseInput.inactive = false;
        game.mouseDown = down;
        // A click is recorded only for the press, so a release or a plain move never counts as a
        // second click.
        game.click = press ? new java.awt.Point(x, y) : null;
        // Four cycles let the client handle the input before the caller makes its checks.
        for (int cycle = 0; cycle < 4; ++cycle) {
            game.cycle();
            Thread.sleep(5);
        }
    }

    // Jobs 5.2 and 5.4: the scene view sorts what it draws by level, then by depth (a comparator
    // chain), into its rectangle clipped to the frame; a click walks only in the map view.
    @Test
    void theSceneViewSortsByLevelThenDepthAndOnlyAClickOnTheMapWalks() throws Exception {
        client game = start(false);
        try {
            // Waiting for the thrown object guarantees at least two entries to sort: the players
            // and that object.
            awaitCycles(game, () -> SpriteLists.active.first() != null);
            game.draw();
            SceneRenderer view = game.sceneRenderer;
            assertSame(game.sceneClip, view.rect);
            assertEquals(List.of(client.SCENE_X, client.MAP_Y, 755, 476), List.of(view.rect.getLeft(0), view.rect.getY((byte) 0), view.rect.getRight(0), view.rect.getBottom((byte) 0)));
            assertTrue(view.drawn.size() >= 2, "the players and the thrown object");
            LevelComparator depth = new LevelComparator();
            // Each neighbouring pair must already be in comparator order, which checks the whole
            // list's order.
            for (int at = 1; at < view.drawn.size(); ++at) {
                assertTrue(depth.compare(view.drawn.get(at - 1), view.drawn.get(at)) <= 0, "back to front");
            }
            // Raising the first entry to level 1 must put it after the second, since order
            // compares levels before depth.
            view.drawn.get(0).onPlane(1);
            assertTrue(view.order.compare(view.drawn.get(0), view.drawn.get(1)) > 0, "a higher level after");
            printed.reset();
            mouse(game, 10, 10, true, true);
            mouse(game, 10, 10, false, false);
            assertFalse(printed.toString().contains("route"), "off the map");
            // One pixel inside tile column 60, row 53 of the map view, so the click lands inside
            // the tile and not on its border.
            mouse(game, client.MAP_X + 60 * client.MAP_TILE + 1, client.MAP_Y + 53 * client.MAP_TILE + 1, true, true);
            mouse(game, client.MAP_X + 60 * client.MAP_TILE + 1, client.MAP_Y + 53 * client.MAP_TILE + 1, false, false);
            assertTrue(awaitRoute(game).endsWith("(3220, 3210, plane 0)"), "the tile clicked: (60, 50) of the scene");
        } finally {
            stop(game);
        }
    }

    // A type 11 component (data/3/1/10) loads its content (data/7/3) into its slot table,
    // slot 3 the content's seed.
    @Test
    void theContentComponentLoadsItsSlotTable() throws Exception {
        client game = start(false);
        try {
            // 1 << 16 | 10 packs group 1 with child 10 into 65546; the component is looked up
            // again on each poll until its model is marked dirty.
            awaitCycles(game, () -> client.widgets != null && EntityLookup.find(client.interfaces, 1 << 16 | 10, (byte) 0) != null
                    && EntityLookup.find(client.interfaces, 1 << 16 | 10, (byte) 0).isModelDirty(0));
            ContentLoader content = EntityLookup.find(client.interfaces, 1 << 16 | 10, (byte) 0).getAppearance(0);
            SlotTable table = content.getDefinition((byte) 0);
            // Slots without a value hold -1; slot 3 holds the hash of the loaded content's bytes.
            assertArrayEquals(new int[] {1, 2, -1, java.util.Arrays.hashCode(content.data), -1, -1, -1, -1}, table.intValues);
            assertArrayEquals(new short[] {10, 20, -1, 10, -1, -1, -1, -1}, table.shortValues);
        } finally {
            stop(game);
        }
    }

    @Test
    void theInterfaceOpensTakesADragAClickAWheelAndClosesAndTheModeSwitches() throws Exception {
        client game = start(false);
        try {
            awaitCycles(game, () -> client.widgets != null && printed.toString().contains("WidgetLoaded(groupId=2)"));
            // A hover alone sets the offered action; the stack of 1234567 appears shortened as
            // 1.2M.
            mouse(game, 480, 90, false, false);
            assertEquals("Use Item A (1.2M)", client.controller.offer, "what the hovered item offers, with its stack (1234567)");
            // Press, two moves while held, then release: a drag from x 480 to 530, which the
            // client reports as a SWAP packet.
            mouse(game, 480, 90, true, true);
            mouse(game, 505, 92, true, false);
            mouse(game, 530, 92, true, false);
            mouse(game, 530, 92, false, false);
            awaitCycles(game, () -> printed.toString().contains("packet SWAP size 18"));
            assertTrue(printed.toString().contains("event: WidgetDrag"));
            WidgetComponent list = EntityLookup.find(client.interfaces, 1 << 16 | 4, (byte) 0);
            // A wheel rotation of 2 is two notches; 90 means 45 pixels of scroll per notch.
            InputState.handler.rotation = 2;
            mouse(game, 500, 150, false, false);
            assertEquals(90, list.scrollY * -41424189, "two notches of the wheel over the list");
            mouse(game, 650, 85, true, true);
            mouse(game, 650, 85, false, false);
            assertTrue(list.hidden, "the button's script hid the list");
            mouse(game, 640, 145, true, true);
            assertTrue(printed.toString().contains("event: WidgetClosed WidgetClosed(groupId=2"), "Close closes the sub-interface");
            // Setting the flag makes the client switch modes and send a WINDOW_MODE packet.
            client.modeSwitch = true;
            awaitCycles(game, () -> printed.toString().contains("packet WINDOW_MODE size 5"));
            assertTrue(client.doubledMode, "resizable mode");
        } finally {
            stop(game);
        }
    }

    @Test
    void theCameraEasesToTheYawTheArrowKeysSet() {
        // Built with port 0 and never connected; the static writer, loader and scene are nulled so
        // cycle runs without a session.
        client game = new client("localhost", 0, cache.toFile());
        client.packetWriter = null;
        client.resourceLoader = null;
        client.scene = null;
        try {
            int before = client.cameraYaw.getValue();
            // The key event is sent straight to the canvas, so the client's key listener runs
            // without any window focus.
            game.canvas.dispatchEvent(new java.awt.event.KeyEvent(game.canvas, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_RIGHT, java.awt.event.KeyEvent.CHAR_UNDEFINED));
            // One press of the right arrow moves the target by 2048, wrapped by Vars.MASK.
            assertEquals(before + 2048 & Vars.MASK, client.cameraTargetYaw);
            game.cycle();
            // The difference is masked so the step stays positive even if the yaw wraps past zero.
            int first = client.cameraYaw.getValue() - before & Vars.MASK;
            assertTrue(first > 0 && first < 2048, "a step of the way: " + first);
            // Two hundred cycles are enough for the eased yaw to reach the target exactly.
            for (int cycle = 0; cycle < 200; ++cycle) {
                game.cycle();
            }
            assertEquals(client.cameraTargetYaw, client.cameraYaw.getValue());
        } finally {
            // Only the frame needs disposing, since this client never opened a connection.
            game.frame.dispose();
        }
    }

    @Test
    void playerMarkersOfOtherScenesAreDrawnUpToTheLimit() {
        Context2 here = new Context2(0, 0, 0, 8, 8);
        Context2 there = new Context2(7, 0, 0, 8, 8);
        // Context 0 is the local one, which makes here the local player's scene and there another
        // scene.
        client.contextId = 0;
        PlayerList list = new PlayerList();
        Object[][] entries = {{here, 1}, {there, 3}, {there, 5}};
        for (int id = 0; id < entries.length; ++id) {
            list.lookup.put(new PlayerEntry((Context2) entries[id][0], PlayerKind.OTHER, (Integer) entries[id][1], 1), id);
            list.ids.add(id);
        }
        // In the 8 x 8 buffer, pixels[8 + n] is column n of row 1, where each entry's marker is
        // expected.
        int[] pixels = new int[8 * 8];
        Gui.drawBuffer(pixels, 8, 8, null);
        int limit = client.playerLimit;
        // The limit is saved and restored in finally, so processPlayers draws at most one marker
        // here.
        client.playerLimit = 1 * 1054231967;
        try {
            GameUtil.processPlayers(list, PlayerKind.OTHER, (byte) 2);
        } finally {
            client.playerLimit = limit;
        }
        // The entry at column 3 is the first of the other scene, so it is drawn; the entry at
        // column 5 is beyond the limit of one.
        assertEquals(PlayerKind.OTHER.colour, pixels[8 + 3] & 0xffffff, "the first of another scene");
        assertEquals(0, pixels[8 + 1], "the local player's scene is not drawn through the list");
        assertEquals(0, pixels[8 + 5], "past the limit");
    }

    /** A scene of no squares, whose archive lists none. */
    static SceneLoader emptyScene() throws Exception {
        EntityMap archive = new EntityMap(null, null, new ResourceLoader(), 5, false, false, false, false, false);
        Preferences.applyData(archive, ArchiveFixtures.index(1, new int[0], new byte[0][]), 0);
        LargeBuffer packet = new LargeBuffer(6);
        packet.data[2] = 100;
        packet.data[4] = 100;
        return new SceneLoader(packet, archive);
    }

    @Test
    void aTurnedChunkTurnsItsWallsAndObjects() throws Exception {
        SceneLoader scene = emptyScene();
        // Four planes of 64 x 64 tile bytes; index 2 * 64 + 2 sets tile (2, 2) on plane 0.
        byte[] terrain = new byte[4 * 64 * 64];
        terrain[2 * 64 + 2] = 1;
        byte[] objects = {0, 0, 3, 0, 0, 1, 1, 0, 5, 0, 4, 0, 2, 1};
        scene.place(terrain, objects, 0, 0, 0, 8, 0, 16, 16, 1);
        int[][] flags = scene.collisionMaps[0].getFlags();
        // The chunk is placed at scene (16, 16) and flags sit one past the scene tile, so turned
        // tile (3, 7) is flags[1 + 19][1 + 23].
        assertEquals(0x2, flags[1 + 19][1 + 23] & 0xff, "the west wall of (0, 3) turned a quarter: the north wall of (3, 7)");
        assertEquals(0x20, flags[1 + 19][1 + 24] & 0xff);
        assertEquals(0x200000, flags[1 + 18][1 + 21], "the blocked tile (2, 2) at (2, 5)");
        assertEquals(0x100, flags[1 + 16][1 + 17] & 0x100, "the 2 x 1 object at (5, 0) stands 1 x 2 at (0, 1)");
        assertEquals(0x100, flags[1 + 16][1 + 18] & 0x100);
        assertEquals(0, flags[1 + 17][1 + 17] & 0x100);
        PooledShape footprint = scene.footprints.get(scene.footprints.size() - 1);
        int[] xs = {footprint.getXCoordCopy(0), footprint.getXCoordCopy(1), footprint.getXCoordCopy(2), footprint.getXCoordCopy(3)};
        int[] ys = {footprint.getYCoordCopy(0), footprint.getYCoordCopy(1), footprint.getYCoordCopy(2), footprint.getYCoordCopy(3)};
        assertEquals(16 << 7, java.util.Arrays.stream(xs).min().getAsInt(), "its footprint covers the tiles it blocks");
        assertEquals(19 << 7, java.util.Arrays.stream(ys).max().getAsInt());
        // The chunk spans scene tiles 16 to 23; flags[25][25] is scene tile 24, just outside it,
        // so it keeps the unloaded mark.
        assertEquals(SceneLoader.UNLOADED, flags[1 + 24][1 + 24], "outside the chunk the tiles wait for their square");
    }

    /** An open 30 x 30 map with a wall of blocked tiles at x = 10 from y = 0 to 14. */
    static CollisionMap walledMap() {
        // Every tile is cleared first, so the solid tiles below are the only obstacles.
        CollisionMap map = new CollisionMap(30, 30, true);
        for (int x = 0; x < 30; ++x) {
            for (int y = 0; y < 30; ++y) {
                map.clearFlagsRelative(x, y, SceneLoader.UNLOADED);
            }
        }
        // The wall covers y 0 to 14, so y 15 is the first open row past its end.
        for (int y = 0; y < 15; ++y) {
            map.markSolidObject(10, y);
        }
        return map;
    }

    static PathFinder finder() {
        // A 30 x 30 world to match walledMap.
        WorldConfig.current = new WorldConfig(30, 30);
        PathFinder finder = new PathFinder();
        finder.initMap(0);
        return finder;
    }

    @Test
    void largerMoversGoRoundTheWallWithRoomForTheirSize() {
        PathFinder finder = finder();
        CollisionMap map = walledMap();
        // Room for up to 25 waypoints per route.
        int[] xs = new int[25];
        int[] ys = new int[25];
        for (int size = 1; size <= 3; ++size) {
            int steps = PathFinder.findPathChecked(finder, 5, 5, size, new RouteTarget(15, 5, 1, 1, false), map, false, xs, ys, 0);
            // A mover of size s ends at x = 16 - s, so its s tiles reach up to x 15: size 1 ends
            // at 15, size 3 at 13, covering 13 to 15.
            assertEquals(16 - size, xs[steps - 1], "size " + size + " ends over the target");
            int highest = 0;
            for (int step = 0; step < steps; ++step) {
                highest = Math.max(highest, ys[step]);
            }
            assertEquals(15, highest, "size " + size + " passes the wall's end at y 15");
        }
    }

    @Test
    void anUnreachableTileFailsOrEndsAtTheNearestReachedTile() {
        PathFinder finder = finder();
        CollisionMap map = walledMap();
        // Walls on all four sides of (20, 20) seal it off from every neighbour.
        map.addWall(20, 20, 0, 0, true);
        map.addWall(20, 20, 0, 1, true);
        map.addWall(20, 20, 0, 2, true);
        map.addWall(20, 20, 0, 3, true);
        int[] xs = new int[25];
        int[] ys = new int[25];
        RouteTarget walledIn = new RouteTarget(20, 20, 1, 1, false);
        // Without the nearest-tile fallback an unreachable target gives -1; with it, the route
        // ends at (19, 20), the reached tile next to the target.
        assertEquals(-1, PathFinder.findPathChecked(finder, 15, 20, 1, walledIn, map, false, xs, ys, 0));
        int steps = PathFinder.findPathChecked(finder, 15, 20, 1, walledIn, map, true, xs, ys, 0);
        assertEquals(19, xs[steps - 1]);
        assertEquals(20, ys[steps - 1]);
        // Starting on the target needs no steps, so the count is 0.
        assertEquals(0, PathFinder.findPathChecked(finder, 19, 20, 1, new RouteTarget(19, 20, 1, 1, false), map, false, xs, ys, 0), "already there");
    }

    @Test
    void positionsPackAndSquaresSortNearestFirst() {
        // Packs plane, x and y into one int; each getter must return the same parts.
        int packed = Position.pack(2, 3210, 3222, 0);
        assertEquals(2, Position.planeOf(packed, 0));
        assertEquals(3210, Position.xOfChecked(packed, (byte) 0));
        assertEquals(3222, Position.lowYOf(packed, 0));
        assertEquals(new Position(packed), new Position(2, 3210, 3222));
        assertFalse(new Position().isSet(-2012113469));
        List<PathState> chunks = new ArrayList<>();
        for (int x : new int[] {10, 2, 6}) {
            PathState state = new PathState();
            state.tileX = x;
            state.tileY = 4;
            chunks.add(state);
        }
        // The viewpoint is the centre of cell (6, 4) in 128ths, (6 * 8 + 4) << 7, so cell 6 comes
        // first. Cells 2 and 10 are both 4 away and may come in either order, which is why their
        // sum is checked: 2 + 10 - 2 = 10.
        chunks.sort(new DistanceComparator(new Viewpoint(0, (6 * 8 + 4) << 7, (4 * 8 + 4) << 7)));
        assertEquals(6, chunks.get(0).tileX);
        assertEquals(10, chunks.get(1).tileX + chunks.get(2).tileX - 2);
    }

    @Test
    void footprintsTurnWithTheObjectAndTheMouseGivesAPickRay() {
        RotatedShapeTable table = new RotatedShapeTable(64, 32, 0, 0, 3, 0);
        PooledShape shape = PooledShape.acquire();
        // 512 is a quarter turn here, so the 64 by 32 shape ends up with its 64 side along y.
        PooledShape.copyTransformed(shape, table, 1000, 2000, 512, 0);
        assertEquals(3, shape.getOrientation((byte) 0), "the kind of the footprint");
        assertEquals(1000, shape.getCenterX(0));
        assertEquals(2000, shape.getCenterY(0));
        int[] xs = {shape.getXCoordCopy(0), shape.getXCoordCopy(1), shape.getXCoordCopy(2), shape.getXCoordCopy(3)};
        int[] ys = {shape.getYCoordCopy(0), shape.getYCoordCopy(1), shape.getYCoordCopy(2), shape.getYCoordCopy(3)};
        // The extents are measured from the centre (1000, 2000), which stays fixed through the
        // turn.
        assertEquals(32, java.util.Arrays.stream(xs).max().getAsInt() - 1000, "a quarter turn: the 64 wide side runs along y");
        assertEquals(64, java.util.Arrays.stream(ys).max().getAsInt() - 2000);
        // The mouse sits at (300, 200), the same point passed to drawPolygon as the view centre,
        // so the pick ray points straight ahead.
        MouseInput.x = 300 * -750923805;
        MouseInput.y = 200 * 1000488527;
        MouseInput.inactive = false;
        PooledShape.drawPolygon(new Matrix(), 300, 200, 512, 0);
        assertEquals(0, ModelPicker.originX * -1365423377, "an identity view: the camera at the origin");
        assertEquals(50, PickRay.startZ * -1674330987, "the ray starts at the near depth");
        assertEquals(ViewSettings.getFarDepth(), PickRay.endZ * -1569185711);
        assertEquals(0, PickRay.endX * 1788691143, "straight ahead under a centred mouse");
    }
}
