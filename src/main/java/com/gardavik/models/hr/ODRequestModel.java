/*
 * Holds one outdoor-duty request and carries it between components as a Parcel. It covers the
 * applicant, check-in and check-out times, reasons, addresses, photos and coordinates, durations,
 * status, the added details and the expense. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them: fourteen strings, four doubles, four more strings, the two
 * nested Parcelables, then the header flag as a byte. Only appliedDate and isHeader have setters,
 * which is enough to build a list header row; every other field is read through its getter.
 */
package com.gardavik.models.hr;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardavik.models.reimbursement.ReimbursementModel;

/**
 * One outdoor-duty request. appliedDate is yyyy-MM-dd; check-in and check-out times are UTC
 * "yyyy-MM-dd HH:mm:ss"; duration and approvedDuration are "H:mm"; status is Pending, Approved,
 * PartiallyApproved, Rejected or Created. A header row of a list carries only appliedDate.
 */
public class ODRequestModel implements Parcelable {
    private String id;
    private String name;
    private String empCode;
    private String designation;
    private String imageUrl;
    private String appliedDate;
    private String checkInTime;
    private String checkOutTime;
    private String checkInReason;
    private String checkOutReason;
    private String checkInAddress;
    private String checkOutAddress;
    private String checkInImageUrl;
    private String checkOutImageUrl;
    /**
     * Primitive doubles, so a missing coordinate is 0.0, never null.
     */
    private double checkInLatitude;
    private double checkInLongitude;
    private double checkOutLatitude;
    private double checkOutLongitude;
    private String duration;
    private String approvedDuration;
    private String authorizeRemarks;
    private String status;
    /**
     * Either nested object may be null; writeParcelable and readParcelable carry a null through.
     */
    private ODDetailsModel odDetailsModel;
    private ReimbursementModel expenseModel;
    /**
     * Marks a list header row; such a row uses appliedDate and leaves the rest at their defaults.
     */
    private boolean isHeader;

    /**
     * Leaves strings and nested objects null, doubles 0.0 and isHeader false; header rows start
     * from here.
     */
    public ODRequestModel() {
    }

    /**
     * Parcel data carries no names, so a read out of step with writeToParcel shifts every later
     * value into the wrong field.
     */
    protected ODRequestModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        empCode = in.readString();
        designation = in.readString();
        imageUrl = in.readString();
        appliedDate = in.readString();
        checkInTime = in.readString();
        checkOutTime = in.readString();
        checkInReason = in.readString();
        checkOutReason = in.readString();
        checkInAddress = in.readString();
        checkOutAddress = in.readString();
        checkInImageUrl = in.readString();
        checkOutImageUrl = in.readString();
        checkInLatitude = in.readDouble();
        checkInLongitude = in.readDouble();
        checkOutLatitude = in.readDouble();
        checkOutLongitude = in.readDouble();
        duration = in.readString();
        approvedDuration = in.readString();
        authorizeRemarks = in.readString();
        status = in.readString();
        // Each nested class's own class loader lets the Parcel locate that class's CREATOR.
        odDetailsModel = in.readParcelable(ODDetailsModel.class.getClassLoader());
        expenseModel = in.readParcelable(ReimbursementModel.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
        isHeader = in.readByte() != 0;
    }

    /**
     * Adding a field means adding its write here and its read in the Parcel constructor at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(empCode);
        dest.writeString(designation);
        dest.writeString(imageUrl);
        dest.writeString(appliedDate);
        dest.writeString(checkInTime);
        dest.writeString(checkOutTime);
        dest.writeString(checkInReason);
        dest.writeString(checkOutReason);
        dest.writeString(checkInAddress);
        dest.writeString(checkOutAddress);
        dest.writeString(checkInImageUrl);
        dest.writeString(checkOutImageUrl);
        dest.writeDouble(checkInLatitude);
        dest.writeDouble(checkInLongitude);
        dest.writeDouble(checkOutLatitude);
        dest.writeDouble(checkOutLongitude);
        dest.writeString(duration);
        dest.writeString(approvedDuration);
        dest.writeString(authorizeRemarks);
        dest.writeString(status);
        // The caller's flags are passed on to the nested objects' own writeToParcel.
        dest.writeParcelable(odDetailsModel, flags);
        dest.writeParcelable(expenseModel, flags);
        dest.writeByte((byte) (isHeader ? 1 : 0));
    }

    /**
     * Nothing here is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static field by the name CREATOR to rebuild requests and arrays of
     * them.
     */
    public static final Creator<ODRequestModel> CREATOR = new Creator<ODRequestModel>() {
        @Override
        public ODRequestModel createFromParcel(Parcel in) {
            return new ODRequestModel(in);
        }

        @Override
        public ODRequestModel[] newArray(int size) {
            return new ODRequestModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getDesignation() {
        return designation;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppliedDate() {
        return appliedDate;
    }

    /**
     * Together with setHeader, fills a header row that carries only the date.
     */
    public void setAppliedDate(String appliedDate) {
        this.appliedDate = appliedDate;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getCheckInReason() {
        return checkInReason;
    }

    public String getCheckOutReason() {
        return checkOutReason;
    }

    public String getCheckInAddress() {
        return checkInAddress;
    }

    public String getCheckOutAddress() {
        return checkOutAddress;
    }

    public String getCheckInImageUrl() {
        return checkInImageUrl;
    }

    public String getCheckOutImageUrl() {
        return checkOutImageUrl;
    }

    public double getCheckInLatitude() {
        return checkInLatitude;
    }

    public double getCheckInLongitude() {
        return checkInLongitude;
    }

    public double getCheckOutLatitude() {
        return checkOutLatitude;
    }

    public double getCheckOutLongitude() {
        return checkOutLongitude;
    }

    public String getDuration() {
        return duration;
    }

    public String getApprovedDuration() {
        return approvedDuration;
    }

    public String getAuthorizeRemarks() {
        return authorizeRemarks;
    }

    public String getStatus() {
        return status;
    }

    public ODDetailsModel getOdDetailsModel() {
        return odDetailsModel;
    }

    public ReimbursementModel getExpenseModel() {
        return expenseModel;
    }

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * setHeader(true) marks a header row; the flag survives parceling as its byte.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }
}
