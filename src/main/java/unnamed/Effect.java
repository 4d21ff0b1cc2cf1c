package unnamed;

/**
 * A mouse event on an interface component, queued in EntityRegistry.effects and handled once per
 * frame: kind 0 is a click and kind 1 a held button. x and y are relative to the component.
 */
public class Effect extends BaseRenderer {

    /** 0 click, 1 hold. Stored encoded: written as kind * -595683489, read as eventType * -1735555937. */
    int eventType;

    /** Stored encoded: written as x * -1061876549, read as x * 1605458035. */
    int x;

    /** Stored encoded: written as y * 1244177423, read as y * 213240559. */
    int y;

    /** The component under the mouse. */
    WidgetComponent widget;

    Effect(int eventType, int x, int y, WidgetComponent widget) {
        // Fields are written here through these multipliers. Write them elsewhere only with the
        // same ones, or reads give wrong values.
        this.eventType = eventType * -595683489;
        this.x = x * -1061876549;
        this.y = y * 1244177423;
        this.widget = widget;
    }
}
