/*
 * Room row for one tracked position: two double coordinates, a createdOn text and an id, each
 * reached through a plain getter and setter with no conversion.
 */
package com.gardavik.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A location point recorded during an outdoor duty, kept until it is sent to the server.
 */
@Entity(tableName = "ODLocationTracking")
public class ODLocationTracking {

    /**
     * With autoGenerate, an id left at 0 on insert lets Room assign the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private double latitude;
    private double longitude;
    @NonNull
    private String createdOn = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @NonNull
    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(@NonNull String createdOn) {
        this.createdOn = createdOn;
    }
}
