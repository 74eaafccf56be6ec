package com.gardavik.models.hr;

/**
 * A work location where the employee may mark attendance.
 */
public class LocationModel {

    private int id;
    private String name;
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
