/*
 * Room database declaration exposing one DAO for scan history and one for create history.
 */
package com.obmeria.qr.room;

import androidx.room.RoomDatabase;

import dao.CreateHistoryDao;
import dao.ScanHistoryDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ScanHistoryDao scanHistoryDao();

    public abstract CreateHistoryDao createHistoryDao();
}
