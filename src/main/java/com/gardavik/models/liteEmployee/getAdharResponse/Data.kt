/*
 * Holds one record of personal, employment and location details, with nested objects for state,
 * employee type, employment type, designation, department, country, city, zip code and shift, so
 * it can be passed between Android components. Being Parcelable, it is flattened by writeToParcel
 * and rebuilt by the Parcel constructor through CREATOR. Both of those must handle the same fields
 * in the same order.
 */
package com.gardavik.models.liteEmployee.getAdharResponse

import android.os.Parcel
import android.os.Parcelable
import com.gardavik.models.liteEmployee.City
import com.gardavik.models.liteEmployee.Country
import com.gardavik.models.liteEmployee.Department
import com.gardavik.models.liteEmployee.Designation
import com.gardavik.models.liteEmployee.EmployeeType
import com.gardavik.models.liteEmployee.EmploymentType
import com.gardavik.models.liteEmployee.State
import com.gardavik.models.liteEmployee.ZipCode
import com.gardavik.models.liteEmployee.saveLiteemployee.Shift

/**
 * Every parameter has a default, null except ifNumber and otpSent which default to false, so
 * Data() with no arguments builds an empty instance.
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
    val emailHash: String? = null,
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
) : Parcelable{
    /**
     * Reads fields by position in exactly the order writeToParcel writes them. A field added,
     * removed or reordered in only one of the two shifts every later value into the wrong property
     * or makes a read fail.
     */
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
    ) {
    }

    /**
     * The write order is a contract with the Parcel constructor. For example, state sits between
     * siteId and tokenData here, so it must be read at that same point there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        // writeValue, paired with readValue and as? Boolean, keeps null distinct from false. A
        // null otpSent written here reads back as null rather than false.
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
        // writeParcelable also records a null reference, and readParcelable returns null for it.
        // Every nested type written here must itself be Parcelable.
        parcel.writeParcelable(state, flags)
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
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable contract
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        /**
         * Supplies a typed array of the requested size, all entries null, for the Parcel to fill.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
