/*
 * Provides Room's concrete database for scan_history_table and create_history_table.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema at version 1, and hands it to the configured SQLite open-helper factory. The two DAO
 * getters build their implementations lazily, once per database instance.
 * createInvalidationTracker registers both tables so that observers hear about changes.
 * clearAllTables empties both tables in one transaction, then checkpoints the write-ahead log and
 * vacuums.
 */
package com.obmeria.qr.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.CreateHistoryDao;
import dao.CreateHistoryDao_Impl;
import dao.ScanHistoryDao;
import dao.ScanHistoryDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so the unlocked fast-path read in the getters sees an instance fully published by
     * another thread.
     */
    public volatile CreateHistoryDao _createHistoryDao;
    public volatile ScanHistoryDao _scanHistoryDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty; only the two named tables
        // are tracked for change notifications.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "scan_history_table", "create_history_table");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs type converters, so each maps to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(CreateHistoryDao.class, Collections.emptyList());
        hashMap.put(ScanHistoryDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in either leaves both tables as
            // they were.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `scan_history_table`");
            _db.execSQL("DELETE FROM `create_history_table`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws; without setTransactionSuccessful, ending the
            // transaction rolls it back.
            super.endTransaction();
            // A full checkpoint writes logged pages back into the main file before VACUUM, which
            // SQLite cannot run inside a transaction; hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ScanHistoryDao scanHistoryDao() {
        ScanHistoryDao scanHistoryDao;
        // The fast path skips the lock once the DAO exists. The second null check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (this._scanHistoryDao != null) {
            return this._scanHistoryDao;
        }
        synchronized (this) {
            if (this._scanHistoryDao == null) {
                this._scanHistoryDao = new ScanHistoryDao_Impl(this);
            }
            scanHistoryDao = this._scanHistoryDao;
        }
        return scanHistoryDao;
    }

    @Override
    public CreateHistoryDao createHistoryDao() {
        CreateHistoryDao createHistoryDao;
        // Same double-checked locking as scanHistoryDao.
        if (this._createHistoryDao != null) {
            return this._createHistoryDao;
        }
        synchronized (this) {
            if (this._createHistoryDao == null) {
                this._createHistoryDao = new CreateHistoryDao_Impl(this);
            }
            createHistoryDao = this._createHistoryDao;
        }
        return createHistoryDao;
    }

    @Override  // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 1. The first trailing string equals the value
        // that createAllTables writes into room_master_table.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `scan_history_table`");
                db.execSQL("DROP TABLE IF EXISTS `create_history_table`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database first, then sets up the invalidation tracker on it,
                // then calls each registered callback's onOpen in list order.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Both tables share one five-column shape: an autoincrement id, plus non-null
                // typeName, type, content and createDate. IF NOT EXISTS makes a repeat call a
                // no-op for tables already present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scan_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeName` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `createDate` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `create_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeName` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `createDate` INTEGER NOT NULL)");
                // room_master_table holds a single row with id 42; INSERT OR REPLACE keeps it at
                // one row when this runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7f88c0958c275a945fefef7e1a661f0')");
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Drops any FTS sync triggers after a migration; this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each expected column must match the on-disk table exactly: type, not-null,
                // primary-key position (1 for id, 0 otherwise) and no default value. Any
                // difference fails validation with a message showing both versions.
                HashMap scanColumns = new HashMap(5);
                scanColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                scanColumns.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                scanColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                scanColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                scanColumns.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an index added on disk would also
                // make equals fail.
                TableInfo expectedScanTable = new TableInfo("scan_history_table", scanColumns, new HashSet(0), new HashSet(0));
                TableInfo existingScanTable = TableInfo.read(db, "scan_history_table");
                if (!expectedScanTable.equals(existingScanTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "scan_history_table(com.obmeria.qr.room.entity.ScanHistoryEntity).\n Expected:\n" + expectedScanTable + "\n Found:\n" + existingScanTable);
                }
                // The same check for create_history_table, reached only if the scan table passed.
                HashMap createColumns = new HashMap(5);
                createColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                createColumns.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                createColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                createColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                createColumns.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                TableInfo expectedCreateTable = new TableInfo("create_history_table", createColumns, new HashSet(0), new HashSet(0));
                TableInfo existingCreateTable = TableInfo.read(db, "create_history_table");
                if (!expectedCreateTable.equals(existingCreateTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "create_history_table(com.obmeria.qr.room.entity.CreateHistoryEntity).\n Expected:\n" + expectedCreateTable + "\n Found:\n" + existingCreateTable);
                }
                // Reaching here means both tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e7f88c0958c275a945fefef7e1a661f0", "a0d20209814a9534866ed4724f054836");
        Context context = configuration.context;
        String name = configuration.name;
        // Fails early when the configuration has no context, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is passed as the callback, so the factory's helper drives create,
        // upgrade and open through the delegate above.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }
}
