/*
 * Stores one polygon and tests points against it by counting where a ray to the right crosses its
 * edges.
 */
package com.pelvofen.widget.imagemap;

/**
 * One tappable polygon of an image map: its id, its name and its corner points in the image's
 * coordinate space.
 */
public class PolyArea {

    public final long id;
    public final String name;
    private final float[] xs;
    private final float[] ys;

    PolyArea(long id, String name, float[] xs, float[] ys) {
        this.id = id;
        this.name = name;
        this.xs = xs;
        this.ys = ys;
    }

    /** Whether the point lies inside the polygon (even-odd rule). */
    public boolean contains(float x, float y) {
        boolean inside = false;
        // j trails i from the last corner, so the closing edge is tested too; only edges that
        // straddle y count, which keeps the divisor nonzero. With no corners the loop never runs
        // and the result is false.
        for (int i = 0, j = xs.length - 1; i < xs.length; j = i++) {
            if ((ys[i] > y) != (ys[j] > y)
                    && x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i]) {
                inside = !inside;
            }
        }
        return inside;
    }
}
