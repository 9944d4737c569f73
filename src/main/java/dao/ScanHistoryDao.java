/*
 * Room DAO for the scan history table. It can insert one row, list every row newest id first, and
 * delete one row matched by id.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import entity.HistoryEntry;

import java.util.List;

@Dao
public interface ScanHistoryDao {
    @Insert
    void insert(HistoryEntry historyEntry);

    @Query("SELECT * FROM scan_history_table ORDER BY id DESC")
    List<HistoryEntry> queryAll();

    @Delete
    void delete(HistoryEntry historyEntry);
}
