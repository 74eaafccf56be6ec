/*
 * Lists OD expense requests by page, date range, user type, status and search text through
 * ODRequestRepo. Results and failure messages arrive on the repo's LiveData, which the two getters
 * re-read from the repo on every access.
 */
package com.gardavik.viewmodels.hr

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gardavik.models.ODLocationModel
import com.gardavik.models.hr.ODRequestModel
import com.gardavik.repos.hr.attendance.ODRequestRepo

class ODRequestViewModel(private val odRequestRepo: ODRequestRepo) : ViewModel() {

    val odExpenseListMutable: MutableLiveData<ArrayList<ODRequestModel>> get() = odRequestRepo.odExpenseListMutable
    val onFailedMutable: MutableLiveData<String> get() = odRequestRepo.onFailedMutable
    /**
     * Owned by this ViewModel rather than the repo, so it lives only as long as this instance
     * does.
     */
    val liveTrackingListMutable = MutableLiveData<List<ODLocationModel>>()

    fun getODExpenseListList(context: Context, pageNo: Int, fromDate: String?, toDate: String?, userType: String?,
                             status: String?, search: String) {
        odRequestRepo.getODExpenseListList(context, pageNo, fromDate, toDate, userType, status, search)
    }

    class Factory(private val odRequestRepo: ODRequestRepo) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The suppression sits on the return expression, the only unchecked cast here.
            @Suppress("UNCHECKED_CAST")
            return ODRequestViewModel(odRequestRepo) as T
        }
    }
}
