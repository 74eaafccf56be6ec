/*
 * A mutable holder for one attendance day that can travel between Android components inside a
 * Parcel. writeToParcel writes the nine strings and then statusId, and the Parcel constructor
 * reads them back in that same order. CREATOR is how Android rebuilds one object, or an array of
 * them, from a Parcel.
 */
package com.gardavik.models.hr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of the own attendance list. All values are shown as the server sends them; statusId
 * tells present, absent, leave and the like apart.
 */
public class AttendanceModel implements Parcelable {
    private String id;
    private String date;
    private String shift;
    private String inTime;
    private String outTime;
    private String workingHour;
    private String lateHour;
    private String workType;
    private String status;
    private int statusId;

    /**
     * Empty constructor for code that builds the model field by field; every string starts null
     * and statusId starts at 0.
     */
    public AttendanceModel() {
    }

    /**
     * Reads must follow exactly the order in which writeToParcel writes. Swapping two reads, say
     * inTime and outTime, would silently swap the shown times, and moving the int would misread
     * the values after it.
     */
    protected AttendanceModel(Parcel in) {
        // A null string written by writeString comes back here as null.
        id = in.readString();
        date = in.readString();
        shift = in.readString();
        inTime = in.readString();
        outTime = in.readString();
        workingHour = in.readString();
        lateHour = in.readString();
        workType = in.readString();
        status = in.readString();
        statusId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(date);
        dest.writeString(shift);
        dest.writeString(inTime);
        dest.writeString(outTime);
        dest.writeString(workingHour);
        dest.writeString(lateHour);
        dest.writeString(workType);
        dest.writeString(status);
        dest.writeInt(statusId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by name to recreate the model from a Parcel.
     */
    public static final Creator<AttendanceModel> CREATOR = new Creator<AttendanceModel>() {
        @Override
        public AttendanceModel createFromParcel(Parcel in) {
            return new AttendanceModel(in);
        }

        @Override
        public AttendanceModel[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new AttendanceModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getWorkingHour() {
        return workingHour;
    }

    public void setWorkingHour(String workingHour) {
        this.workingHour = workingHour;
    }

    public String getLateHour() {
        return lateHour;
    }

    public void setLateHour(String lateHour) {
        this.lateHour = lateHour;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
