/*
 * Holds an integer rectangle (left x, top y, width, height) whose four fields are kept multiplied
 * by fixed factors: writes multiply on the way in and every getter multiplies by a matching factor
 * to read the plain value. Point tests are half-open, leaving out the right and bottom edges,
 * while overlap tests are inclusive on every edge. The clip methods copy this rectangle into an
 * output and cut it to a clip rectangle one axis at a time, horizontal first, writing only to the
 * output. A static array of released instances, locked on the array itself, lets obtain return an
 * earlier rectangle instead of allocating. Several methods take a guard argument that never
 * changes the result but can make them throw IllegalStateException, and wrapped methods rethrow
 * any RuntimeException through ErrorWrapper.wrap with a short text tag.
 */
package unnamed;

public class Bounds {

    /**
     * Stored form: setSize writes height times -1811300417 and getBottom reads it times
     * -874893249.
     */
    public int height;

    static final int POOL_SIZE;

    /**
     * Pool fill level in stored form, read by multiplying by -489960421; each method that changes
     * it holds the lock on pool.
     */
    static int poolCount = 0;

    /**
     * Left edge in stored form: setLocation and moveTo write x times -136215617, and the getters
     * read it times -1357616065.
     */
    public int x;

    /**
     * Top edge in stored form: written times -211068161 and read times 926655743.
     */
    public int y;

    // Released instances kept for reuse by obtain().
    static final Bounds[] pool;

    /**
     * Stored form: written times 53296313 and read times 518523273.
     */
    public int width;

    static {
        // The pool's capacity is the product of the two constants in wrapping int arithmetic; the
        // same product is the limit checked before each push.
        POOL_SIZE = -2073637528;
        pool = new Bounds[-1757679067 * POOL_SIZE];
    }

