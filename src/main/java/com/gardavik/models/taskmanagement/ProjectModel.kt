/*
 * Lets a project travel between screens as a Parcel: the id goes as a plain int and the name as a
 * string, read back in that order.
 */
package com.gardavik.models.taskmanagement

import android.os.Parcel
import android.os.Parcelable

/**
 * A project; the dropdown shows the name.
 */
data class ProjectModel(
    val id: Int = 0,
    val name: String = ""
) : Parcelable {
    /**
     * A null name read from the parcel becomes an empty string, so name stays non-null as its type
     * requires.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return name
    }

    companion object CREATOR : Parcelable.Creator<ProjectModel> {
        override fun createFromParcel(parcel: Parcel): ProjectModel {
            return ProjectModel(parcel)
        }

        override fun newArray(size: Int): Array<ProjectModel?> {
            return arrayOfNulls(size)
        }
    }
}
