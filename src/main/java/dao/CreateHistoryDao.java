/*
 * Room DAO for the create history table. It can insert one row, read back every row with the
 * newest id first, and delete one row.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import entity.CreateHistoryEntity;

import java.util.List;

@Dao
public interface CreateHistoryDao {
    @Insert
    void insert(CreateHistoryEntity createHistoryEntity);

    /**
     * A higher id means a later insert, so this order lists the latest creations first.
     */
    @Query("SELECT * FROM create_history_table ORDER BY id DESC")
    List<CreateHistoryEntity> queryAll();

    @Delete
    void delete(CreateHistoryEntity createHistoryEntity);
}
