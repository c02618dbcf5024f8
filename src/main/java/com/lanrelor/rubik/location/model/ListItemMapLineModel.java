/*
 * Holds one route row; type and text are fixed at construction, while selected can change to mark
 * the highlighted row.
 */
package com.lanrelor.rubik.location.model;

/**
 * A row of a route's step list: type 1 the start row, 2 the end row, 0 a step with its
 * instructions.
 */
public class ListItemMapLineModel {

    public final int type;
    public final String instructions;
    public boolean selected;

    ListItemMapLineModel(int type, String instructions) {
        this.type = type;
        this.instructions = instructions;
    }
}
