package com.gardavik.repos.daoRepos

import android.content.Context

import com.gardavik.daos.ODOfflineMainDao
import com.gardavik.models.odOffline.ODOfflineMainModel
import com.gardavik.room.DatabaseProvider

/**
 * The offline attendance queue: one row per visit, its check-in and check-out as JSON strings.
 */
class ODMainOfflineModelRepo(context: Context) {
    private val odOfflineMainDao: ODOfflineMainDao =
        DatabaseProvider.getInstance(context).database.odOfflineMainDao()

    fun getODOfflineObjectList(): ArrayList<ODOfflineMainModel> {
        return ArrayList(odOfflineMainDao.getAllODOfflineObjects())
    }

    fun getODOfflineObject(id: Int): ODOfflineMainModel? {
        return odOfflineMainDao.getODOfflineObject(id)
    }

    fun getLastRowTableId(): Int {
        return odOfflineMainDao.getLastRowId()
    }

    /**
     * A row that already has an id replaces the stored one.
     */
    fun insertODOfflineObject(odOfflineMainModel: ODOfflineMainModel) {
        odOfflineMainDao.insertODOfflineObject(odOfflineMainModel)
    }

    fun deleteODOfflineObject(id: Int) {
        odOfflineMainDao.deleteRow(id)
    }
}
