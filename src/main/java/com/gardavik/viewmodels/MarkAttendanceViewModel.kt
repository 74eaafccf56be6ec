/*
 * Forwards the attendance-details request, with its date, per-user file, caller type and today's
 * date, to AttendanceOfflineRepo, and exposes that repo's mutableAttendanceDetailsModel, so
 * results come back through the repo's LiveData rather than a return value.
 */
package com.gardavik.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gardavik.models.odOffline.AttendanceDetailsModel
import com.gardavik.repos.daoRepos.AttendanceOfflineRepo

import java.io.File

/**
 * Today's attendance state from the details call; a 409 answer posts null.
 */
class MarkAttendanceViewModel(private val attendanceOfflineRepo: AttendanceOfflineRepo) : ViewModel() {

    fun hitAttendanceDetailsApi(
        context: Context,
        attendanceDate: String?,
        mySingleUserFile: File,
        callerType: Int,
        todayDate: String?
    ) {
        attendanceOfflineRepo.getAttendanceDetails(context, attendanceDate, mySingleUserFile, callerType, todayDate)
    }

    fun getAttendanceDetailsMutable(): MutableLiveData<AttendanceDetailsModel> {
        // The same MutableLiveData the repo holds, so anything posted by the repo shows up here.
        return attendanceOfflineRepo.mutableAttendanceDetailsModel
    }

    class Factory(private val attendanceOfflineRepo: AttendanceOfflineRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked because modelClass is not consulted.
            return MarkAttendanceViewModel(attendanceOfflineRepo) as T
        }
    }
}
