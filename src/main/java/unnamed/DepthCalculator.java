package unnamed;

/**
 * The pick depth of a model under the mouse: how far along the pick ray its bounding box centre
 * lies, so the client can order what the mouse is over from near to far.
 */
public class DepthCalculator {

    /**
     * The distance from the ray's start (startX, startY, startZ) toward its end (endX, endY,
     * endZ) to the point of the ray nearest the centre of box, the model being at (x, y, z) in the
     * ray's frame. Without a box the model's origin is taken. A ray of no length gives the
     * straight distance to the centre.
     */
    public static int calculate(int x, int y, int z, int startX, int startY, int startZ, int endX, int endY, int endZ, BoundingVolume box, int guard) {
        double centreX = x;
        double centreY = y;
        double centreZ = z;
        if (box != null) {
            centreX += box.centerX;
            centreY += box.centerY;
            centreZ += box.centerZ;
        }
        double toX = centreX - startX;
        double toY = centreY - startY;
        double toZ = centreZ - startZ;
        double dirX = endX - startX;
        double dirY = endY - startY;
        double dirZ = endZ - startZ;
        double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        // A ray of zero length has no direction to project onto.
        if (length == 0.0D) {
            return (int) Math.sqrt(toX * toX + toY * toY + toZ * toZ);
        }
        // Projection onto the unit direction, truncated toward zero; negative when the centre lies
        // behind the start. A centre at (3, 4, 0) from the origin, ray along x, gives 3.
        return (int) ((toX * dirX + toY * dirY + toZ * dirZ) / length);
    }
}
