/*
 * Room data-access interface for the ODLocationTracking table. It inserts rows, reads all of them,
 * counts them by id, and deletes rows by createdOn, by a list of ids, all at once, or outside the
 * oldest 50 createdOn values.
 */
package com.gardavik.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardavik.entities.ODLocationTracking

@Dao
interface ODLocationTrackingDao {

    /**
     * REPLACE overwrites an existing row that has the same primary key instead of failing. The
     * returned Long is the row id Room reports for the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertODLocationTrackingModel(odLocationTracking: ODLocationTracking): Long

    @Query("SELECT * FROM ODLocationTracking")
    fun getAllODLocationTrackingArrayList(): List<ODLocationTracking>

    @Query("DELETE FROM ODLocationTracking WHERE createdOn = :createdOn")
    fun deleteByTimestamp(createdOn: String)

    @Query("DELETE FROM ODLocationTracking")
    fun clearODLocationTrackingList()

    /**
     * Keeps only rows whose createdOn is among the first 50 in createdOn order and deletes every
     * other row. All rows sharing a kept createdOn value survive.
     */
    @Query("DELETE FROM ODLocationTracking where createdOn not in (SELECT createdOn from ODLocationTracking ORDER BY createdOn LIMIT 50)")
    fun deleteDuplicates()

    @Query("SELECT COUNT(id) FROM ODLocationTracking")
    fun getRowCount(): Int

    @Query("DELETE FROM ODLocationTracking WHERE id IN (:idList)")
    fun deleteListOfRows(idList: List<Int>)
}
