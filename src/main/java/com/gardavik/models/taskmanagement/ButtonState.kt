/*
 * Lets a button's name and enabled flag travel between screens as a Parcel, with the flag stored
 * as a single byte.
 */
package com.gardavik.models.taskmanagement

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether the add-task flow offers the action button named name.
 */
data class ButtonState(
    val name: String? = null,
    val isEnabled: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // isEnabled is written as byte 1 or 0. The Parcel constructor treats any nonzero byte as
        // true, so the flag survives the round trip.
        parcel.writeByte(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonState> {
        override fun createFromParcel(parcel: Parcel): ButtonState {
            return ButtonState(parcel)
        }

        override fun newArray(size: Int): Array<ButtonState?> {
            return arrayOfNulls(size)
        }
    }
}
