package unnamed;

/**
 * The size of the game canvas, which top-level interfaces are laid out against. width is written
 * as w * -2089155421 and read as width * 773246731; height is written as h * 841518155 and read as
 * height * 8379747. It starts at the fixed-mode size, 765 by 503.
 */
public class WindowSize {

    /**
     * Both start encoded, so a plain read of either is not the pixel size.
     */
    static int width = 765 * -2089155421;

    static int height = 503 * 841518155;
}
