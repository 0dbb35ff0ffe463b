/*
 * Implements the abstract WpsFileModelDatabase for its one table, WpsFileModel. createOpenHelper
 * wires a RoomOpenHelper delegate that creates the table and its unique fileId index, checks the
 * on-disk schema against an expected description, and passes create, open and
 * destructive-migration events to the registered callbacks. onOpen hands the opened database to
 * the base class and starts change tracking, which createInvalidationTracker limits to
 * WpsFileModel. wpsFileModelDao lazily builds one DAO bound to this instance.
 */
package com.fendanex.network.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WpsFileModelDatabase_Impl
extends WpsFileModelDatabase {
    /**
     * Written only under the lock in wpsFileModelDao; volatile so a thread on the unlocked fast
     * path sees a fully built DAO and not a stale null.
     */
    private volatile WpsFileModelDao _wpsFileModelDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // all block on the file.
        this.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = this.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction commits the delete only if setTransactionSuccessful was reached, so
            // an exception from the delete rolls it back.
            this.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `WpsFileModel`");
            this.setTransactionSuccessful();
            return;
        }
        finally {
            // Runs even after the return above: the transaction is closed first, then a FULL WAL
            // checkpoint moves logged pages into the main file, and VACUUM runs only outside any
            // transaction because SQLite rejects VACUUM inside one, as when the caller holds an
            // outer transaction.
            this.endTransaction();
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so both maps are empty and only WpsFileModel is
        // watched for changes.
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "WpsFileModel");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 is the schema version; the first hash after the delegate is the
        // identity hash that createAllTables stores in room_master_table and that the open helper
        // compares on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1){

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Primitive entity fields become NOT NULL columns and String fields nullable TEXT;
                // a row inserted with a null _id gets the next autoincrement id.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WpsFileModel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `status` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `appId` TEXT, `name` TEXT, `version` INTEGER NOT NULL, `size` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `creator` TEXT, `createTime` INTEGER NOT NULL, `modifier` TEXT, `modifyTime` INTEGER NOT NULL, `downloadUrl` TEXT, `env` INTEGER NOT NULL, `platform` INTEGER NOT NULL, `fileType` TEXT, `local_file_path` TEXT, `preview_url` TEXT)");
                // Two rows can never share a fileId; SQLite rejects a duplicate unless the DAO's
                // insert names a conflict strategy that handles it.
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WpsFileModel_fileId` ON `WpsFileModel` (`fileId`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed id 42 with INSERT OR REPLACE keeps a single hash row even if this runs
                // again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '462e50d6ffea16eabf96d2733fb2322c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // All rows are lost; callbacks learn of it afterwards through
                // onDestructiveMigration, in list order.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `WpsFileModel`");
                if (WpsFileModelDatabase_Impl.this.mCallbacks != null) {
                    int n = WpsFileModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        WpsFileModelDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mCallbacks is null when no callbacks were added; otherwise each is notified in
                // list order after the tables exist.
                if (WpsFileModelDatabase_Impl.this.mCallbacks != null) {
                    int n = WpsFileModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        WpsFileModelDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so a
                // callback that queries already has change tracking in place.
                WpsFileModelDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                WpsFileModelDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (WpsFileModelDatabase_Impl.this.mCallbacks != null) {
                    int n = WpsFileModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        WpsFileModelDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column is name, type, notNull, primary-key position, default value and
                // created-from; only _id has key position 1, and its notNull is false to match the
                // CREATE statement, which omits NOT NULL on _id.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(18);
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                hashMap.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                hashMap.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
                hashMap.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, null, 1));
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("modifier", new TableInfo.Column("modifier", "TEXT", false, 0, null, 1));
                hashMap.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, 1));
                hashMap.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
                hashMap.put("env", new TableInfo.Column("env", "INTEGER", true, 0, null, 1));
                hashMap.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, 1));
                hashMap.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
                hashMap.put("local_file_path", new TableInfo.Column("local_file_path", "TEXT", false, 0, null, 1));
                hashMap.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(1);
                // Must match the index created in createAllTables in name, uniqueness, column and
                // ascending order.
                indices.add(new TableInfo.Index("index_WpsFileModel_fileId", true, Arrays.asList("fileId"), Arrays.asList("ASC")));
                TableInfo expected = new TableInfo("WpsFileModel", hashMap, foreignKeys, indices);
                TableInfo found = TableInfo.read(supportSQLiteDatabase, "WpsFileModel");
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message prints both descriptions so the mismatch can be found.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "WpsFileModel(com.fendanex.network.data.entity.WpsFileModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "462e50d6ffea16eabf96d2733fb2322c", "26858c9da6322e232d1dd394a4f5bb07");
        // The helper takes the database name from the configuration and the RoomOpenHelper as its
        // callback, so creation, validation and open events all pass through the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, so the spec map is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys the DAO interface to the converter classes its implementation lists, telling the
        // base class which type converters that DAO requires.
        HashMap hashMap = new HashMap();
        hashMap.put(WpsFileModelDao.class, WpsFileModelDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public WpsFileModelDao wpsFileModelDao() {
        // Double-checked locking: the unlocked read serves the usual case, and the second check
        // under the lock stops two racing threads from each building a DAO, so one instance exists
        // per database object.
        if (this._wpsFileModelDao != null) {
            return this._wpsFileModelDao;
        }
        synchronized (this) {
            if (this._wpsFileModelDao == null) {
                this._wpsFileModelDao = new WpsFileModelDao_Impl(this);
            }
            return this._wpsFileModelDao;
        }
    }
}
