package unnamed;

/**
 * The rectangle of the 3D view on the canvas. Each value is stored encoded: x written * 173745189,
 * read * -1331669075; y written * -1367216911, read * 1784906769; width written * -269856411, read
 * * -1350272915; height written * -1506539367, read * 396217257.
 */
public class ViewportBounds {

    /**
     * These are static and start at 0, which is also 0 encoded.
     */
    static int x;
    static int y;
    static int width;
    static int height;
}
