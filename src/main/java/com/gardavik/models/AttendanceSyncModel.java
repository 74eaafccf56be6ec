/*
 * A mutable holder for one pending attendance mark, with a getter and setter for each field except
 * createdOn. createdOn has only a getter, so within this class only the constructor writes it. The
 * only logic is that constructor's UTC timestamp; every other field keeps whatever the caller
 * sets.
 */
package com.gardavik.models;

import com.gardavik.models.hr.ODDetailsModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One check-in or check-out waiting to be sent. createdOn is the UTC moment the model was made
 * (yyyy-MM-dd'T'HH:mm:ss'Z'); a model read back from JSON keeps the stored value.
 */
public class AttendanceSyncModel {
    private boolean checkIn;
    private double[] location;
    private String address;
    private String remark;
    private boolean forcedCheckout;
    private boolean addDetails;
    /**
     * Kept by reference: the setter stores the caller's object, so later changes to that object
     * show here too.
     */
    private ODDetailsModel odDetailsModel;
    private String filePath;
    private boolean supervisor;
    /**
     * Stays 0 until set, like the other primitive fields, which start as false or 0; the reference
     * fields start as null.
     */
    private int empIdForAttendance;
    private boolean showDetails;
    private double distance;
    private int workType;
    private String outdorDuty;
    private String empLocationId;
    private String attendanceDate;
    private String createdOn;

    public AttendanceSyncModel() {
        // Locale.US keeps the digits ASCII whatever the device language. The quoted 'T' and 'Z'
        // are literal letters, not pattern fields.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // The literal Z claims UTC, so the formatter is set to UTC. For example, 15:00 on a device
        // at UTC+05:30 is written as T09:30:00Z.
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        createdOn = utcFormat.format(new Date());
    }

    public boolean isCheckIn() {
        return checkIn;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }

    /**
     * Returns the stored array itself, so writing to it changes this model. setLocation likewise
     * keeps the caller's array without copying.
     */
    public double[] getLocation() {
        return location;
    }

    public void setLocation(double[] location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isForcedCheckout() {
        return forcedCheckout;
    }

    public void setForcedCheckout(boolean forcedCheckout) {
        this.forcedCheckout = forcedCheckout;
    }

    public boolean isAddDetails() {
        return addDetails;
    }

    public void setAddDetails(boolean addDetails) {
        this.addDetails = addDetails;
    }

    public ODDetailsModel getOdDetailsModel() {
        return odDetailsModel;
    }

    public void setOdDetailsModel(ODDetailsModel odDetailsModel) {
        this.odDetailsModel = odDetailsModel;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSupervisor() {
        return supervisor;
    }

    public void setSupervisor(boolean supervisor) {
        this.supervisor = supervisor;
    }

    public int getEmpIdForAttendance() {
        return empIdForAttendance;
    }

    public void setEmpIdForAttendance(int empIdForAttendance) {
        this.empIdForAttendance = empIdForAttendance;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getOutdorDuty() {
        return outdorDuty;
    }

    public void setOutdorDuty(String outdorDuty) {
        this.outdorDuty = outdorDuty;
    }

    public String getEmpLocationId() {
        return empLocationId;
    }

    public void setEmpLocationId(String empLocationId) {
        this.empLocationId = empLocationId;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getCreatedOn() {
        return createdOn;
    }
}
