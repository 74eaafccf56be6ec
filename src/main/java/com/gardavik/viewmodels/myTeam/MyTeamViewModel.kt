/*
 * Starts the team attendance and site list requests through MyTeamRepo and hands back the repo's
 * LiveData typed as LiveData. The hit methods return nothing, so results are observed only through
 * the two getters.
 */
package com.gardavik.viewmodels.myTeam

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.models.myTeam.MyTeamResponseModel
import com.gardavik.repos.myTeam.MyTeamRepo

class MyTeamViewModel(private val myTeamRepo: MyTeamRepo) : ViewModel() {

    fun hitMyTeamAttendanceApi(context: Context, pageNo: Int, pageSize: Int, month: Int, year: Int, siteId: Int) {
        // Paging, month, year and site values pass to the repo unchanged, with no checks here.
        myTeamRepo.hitMyTeamAttendanceApi(context, pageNo, pageSize, month, year, siteId)
    }

    fun hitSiteListApi(context: Context, siteId: Int) {
        myTeamRepo.hitSiteListApi(context, siteId)
    }

    fun getMyTeamAttendanceResponse(): LiveData<MyTeamResponseModel> = myTeamRepo.myTeamAttendanceMutable

    fun getSiteListResponse(): LiveData<ArrayList<UserIdNameModel>> = myTeamRepo.siteListMutable

    class Factory(private val myTeamRepo: MyTeamRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MyTeamViewModel(myTeamRepo) as T
    }
}
