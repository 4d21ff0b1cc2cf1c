package unnamed;

/**
 * Interface for event callbacks.
 */
public interface GameEventListener {
    /**
     * Every method here is abstract with no default body, so each implementor must supply all of
     * them. Adding a method without a default body breaks every existing implementor.
     */
    void onEntityAdded(WidgetComponent t0);
    /** WidgetManager: a component took the click; close the menu (closeMenu). */
    void onTick(int ct);
    void onEntityRemoved(WidgetComponent t0);
    /** WidgetManager: a key op of a component starts its spell options (beginSpellOptions). */
    void onFlagChanged(byte f);
    /** WidgetManager: a press that did not drag opens the menu at (cx, cy) (openMenuAt). */
    void onCellUpdated(int cx, int cy, byte ct);
    /**
     * Most int arguments across this interface are primitives and cannot be null, but the String
     * and WidgetComponent arguments carry no null contract here, so implementors should decide how to
     * handle null themselves.
     */
    /**
     * WidgetManager: add a spell option: component uid, child index, target mask, extra, spell
     * name, label (addSpellOption).
     */
    void onRegionChanged(int cx0, int cy0, int cx1, int cy1, String r, String g, byte c);
    void onBegin();
    void onEnd();
    /** WidgetManager: run the script event now (runScript). */
    void onSlotSet(EntityTicket r, int es);
    /** WidgetManager: run an onLoad script event now (runLoadScript). */
    void onSlotCleared(EntityTicket r, int es);
    /** WidgetManager: the mouse is over this component (setHoveredWidget). */
    void onStateApplied(WidgetComponent t0, byte n);
    /** WidgetManager: focus this type 12 component's text field, or none for null (setFocusedInput). */
    void onCountChanged(WidgetComponent t0, int n);
    /** WidgetManager: add menu option x (op + 1) for component uid y, child index lc, extra n (addMenuOption). */
    void onLabelChanged(int x, int y, int lc, int n, String text, int value);
    /** WidgetManager: a press at (px, py) was released without dragging (onDragReleased). */
    void onVectorSet(int px, int py, int pz);
    void onRectChanged(int cx, int cy, int cw, int ch);
    void onRectFilled(int cx, int cy, int cw, int ch);
    void onEntityShown(WidgetComponent t0);
    void onEntityHidden(WidgetComponent t0);
    void onEntityFocused(WidgetComponent t0);
    void onSlotFocused(EntityTicket r);
    void onSlotBlurred(EntityTicket r);
    void onTextAdded(int cx, int cy, int cw, int ch, String ct, String extra);
    void onTextReplaced(int cx, int cy, int cw, int ch, String ct, String extra);
    void onReset();
    void onEntityMoved(WidgetComponent t0);
    void onIdle();
    void onClose();
    /** WidgetManager: component t0 was dragged and dropped on t1, or on nothing (onDragComplete). */
    void onEntityLinked(WidgetComponent t0, WidgetComponent t1, int et);
    void onPointSelected(int bx, int by);
    void onPointDeselected(int bx, int by);
    void onEntityDropped(WidgetComponent t0);
    void onSlotDropped(EntityTicket r);
    void onTitleChanged(int cx, int cy, int cw, int ch, String lr);
    void onSlotHovered(EntityTicket r);
    /** WidgetManager: a click on a component started a drag transfer (onWidgetClicked). */
    void onModeChanged(byte m);
    /** WidgetManager: the mouse (x, y) is over the game scene component at (width, height) (setViewportMouse). */
    void onBoundsChanged(int x, int y, int width, int height, int es);
    void onEntityResized(WidgetComponent t0);
    void onEntityRotated(WidgetComponent t0);
    /** WidgetManager: a click hit the content of type 11 component t0 (onModelClicked). */
    void onEntityStateSet(WidgetComponent t0, byte n);
    void onEntitySwapped(WidgetComponent t0, WidgetComponent t1);
    void onEntityReplaced(WidgetComponent t0, WidgetComponent t1);
    void onOffsetChanged(int ox, int oy);
    void onScaleChanged(int sx, int sy);
    void onSizeChanged(int cw, int ch);
    void onCaptionChanged(int cx, int cy, int ck, int lb, String cp);
    void onPause();
    void onSlotSelected(EntityTicket r);
    void onRefresh();
    void onCursorMoved(int x, int y);
    void onHintChanged(int x, int y, int lc, int n, String ch);
    void onTooltipChanged(int cx, int cy, int cw, int ch, String tp);
}
