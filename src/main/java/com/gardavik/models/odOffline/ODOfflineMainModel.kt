package com.gardavik.models.odOffline

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the offline queue. An attendance row holds its check-in and check-out as JSON
 * strings (see DataConverter); either may be missing.
 */
@Entity(tableName = "ODOfflineMainTable")
class ODOfflineMainModel {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var isAttendance: Boolean = false
    var attendanceModelForCheckIn: String? = null
    var attendanceModelForCheckOut: String? = null
}
