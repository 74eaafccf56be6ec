package com.gardavik.room;

import androidx.room.RoomDatabase;

import com.gardavik.daos.ODLocationTrackingDao;
import com.gardavik.daos.ODTrackingRemainingDao;
import com.gardavik.entities.ODLocationTracking;
import com.gardavik.models.odOffline.ODTrackingRemainingModel;

@androidx.room.Database(entities = {ODLocationTracking.class, ODTrackingRemainingModel.class},
        version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {

    public abstract ODLocationTrackingDao odLocationTrackingDao();

    public abstract ODTrackingRemainingDao odTrackingRemainingDao();
}
