/*
 * Lets the OTP check answer travel between screens as a Parcel. The nested profile goes through
 * its own Parcelable code, the message as a string and the status as a tagged value. All three are
 * read back in the order they were written.
 */
package com.gardavik.models.liteEmployee

import android.os.Parcel
import android.os.Parcelable

/**
 * Answer to the Aadhaar OTP check; data is the verified person's profile used to prefill the add
 * member form.
 */
data class ValidateOTPResponseModel(
    val data: Data? = null,
    val message: String? = null,
    val status: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Data::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the object's class, which readParcelable needs together
        // with Data's class loader to rebuild it; a null data reads back as null.
        parcel.writeParcelable(data, flags)
        parcel.writeString(message)
        parcel.writeValue(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValidateOTPResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValidateOTPResponseModel {
            return ValidateOTPResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ValidateOTPResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
