package com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A stored attachment: its file id, its name and the URL it opens from. Parcelable for the
 * attachment screen's result, Serializable because the detail rows that hold it travel as
 * Serializable extras.
 */
data class OptionalFileResponseModel(
    val id: String? = null,
    val name: String? = null,
    val path: String? = null
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionalFileResponseModel> {
        override fun createFromParcel(parcel: Parcel): OptionalFileResponseModel {
            return OptionalFileResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<OptionalFileResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
