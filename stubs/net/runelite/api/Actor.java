/*
 * Stand-in for the plugin host's API (not served by the registries here): a scene actor whose
 * animation the host hears of through AnimationChanged. The client calls no member of it.
 */
package net.runelite.api;

public interface Actor {
}
