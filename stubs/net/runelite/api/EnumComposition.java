/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. An enum definition: a table of keys with int, string or long values.
 */
package net.runelite.api;

public interface EnumComposition {
    int size();

    int[] getKeys();

    int[] getIntVals();

    String[] getStringVals();

    long[] getLongVals();

    int getIntValue(int key);

    String getStringValue(int key);

    long getLongValue(int key);
}
