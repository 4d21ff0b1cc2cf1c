/*
 * Stand-in for the plugin host's API (not served by the registries here): projection of model
 * points onto the canvas with the client's camera. Only the member the client calls.
 */
package net.runelite.api;

public class Perspective {

    /** Sine and cosine of each 2048th of a turn, with 16 fractional bits. */
    static final int[] SINE = new int[2048];
    static final int[] COSINE = new int[2048];

    static {
        for (int i = 0; i < 2048; ++i) {
            SINE[i] = (int) (65536.0D * Math.sin(i * Math.PI / 1024.0D));
            COSINE[i] = (int) (65536.0D * Math.cos(i * Math.PI / 1024.0D));
        }
    }

    /**
     * Projects the first end points of a model onto the canvas. Point i is (x3d[i], y3d[i]) across
     * the ground and z3d[i] its height (the model code passes vertexX, vertexZ, vertexY). The
     * model stands at (x, y) on the ground at height z, turned by orientation (2048ths of a turn).
     * The results go to x2d and y2d; a point at or behind the near depth 50 gets
     * Integer.MIN_VALUE. view is the world view the model is in; the stand-in has one scene, so it
     * is not read.
     */
    public static void modelToCanvas(Client client, Object view, int end, int x, int y, int z, int orientation,
            float[] x3d, float[] y3d, float[] z3d, int[] x2d, int[] y2d) {
        int sin = SINE[orientation & 2047];
        int cos = COSINE[orientation & 2047];
        int pitchSin = SINE[client.getCameraPitch() & 2047];
        int pitchCos = COSINE[client.getCameraPitch() & 2047];
        int yawSin = SINE[client.getCameraYaw() & 2047];
        int yawCos = COSINE[client.getCameraYaw() & 2047];
        int centerX = client.getViewportWidth() / 2;
        int centerY = client.getViewportHeight() / 2;
        int scale = client.getScale();
        for (int i = 0; i < end; ++i) {
            int px = (int) x3d[i];
            int py = (int) y3d[i];
            int height = (int) z3d[i];
            // Turn the point about the vertical axis, then place it and make it camera-relative.
            int turnedX = py * sin + px * cos >> 16;
            int turnedY = py * cos - px * sin >> 16;
            int relX = turnedX + x - client.getCameraX();
            int relY = turnedY + y - client.getCameraY();
            int relZ = height + z - client.getCameraZ();
            // Yaw, then pitch.
            int viewX = relY * yawSin + relX * yawCos >> 16;
            int depthAcross = relY * yawCos - relX * yawSin >> 16;
            int viewY = relZ * pitchCos - depthAcross * pitchSin >> 16;
            int depth = relZ * pitchSin + depthAcross * pitchCos >> 16;
            if (depth < 50) {
                x2d[i] = Integer.MIN_VALUE;
                y2d[i] = Integer.MIN_VALUE;
            } else {
                x2d[i] = centerX + viewX * scale / depth;
                y2d[i] = centerY + viewY * scale / depth;
            }
        }
    }
}
