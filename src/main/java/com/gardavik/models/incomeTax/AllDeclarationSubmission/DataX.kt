/*
 * Carries one employee's id and name and lets it travel in a Parcel; the Parcel constructor reads
 * an int then a string, matching writeToParcel's order.
 */
package com.gardavik.models.incomeTax.AllDeclarationSubmission

import android.os.Parcel
import android.os.Parcelable

/**
 * One employee of the submission list.
 */
data class DataX(
    val employeeId: Int = 0,
    val employeeName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(employeeId)
        parcel.writeString(employeeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Parcel finds this static factory.
     */
    companion object CREATOR : Parcelable.Creator<DataX> {
        override fun createFromParcel(parcel: Parcel): DataX {
            return DataX(parcel)
        }

        override fun newArray(size: Int): Array<DataX?> {
            return arrayOfNulls(size)
        }
    }
}
