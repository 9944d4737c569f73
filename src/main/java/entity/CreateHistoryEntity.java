package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row of the create history (create_history_table).
 */
@Entity(tableName = "create_history_table")
public class CreateHistoryEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    public String typeName;
    public int type;
    @NonNull
    public String content;
    public long createDate;
    /**
     * Not a column: set when the row is built and never stored.
     */
    @Ignore
    public int status;
    /**
     * Not a column: whether the row is checked in the history list's select mode.
     */
    @Ignore
    public boolean checked;

    public CreateHistoryEntity(int id, @NonNull String typeName, int type, @NonNull String content, long createDate, int status) {
        this.id = id;
        this.typeName = typeName;
        this.type = type;
        this.content = content;
        this.createDate = createDate;
        this.status = status;
    }
}
