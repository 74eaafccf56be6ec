/*
 * Parcels a task by turning the whole object into a single Gson JSON string and rebuilding it from
 * that string. The nested assignees, documents, comments and their files are included, so those
 * types need no Parcelable code of their own.
 */
package com.gardavik.models.taskmanagement

import android.os.Parcel
import android.os.Parcelable
import com.gardavik.models.FileModel
import com.gardavik.models.loan.UserIdNameModel
import com.google.gson.Gson

/**
 * A task as the task calls answer it. state is its name (Not Started, In Progress, Paused, Completed,
 * Approved, Reopened). It travels between screens as its JSON.
 */
data class TaskModel(
    val id: String? = null,
    val title: String = "",
    val description: String = "",
    val projectId: Int = 0,
    val projectName: String = "",
    val taskListId: Int = 0,
    val taskListName: String = "",
    val state: String = "",
    val startDate: String = "",
    val dueDate: String = "",
    val progress: Int = 0,
    val priority: UserIdNameModel? = null,
    val repetition: UserIdNameModel? = null,
    val assignees: List<Assignee> = ArrayList(),
    val documents: List<DocumentModel> = ArrayList(),
    val comments: List<Comment> = ArrayList()
) : Parcelable {

    /**
     * toString returns the name, so a list or dropdown of assignees shows their names.
     */
    data class Assignee(val empId: Int = 0, val name: String = "") {
        override fun toString(): String {
            return name
        }
    }

    /**
     * A comment with its author and attached files; it is carried inside the task's JSON rather
     * than parcelled on its own.
     */
    data class Comment(val comment: String = "", val by: String = "", val files: List<FileModel> = ArrayList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        /**
         * flags are not used, because the parcel holds nothing but this one JSON string.
         */
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskModel> {
        override fun createFromParcel(parcel: Parcel): TaskModel {
            // readString must return the same JSON that writeToParcel wrote; Gson then rebuilds
            // the nested lists and objects as well.
            return Gson().fromJson(parcel.readString(), TaskModel::class.java)
        }

        override fun newArray(size: Int): Array<TaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
