package com.gardavik.models.loan

import android.os.Parcel
import android.os.Parcelable

/**
 * One step of a loan or advance trail: who acted, the status it was given, the remarks and when.
 */
data class LoanTrailModel(
    val name: String? = null,
    val status: String? = null,
    val remarks: String? = null,
    val createdOn: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(remarks)
        parcel.writeString(createdOn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoanTrailModel> {
        override fun createFromParcel(parcel: Parcel): LoanTrailModel {
            return LoanTrailModel(parcel)
        }

        override fun newArray(size: Int): Array<LoanTrailModel?> {
            return arrayOfNulls(size)
        }
    }
}
