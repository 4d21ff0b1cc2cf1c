/*
 * Stand-in for the plugin host's API (not served by the registries here): only the members the
 * client calls. The client implements it and hands the host its events through getCallbacks(),
 * and the scene, its frame and the local player through the getters below.
 */
package net.runelite.api;

import net.runelite.api.hooks.Callbacks;

public interface Client {
    Callbacks getCallbacks();

    /** The camera's place in the scene (scene units, x and y across the ground, z the height). */
    int getCameraX();

    int getCameraY();

    int getCameraZ();

    /** The camera's pitch and yaw, in 2048ths of a turn. */
    int getCameraPitch();

    int getCameraYaw();

    /** The projection scale: a point at this depth is drawn at its own size. */
    int getScale();

    /** The size of the scene view on the canvas, in pixels. */
    int getViewportWidth();

    int getViewportHeight();

    /** The collision maps of the loaded scene, one a plane; null before a region is loaded. */
    CollisionData[] getCollisionMaps();

    /** The frame the client draws into and shows. */
    BufferProvider getBufferProvider();

    /** The local player, null while it stands in no loaded scene. */
    Player getLocalPlayer();

    /** The enum definition of the id. */
    EnumComposition getEnum(int id);

    /** The notices of listed players' logins that wait for their time. */
    java.util.List<PendingLogin> getPendingLogins();

    /** The sub-interfaces open in interface components, by the id of the component each is open in. */
    java.util.Map<Integer, WidgetNode> getWidgetNodes();

    /** The ambient sound emitters of the loaded map. */
    java.util.List<AmbientSoundEffect> getAmbientSoundEffects();

    /** The objects that the loaded map squares place on their tiles (walls and solid objects). */
    java.util.List<TileObject> getTileObjects();

    /** The int param paramId of struct structId, or null when the struct has none. */
    IntegerNode getStructParam(int structId, int paramId);
}
