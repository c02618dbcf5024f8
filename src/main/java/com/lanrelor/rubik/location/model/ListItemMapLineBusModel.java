/*
 * Builds transit route rows: step rows get type 0 and the step's instructions, start and end rows
 * get none.
 */
package com.lanrelor.rubik.location.model;

import com.baidu.mapapi.search.route.TransitRouteLine;

public class ListItemMapLineBusModel extends ListItemMapLineModel {

    /** The start row (1) or the end row (2). */
    public ListItemMapLineBusModel(int type) {
        super(type, null);
    }

    public ListItemMapLineBusModel(TransitRouteLine.TransitStep step) {
        super(0, step.getInstructions());
    }
}
