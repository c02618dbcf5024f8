/*
 * Carries the id and name of the chosen body part from a body view to SymptomCheckActivity.
 */
package com.lanrelor.rubik.symptom.event;

/**
 * A body part was chosen, on the picture or in the list.
 */
public class BodyEvent {

    public final long id;
    public final String name;

    public BodyEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
