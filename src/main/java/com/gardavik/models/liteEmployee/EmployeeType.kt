/*
 * An employee type as an optional id and name that can pass between Android components as a
 * Parcel, read back in the order it was written.
 */
package com.gardavik.models.liteEmployee

import android.os.Parcel
import android.os.Parcelable

data class EmployeeType(
    val id: Int? = null,
    val name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the value's type, so a null id reads back as null instead of zero.
        parcel.writeValue(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmployeeType> {
        override fun createFromParcel(parcel: Parcel): EmployeeType {
            return EmployeeType(parcel)
        }

        override fun newArray(size: Int): Array<EmployeeType?> {
            return arrayOfNulls(size)
        }
    }
}