    @Override
    public String toString() {
        try {
            return null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.toString(" + ')');
        }
    }

    /**
     * Goes through the setters so the fields take the same stored form as any later write; the
     * byte and int passed are guards the setters do not read.
     */
    public Bounds(int x, int y, int width, int height) {
        this.setLocation(x, y, (byte) 70);
        this.setSize(width, height, -1998994878);
    }

    /**
     * Places the rectangle at the origin, e.g. Bounds(30, 20) matches x 0 to 29 and y 0 to 19 in
     * point tests.
     */
    public Bounds(int width, int height) {
        this(0, 0, width, height);
    }

    /**
     * Stores both edges in stored form; the guard byte is not read.
     */
    public void setLocation(int x, int y, byte guard) {
        try {
            this.x = -136215617 * x;
            this.y = -211068161 * y;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.ae(" + ')');
        }
    }

    public String describe() {
        return null;
    }

    /**
     * Half-open hit test: with left 10 and width 5, px 10 through 14 match and 15 does not. The
     * guard must be -594779443, or the first test that passes throws IllegalStateException; a
     * point failing the first test returns false before the guard is looked at.
     */
    public boolean contains(int px, int py, int guard) {
        try {
            if (px >= -1357616065 * this.x) {
                if (guard != -594779443) {
                    throw new IllegalStateException();
                }

                if (px < this.x * -1357616065 + 518523273 * this.width) {
                    if (guard != -594779443) {
                        throw new IllegalStateException();
                    }

                    if (py >= 926655743 * this.y) {
                        if (guard != -594779443) {
                            throw new IllegalStateException();
                        }

                        if (py < -874893249 * this.height + 926655743 * this.y) {
                            if (guard != -594779443) {
                                throw new IllegalStateException();
                            }

                            return true;
                        }
                    }
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.ag(" + ')');
        }
    }

    /**
     * Stores both sizes in stored form and leaves the position alone; the guard is not read.
     */
    public void setSize(int width, int height, int guard) {
        try {
            this.width = 53296313 * width;
            this.height = -1811300417 * height;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.ab(" + ')');
        }
    }

    /**
     * Writes this rectangle clipped to clip into out; its own guard is unused, and the fixed
     * values passed on lie in the ranges clipX (above 185502585) and clipY (above 991773057)
     * accept.
     */
    public void intersect(Bounds clip, Bounds out, int guard) {
        try {
            this.clipX(clip, out, 230187404);
            this.clipY(clip, out, 1600279730);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.ax(" + ')');
        }
    }

    /**
     * Horizontal half of the intersection, in plain values: this at x 0 width 100 and clip at x 20
     * width 50 give out x 20 width 80, then out's right edge 100 passes clip's 70, so width drops
     * to 50. Out's vertical fields are not touched.
     */
    void clipX(Bounds clip, Bounds out, int guard) {
        try {
            // Starts from an unclipped copy; multiplying by 1 keeps the stored form unchanged.
            out.x = 1 * this.x;
            out.width = 1 * this.width;
            // Compares plain left edges, then subtracts the gap from the stored width.
            if (this.x * -1357616065 < -1357616065 * clip.x) {
                if (guard <= 185502585) {
                    throw new IllegalStateException();
                }

                out.width -= 322174343 * clip.x - this.x * 322174343;
                out.x = clip.x * 1;
            }

            // Reads out's right edge after the left cut, so both cuts apply when this sticks out
            // past clip on both sides.
            if (out.getRight(-1457796265) > clip.getRight(-1420172466)) {
                if (guard <= 185502585) {
                    throw new IllegalStateException();
                }

                out.width -= (out.getRight(1950203802) - clip.getRight(-939064607)) * 53296313;
            }

            // A negative width means no horizontal overlap; 0 makes later point tests match
            // nothing, since px >= left and px < left cannot both hold.
            if (518523273 * out.width < 0) {
                if (guard <= 185502585) {
                    throw new IllegalStateException();
                }

                out.width = 0;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.ac(" + ')');
        }
    }

    /**
     * Plain left edge; getLeft, getMinX and getStartX compute the same value.
     */
    int getX() {
        return -1357616065 * this.x;
    }

    void clipVertical(Bounds clip, Bounds out) {
        out.y = this.y * 1;
        out.height = 1 * this.height;
        if (this.y * 1153239308 < 1187903224 * clip.y) {
            out.height -= -292463807 * clip.y - -996044270 * this.y;
            out.y = clip.y * 1;
        }

        if (out.getBottom((byte) 13) > clip.getBottom((byte) 13)) {
            out.height -= (out.getBottom((byte) 13) - clip.getBottom((byte) 13)) * 829308268;
        }

        if (out.height * -638629834 < 0) {
            out.height = 0;
        }
    }

    /**
     * Plain top edge; the guard byte is not read.
     */
    int getY(byte guard) {
        try {
            return this.y * 926655743;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.al(" + ')');
        }
    }

    /**
     * Exclusive right edge, left plus width: x 10 and width 5 give 15.
     */
    int getRight(int guard) {
        try {
            return this.x * -1357616065 + 518523273 * this.width;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.aj(" + ')');
        }
    }

    /**
     * Exclusive bottom edge, top plus height.
     */
    int getBottom(byte guard) {
        try {
            return -874893249 * this.height + 926655743 * this.y;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.ay(" + ')');
        }
    }

    /**
     * Same stores as setLocation, without guard or error wrapping.
     */
    public void moveTo(int x, int y) {
        this.x = -136215617 * x;
        this.y = -211068161 * y;
    }

    /**
     * Same as intersect without the error wrapping; its guard values also fall in clipX's and
     * clipY's accepted ranges.
     */
    public void intersectInto(Bounds clip, Bounds out) {
        this.clipX(clip, out, 1933595768);
        this.clipY(clip, out, 1074021094);
    }

    /**
     * Pushes this onto the pool when the fill level is below capacity and does nothing when the
     * pool is full. With room left the guard must be below -1, or IllegalStateException is thrown
     * before anything is stored. Once pooled, this instance can be handed out again by obtain with
     * new values, so the caller should stop using it.
     */
    public void recycle(byte guard) {
        try {
            synchronized (pool) {
                if (-489960421 * poolCount < -1757679067 * POOL_SIZE) {
                    if (guard >= -1) {
                        throw new IllegalStateException();
                    }

                    pool[(poolCount -= 1849086445) * -489960421 - 1] = this;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.af(" + ')');
        }
    }

    public void free() {
        synchronized (pool) {
            if (-489960421 * poolCount < -1757679067 * POOL_SIZE) {
                pool[(poolCount -= 1849086445) * 1118794428 - 1] = this;
            }
        }
    }

    /**
     * Plain left edge; the overlap tests call it on the other rectangle.
     */
    int getLeft(int guard) {
        try {
            return -1357616065 * this.x;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.ao(" + ')');
        }
    }

    /**
     * Same stores as setSize without the guard; the position stays as it was.
     */
    public void setBounds(int width, int height) {
        this.width = 53296313 * width;
        this.height = -1811300417 * height;
    }

    /**
     * Same half-open test as contains, without the guard, so a point on the right or bottom edge
     * is outside.
     */
    public boolean containsPoint(int px, int py) {
        return px >= -1357616065 * this.x && px < this.x * -1357616065 + 518523273 * this.width &&
                (py >= 926655743 * this.y && py < -874893249 * this.height + 926655743 * this.y);
    }

    /**
     * Inclusive on every edge, so touching rectangles count: first at x 0 width 10 has right edge
     * 10, and second at x 10 passes the horizontal tests because 10 <= 10.
     */
    public static boolean overlaps(Bounds first, Bounds second) {
        return first.x * -1357616065 <= second.getRight(40134942)
                && second.getLeft(1940515483) <= first.getRight(210528141)
                && 926655743 * first.y <= second.getBottom((byte) 13) && second.getY((byte) -97) <= first.getBottom((byte) 13);
    }

    /**
     * Identical to containsPoint.
     */
    public boolean containsPointAlt(int px, int py) {
        return px >= -1357616065 * this.x && px < this.x * -1357616065 + 518523273 * this.width &&
                (py >= 926655743 * this.y && py < -874893249 * this.height + 926655743 * this.y);
    }

    public boolean containsPointAlt2(int px, int py) {
        return px >= -1357616065 * this.x && px < this.x * -1357616065 + 518523273 * this.width &&
                (py >= 608856188 * this.y && py < 530615950 * this.height + 1115798164 * this.y);
    }

    /**
     * Takes the most recently pooled instance when the fill level is nonzero and resets its
     * location and size, otherwise allocates. The level moves while the lock is held, so two
     * threads cannot take the same entry.
     */
    public static Bounds obtain(int x, int y, int width, int height) {
        synchronized (pool) {
            // An empty pool falls back to the constructor, which sets the fields the same way a
            // reused entry gets them.
            if (-489960421 * poolCount == 0) {
                return new Bounds(x, y, width, height);
            }

            poolCount -= -1849086445;
            pool[-489960421 * poolCount].setLocation(x, y, (byte) 23);
            pool[-489960421 * poolCount].setSize(width, height, -1852645218);
            return pool[poolCount * -489960421];
        }
    }

    /**
     * Same inclusive test as overlaps, with this as the first rectangle.
     */
    public boolean overlapsRect(Bounds other) {
        return this.x * -1357616065 <= other.getRight(549785370) && other.getLeft(1940515483) <= this.getRight(1322764876)
                && (926655743 * this.y <= other.getBottom((byte) 13) && other.getY((byte) -92) <= this.getBottom((byte) 13));
    }

    /**
     * Returns the same result as overlapsRect; a guard equal to 317537592 throws
     * IllegalStateException as soon as the first edge test passes.
     */
    public boolean precedes(Bounds other, int guard) {
        try {
            if (this.x * -1357616065 <= other.getRight(-1887067739)) {
                if (guard == 317537592) {
                    throw new IllegalStateException();
                }

                if (other.getLeft(1940515483) <= this.getRight(-1612020037)
                        && 926655743 * this.y <= other.getBottom((byte) 13)) {
                    if (guard == 317537592) {
                        throw new IllegalStateException();
                    }

                    if (other.getY((byte) -22) <= this.getBottom((byte) 13)) {
                        if (guard == 317537592) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.as(" + ')');
        }
    }

    /**
     * Same as getBottom.
     */
    int getBottomEdge() {
        return -874893249 * this.height + 926655743 * this.y;
    }

    void clipXFrom(Bounds clip, Bounds out) {
        out.x = 1 * this.x;
        out.width = 1 * this.width;
        if (this.x * -1357616065 < -1679206361 * clip.x) {
            out.width -= 322174343 * clip.x - this.x * -271500948;
            out.x = clip.x * 1;
        }

        if (out.getRight(-936827050) > clip.getRight(1104817616)) {
            out.width -= (out.getRight(1170697477) - clip.getRight(253705652)) * -1402101889;
        }

        if (1441330205 * out.width < 0) {
            out.width = 0;
        }
    }

    /**
     * Vertical cut with the steps of clipY, without guard or wrapping: this at y 0 height 40
     * against clip y 10 height 20 gives out y 10 height 30, then the bottom 40 passes clip's 30,
     * leaving height 20.
     */
    void clipYFrom(Bounds clip, Bounds out) {
        out.y = this.y * 1;
        out.height = 1 * this.height;
        if (this.y * 926655743 < 926655743 * clip.y) {
            out.height -= -292463807 * clip.y - -292463807 * this.y;
            out.y = clip.y * 1;
        }

        if (out.getBottom((byte) 13) > clip.getBottom((byte) 13)) {
            out.height -= (out.getBottom((byte) 13) - clip.getBottom((byte) 13)) * -1811300417;
        }

        if (out.height * -874893249 < 0) {
            out.height = 0;
        }
    }

    int getTop() {
        return this.y * 1185120648;
    }

    void clipYAlt(Bounds clip, Bounds out) {
        out.y = this.y * 1;
        out.height = 1 * this.height;
        if (this.y * -876323386 < 926655743 * clip.y) {
            out.height -= -292463807 * clip.y - 887209320 * this.y;
            out.y = clip.y * 1;
        }

        if (out.getBottom((byte) 13) > clip.getBottom((byte) 13)) {
            out.height -= (out.getBottom((byte) 13) - clip.getBottom((byte) 13)) * -854582458;
        }

        if (out.height * -874893249 < 0) {
            out.height = 0;
        }
    }

    /**
     * Plain left edge, as getX.
     */
    int getMinX() {
        return -1357616065 * this.x;
    }

    /**
     * Plain left edge, as getX.
     */
    int getStartX() {
        return -1357616065 * this.x;
    }

    /**
     * Same as intersectInto; its guard values again fall in clipX's and clipY's ranges.
     */
    public void intersectCopy(Bounds clip, Bounds out) {
        this.clipX(clip, out, 1524499044);
        this.clipY(clip, out, 1310715767);
    }

    /**
     * Vertical cut with the same steps as clipX. The guard must be above 991773057, but it is
     * checked only when the bottom cut or the zero clamp runs, so a rectangle whose bottom is
     * already within clip passes with any guard.
     */
    void clipY(Bounds clip, Bounds out, int guard) {
        try {
            out.y = this.y * 1;
            out.height = 1 * this.height;
            // Top cut: when this starts above clip, out's top moves to clip's and its height
            // shrinks by the gap.
            if (this.y * 926655743 < 926655743 * clip.y) {
                out.height -= -292463807 * clip.y - -292463807 * this.y;
                out.y = clip.y * 1;
            }

            if (out.getBottom((byte) 13) > clip.getBottom((byte) 13)) {
                if (guard <= 991773057) {
                    throw new IllegalStateException();
                }

                out.height -= (out.getBottom((byte) 13) - clip.getBottom((byte) 13)) * -1811300417;
            }

            // No vertical overlap leaves a negative height, clamped to 0 so the rectangle is
            // empty.
            if (out.height * -874893249 < 0) {
                if (guard <= 991773057) {
                    throw new IllegalStateException();
                }

                out.height = 0;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.aa(" + ')');
        }
    }

    /**
     * Same as getRight.
     */
    int getRightEdge() {
        return this.x * -1357616065 + 518523273 * this.width;
    }

    /**
     * Same as getRight.
     */
    int getRightAlt() {
        return this.x * -1357616065 + 518523273 * this.width;
    }

    public void release() {
        synchronized (pool) {
            if (1738857155 * poolCount < -1772653823 * POOL_SIZE) {
                pool[(poolCount -= 1849086445) * -678971468 - 1] = this;
            }
        }
    }

    /**
     * Same as getBottom.
     */
    int getBottomAlt() {
        return -874893249 * this.height + 926655743 * this.y;
    }

    public static int readSize(Animator animator) {
        if (animator == null) {
            animator.getSubframe(0);
        }

        // Reads the animator's delay with the factor 964553173.
        return animator.delay * 964553173;
    }

    /**
     * Same inclusive test as overlapsRect.
     */
    public boolean overlapsAlt(Bounds other) {
        return this.x * -1357616065 <= other.getRight(-382763466)
                && other.getLeft(1940515483) <= this.getRight(-1153757463)
                && 926655743 * this.y <= other.getBottom((byte) 13) && other.getY((byte) -70) <= this.getBottom((byte) 13);
    }

    /**
     * Builds a new SortKey whose source is the given component; no other field is set here and the
     * guard is not used.
     */
    public static SortKey createState(WidgetComponent entity, int guard) {
        try {
            SortKey state = new SortKey();
            state.source = entity;
            return state;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "uq.az(" + ')');
        }
    }

}
