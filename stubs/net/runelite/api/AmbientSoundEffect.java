/*
 * Stand-in for the plugin host's API (not served by the registries here): an ambient sound
 * emitter of the scene, as the host sees it. Only the members the client implements.
 */
package net.runelite.api;

public interface AmbientSoundEffect {
    /** The looping sound's id, -1 when there is none. */
    int getSoundEffectId();

    /** The ids that the random one-shot sounds are picked from. */
    int[] getBackgroundSoundEffectIds();

    int getPlane();
}
