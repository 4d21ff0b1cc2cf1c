/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client implements. A texture of the scene: its pixels, its scroll direction and speed, and the
 * offsets (u, v) the host keeps for it.
 */
package net.runelite.api;

public interface Texture {
    int[] getPixels();

    int getAnimationDirection();

    int getAnimationSpeed();

    boolean isLoaded();

    float getU();

    void setU(float u);

    float getV();

    void setV(float v);
}
