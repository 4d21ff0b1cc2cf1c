package unnamed;

import java.awt.image.DataBufferInt;
import java.util.ArrayList;

/**
 * The client's scene view, a RegionRenderer: the models of the scene's players and flying objects
 * on one level, drawn by level (ItemComparator) and back to front (LevelComparator) through the
 * renderer into a rectangle of a surface, over a background of shaded spans, seen by a camera
 * that orbits a focus point at the client's camera pitch and yaw. The client draws it each frame
 * through renderFrame. What each method of RegionRenderer means for this view is said at the
 * method.
 */
class SceneRenderer extends RegionRenderer {

    /** What renderTo draws (the flags of renderFrame): the players' models, the flying objects'. */
    static final int PLAYERS = 1;
    static final int PROJECTILES = 2;
    /** The colour of the sky at the top of the view. */
    static final int SKY = 0x7f60ff;
    /** The camera's distance from its focus, in 1/128 tile units. */
    static final int CAMERA_DISTANCE = 600;

    /** The view's extents (size, centre and zoom), those of the rectangle it was last drawn into. */
    final Viewport viewport = new Viewport();
    /** The background: a shaded span a row of the view (renderBackground). */
    SpanBuffer sky = new SpanBuffer(0);
    /** The level (plane) whose models are drawn. */
    int level;
    /** The point the camera orbits and looks at: x and z across the ground, y the height. */
    int focusX;
    int focusY;
    int focusZ;
    /** The surface and rectangle last drawn into, and the entries drawn there (the hit tests read them). */
    SurfaceState surface;
    Bounds rect;
    final ArrayList<SceneEntry> drawn = new ArrayList<>();
    /** The draw order: lower levels first (ItemComparator), then back to front (LevelComparator). */
    final ItemComparator order = new ItemComparator(true);

    {
        // The order compares by level first; LevelComparator breaks ties by depth.
        order.chain(new LevelComparator(), 1072642345);
    }

    /**
     * Draws the view into rect of the surface, whose image's pixels become the 2D target: the
     * background down to the open floor's colour, then the models that flags pick. A closed surface
     * (ClientShutdown closes the frame's) draws nothing. The guard is not read.
     */
    @Override
    void renderWith(SurfaceState surface, Bounds rect, int flags, byte guard) {
        // With no image, surface and rect keep their last values, so the hit tests still answer
        // for the previous draw.
        if (surface == null || surface.image == null) {
            return;
        }
        this.surface = surface;
        this.rect = rect;
        // The cast needs an image backed by int pixels; any other raster throws
        // ClassCastException.
        Gui.drawBuffer(((DataBufferInt) surface.image.getRaster().getDataBuffer()).getData(), surface.image.getWidth(), surface.image.getHeight(), null);
        // The clip keeps the spans and models inside rect. It is reset after drawing so later 2D
        // drawing is not cut.
        Gui.setClip(rect.getLeft(0), rect.getY((byte) 0), rect.getRight(0), rect.getBottom((byte) 0));
        renderBackground(surface, rect, ColorPalette.loadPalette(client.OPEN_FLOOR).toRgb());
        renderTo(surface, rect, flags);
        Gui.resetClip();
    }

    /**
     * Draws the background into rect: a shaded span a row (ByteUtils.drawSpan), from the sky's
     * colour at the top to color, the ground's, at the bottom, each row darker to the right.
     */
    @Override
    void renderBackground(SurfaceState surface, Bounds rect, int color) {
        int top = rect.getY((byte) 0);
        int height = rect.getBottom((byte) 0) - top;
        // The span arrays are made again only when the height changes. The first SpanBuffer(0)
        // makes the first draw allocate. A height of 0 draws no rows.
        if (sky.color1.length != height) {
            sky = new SpanBuffer(height);
        }
        for (int row = 0; row < height; ++row) {
            int shade = 0;
            for (int shift = 0; shift < 24; shift += 8) {
                int from = SKY >> shift & 0xff;
                // Each channel is blended linearly from the sky to color. For example, for blue
                // 0xff to 0x00 at row 50 of 100: 255 - 255 * 50 / 100 = 128. The result stays
                // between the two, so no channel spills into the next.
                shade |= from + ((color >> shift & 0xff) - from) * row / height << shift;
            }
            sky.x1[row] = rect.getLeft(0);
            // The right end is inclusive, hence the - 1.
            sky.x2[row] = rect.getRight(0) - 1;
            sky.y1[row] = sky.y2[row] = top + row;
            sky.color1[row] = shade;
            // This halves each channel; the mask drops the bit shifted in from the channel above.
            // For example, 0x7f60ff gives 0x3f307f.
            sky.color2[row] = shade >> 1 & 0x7f7f7f;
            ByteUtils.drawSpan(sky, row);
        }
    }

