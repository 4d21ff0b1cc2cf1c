package unnamed;

/**
 * Holds scene size, cursor, scroll and tab state, plus four object references that the clear
 * methods drop together.
 */
public class GameState extends BaseRenderer {

    int pendingCount;
    int frameIndex;
    ByteStream activeGroup;
    int lastIndex;
    BufferedFile cacheHandle;
    int sceneWidth;
    int sceneHeight;
    int cursorX;
    Model2 itemPool;
    int offsetX;
    int offsetY;
    int selectedIndex;
    int scrollPos;
    int queueSize;
    int dirtyFlag;
    int padding;
    int animTick;
    int rowCount;
    Listener renderer;
    static final int MAX_BUFFER_BYTES = 1048576;
    int keyState;
    int activeTab;
    public static final int DEFAULT_PORT = 32768;
    static final int TILE_SIZE = 22;
    static final String VARIANT_NAME = "oldschool";
    static int instanceCount = 0;
    /** The scene the local player is in (the client sets it when a region is built). */
    static Context2 activeContext;
    /** The region of the loaded scene, with the world tile of its south-west corner. */
    static RegionData region;

    GameState() {
    }

    /**
     * Sets the flag on the session's connection buffer, so both the session and its connection
     * must be non-null.
     */
    public static void setClientFlag(ClientSession session, boolean enabled)
    {
        NetworkBuffer connection = session.connection;
        connection.clientFlag = enabled;
    }

    /**
     * Nulls the same four references as clearRefs. A RuntimeException is rethrown wrapped with
     * this method's tag.
     */
    void clearRefsAt(int i) {
        try {
            renderer = null;
            itemPool = null;
            activeGroup = null;
            cacheHandle = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nt.az(" + ')');
        }
    }

    void clearRefs() {
        renderer = null;
        itemPool = null;
        activeGroup = null;
        cacheHandle = null;
    }

    /**
     * Both fields are static in GlobalConfig, so this resets state shared by every instance.
     */
    public static final void resetGlobals(int i) {
        try {
            GlobalConfig.resetPending = false;
            GlobalConfig.resetCount = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nt.al(" + ')');
        }
    }

    void clearRefsAlt() {
        renderer = null;
        itemPool = null;
        activeGroup = null;
        cacheHandle = null;
    }

    // The client's state that WidgetManager reads during the interface walk.

    /** True while the client's menu is open. */
    boolean menuOpen;

    /** True while the game scene does not take the mouse (components of actionType 1337). */
    boolean viewportDisabled;

    /** True when mouse button code 4 does not count as button 1 on components. */
    boolean altButtonDisabled;

    boolean isMenuOpen(byte guard) {
        return menuOpen;
    }

    boolean isViewportDisabled(byte guard) {
        return viewportDisabled;
    }

    boolean isAltButtonDisabled(int guard) {
        return altButtonDisabled;
    }

    /** The number of options in the client's menu (MenuState.current), 0 without one. */
    int getMenuEntryCount(int guard) {
        return MenuState.current == null ? 0 : MenuState.current.options.size();
    }
}
