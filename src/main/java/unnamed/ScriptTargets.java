package unnamed;

/**
 * The interface components a running script acts on when an opcode names none: the active one,
 * set by the script that is running, and the fallback one.
 */
public class ScriptTargets {

    /** The component the running script is working on: its event's component (ScriptEngine.run). */
    static WidgetComponent activeEntity;

    /** The component opcodes use when they do not take the active one. */
    static WidgetComponent fallbackEntity;
}
