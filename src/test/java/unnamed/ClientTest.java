/*
 * Runs the client's loop on its own thread and waits up to ten seconds for loopCycle, read through
 * its factor, to advance by five. It then sends a window-closing event and expects the thread to
 * end within five seconds and the frame to be disposed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import org.junit.jupiter.api.Test;

class ClientTest {

    @Test
    void startsLoopsAndEndsWhenTheWindowCloses() throws Exception {
        client game = new client("localhost", 0, new File("target/cache"));
        // The cycle count is static and may carry over from earlier tests, so progress is measured
        // from this starting value.
        int before = client.loopCycle * 1612595797;
        Thread loop = new Thread(game::run);
        loop.start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (client.loopCycle * 1612595797 < before + 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(client.loopCycle * 1612595797 >= before + 5, "the loop advances");
        assertTrue(game.frame.isShowing());
        game.frame.dispatchEvent(new WindowEvent(game.frame, WindowEvent.WINDOW_CLOSING));
        loop.join(5_000);
        assertFalse(loop.isAlive(), "the loop ends");
        assertFalse(game.frame.isDisplayable(), "the window is disposed");
    }
}
