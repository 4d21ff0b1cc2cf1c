/*
 * Tracks one current and one pending WidgetComponent, plus a timer that moves toward 50 while a
 * component is pending and back toward 0 while none is. The timer field is stored scaled. Every
 * read multiplies it by -740803857 before comparing, and every step adds or subtracts the fixed
 * constant 1419496433, so the raw field should change only through the tick methods. isCurrent2
 * joins the two parts: it is true only for the pending component when the scaled timer equals
 * exactly 50. countMatches is a separate static tally of keys across two Preferences objects.
 */
package unnamed;

/**
 * Holds a current and a pending WidgetComponent, plus a timer that the tick methods step on each call.
 */
public class ActorState {

    // Counts the configured keys for which the archive lists a group of that name with a file
    // named "" (Preferences.contains).
    static int countMatches(Preferences preferences0, Preferences preferences1, byte b) {
        // Keys from firstKeys are looked up in preferences0, and keys from secondKeys and
        // indexedKeys in preferences1. Each hit adds one to the running total i, so a key listed
        // in two of the lists can count twice.
        try {
            int i = 0;
            String[] firstKeys = ConfigKeys.firstKeys;
            for (int i1 = 0; i1 < firstKeys.length; i1++) {
                // When b is 2 or less, this throws IllegalStateException on the first firstKeys
                // entry, before any lookup. When all three lists are empty, b is never checked and
                // 0 is returned.
                if (b <= 2)
                    throw new IllegalStateException();
                if (preferences0.contains(firstKeys[i1], "", -1093961304)) {
                    if (b <= 2)
                        throw new IllegalStateException();
                    i++;
                }
            }
            String[] secondKeys = ConfigKeys.secondKeys;
            for (int i2 = 0; i2 < secondKeys.length; i2++) {
                if (b <= 2)
                    throw new IllegalStateException();
                if (preferences1.contains(secondKeys[i2], "", -144849564)) {
                    if (b <= 2)
                        throw new IllegalStateException();
                    i++;
                }
            }
            String[] indexedKeys = ConfigKeys.indexedKeys;
            for (int i3 = 0; i3 < indexedKeys.length; i3++) {
                String s = indexedKeys[i3];
                // An indexed key is counted only when getId finds it, meaning the result is not
                // -1, and it also matches.
                if (Preferences.getId(preferences1, s, 218437170) != -1) {
                    if (b <= 2)
                        throw new IllegalStateException();
                    if (preferences1.contains(s, "", 825023448)) {
                        if (b <= 2)
                            throw new IllegalStateException();
                        i++;
                    }
                }
            }
            // Example: two matching firstKeys entries, no matching secondKeys entries, and one
            // indexed key that getId finds and contains accepts gives 3.
            return i;
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrap with a tag for this
            // method, including the guard's IllegalStateException and one raised by a null
            // argument.
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("vc.az(").append(')').toString());
        }
    }

    /**
     * The tick methods and isCurrent2 compare against the literal 50, not this field, so editing
     * LIMIT alone changes neither of them.
     */
    static final int LIMIT = 50;

    /**
     * Written by every setCurrent overload and read only by the identity tests in isCurrent.
     */
    WidgetComponent current;

    /**
     * Whether this is null decides which way each tick call moves the timer.
     */
    WidgetComponent pending;

    /**
     * Starts at 0, which reads as 0 after scaling, so a fresh instance has no progress.
     */
    int timer = 0;

    ActorState() {
    }

    /**
     * Compares by identity, not equals, so an equal but distinct WidgetComponent is not current.
     */
    public boolean isCurrent(WidgetComponent entity) {
        if (current == entity) return true;
        else return false;
    }

    /**
     * Same identity test as isCurrent(WidgetComponent); b is not read.
     */
    public boolean isCurrent(WidgetComponent entity, byte b) {
        try {
            if (current == entity) return true;
            else return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("vc.af(").append(')').toString());
        }
    }

    /**
     * Both conditions must hold: the argument must be the very object held in pending, and the
     * scaled timer must be exactly 50. With b of 1 or less, it throws once the pending match is
     * found.
     */
    public boolean isCurrent2(WidgetComponent entity, byte b) {
        try {
            if (entity == pending) {
                if (b <= 1)
                    throw new IllegalStateException();
                if (50 == (timer * -740803857)) {
                    if (b <= 1)
                        throw new IllegalStateException();
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("vc.ab(").append(')').toString());
        }
    }

    public void setCurrent(WidgetComponent entity) {
        current = entity;
    }

    /**
     * The int is not read. The assignment replaces any previous current without touching pending
     * or timer.
     */
    public void setCurrent(WidgetComponent entity, int i) {
        try {
            current = entity;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("vc.ae(").append(')').toString());
        }
    }

    /**
     * The int is not read. Setting null makes later ticks step the timer back toward 0 instead of
     * toward 50.
     */
    public void setPending(WidgetComponent entity, int i) {
        try {
            pending = entity;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("vc.ag(").append(')').toString());
        }
    }

    /**
     * While pending is set, the timer steps by one constant only while its scaled value is below
     * 50. With no pending component, it steps by the opposite constant only while the scaled value
     * is above 0. In every other case it stays unchanged.
     */
    public void tick() {
        if (pending != null) {
            if ((timer * -740803857) < 50)
                timer -= 1419496433;
        } else if ((timer * -740803857) > 0)
            timer -= -1419496433;
    }

    /**
     * Writes current on the given instance directly, bypassing the instance setters.
     */
    public static void setCurrent(ActorState actorstate, WidgetComponent entity) {
        if (actorstate == null) actorstate.tick2();
        actorstate.current = entity;
    }

    /**
     * Same stepping rule as tick(), applied to the given instance.
     */
    public static void tick(ActorState actorstate) {
        if (actorstate.pending != null) {
            if ((actorstate.timer * -740803857) < 50)
                actorstate.timer -= 1419496433;
        } else if ((actorstate.timer * -740803857) > 0)
            actorstate.timer -= -1419496433;
    }

    /**
     * When b is below 4, this behaves like tick(). When b is 4 or more, it throws
     * IllegalStateException if a component is pending, and if none is pending it returns without
     * stepping.
     */
    public void tick(byte b) {
        try {
            if (pending != null) {
                if (b >= 4)
                    throw new IllegalStateException();
                if (-740803857 * timer < 50) {
                    if (b >= 4)
                        throw new IllegalStateException();
                    timer -= 1419496433;
                }
            } else if ((timer * -740803857) > 0) {
                if (b >= 4)
                    return;
                timer -= -1419496433;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("vc.az(").append(')').toString());
        }
    }

    /**
     * Same stepping rule as tick().
     */
    public void tick2() {
        if (pending != null) {
            if ((timer * -740803857) < 50)
                timer -= 1419496433;
        } else if ((timer * -740803857) > 0)
            timer -= -1419496433;
    }

}
