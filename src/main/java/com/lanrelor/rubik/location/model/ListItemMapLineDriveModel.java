/*
 * Builds driving route rows: step rows get type 0 and the step's instructions, start and end rows
 * get none.
 */
package com.lanrelor.rubik.location.model;

import com.baidu.mapapi.search.route.DrivingRouteLine;

public class ListItemMapLineDriveModel extends ListItemMapLineModel {

    /** The start row (1) or the end row (2). */
    public ListItemMapLineDriveModel(int type) {
        super(type, null);
    }

    public ListItemMapLineDriveModel(DrivingRouteLine.DrivingStep step) {
        super(0, step.getInstructions());
    }
}
