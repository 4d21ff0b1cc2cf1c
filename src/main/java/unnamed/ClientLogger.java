package unnamed;

/**
 * The client's diagnostics: messages go to standard error. Debug messages are written only when
 * the client runs with -Ddebug=true, so a failing model draw does not flood the console.
 */
public class ClientLogger {

    /**
     * This is read once, when the logger is made. Boolean.getBoolean is true only for the value
     * "true" (case ignored), so a later change has no effect.
     */
    final boolean debugEnabled = Boolean.getBoolean("debug");

    /**
     * Writes message and the stack trace of error when debug output is on.
     */
    public void debug(String message, Throwable error) {
        if (!debugEnabled) {
            return;
        }
        System.err.println("[debug] " + message);
        if (error != null) {
            error.printStackTrace(System.err);
        }
    }
}
