package unnamed;

/**
 * Layout settings of the curve code: baseOffset shifts both control-point offsets that
 * WidgetDef.clampOffsets keeps inside the monotone region.
 */
public class LayoutState {

    /**
     * A single static value, so every curve clamped afterwards sees the same shift.
     */
    static float baseOffset;
}
