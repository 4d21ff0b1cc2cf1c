/*
 * Stand-in plugin host: a plain host that prints each event the client posts to it.
 */
package standin.host;

import java.io.PrintStream;
import net.runelite.api.hooks.Callbacks;

/**
 * Prints each event, where RuneLite's host hands it to event-bus subscribers.
 */
public class PrintingCallbacks implements Callbacks {
    private final PrintStream out;

    public PrintingCallbacks(PrintStream out) {
        this.out = out;
    }

    @Override
    public void post(Object event) {
        out.println("event: " + event.getClass().getSimpleName() + " " + event);
    }
}
