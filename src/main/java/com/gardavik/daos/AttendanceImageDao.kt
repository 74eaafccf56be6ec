/*
 * Room access to AttendanceImageTable: an insert returns the new row id, the full list comes back
 * in ascending id order, and a row is deleted by its id.
 */
package com.gardavik.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.gardavik.entities.AttendanceImageTable

@Dao
interface AttendanceImageDao {

    @Insert
    fun insertAttendanceImage(attendanceImageTable: AttendanceImageTable): Long

    @Query("SELECT * FROM AttendanceImageTable ORDER BY id")
    fun getAllAttendanceImages(): List<AttendanceImageTable>

    @Query("DELETE FROM AttendanceImageTable WHERE id = :id")
    fun deleteRow(id: Int)
}
