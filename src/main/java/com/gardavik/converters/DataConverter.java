package com.gardavik.converters;

import androidx.room.TypeConverter;

import com.gardavik.models.AttendanceSyncModel;
import com.google.gson.Gson;

/**
 * Turns a queued attendance into the JSON string an offline row stores, and back. An empty or
 * null string reads back as null, which is how a row tells that its check-in or check-out part is
 * missing.
 */
public class DataConverter {
    private final Gson gson = new Gson();

    @TypeConverter
    public String attendanceSyncModelToString(AttendanceSyncModel attendanceSyncModel) {
        if (attendanceSyncModel == null) {
            return null;
        }
        return gson.toJson(attendanceSyncModel, AttendanceSyncModel.class);
    }

    @TypeConverter
    public AttendanceSyncModel stringToAttendanceSyncModel(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return gson.fromJson(value, AttendanceSyncModel.class);
    }
}
