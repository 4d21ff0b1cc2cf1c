/*
 * Stand-in for the plugin host's API (not served by the registries here): the convex hull of a
 * set of points (Jarvis march, "gift wrapping"). Only the member the client calls.
 */
package net.runelite.api.model;

import java.awt.Polygon;

public class Jarvis {

    /**
     * The convex hull of the points (x[i], y[i]) in screen coordinates, or null when there are no
     * points. Points at Integer.MIN_VALUE (not on screen) are skipped.
     */
    public static Polygon convexHull(int[] x, int[] y) {
        int count = Math.min(x.length, y.length);
        int start = -1;
        for (int i = 0; i < count; ++i) {
            if (x[i] == Integer.MIN_VALUE) {
                continue;
            }
            // Start at the leftmost point (lowest y among equals), which is always on the hull.
            if (start == -1 || x[i] < x[start] || x[i] == x[start] && y[i] < y[start]) {
                start = i;
            }
        }
        if (start == -1) {
            return null;
        }
        Polygon hull = new Polygon();
        int current = start;
        do {
            hull.addPoint(x[current], y[current]);
            int next = -1;
            for (int i = 0; i < count; ++i) {
                if (i == current || x[i] == Integer.MIN_VALUE) {
                    continue;
                }
                if (next == -1) {
                    next = i;
                    continue;
                }
                long cross = (long) (x[next] - x[current]) * (y[i] - y[current]) - (long) (y[next] - y[current]) * (x[i] - x[current]);
                // Take i when it lies to the right of current->next, or on the line but farther.
                if (cross < 0 || cross == 0 && dist(x, y, current, i) > dist(x, y, current, next)) {
                    next = i;
                }
            }
            if (next == -1) {
                break;
            }
            current = next;
        } while (current != start && hull.npoints <= count);
        return hull;
    }

    private static long dist(int[] x, int[] y, int a, int b) {
        long dx = x[b] - x[a];
        long dy = y[b] - y[a];
        return dx * dx + dy * dy;
    }
}
