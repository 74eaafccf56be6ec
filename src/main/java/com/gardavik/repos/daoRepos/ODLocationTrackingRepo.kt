/*
 * Passes location tracking rows between callers and the Room DAO taken from the DatabaseProvider
 * singleton in init. It inserts rows, counts them, reads them all, clears the table and deletes
 * rows by id, logging along the way. The read method refills one list owned by the repo and
 * returns that same list each time.
 */
package com.gardavik.repos.daoRepos

import android.content.Context
import android.util.Log

import com.gardavik.daos.ODLocationTrackingDao
import com.gardavik.entities.ODLocationTracking
import com.gardavik.room.DatabaseProvider

class ODLocationTrackingRepo(private val context: Context) {
    private val odLocationTrackingDao: ODLocationTrackingDao
    /**
     * This list is reused on every read. A caller that keeps an earlier result sees it cleared and
     * refilled by the next call.
     */
    private val odLocationTrackingArrayList: ArrayList<ODLocationTracking>

    init {
        odLocationTrackingDao = DatabaseProvider.getInstance(context).database
            .odLocationTrackingDao()
        odLocationTrackingArrayList = ArrayList<ODLocationTracking>()
    }

    fun insertODLocationTrackingModel(odLocationTracking: ODLocationTracking) {
        val insertResult = odLocationTrackingDao.insertODLocationTrackingModel(odLocationTracking)
        Log.d("insertResult",insertResult.toString())
        Log.d("insertTrackingModel",odLocationTracking.createdOn)
        Log.d("listdata",odLocationTracking.toString())
    }

    fun getRowCount(): Int {
        val rowCount = odLocationTrackingDao.getRowCount()
        Log.d("Row Count",rowCount.toString())
        return rowCount
    }

    fun getAllODLocationTrackingArrayList(): ArrayList<ODLocationTracking> {
        odLocationTrackingArrayList.clear()
        // The DAO query runs twice, once for the logged size and once for the copy. If rows change
        // in between, the logged size can differ from the size of the returned list.
        val baseListSize = odLocationTrackingDao.getAllODLocationTrackingArrayList().size
        Log.d("baseListSize ",baseListSize.toString())
        odLocationTrackingArrayList.addAll(ArrayList<ODLocationTracking>(odLocationTrackingDao.getAllODLocationTrackingArrayList()))
        return odLocationTrackingArrayList
    }

    fun clearODLocationTrackingArrayList() {
        odLocationTrackingDao.clearODLocationTrackingList()
    }

    /**
     * Passes the id list unchanged to the DAO, which decides which rows match.
     */
    fun deleteListOfRows(idList: List<Int>) {
        odLocationTrackingDao.deleteListOfRows(idList)
    }
}
