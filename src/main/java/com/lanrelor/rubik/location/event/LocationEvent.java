/*
 * Holds a picked place's coordinates and name, built by the place list when a row is tapped.
 */
package com.lanrelor.rubik.location.event;

/**
 * A place picked from the list, to show on the map.
 */
public class LocationEvent {

    public final double latitude;
    public final double longitude;
    public final String name;

    public LocationEvent(double latitude, double longitude, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }
}
