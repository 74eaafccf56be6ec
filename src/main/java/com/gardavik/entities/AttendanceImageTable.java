package com.gardavik.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The photo of a punch that was sent from the offline queue, kept until it is uploaded for the
 * attendance id the server gave the punch. type is "checkIn" or "checkOut".
 */
@Entity(tableName = "AttendanceImageTable")
public class AttendanceImageTable {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private int attendanceId;
    private String type;
    private String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(int attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
