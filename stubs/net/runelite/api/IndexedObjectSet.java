/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. A set of objects that the host walks or looks up by index.
 */
package net.runelite.api;

public interface IndexedObjectSet<T> extends Iterable<T> {
    /** The object at index, or null when there is none. */
    T byIndex(int index);
}
