/*
 * Passes the admin dashboard request straight to DashboardAdminCardRepo and returns the repo's own
 * list LiveData, so whatever the repo posts reaches observers here. The nested Factory supplies
 * the repo, since ViewModelProvider cannot build a class whose constructor takes arguments.
 */
package com.gardavik.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gardavik.models.DashboardAdminModel
import com.gardavik.repos.DashboardAdminCardRepo

import java.util.ArrayList

class DashboardAdminCardViewModel(private val dashboardAdminCardRepo: DashboardAdminCardRepo) : ViewModel() {

    fun hitDashboardAdminApi(context: Context) {
        dashboardAdminCardRepo.hitDashboardAdminApi(context)
    }

    fun getDashboardAdminApiMutableList(): MutableLiveData<ArrayList<DashboardAdminModel>> {
        return dashboardAdminCardRepo.getDashboardAdminMutableList()
    }

    class Factory(private val dashboardAdminCardRepo: DashboardAdminCardRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted, so this factory yields this type whatever class is
            // asked for.
            return DashboardAdminCardViewModel(dashboardAdminCardRepo) as T
        }
    }
}
