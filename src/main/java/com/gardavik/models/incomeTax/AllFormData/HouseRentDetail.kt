/*
 * Holds one rented house of the house-rent declaration and carries it both as Serializable and as
 * a Parcel. In the Parcel form, strings go as strings, the city, state and country objects as
 * Serializable, and the nullable Int and Boolean fields through writeValue, which records a type
 * tag so a null survives the trip. The Parcel constructor must read all fifteen fields in exactly
 * the order writeToParcel writes them, or every later value lands in the wrong field.
 */
package com.gardavik.models.incomeTax.AllFormData

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One rented house of the house-rent declaration. HouseRentDetail() is an empty form row, not in
 * a metro city. Dates are ISO timestamps; amounts are text as typed.
 */
data class HouseRentDetail(
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: City? = null,
    var cityId: Int? = null,
    var cityState: CityState? = null,
    var country: Country? = null,
    var countryId: Int? = null,
    var declaredAmount: String? = null,
    var fromDate: String? = null,
    var isMetroCity: Boolean? = false,
    var landlordName: String? = null,
    var landlordPan: String? = null,
    var stateId: Int? = null,
    var toDate: String? = null,
    var zipcode: String? = null
) : Parcelable, Serializable {
    /**
     * Each as? cast turns a null or unexpected value into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as? City,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readSerializable() as? CityState,
        parcel.readSerializable() as? Country,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        // writeSerializable accepts null and readSerializable returns it, so an absent city stays
        // absent.
        parcel.writeSerializable(city)
        // writeValue rather than writeInt keeps a null id distinct from 0.
        parcel.writeValue(cityId)
        parcel.writeSerializable(cityState)
        parcel.writeSerializable(country)
        parcel.writeValue(countryId)
        parcel.writeString(declaredAmount)
        parcel.writeString(fromDate)
        // Likewise keeps a null isMetroCity apart from false.
        parcel.writeValue(isMetroCity)
        parcel.writeString(landlordName)
        parcel.writeString(landlordPan)
        parcel.writeValue(stateId)
        parcel.writeString(toDate)
        parcel.writeString(zipcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Parcel finds this static factory.
     */
    companion object CREATOR : Parcelable.Creator<HouseRentDetail> {
        override fun createFromParcel(parcel: Parcel): HouseRentDetail {
            return HouseRentDetail(parcel)
        }

        override fun newArray(size: Int): Array<HouseRentDetail?> {
            return arrayOfNulls(size)
        }
    }
}
