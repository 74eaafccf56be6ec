package com.gardavik.models.loan

import android.os.Parcel
import android.os.Parcelable

/**
 * One step of a loan or advance trail: the state it was given (stateName), who acted (actionBy),
 * the remarks and when (actionOn, UTC ISO).
 */
data class LoanTrailModel(
    val stateName: String? = null,
    val actionBy: String? = null,
    val remarks: String? = null,
    val actionOn: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateName)
        parcel.writeString(actionBy)
        parcel.writeString(remarks)
        parcel.writeString(actionOn)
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
