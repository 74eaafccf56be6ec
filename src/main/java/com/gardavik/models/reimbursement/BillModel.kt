/*
 * Lets a bill travel between screens as a Parcel, carrying the approver's edits to the var fields.
 * The Parcel constructor must read the ten fields in exactly the order writeToParcel writes them.
 * Nullable numbers and the Boolean go through writeValue/readValue, the two photo lists through
 * typed lists, and isSelectedForApprove as a plain int.
 */
package com.gardavik.models.reimbursement

import android.os.Parcel
import android.os.Parcelable
import com.gardavik.models.FileModel

/**
 * One bill of a reimbursement. billPhotos are the claimant's files, approverBillPhotos the ones
 * the approver adds; isSelectedForApprove is 1 when the approver approves this bill, else 0.
 */
data class BillModel(
    val id: Int? = null,
    val billTypeName: String? = null,
    val billNum: String? = null,
    val billAmount: Double? = null,
    val maxAmount: Double? = null,
    var isLtaReimbursement: Boolean? = false,
    val billPhotos: ArrayList<FileModel>? = null,
    val approverBillPhotos: ArrayList<FileModel>? = ArrayList(),
    var approveAmount: Double? = null,
    var isSelectedForApprove: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(FileModel.CREATOR),
        parcel.createTypedArrayList(FileModel.CREATOR),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(billTypeName)
        parcel.writeString(billNum)
        parcel.writeValue(billAmount)
        parcel.writeValue(maxAmount)
        // writeValue keeps a null isLtaReimbursement as null when it is read back, rather than
        // turning it into the false default.
        parcel.writeValue(isLtaReimbursement)
        // writeTypedList marks a null list, and createTypedArrayList then gives null back. The
        // constructor passes that null straight in, so a null approverBillPhotos is not replaced
        // by its empty default.
        parcel.writeTypedList(billPhotos)
        parcel.writeTypedList(approverBillPhotos)
        parcel.writeValue(approveAmount)
        // Written last as a plain int, so it must also be read last, with readInt.
        parcel.writeInt(isSelectedForApprove)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillModel> {
        override fun createFromParcel(parcel: Parcel): BillModel {
            return BillModel(parcel)
        }

        override fun newArray(size: Int): Array<BillModel?> {
            return arrayOfNulls(size)
        }
    }
}
