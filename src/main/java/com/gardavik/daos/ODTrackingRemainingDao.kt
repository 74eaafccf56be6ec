/*
 * Room data-access interface for ODTrackingRemainingTable, keyed in its queries by odId. It
 * inserts or replaces model rows, lists them, deletes one row, the rows for an odId, or all rows,
 * and overwrites the addedTrackingObjects text stored for an odId.
 */
package com.gardavik.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardavik.models.odOffline.ODTrackingRemainingModel

@Dao
interface ODTrackingRemainingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertODTrackingRemainingObjects(odTrackingRemainingModel: ODTrackingRemainingModel)

    /**
     * Room matches the row to delete by the model's primary key, not by odId.
     */
    @Delete
    fun deleteRow(odTrackingRemainingModel: ODTrackingRemainingModel)

    @Query("SELECT * FROM ODTrackingRemainingTable")
    fun getAllODTrackingRemainingTableList(): List<ODTrackingRemainingModel>

    @Query("DELETE FROM ODTrackingRemainingTable WHERE odId = :givenODId")
    fun deleteRowForMatchingId(givenODId: String)

    @Query("DELETE FROM ODTrackingRemainingTable")
    fun clearODTrackingRemainingTable()

    /**
     * Replaces the whole stored addedTrackingObjects value rather than appending to it. If no row
     * has givenODId, nothing changes.
     */
    @Query("UPDATE ODTrackingRemainingTable SET addedTrackingObjects = :trackingObject WHERE odId = :givenODId")
    fun updateTrackingObject(givenODId: String, trackingObject: String)
}
