package com.gardavik.models.reimbursement

import android.os.Parcel
import android.os.Parcelable

/**
 * A reimbursement claim with its bills. statusColorCode is a "#rrggbb" colour for the status;
 * isFinal is true while the claim waits for its final approval, the one given bill by bill.
 */
data class ReimbursementModel(
    val id: String? = null,
    val billList: ArrayList<BillModel> = ArrayList(),
    val billAmount: Double = 0.0,
    val approvedAmount: Double = 0.0,
    val status: String? = null,
    val statusColorCode: String? = null,
    val isFinal: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(BillModel.CREATOR) ?: ArrayList(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeTypedList(billList)
        parcel.writeDouble(billAmount)
        parcel.writeDouble(approvedAmount)
        parcel.writeString(status)
        parcel.writeString(statusColorCode)
        parcel.writeByte(if (isFinal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReimbursementModel> {
        override fun createFromParcel(parcel: Parcel): ReimbursementModel {
            return ReimbursementModel(parcel)
        }

        override fun newArray(size: Int): Array<ReimbursementModel?> {
            return arrayOfNulls(size)
        }
    }
}
