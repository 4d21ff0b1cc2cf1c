/*
 * Stand-in for the plugin host's API (not served by the registries here): a queued run of a
 * client script, as ScriptEventBuilder.build makes it. The client calls none of its members.
 */
package net.runelite.api;

public interface ScriptEvent {
}
