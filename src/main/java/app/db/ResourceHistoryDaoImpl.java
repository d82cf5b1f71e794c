/*
 * Stores and reads ResourceHistory rows in the resourcehistory table through a RoomDatabase. The
 * constructor builds three reusable statement holders once: an insert-or-replace adapter, an
 * update adapter keyed on id, and a delete statement filtered by id and userId. The three write
 * methods each check they are not inside a suspending transaction, open a transaction, run one of
 * these holders, and end the transaction in a finally block. The lookup method runs its own query
 * and copies the first matching row into a new ResourceHistory, column by column. The insert and
 * update adapters bind the eleven columns in the same order, so both must change together if a
 * column is added.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasavia.common.data.entities.ResourceHistory;

import java.util.Collections;
import java.util.List;

/**
 * All database work in these methods runs on the calling thread; none of them returns an
 * observable or asynchronous result.
 */
public final class ResourceHistoryDaoImpl implements HomeWorkTempDao {
    /**
     * The database that every adapter and statement below is bound to; the write methods also use
     * it to begin and end transactions.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement, so inserting a row that conflicts with an existing
     * key replaces the stored row instead of failing.
     */
    private final EntityInsertionAdapter<ResourceHistory> __insertionAdapterOfResourceHistory;

    /**
     * Updates whole rows matched by id; UPDATE OR ABORT makes a constraint conflict abort the
     * statement rather than replace another row.
     */
    private final EntityDeletionOrUpdateAdapter<ResourceHistory> __updateAdapterOfResourceHistory;

    /**
     * Delete statement shared across calls; each use acquires it and releases it afterwards, so
     * the compiled statement is reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByIdAndUserId;

    public ResourceHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Placeholder positions 1 to 11 follow the column list in createQuery, so each bind below
        // must use the same index as its column.
        this.__insertionAdapterOfResourceHistory = new EntityInsertionAdapter<ResourceHistory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `resourcehistory` (`id`,`userId`,`thumbnail`,`title`,`file_size`,`file_url`,`file_ext`,`file_md5`,`lastOpenTime`,`historyType`,`local_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResourceHistory value) {
                // bindString is only given non-null values; a null field is stored as SQL NULL
                // through bindNull.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbnail());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                // file_size is bound with bindLong and no null check, so it is always stored as a
                // number.
                stmt.bindLong(5, value.getFile_size());
                if (value.getFile_url() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFile_url());
                }
                if (value.getFile_ext() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFile_ext());
                }
                if (value.getFile_md5() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFile_md5());
                }
                // lastOpenTime, like file_size, is bound as a number with no null branch.
                stmt.bindLong(9, value.getLastOpenTime());
                if (value.getHistoryType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getHistoryType());
                }
                if (value.getLocal_path() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocal_path());
                }
            }
        };
        // Binds the same eleven values as the insert adapter, then the id again as parameter 12
        // for the WHERE clause; setting id to itself leaves the key unchanged, and an object whose
        // id is not stored updates nothing.
        this.__updateAdapterOfResourceHistory = new EntityDeletionOrUpdateAdapter<ResourceHistory>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `resourcehistory` SET `id` = ?,`userId` = ?,`thumbnail` = ?,`title` = ?,`file_size` = ?,`file_url` = ?,`file_ext` = ?,`file_md5` = ?,`lastOpenTime` = ?,`historyType` = ?,`local_path` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResourceHistory value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbnail());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindLong(5, value.getFile_size());
                if (value.getFile_url() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFile_url());
                }
                if (value.getFile_ext() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFile_ext());
                }
                if (value.getFile_md5() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFile_md5());
                }
                stmt.bindLong(9, value.getLastOpenTime());
                if (value.getHistoryType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getHistoryType());
                }
                if (value.getLocal_path() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocal_path());
                }
                // Parameter 12 picks the row to update by its current id; if id is null, WHERE id
                // = NULL is never true in SQL, so no row changes.
                if (value.getId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getId());
                }
            }
        };
        // Both conditions must hold: a row with the right id but a different userId is left in
        // place.
        this.__preparedStmtOfDeleteByIdAndUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM resourcehistory where id = ? AND userId = ?";
                return _query;
            }
        };
    }

    @Override
    public void deleteByIdAndUserId(String id, String userId) {
        // Fails fast if called from inside a suspending transaction, because this method opens its
        // own blocking transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAndUserId.acquire();
        int _argIndex = 1;
        // A null id or userId binds NULL, and since = NULL is never true in SQL the delete then
        // removes nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        // setTransactionSuccessful runs only if executeUpdateDelete does not throw; otherwise
        // endTransaction rolls the change back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction in the same finally, so the statement returns for
            // reuse even when the delete throws.
            __preparedStmtOfDeleteByIdAndUserId.release(_stmt);
        }
    }

    @Override
    public void updateHistories(ResourceHistory... resourceHistories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfResourceHistory.handleMultiple(resourceHistories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertHistories(ResourceHistory... resourcehistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfResourceHistory.insert(resourcehistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ResourceHistory findByIdAndUserId(String id, String userId) {
        final String _sql = "SELECT * FROM resourcehistory where id = ? AND userId = ?";
        // The query object is taken from a pool sized for two arguments and released in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        // The false and null arguments mean the cursor is not copied into memory and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before reading; a missing column throws
            // IllegalArgumentException instead of reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
            final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpenTime");
            final int _cursorIndexOfHistoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "historyType");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
            final ResourceHistory _result;
            // Only the first row is read; if several rows match, the rest are ignored.
            if (_cursor.moveToFirst()) {
                _result = new ResourceHistory();
                final String _tmpId;
                // Each string column is checked with isNull first, so a stored NULL becomes a null
                // field rather than a string.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                _result.setThumbnail(_tmpThumbnail);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final long _tmpFile_size;
                // file_size is read straight into a primitive long with no isNull check, unlike
                // the string columns.
                _tmpFile_size = _cursor.getLong(_cursorIndexOfFileSize);
                _result.setFile_size(_tmpFile_size);
                final String _tmpFile_url;
                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                    _tmpFile_url = null;
                } else {
                    _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
                }
                _result.setFile_url(_tmpFile_url);
                final String _tmpFile_ext;
                if (_cursor.isNull(_cursorIndexOfFileExt)) {
                    _tmpFile_ext = null;
                } else {
                    _tmpFile_ext = _cursor.getString(_cursorIndexOfFileExt);
                }
                _result.setFile_ext(_tmpFile_ext);
                final String _tmpFile_md5;
                if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                    _tmpFile_md5 = null;
                } else {
                    _tmpFile_md5 = _cursor.getString(_cursorIndexOfFileMd5);
                }
                _result.setFile_md5(_tmpFile_md5);
                final long _tmpLastOpenTime;
                _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
                _result.setLastOpenTime(_tmpLastOpenTime);
                final String _tmpHistoryType;
                if (_cursor.isNull(_cursorIndexOfHistoryType)) {
                    _tmpHistoryType = null;
                } else {
                    _tmpHistoryType = _cursor.getString(_cursorIndexOfHistoryType);
                }
                _result.setHistoryType(_tmpHistoryType);
                final String _tmpLocal_path;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocal_path = null;
                } else {
                    _tmpLocal_path = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _result.setLocal_path(_tmpLocal_path);
            } else {
                // No matching row gives null rather than an empty ResourceHistory.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even if mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the shared immutable empty list, so callers must not add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
