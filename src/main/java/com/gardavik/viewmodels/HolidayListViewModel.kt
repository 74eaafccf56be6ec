/*
 * Serves a screen's holiday list and login banner data by forwarding each request to the
 * HolidayListRepo it is built with and handing back that repo's own LiveData holders. Callers
 * start a fetch with a hit method and observe the matching getter, where results and failure text
 * arrive.
 */
package com.gardavik.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gardavik.models.HolidayModel
import com.gardavik.models.loginImage.LoginImageBannerModel
import com.gardavik.repos.HolidayListRepo

import java.util.ArrayList

class HolidayListViewModel(private val holidayListRepo: HolidayListRepo) : ViewModel() {
    fun hitHolidayListApi(context: Context, isActive: Boolean) {
        holidayListRepo.hitAllHolidayListApi(context, isActive)
    }

    fun getHolidayListMutable(): MutableLiveData<ArrayList<HolidayModel>> {
        return holidayListRepo.getHolidayListMutable()
    }

    fun getOnFailedMutable(): MutableLiveData<String> {
        return holidayListRepo.getHolidayOnFailedMutable()
    }

    fun hitLoginBannerImageApi(context: Context) {
        holidayListRepo.hitLoginBannerImageApi(context)
    }

    fun getLoginBannerImageMutable(): MutableLiveData<LoginImageBannerModel> {
        return holidayListRepo.getLoginImageBannerModelMutable()
    }

    /**
     * Ignores modelClass and always builds a HolidayListViewModel around the given repo, so the
     * unchecked cast holds only when that class is requested.
     */
    class Factory(private val holidayListRepo: HolidayListRepo) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HolidayListViewModel(holidayListRepo) as T
        }

    }
}
