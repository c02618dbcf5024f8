/*
 * Carries one search outcome from the place list to its bus subscribers.
 */
package com.lanrelor.rubik.location.event;

import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;

import java.util.List;

/**
 * A page of nearby places of one category (type 1 pharmacies, 2 hotels, 3 banks, 4 bus stops) has
 * come (code 0), or the search failed (error, with the answer's status code).
 */
public class HospitalPeriheryEvent {

    /**
     * 0 for a loaded page; on a failure, the handler's message code.
     */
    public final int code;
    public final boolean error;
    public final int type;
    /**
     * Null when error is true.
     */
    public final List<ListItemHospitalPeriheryModel> items;

    public HospitalPeriheryEvent(int code, boolean error, int type, List<ListItemHospitalPeriheryModel> items) {
        this.code = code;
        this.error = error;
        this.type = type;
        this.items = items;
    }
}
