package unnamed;

/**
 * Tests models against the mouse-pick ray ({@link PickRay}): the segment from the point under the
 * mouse at the near depth (50) to the one at the far depth, in scene units. A model is under the
 * mouse when the ray passes through its bounding box for the orientation it is drawn at.
 *
 * <p>The ray is kept relative to its origin, the camera's place in the scene, held here encoded:
 * originX is read as {@code originX * -1365423377}, originY as {@code originY * 1448483213},
 * originZ as {@code originZ * -417087201}. A caller that has a model's scene position subtracts
 * the origin to test it.
 */
public class ModelPicker {

    /**
     * Each origin field is stored encoded and read by multiplying it by its key.
     */
    static int originX;
    static int originY;
    static int originZ;

    /**
     * Whether the mouse is over the model drawn at (x, y, z) relative to the camera, turned by
     * orientation, seen with the given camera pitch and yaw sines and cosines through a projection
     * centred at (centerX, centerY) with the given zoom. Computes the pick ray for that view first.
     */
    public static boolean isMouseOver(ModelData model, int orientation, int x, int y, int z, float pitchSin, float pitchCos, float yawSin, float yawCos,
            int centerX, int centerY, int zoom, int guard) {
        // With the mouse off the canvas no ray is computed, and nothing is picked.
        if (MouseInput.inactive) {
            return false;
        }
        // The ray must be computed before intersects reads PickRay.
        ItemComparator.drawSegment(pitchSin, pitchCos, yawSin, yawCos, centerX, centerY, zoom, (byte) -1);
        return intersects(model, orientation, x, y, z, (byte) 0);
    }

    /**
     * Whether the pick ray passes through the model's box for orientation, the model placed at
     * (x, y, z) relative to the ray's origin. The box is computed if the model has none yet.
     */
    public static boolean intersects(ModelData model, int orientation, int x, int y, int z, byte guard) {
        // Bounds depend on orientation and are computed per orientation. If the box is still
        // missing, nothing is hit.
        ModelData.computeBounds(model, orientation);
        BoundingVolume box = model.findNodeById(orientation);
        if (box == null) {
            return false;
        }
        // Each PickRay field is read through its own key. The direction is end minus start, so t
        // runs from 0 at the near point to 1 at the far point.
        float startX = PickRay.startX * -1163968665;
        float startY = PickRay.startY * -639123865;
        float startZ = PickRay.startZ * -1674330987;
        float dirX = PickRay.endX * 1788691143 - startX;
        float dirY = PickRay.endY * 1768347607 - startY;
        float dirZ = PickRay.endZ * -1569185711 - startZ;
        // The box centre is shifted by the model's position relative to the ray origin.
        float centreX = x + box.centerX;
        float centreY = y + box.centerY;
        float centreZ = z + box.centerZ;
        float halfX = box.halfWidth * 1301855055;
        float halfY = box.halfHeight;
        float halfZ = box.halfLength * 2105673973;
        // Slab test: clip the segment's parameter range 0..1 to the box one axis at a time.
        float[] range = {0.0F, 1.0F};
        // One range array is shared by all three calls, so each axis narrows what the previous
        // ones left. && stops at the first axis that misses.
        return clip(startX, dirX, centreX - halfX, centreX + halfX, range)
                && clip(startY, dirY, centreY - halfY, centreY + halfY, range)
                && clip(startZ, dirZ, centreZ - halfZ, centreZ + halfZ, range);
    }

    /**
     * Narrows range (the segment parameters still inside the box) to those where start + t * dir
     * lies between min and max on one axis; false when nothing is left.
     */
    static boolean clip(float start, float dir, float min, float max, float[] range) {
        // A ray parallel to the slab is either inside it for every t or for none.
        if (dir == 0.0F) {
            return start >= min && start <= max;
        }
        // Example: start 0, dir 10, min 2, max 4 gives t from 0.2 to 0.4.
        float t1 = (min - start) / dir;
        float t2 = (max - start) / dir;
        // A negative dir reverses the order of the two ends, so they are swapped.
        if (t1 > t2) {
            float swap = t1;
            t1 = t2;
            t2 = swap;
        }
        if (t1 > range[0]) {
            range[0] = t1;
        }
        if (t2 < range[1]) {
            range[1] = t2;
        }
        // An empty interval means the segment misses the box.
        return range[0] <= range[1];
    }
}
