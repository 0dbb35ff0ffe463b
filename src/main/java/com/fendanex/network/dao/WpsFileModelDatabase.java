/*
 * Room database holding the single WpsFileModel table, built lazily once per process from the
 * application context.
 */
package com.fendanex.network.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fendanex.network.data.entity.WpsFileModel;

@Database(entities = {WpsFileModel.class}, version = 1, exportSchema = false)
public abstract class WpsFileModelDatabase extends RoomDatabase {
    private static WpsFileModelDatabase instance;

    public abstract WpsFileModelDao wpsFileModelDao();

    // synchronized stops two threads from building two instances, and the application context
    // outlives any activity that asks. With no main-thread allowance, Room makes DAO calls throw
    // on the main thread.
    public static synchronized WpsFileModelDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), WpsFileModelDatabase.class, "wps_file_model.db").build();
        }
        return instance;
    }
}
