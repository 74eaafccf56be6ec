/*
 * Passes rows of the remaining OD tracking table between callers and the Room DAO taken from the
 * DatabaseProvider singleton. It inserts a row, updates a row's stored tracking text by string id,
 * deletes a row by model or by id, clears the table and reads every row. Reads refill and return
 * one list owned by the repo.
 */
package com.gardavik.repos.daoRepos

import android.content.Context

import com.gardavik.daos.ODTrackingRemainingDao
import com.gardavik.models.odOffline.ODTrackingRemainingModel
import com.gardavik.room.DatabaseProvider

class ODRemainingLocationTrackingRepo(context: Context) {
    private val odRemainingTrackingDao: ODTrackingRemainingDao
    /**
     * This list is reused on every read, so an earlier returned reference changes when the list is
     * read again.
     */
    private val odRemainingTrackingList: ArrayList<ODTrackingRemainingModel>

    init {
        odRemainingTrackingDao = DatabaseProvider.getInstance(context).database
            .odTrackingRemainingDao()

        odRemainingTrackingList = ArrayList<ODTrackingRemainingModel>()
    }


    fun insertODRemainingTrackingObject(odTrackingRemainingModel: ODTrackingRemainingModel) {
        odRemainingTrackingDao.insertODTrackingRemainingObjects(odTrackingRemainingModel)
    }

    fun clearODRemainingTable() {
        odRemainingTrackingDao.clearODTrackingRemainingTable()
    }

    fun getODRemainingTrackingList(): ArrayList<ODTrackingRemainingModel> {
        odRemainingTrackingList.clear()
        // Copies the DAO result into the owned list, so the list holds only the rows present at
        // the time of this call.
        odRemainingTrackingList.addAll(ArrayList<ODTrackingRemainingModel>(odRemainingTrackingDao.getAllODTrackingRemainingTableList()))

        return odRemainingTrackingList
    }

    /**
     * Only the tracking text is passed; the DAO picks the row by comparing its id with givenId.
     */
    fun updateTrackingObject(givenId: String, trackingObject: String) {
        odRemainingTrackingDao.updateTrackingObject(givenId, trackingObject)
    }

    fun deleteODTrackingRemainingRow(odTrackingRemainingModel: ODTrackingRemainingModel) {
        odRemainingTrackingDao.deleteRow(odTrackingRemainingModel)
    }

    fun deleteRowForMatchingId(givenId: String) {
        odRemainingTrackingDao.deleteRowForMatchingId(givenId)
    }
}
