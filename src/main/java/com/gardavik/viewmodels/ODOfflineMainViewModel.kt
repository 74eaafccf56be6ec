package com.gardavik.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gardavik.models.odOffline.ODOfflineMainModel
import com.gardavik.repos.daoRepos.ODMainOfflineModelRepo

/**
 * Reads and writes the offline attendance queue straight through the repo (Room on the calling
 * thread), so every call sees the table as it is now.
 */
class ODOfflineMainViewModel(private val odMainOfflineModelRepo: ODMainOfflineModelRepo) : ViewModel() {

    fun getAttendanceOfflineObjects(): ArrayList<ODOfflineMainModel> {
        return odMainOfflineModelRepo.getODOfflineObjectList()
    }

    fun insertAttendanceOfflineObject(odOfflineMainModel: ODOfflineMainModel) {
        odMainOfflineModelRepo.insertODOfflineObject(odOfflineMainModel)
    }

    fun getLastRowTableId(): Int {
        return odMainOfflineModelRepo.getLastRowTableId()
    }

    fun getODOfflineObject(id: Int): ODOfflineMainModel? {
        return odMainOfflineModelRepo.getODOfflineObject(id)
    }

    class Factory(private val odMainOfflineModelRepo: ODMainOfflineModelRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ODOfflineMainViewModel(odMainOfflineModelRepo) as T
        }
    }
}