    /**
     * Draws the models that flags pick (PLAYERS, PROJECTILES) on the level, centred in rect, by
     * level and then back to front (order), seen from CAMERA_DISTANCE off the focus along the
     * camera yaw, looking down at the camera pitch. The camera's place goes to client.cameraX, cameraY and
     * cameraZ, which the host's projection reads.
     */
    @Override
    void renderTo(SurfaceState surface, Bounds rect, int flags) {
        int width = rect.getRight(0) - rect.getLeft(0);
        int height = rect.getBottom((byte) 0) - rect.getY((byte) 0);
        // The bounds are recomputed only when the rectangle's size changes.
        if (viewport.width != width || viewport.height != height) {
            viewport.width = width;
            viewport.height = height;
            viewport.recalcBounds();
        }
        Rasterizer2.centerX = rect.getLeft(0) + viewport.getCenterX();
        Rasterizer2.centerY = rect.getY((byte) 0) + viewport.getCenterY();
        Rasterizer2.zoom = viewport.getZoom();
        // 16384 units make a full turn, so value * PI / 8192 is radians. For example, 4096 gives
        // PI / 2.
        double yaw = client.cameraYaw.getValue() * Math.PI / 8192;
        double pitch = client.cameraPitch.getValue() * Math.PI / 8192;
        // The camera sits on a sphere of radius 600 around the focus. y is subtracted because
        // height is negative upward. At pitch 0 and yaw 0 the camera is at focusZ - 600.
        client.cameraX = focusX + (int) (Math.sin(yaw) * Math.cos(pitch) * CAMERA_DISTANCE);
        client.cameraZ = focusZ - (int) (Math.cos(yaw) * Math.cos(pitch) * CAMERA_DISTANCE);
        client.cameraY = focusY - (int) (Math.sin(pitch) * CAMERA_DISTANCE);
        // The list is rebuilt each frame, so hasOverlap tests only what this frame drew.
        drawn.clear();
        if ((flags & PLAYERS) != 0) {
            for (Actor actor : World.current.top.players) {
                if (actor instanceof Voice && actor.plane == level) {
                    drawn.add(client.onGround(actor, ((Voice) actor).getModel()));
                }
            }
        }
        if ((flags & PROJECTILES) != 0) {
            for (SceneGraph.Entry entry : SceneManager.instance.graph.entries) {
                if (entry.plane() == level) {
                    // onPlane sets the entry's level so that the level comparison in order sees
                    // it.
                    drawn.add(new SceneEntry(entry.x(), entry.y(), entry.z(), entry.renderable().getRotatedModel(0)).onPlane(entry.plane()));
                }
            }
        }
        // The models are sorted before drawing, so nearer models paint over farther ones.
        drawn.sort(order);
        for (SceneEntry entry : drawn) {
            if (entry.model != null) {
                entry.model.drawFaceA(0, client.cameraPitch, client.cameraYaw, entry.x * -1405731525, entry.y * 1269801851, entry.z * -1706390585,
                        client.cameraX, client.cameraY, client.cameraZ, 0L, 0, 0, false);
            }
        }
    }

    /** Shows the level (plane) given: renderTo draws the models on it. The guard is not read. */
    @Override
    void setLevel(int level, int guard) {
        this.level = level;
    }

    /** Centres the view on the scene point (x, z) at height y: the camera orbits it and looks at it. */
    @Override
    void applyOffset(int x, int y, int z) {
        focusX = x;
        focusY = y;
        focusZ = z;
    }

    /**
     * Turns the camera: the yaw that it eases to (client.cameraTargetYaw, which
     * CameraController.smoothCameraTo follows) by dx and the pitch by dy, in 16384ths of a turn,
     * the pitch kept within CameraLimits.
     */
    @Override
    void adjustScroll(int dx, int dy) {
        // Masking with Vars.MASK wraps the yaw instead of letting it grow.
        client.cameraTargetYaw = client.cameraTargetYaw + dx & Vars.MASK;
        client.cameraTargetPitch = CameraLimits.clampPitch(client.cameraTargetPitch + dy, 0);
    }

    /** Whether point (x, y) of the surface lies in the rectangle the view was last drawn into there. The guard is not read. */
    @Override
    boolean testRegionImpl(SurfaceState surface, int x, int y, int guard) {
        // This is an identity test: only the same surface object counts.
        return surface == this.surface && rect != null && rect.containsPoint(x, y);
    }

    /**
     * Whether point (left, top) of the surface lies on a model that the view last drew there:
     * within its outline (ModelData.getHull, projected with the client's camera as the host's is).
     */
    @Override
    boolean hasOverlap(SurfaceState surface, int left, int top) {
        if (!testRegionImpl(surface, left, top, 0)) {
            return false;
        }
        for (SceneEntry entry : drawn) {
            java.awt.Shape hull = entry.model == null ? null : entry.model.getHull(World.current.top, entry.x * -1405731525, entry.z * -1706390585, 0, entry.y * 1269801851);
            if (hull != null && hull.contains(left, top)) {
                return true;
            }
        }
        return false;
    }
}
