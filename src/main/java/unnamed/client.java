package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import net.runelite.api.hooks.Callbacks;
import standin.host.PrintingCallbacks;

/**
 * The client's start: reads its settings, opens the game window and runs the game loop until the
 * window closes.
 */
public final class client implements net.runelite.api.Client {

    static final int FIXED_WIDTH = 765;
    static final int FIXED_HEIGHT = 503;
    static final int CYCLE_MILLIS = 20;

    /** Cycles of the game loop; read as {@code loopCycle * 1612595797}. */
    static int loopCycle;
    static client instance;

    final String host;
    final int port;
    final File cacheFolder;
    final Frame frame;
    final Canvas canvas;
    final BufferedImage image;
    Callbacks callbacks;
    volatile boolean running = true;

    client(String host, int port, File cacheFolder) {
        this.host = host;
        this.port = port;
        this.cacheFolder = cacheFolder;
        instance = this;
        image = new BufferedImage(FIXED_WIDTH, FIXED_HEIGHT, BufferedImage.TYPE_INT_RGB);
        canvas = new Canvas();
        canvas.setPreferredSize(new Dimension(FIXED_WIDTH, FIXED_HEIGHT));
        canvas.setIgnoreRepaint(true);
        frame = new Frame("client");
        frame.add(canvas);
        frame.setResizable(false);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                running = false;
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        client game = new client(System.getProperty("host", "localhost"),
                Integer.getInteger("port", 32768),
                new File(System.getProperty("cache", System.getProperty("user.home") + "/.client-cache")));
        game.callbacks = new PrintingCallbacks(System.out);
        game.run();
        System.exit(0);
    }

    /** Runs the game loop until the window closes, then disposes of the window. */
    void run() {
        while (running) {
            long start = System.currentTimeMillis();
            cycle();
            draw();
            long rest = CYCLE_MILLIS - (System.currentTimeMillis() - start);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    running = false;
                }
            }
        }
        frame.dispose();
    }

    void cycle() {
        loopCycle += 1172089597;
    }

    void draw() {
        Graphics g = image.getGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, FIXED_WIDTH, FIXED_HEIGHT);
        g.setColor(Color.WHITE);
        g.drawString("Connecting to " + host + ":" + port, 20, 20);
        g.dispose();
        Graphics screen = canvas.getGraphics();
        if (screen != null) {
            screen.drawImage(image, 0, 0, null);
            screen.dispose();
        }
    }

    @Override
    public Callbacks getCallbacks() {
        return callbacks;
    }
}
