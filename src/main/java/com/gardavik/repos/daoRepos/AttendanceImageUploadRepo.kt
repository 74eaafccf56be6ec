/*
 * Wraps the Room DAO for queued punch photos: a copy of all rows as an ArrayList, single inserts,
 * and deletion by row id. The database allows main-thread queries, so each call runs synchronously
 * on the calling thread.
 */
package com.gardavik.repos.daoRepos

import android.content.Context

import com.gardavik.daos.AttendanceImageDao
import com.gardavik.entities.AttendanceImageTable
import com.gardavik.room.DatabaseProvider

/**
 * Punch photos waiting to be uploaded.
 */
class AttendanceImageUploadRepo(context: Context) {
    private val attendanceImageDao: AttendanceImageDao =
        DatabaseProvider.getInstance(context).database.attendanceImageDao()

    fun getAllAttendanceImageTableList(): ArrayList<AttendanceImageTable> {
        return ArrayList(attendanceImageDao.getAllAttendanceImages())
    }

    fun insertAttendanceImage(attendanceImageTable: AttendanceImageTable) {
        attendanceImageDao.insertAttendanceImage(attendanceImageTable)
    }

    fun deleteAttendanceImage(id: Int) {
        attendanceImageDao.deleteRow(id)
    }
}
