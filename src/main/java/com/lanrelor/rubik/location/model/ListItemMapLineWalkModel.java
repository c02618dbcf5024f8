/*
 * Builds walking route rows: step rows get type 0 and the step's instructions, start and end rows
 * get none.
 */
package com.lanrelor.rubik.location.model;

import com.baidu.mapapi.search.route.WalkingRouteLine;

public class ListItemMapLineWalkModel extends ListItemMapLineModel {

    /** The start row (1) or the end row (2). */
    public ListItemMapLineWalkModel(int type) {
        super(type, null);
    }

    public ListItemMapLineWalkModel(WalkingRouteLine.WalkingStep step) {
        super(0, step.getInstructions());
    }
}
