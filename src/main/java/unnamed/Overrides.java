package unnamed;

import java.util.Deque;

/**
 * Tells whether a colour override changes anything: a LabelGroup does when its amount is not 0;
 * a stack of them (the rasterizer's labelStack) does when its top one does.
 */
public class Overrides {

    public static boolean isActive(Object override) {
        if (override instanceof LabelGroup) {
            return ((LabelGroup) override).amount != 0;
        }
        if (override instanceof Deque) {
            // peek gives null for an empty deque, which counts as inactive; only the top entry is
            // looked at.
            Object top = ((Deque<?>) override).peek();
            return top != null && isActive(top);
        }
        // Any other object, null included, is inactive.
        return false;
    }
}
