/*
 * Hit-tests a tap against the plan's image-map areas at the tap point and then at the corners of a
 * box centred on it, so a tap just beside a small area can still select it.
 */
package com.lanrelor.rubik.location;

import android.graphics.drawable.BitmapDrawable;

import com.pelvofen.widget.imagemap.PolyArea;

import java.util.ArrayList;

/**
 * The box of a tap on the floor plan, in the plan bitmap's pixels: which area of the plan's image
 * map it hits.
 */
class TouchRect {

    /**
     * The area under the tap at (x, y), or else the first area that a corner of the w x h box
     * round it falls in; null when the tap is off the plan or hits no area.
     */
    PolyArea findArea(float x, float y, float w, float h, ArrayList mapItems, BitmapDrawable plan) {
        if (x < 0 || y < 0 || x > plan.getBitmap().getWidth() || y > plan.getBitmap().getHeight()) {
            return null;
        }
        // Centre first, then the four corners; e.g. a tap at (100, 80) with w 40 and h 20 also
        // tries (80, 70), (120, 70), (80, 90) and (120, 90).
        float[][] points = {{x, y}, {x - w / 2, y - h / 2}, {x + w / 2, y - h / 2}, {x - w / 2, y + h / 2}, {x + w / 2, y + h / 2}};
        for (float[] point : points) {
            // Points outrank areas: the centre wins over any corner, and for one point the
            // earliest area in mapItems wins.
            for (Object item : mapItems) {
                if (((PolyArea) item).contains(point[0], point[1])) {
                    return (PolyArea) item;
                }
            }
        }
        return null;
    }
}
