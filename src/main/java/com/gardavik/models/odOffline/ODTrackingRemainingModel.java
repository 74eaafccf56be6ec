package com.gardavik.models.odOffline;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Tracking points of one OD that are still to be sent, as one JSON text per OD.
 */
@Entity(tableName = "ODTrackingRemainingTable")
public class ODTrackingRemainingModel {

    @PrimaryKey
    @NonNull
    private String odId = "";
    private String addedTrackingObjects;

    @NonNull
    public String getOdId() {
        return odId;
    }

    public void setOdId(@NonNull String odId) {
        this.odId = odId;
    }

    public String getAddedTrackingObjects() {
        return addedTrackingObjects;
    }

    public void setAddedTrackingObjects(String addedTrackingObjects) {
        this.addedTrackingObjects = addedTrackingObjects;
    }
}
