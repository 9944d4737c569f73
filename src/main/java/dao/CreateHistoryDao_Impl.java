/*
 * Implements the create history DAO on top of a RoomDatabase. The constructor builds two statement
 * adapters once, and every call reuses them. insert and delete each wrap their adapter in one
 * transaction that commits on success and rolls back when it throws. queryAll runs a pooled
 * read-only statement and turns each cursor row into a CreateHistoryEntity.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.CreateHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CreateHistoryDao_Impl implements CreateHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CreateHistoryEntity> __insertionAdapterOfCreateHistoryEntity;

    private final EntityDeletionOrUpdateAdapter<CreateHistoryEntity> __deletionAdapterOfCreateHistoryEntity;

    public CreateHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO, so the SQL of each insert is prepared from this text and rebound per
        // entity.
        this.__insertionAdapterOfCreateHistoryEntity = new EntityInsertionAdapter<CreateHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the next rowid. For
                // example, a new entity with id 0 gets a fresh key, while id 7 is stored as 7. OR
                // ABORT makes a clash with an existing id fail the statement with a constraint
                // error instead of replacing the row.
                return "INSERT OR ABORT INTO `create_history_table` (`id`,`typeName`,`type`,`content`,`createDate`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CreateHistoryEntity value) {
                stmt.bindLong(1, value.id);
                // bindString does not accept null, so a null typeName or content is written as SQL
                // NULL even though the fields are marked @NonNull.
                if (value.typeName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.typeName);
                }
                stmt.bindLong(3, value.type);
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                stmt.bindLong(5, value.createDate);
            }
        };
        // A delete matches only on the primary key; typeName, content and the other fields of the
        // passed entity play no part.
        this.__deletionAdapterOfCreateHistoryEntity = new EntityDeletionOrUpdateAdapter<CreateHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `create_history_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CreateHistoryEntity value) {
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void insert(final CreateHistoryEntity createHistoryEntity) {
        // Fails fast when called from inside a coroutine transaction, where this blocking
        // transaction could not join it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCreateHistoryEntity.insert(createHistoryEntity);
            // Marks the commit. If insert throws first, this is skipped and endTransaction rolls
            // the row back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final CreateHistoryEntity createHistoryEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the count of deleted rows, which is dropped here; an id with no row
            // deletes nothing and raises no error.
            __deletionAdapterOfCreateHistoryEntity.handle(createHistoryEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CreateHistoryEntity> queryAll() {
        final String _sql = "SELECT * FROM create_history_table ORDER BY id DESC";
        // Taken from Room's shared pool with zero bind arguments, so it has to be handed back by
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // here instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            // The row count only sizes the list up front; an empty table returns an empty list,
            // never null.
            final List<CreateHistoryEntity> _result = new ArrayList<CreateHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CreateHistoryEntity _item;
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                final long _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                // status is not a column, so every row read back gets 1. checked keeps its default
                // of false.
                _item = new CreateHistoryEntity(_tmpId, _tmpTypeName, _tmpType, _tmpContent, _tmpCreateDate, 1);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, on both the normal and
            // the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Both tables hold only int, long and String columns, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
