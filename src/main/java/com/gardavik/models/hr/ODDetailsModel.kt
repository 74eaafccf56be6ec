/*
 * Carries an outdoor duty's three optional text details and lets them travel in a Parcel, written
 * and read back in the same field order.
 */
package com.gardavik.models.hr

import android.os.Parcel
import android.os.Parcelable

/**
 * The details an employee adds to an outdoor duty: why and for whom it was done.
 */
data class ODDetailsModel(
    val purpose: String? = null,
    val clientName: String? = null,
    val remarks: String? = null
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel wrote them; reordering either side swaps the
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purpose)
        parcel.writeString(clientName)
        parcel.writeString(remarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Parcel finds this static factory.
     */
    companion object CREATOR : Parcelable.Creator<ODDetailsModel> {
        override fun createFromParcel(parcel: Parcel): ODDetailsModel {
            return ODDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<ODDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
