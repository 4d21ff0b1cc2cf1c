/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. A node of the client's hash tables that holds one int value.
 */
package net.runelite.api;

public interface IntegerNode {
    int getValue();

    void setValue(int value);
}
