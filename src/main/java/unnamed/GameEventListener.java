package unnamed;

/**
 * Interface for event callbacks.
 */
public interface GameEventListener {
    /**
     * Every method here is abstract with no default body, so each implementor must supply all of
     * them. Adding a method without a default body breaks every existing implementor.
     */
    void onEntityAdded(Entity t0);
    void onTick(int ct);
    void onEntityRemoved(Entity t0);
    void onFlagChanged(byte f);
    void onCellUpdated(int cx, int cy, byte ct);
    /**
     * Most int arguments across this interface are primitives and cannot be null, but the String
     * and Entity arguments carry no null contract here, so implementors should decide how to
     * handle null themselves.
     */
    void onRegionChanged(int cx0, int cy0, int cx1, int cy1, String r, String g, byte c);
    void onBegin();
    void onEnd();
    void onSlotSet(Entity2 r, int es);
    void onSlotCleared(Entity2 r, int es);
    void onStateApplied(Entity t0, byte n);
    void onCountChanged(Entity t0, int n);
    void onLabelChanged(int x, int y, int lc, int n, String text, int value);
    void onVectorSet(int px, int py, int pz);
    void onRectChanged(int cx, int cy, int cw, int ch);
    void onRectFilled(int cx, int cy, int cw, int ch);
    void onEntityShown(Entity t0);
    void onEntityHidden(Entity t0);
    void onEntityFocused(Entity t0);
    void onSlotFocused(Entity2 r);
    void onSlotBlurred(Entity2 r);
    void onTextAdded(int cx, int cy, int cw, int ch, String ct, String extra);
    void onTextReplaced(int cx, int cy, int cw, int ch, String ct, String extra);
    void onReset();
    void onEntityMoved(Entity t0);
    void onIdle();
    void onClose();
    void onEntityLinked(Entity t0, Entity t1, int et);
    void onPointSelected(int bx, int by);
    void onPointDeselected(int bx, int by);
    void onEntityDropped(Entity t0);
    void onSlotDropped(Entity2 r);
    void onTitleChanged(int cx, int cy, int cw, int ch, String lr);
    void onSlotHovered(Entity2 r);
    void onModeChanged(byte m);
    void onBoundsChanged(int x, int y, int width, int height, int es);
    void onEntityResized(Entity t0);
    void onEntityRotated(Entity t0);
    void onEntityStateSet(Entity t0, byte n);
    void onEntitySwapped(Entity t0, Entity t1);
    void onEntityReplaced(Entity t0, Entity t1);
    void onOffsetChanged(int ox, int oy);
    void onScaleChanged(int sx, int sy);
    void onSizeChanged(int cw, int ch);
    void onCaptionChanged(int cx, int cy, int ck, int lb, String cp);
    void onPause();
    void onSlotSelected(Entity2 r);
    void onRefresh();
    void onCursorMoved(int x, int y);
    void onHintChanged(int x, int y, int lc, int n, String ch);
    void onTooltipChanged(int cx, int cy, int cw, int ch, String tp);
}
