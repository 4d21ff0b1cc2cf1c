/*
 * Stand-in for the plugin host's API (not served by the registries here): a model as the host
 * reads it -- its vertices, faces, colours, bounds and hardware-buffer places. Only the members the
 * client implements.
 */
package net.runelite.api;

public interface Model {
    int getVerticesCount();

    float[] getVerticesX();

    float[] getVerticesY();

    float[] getVerticesZ();

    int getFaceCount();

    int[] getFaceIndices1();

    int[] getFaceIndices2();

    int[] getFaceIndices3();

    int[] getFaceColors1();

    int[] getFaceColors2();

    int[] getFaceColors3();

    short[] getUnlitFaceColors();

    byte[] getFaceTransparencies();

    byte[] getFaceRenderPriorities();

    byte[] getFaceBias();

    short[] getFaceTextures();

    byte[] getTextureFaces();

    int[] getTexIndices1();

    int[] getTexIndices2();

    int[] getTexIndices3();

    int[] getVertexNormalsX();

    int[] getVertexNormalsY();

    int[] getVertexNormalsZ();

    byte getTransparency();

    byte getOverrideAmount();

    byte getOverrideHue();

    byte getOverrideSaturation();

    byte getOverrideLuminance();

    int getSceneId();

    void setSceneId(int sceneId);

    int getBufferOffset();

    void setBufferOffset(int bufferOffset);

    int getUvBufferOffset();

    void setUvBufferOffset(int uvBufferOffset);

    int getRadius();

    int getDiameter();

    int getBottomY();

    int getXYZMag();

    boolean useBoundingBox();

    void calculateBoundsCylinder();

    void calculateExtreme(int orientation);

    /** The model's bounding box for that orientation, in the client's own box type. */
    Object getAABB(int orientation);

    Model getUnskewedModel();

    Model rotateY90Ccw();

    Model rotateY180Ccw();

    Model rotateY270Ccw();

    Model scale(int x, int y, int z);

    Model translate(int x, int y, int z);
}
