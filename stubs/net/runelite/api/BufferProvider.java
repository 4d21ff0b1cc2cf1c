/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. A frame buffer the host can read: its size and its pixels (0xRRGGBB, row-major).
 */
package net.runelite.api;

public interface BufferProvider {
    int[] getPixels();

    int getWidth();

    int getHeight();
}
