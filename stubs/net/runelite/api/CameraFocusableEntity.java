/*
 * Stand-in for the plugin host's API (not served by the registries here): an entity the camera
 * can be focused on. The client calls no member of it.
 */
package net.runelite.api;

public interface CameraFocusableEntity {
}
