/*
 * Stand-in for the plugin host's API (not served by the registries here): posted when an
 * interface has loaded. Only the members the client calls, plus the getter the host reads.
 */
package net.runelite.api.events;

/**
 * Lacks RuneLite's equals and hashCode, so events compare by identity.
 */
public class WidgetLoaded {
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "WidgetLoaded(groupId=" + groupId + ")";
    }
}
