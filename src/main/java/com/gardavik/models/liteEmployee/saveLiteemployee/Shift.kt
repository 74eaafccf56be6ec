/*
 * Describes a shift by a nullable id, name and description and makes it Parcelable, so it can
 * travel inside a Bundle or Intent. Fields are written and read back in the same order: id, name,
 * description.
 */
package com.gardavik.models.liteEmployee.saveLiteemployee

import android.os.Parcel
import android.os.Parcelable

data class Shift(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null
): Parcelable{
    /**
     * Reading with readValue and a safe cast keeps a null id as null rather than 0; this matches
     * writeValue in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shift> {
        override fun createFromParcel(parcel: Parcel): Shift {
            return Shift(parcel)
        }

        override fun newArray(size: Int): Array<Shift?> {
            return arrayOfNulls(size)
        }
    }

}
