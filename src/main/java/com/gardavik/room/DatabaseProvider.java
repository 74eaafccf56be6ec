package com.gardavik.room;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the app's one Room database.
 */
public final class DatabaseProvider {

    private static final String DATABASE_NAME = "gardavik.db";
    private static DatabaseProvider databaseProvider;
    private final Database database;

    private DatabaseProvider(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), Database.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static synchronized DatabaseProvider getInstance(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new DatabaseProvider(context);
        }
        return databaseProvider;
    }

    public Database getDatabase() {
        return database;
    }

    public void clearDatabase() {
        database.clearAllTables();
    }

    /**
     * Diesel slips live on the store server, not in this database, so every table is cleared.
     */
    public void clearDatabaseButDiesel() {
        database.clearAllTables();
    }
}
