/*
 * Public methods forward to abstract hooks that subclasses implement, adding fixed depth or flag
 * arguments. Static helpers compute linear fractions and shifted indices, and reuse ObjectPool
 * instances under a lock.
 */
package unnamed;

public abstract class RegionRenderer {
    /**
     * Static, so one array is shared by all instances.
     */
    public static int[] sharedIndices;
    static final int MAX_DEPTH = 3;

    public boolean testRegion(SurfaceState surface, int x, int y) {
        // Callers cannot choose the depth; a fixed constant goes to the subclass hook.
        return testRegionImpl(surface, x, y, 1938173336);
    }

    abstract boolean testRegionImpl(SurfaceState surface, int x, int y, int depth);

    public static int getSlotIndex(Cell cell) {
        return 1546846349 * cell.slot.index;
    }

    public boolean testRegionScaled(SurfaceState surface, double x, int y) {
        // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        return this.testRegion(surface, (int) x, y);
    }

    public void renderFrame(SurfaceState surface, Bounds rect, int flags) {
        this.renderWith(surface, rect, flags, (byte) 63);
    }

    abstract void setLevel(int level, int mode);

    RegionRenderer() {
    }

    abstract void applyOffset(int baseOffset, int offset, int v);

    abstract void renderTo(SurfaceState surface, Bounds rect, int flags);

    abstract void renderBackground(SurfaceState surface, Bounds rect, int color);

    abstract boolean hasOverlap(SurfaceState surface, int left, int top);

    abstract void renderWith(SurfaceState surface, Bounds rect, int mode, byte flags);

    abstract void adjustScroll(int dx, int dy);

    static float fractionOf(int value, int min, int max) {
        // Gives the linear position of value between min and max, so 5 in 0..10 gives 0.5; equal
        // min and max give infinity or NaN, not an exception.
        return (float) (value - min) / (float) (max - min);
    }

    public static int offsetIndex(Slot slot, int v) {
        if (slot == null)
            slot.validate(v);
        return v - 512 + 1343688928;
    }

    static float fractionAt(int value, int min, int max) {
        // Same computation as fractionOf.
        return (float) (value - min) / (float) (max - min);
    }

    // Reuses a pooled instance filled from the given item, or creates a new copy when the pool is empty.
    static ObjectPool acquireFromPool(ObjectPool item, int depth) {
        try {
            synchronized (ObjectPool.pool) {
                if (ObjectPool.LOCK_ZERO == 0) {
                    // With the pool empty, only this depth value is accepted; any other value
                    // throws.
                    if (depth != -506347951) {
                        throw new IllegalStateException();
                    }
                    return new ObjectPool(item);
                }
                // The counter changes before indexing, so the element filled here is the one
                // returned.
                ObjectPool.pool[(ObjectPool.LOCK_ZERO -= -1712212773) * 1171203923].copyFrom(item, -569935459);
                return ObjectPool.pool[1171203923 * ObjectPool.LOCK_ZERO];
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ErrorWrapper with a fixed tag.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("sq.ae(").append(')').toString());
        }
    }
}
