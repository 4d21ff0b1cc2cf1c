/*
 * Stand-in for the plugin host's API (not served by the registries here): posted when a
 * sub-interface closes. Only the members the client calls, plus the getters the host reads.
 */
package net.runelite.api.events;

/**
 * Lacks RuneLite's equals and hashCode, so events compare by identity.
 */
public class WidgetClosed {
    private final int groupId;
    private final int modalMode;
    private final boolean unload;

    public WidgetClosed(int groupId, int modalMode, boolean unload) {
        this.groupId = groupId;
        this.modalMode = modalMode;
        this.unload = unload;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getModalMode() {
        return modalMode;
    }

    public boolean isUnload() {
        return unload;
    }

    @Override
    public String toString() {
        return "WidgetClosed(groupId=" + groupId + ", modalMode=" + modalMode + ", unload=" + unload + ")";
    }
}
