package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row of the scan history (scan_history_table).
 */
@Entity(tableName = "scan_history_table")
public class HistoryEntry {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    public String typeName;
    public int type;
    @NonNull
    public String content;
    public long createDate;
    /**
     * Not a column: whether the row is checked in the history list's select mode.
     */
    @Ignore
    public boolean checked;

    public HistoryEntry(int id, @NonNull String typeName, int type, @NonNull String content, long createDate) {
        this.id = id;
        this.typeName = typeName;
        this.type = type;
        this.content = content;
        this.createDate = createDate;
    }
}
