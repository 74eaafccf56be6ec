/*
 * Holds an employee record as nullable fields and lets Android copy it between components through
 * a Parcel. writeToParcel flattens each field in one fixed sequence. The Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same sequence, so the two must
 * change together. Nested objects such as State, Shift and the lookup types travel as their own
 * Parcelables inside the same stream.
 */
package com.gardavik.models.liteEmployee

import android.os.Parcel
import android.os.Parcelable
import com.gardavik.models.liteEmployee.saveLiteemployee.Shift

/**
 * Every field is nullable with a default, so callers can build a partial record with named
 * arguments; emailHash alone is a var and can be reassigned after construction.
 */
data class Data(
    val clientId: String? = null,
    val ifNumber: Boolean? = false,
    val otpSent: Boolean? = false,
    val aadhaarNumber: String? = null,
    val aadharFile: String? = null,
    val aadharFileId: String? = null,
    val address: String? = null,
    val company: String? = null,
    val companyId: String? = null,
    val dateOfBirth: String? = null,
    var emailHash: String? = null,
    val emailId: String? = null,

    val employeeCode: String? = null,
    val employeeId: String? = null,
    val employeeName: String? = null,

    val gender: String? = null,
    val image: String? = null,
    val imageId: String? = null,

    val mobileHash: String? = null,
    val phoneNumber: String? = null,
    val site: String? = null,
    val siteId: String? = null,

    val state: State? = null,
    val tokenData: String? = null,

    val employeeType: EmployeeType? = null,
    val employmentType: EmploymentType? = null,
    val designation: Designation? = null,
    val department: Department? = null,
    val country: Country? = null,
    val city: City? = null,
    val zipCode: ZipCode? = null,
    val shift: Shift? = null

) : Parcelable {

    // Constructor to create the object from a Parcel
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(State::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(EmployeeType::class.java.classLoader),
        parcel.readParcelable(EmploymentType::class.java.classLoader),
        parcel.readParcelable(Designation::class.java.classLoader),
        parcel.readParcelable(Department::class.java.classLoader),
        parcel.readParcelable(Country::class.java.classLoader),
        parcel.readParcelable(City::class.java.classLoader),
        parcel.readParcelable(ZipCode::class.java.classLoader),
        parcel.readParcelable(Shift::class.java.classLoader)
    )

    // writeToParcel to write the object to the Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The format is positional: the constructor reads with no field tags, so adding, removing
        // or reordering a write here without the matching read shifts every later value into the
        // wrong field.
        parcel.writeString(clientId)
        // The two Boolean? flags use writeValue rather than writeBoolean so that a null survives;
        // writeValue writes a type tag first, and readValue with as? Boolean gives null back
        // instead of the false default.
        parcel.writeValue(ifNumber)
        parcel.writeValue(otpSent)
        parcel.writeString(aadhaarNumber)
        parcel.writeString(aadharFile)
        parcel.writeString(aadharFileId)
        parcel.writeString(address)
        parcel.writeString(company)
        parcel.writeString(companyId)
        parcel.writeString(dateOfBirth)
        parcel.writeString(emailHash)
        parcel.writeString(emailId)
        parcel.writeString(employeeCode)
        parcel.writeString(employeeId)
        parcel.writeString(employeeName)
        parcel.writeString(gender)
        parcel.writeString(image)
        parcel.writeString(imageId)
        parcel.writeString(mobileHash)
        parcel.writeString(phoneNumber)
        parcel.writeString(site)
        parcel.writeString(siteId)
        // writeParcelable stores the class name before the object, so a null nested value
        // round-trips as null; readParcelable needs the class loader passed in the constructor to
        // resolve that class.
        parcel.writeParcelable(state, flags)
        // tokenData sits between the nested objects, and the read side must keep it in exactly
        // this slot.
        parcel.writeString(tokenData)
        parcel.writeParcelable(employeeType, flags)
        parcel.writeParcelable(employmentType, flags)
        parcel.writeParcelable(designation, flags)
        parcel.writeParcelable(department, flags)
        parcel.writeParcelable(country, flags)
        parcel.writeParcelable(city, flags)
        parcel.writeParcelable(zipCode, flags)
        parcel.writeParcelable(shift, flags)
    }

    /**
     * Zero means the object carries no file descriptors that need special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Creator that builds Data instances from a Parcel
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        /**
         * Used when a Parcel holds an array of Data; slots start as null and are filled by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
