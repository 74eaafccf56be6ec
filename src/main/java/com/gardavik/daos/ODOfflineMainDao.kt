/*
 * Room access to ODOfflineMainTable rows: save a row, list rows in id order, and fetch or delete
 * one row by its id.
 */
package com.gardavik.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardavik.models.odOffline.ODOfflineMainModel

@Dao
interface ODOfflineMainDao {

    /**
     * REPLACE overwrites a row whose id already exists instead of failing; the returned Long is
     * the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertODOfflineObject(odOfflineMainModel: ODOfflineMainModel): Long

    @Query("SELECT * FROM ODOfflineMainTable ORDER BY id")
    fun getAllODOfflineObjects(): List<ODOfflineMainModel>

    @Query("SELECT * FROM ODOfflineMainTable WHERE id = :id")
    fun getODOfflineObject(id: Int): ODOfflineMainModel?

    @Query("SELECT IFNULL(MAX(id), 0) FROM ODOfflineMainTable")
    fun getLastRowId(): Int

    @Query("DELETE FROM ODOfflineMainTable WHERE id = :id")
    fun deleteRow(id: Int)
}
