/*
 * Stores and reads ClassRecord rows in the classrecord table of a Room database, mapping seventeen
 * columns to the record's getters and setters. The constructor builds the insert, delete and
 * update adapters and a shared delete-by-id statement, all on the one database held in __db. Each
 * write method opens a transaction, runs its adapter or statement, and marks it successful before
 * ending it, so a batch commits whole or rolls back. Each read method binds its argument to a
 * pooled query, copies every cursor row into a new ClassRecord, then closes the cursor and
 * releases the query in finally.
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

import com.brasavia.common.data.entities.ClassRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ClassRecordDao against a single RoomDatabase. Every adapter and statement field is
 * built once in the constructor and reused by each later call on this instance, so no method
 * compiles SQL text of its own except the read queries, which come from RoomSQLiteQuery's pool.
 */
public final class ClassRecordDaoImpl implements ClassRecordDao {
    /**
     * Database that every statement runs against. Write methods use it to begin, mark and end
     * transactions, and read methods pass it to DBUtil.query.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole records with INSERT OR REPLACE. Its bind method fills the seventeen
     * placeholders in the same order as the column list in its query.
     */
    private final EntityInsertionAdapter<ClassRecord> __insertionAdapterOfClassRecord;

    /**
     * Deletes by matching only the id column. None of the other fields of the passed record are
     * read.
     */
    private final EntityDeletionOrUpdateAdapter<ClassRecord> __deletionAdapterOfClassRecord;

    /**
     * Rewrites all seventeen columns of the row whose id equals the record's id. It binds eighteen
     * parameters, the last one for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<ClassRecord> __updateAdapterOfClassRecord;

    /**
     * Backs deleteById. Each acquire must be paired with a release, as deleteById does in finally,
     * so the compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Only creates the four adapter objects on the given database. No SQL is executed in the
     * constructor.
     */
    public ClassRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClassRecord = new EntityInsertionAdapter<ClassRecord>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the parameter numbers used in bind below: id is 1,
                // type is 7, size is 11 and appType is 17. OR REPLACE means that on a uniqueness
                // conflict the old row is deleted and this one inserted in its place. So, if id is
                // the table's key, inserting a record whose id is already stored overwrites that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `classrecord` (`id`,`path`,`createTime`,`totalTime`,`title`,`author`,`type`,`qid`,`resId`,`createUserId`,`size`,`md5`,`uploadUserIds`,`parentId`,`parentPath`,`bookBean`,`appType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClassRecord value) {
                // Each nullable string is tested first because SupportSQLiteStatement.bindString
                // rejects null. A null getter value therefore becomes SQL NULL in that column. For
                // example, a record with only id "r1" set stores "r1" in column 1 and NULL in the
                // other string columns.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPath());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreateTime());
                }
                if (value.getTotalTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTotalTime());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAuthor());
                }
                // type is bound straight as a long with no null check, unlike the string columns
                // around it. It fills parameter 7, which matches `type` in the column list.
                stmt.bindLong(7, value.getType());
                if (value.getQid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getQid());
                }
                if (value.getResId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getResId());
                }
                if (value.getCreateUserId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreateUserId());
                }
                // size fills parameter 11, between createUserId and md5. If a column is moved in
                // the query without moving its bind call, every later value shifts into the wrong
                // column without any error, because all of these string columns accept any text.
                stmt.bindLong(11, value.getSize());
                if (value.getMd5() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMd5());
                }
                if (value.getUploadUserIds() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUploadUserIds());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getParentId());
                }
                if (value.getParentPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getParentPath());
                }
                // bookBean is the last nullable string, at parameter 16. Parameters 1 to 16 may be
                // NULL, except 7 and 11.
                if (value.getBookBean() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBookBean());
                }
                // appType ends the binding at 17, matching the seventeen placeholders in
                // createQuery. Adding a column means extending both the list and this sequence.
                stmt.bindLong(17, value.getAppType());
            }
        };
        this.__deletionAdapterOfClassRecord = new EntityDeletionOrUpdateAdapter<ClassRecord>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row. In SQL, NULL = NULL is not true, so a record
                // with a null id deletes nothing.
                return "DELETE FROM `classrecord` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClassRecord value) {
                // The same null test as the insert binding: a null id binds NULL instead of
                // passing null to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfClassRecord = new EntityDeletionOrUpdateAdapter<ClassRecord>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops this statement on a constraint conflict and undoes its
                // change. The resulting exception skips setTransactionSuccessful in updateAll, so
                // the whole batch rolls back. The id is both set, as parameter 1, and matched, as
                // parameter 18, from the same getter, so an update never changes a row's id.
                return "UPDATE OR ABORT `classrecord` SET `id` = ?,`path` = ?,`createTime` = ?,`totalTime` = ?,`title` = ?,`author` = ?,`type` = ?,`qid` = ?,`resId` = ?,`createUserId` = ?,`size` = ?,`md5` = ?,`uploadUserIds` = ?,`parentId` = ?,`parentPath` = ?,`bookBean` = ?,`appType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClassRecord value) {
                // Parameters 1 to 17 follow the SET list in exactly the order used by the insert
                // binding. Any change to one binding must be repeated in the other.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPath());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreateTime());
                }
                if (value.getTotalTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTotalTime());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAuthor());
                }
                // As in the insert, type is parameter 7 and is bound with no null check.
                stmt.bindLong(7, value.getType());
                if (value.getQid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getQid());
                }
                if (value.getResId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getResId());
                }
                if (value.getCreateUserId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreateUserId());
                }
                // size is parameter 11 here as well, bound as a long.
                stmt.bindLong(11, value.getSize());
                if (value.getMd5() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMd5());
                }
                if (value.getUploadUserIds() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUploadUserIds());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getParentId());
                }
                if (value.getParentPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getParentPath());
                }
                if (value.getBookBean() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBookBean());
                }
                // appType at 17 completes the SET list. The next parameter belongs to the WHERE
                // clause, not to a column.
                stmt.bindLong(17, value.getAppType());
                // Parameter 18 feeds WHERE `id` = ?. A record with a null id matches no row, so
                // its update changes nothing and reports no error.
                if (value.getId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike the delete adapter, this takes a bare id string, so a row can be removed
                // without building a ClassRecord. It deletes every row with that id, however many
                // there are.
                final String _query = "DELETE FROM classrecord where id = ? ";
                return _query;
            }
        };
    }

    /**
     * Every mapped field is read and written as a string, int or long, so no type converter is
     * involved and the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final ClassRecord... records) {
        // This throws if a suspending transaction is active, because this blocking call must not
        // run inside one. The check comes before beginTransaction, so nothing is opened when it
        // fails.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records are inserted inside one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
            // written in this call. An empty array inserts nothing and commits an empty
            // transaction.
            __insertionAdapterOfClassRecord.insert(records);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran first. When it is
            // reached through an exception, it rolls back, and the exception still propagates to
            // the caller.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final ClassRecord... records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per record and returns the number of rows
            // removed; that count is dropped here. A record whose id matches no row is skipped
            // without error, and a duplicate record in the array simply deletes nothing on its
            // second pass.
            __deletionAdapterOfClassRecord.handleMultiple(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final ClassRecord... records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each record updates at most the rows that share its id. Records whose id is not
            // stored change nothing and raise nothing, so this method cannot tell the caller
            // whether anything was written; the count from handleMultiple is ignored.
            __updateAdapterOfClassRecord.handleMultiple(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes rows by id through the shared statement instead of the entity adapter.
     */
    @Override
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It is bound and executed here, and the
        // finally block returns it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted. An id
        // that is not stored also deletes nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // The transaction opens only after binding, around a single statement. The count of
        // deleted rows from executeUpdateDelete is not returned.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is returned after endTransaction, so the next acquire can reuse it
            // instead of compiling a new one.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public ClassRecord findById(final String id) {
        // Only the first matching row is read. If several rows shared an id, the rest would be
        // ignored without error, and SQL gives no fixed order among them.
        final String _sql = "SELECT * FROM classrecord WHERE id = ?";
        // Takes a query object from Room's pool, sized for one argument. The release in finally
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The check runs after binding but before any database access. It throws if a suspending
        // transaction is active.
        __db.assertNotSuspendingTransaction();
        // The false flag asks for the cursor without first copying it into memory. The null
        // argument passes no cancellation signal, so this query cannot be cancelled from outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before any row is read.
            // getColumnIndexOrThrow throws if the result lacks a column, so a table missing any of
            // these seventeen fails here instead of returning a half-filled record.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
            final int _cursorIndexOfBookBean = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBean");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            final ClassRecord _result;
            // moveToFirst returns false on an empty result, which sends the method to the null
            // branch instead of throwing.
            if (_cursor.moveToFirst()) {
                _result = new ClassRecord();
                // Every string column is tested with isNull first, so a stored NULL stays null in
                // the record instead of being read through getString.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.setId(null);
                } else {
                    _result.setId(_cursor.getString(_cursorIndexOfId));
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _result.setPath(null);
                } else {
                    _result.setPath(_cursor.getString(_cursorIndexOfPath));
                }
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _result.setCreateTime(null);
                } else {
                    _result.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
                }
                if (_cursor.isNull(_cursorIndexOfTotalTime)) {
                    _result.setTotalTime(null);
                } else {
                    _result.setTotalTime(_cursor.getString(_cursorIndexOfTotalTime));
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.setTitle(null);
                } else {
                    _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _result.setAuthor(null);
                } else {
                    _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                }
                // type is read with getInt and no null test. Android cursors return 0 for a NULL
                // numeric value, so a missing type reads back as 0.
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                if (_cursor.isNull(_cursorIndexOfQid)) {
                    _result.setQid(null);
                } else {
                    _result.setQid(_cursor.getString(_cursorIndexOfQid));
                }
                if (_cursor.isNull(_cursorIndexOfResId)) {
                    _result.setResId(null);
                } else {
                    _result.setResId(_cursor.getString(_cursorIndexOfResId));
                }
                if (_cursor.isNull(_cursorIndexOfCreateUserId)) {
                    _result.setCreateUserId(null);
                } else {
                    _result.setCreateUserId(_cursor.getString(_cursorIndexOfCreateUserId));
                }
                // size is read as a long, matching the bindLong used when it is written, so large
                // values are not truncated to int.
                _result.setSize(_cursor.getLong(_cursorIndexOfSize));
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _result.setMd5(null);
                } else {
                    _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
                }
                if (_cursor.isNull(_cursorIndexOfUploadUserIds)) {
                    _result.setUploadUserIds(null);
                } else {
                    _result.setUploadUserIds(_cursor.getString(_cursorIndexOfUploadUserIds));
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _result.setParentId(null);
                } else {
                    _result.setParentId(_cursor.getString(_cursorIndexOfParentId));
                }
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _result.setParentPath(null);
                } else {
                    _result.setParentPath(_cursor.getString(_cursorIndexOfParentPath));
                }
                if (_cursor.isNull(_cursorIndexOfBookBean)) {
                    _result.setBookBean(null);
                } else {
                    _result.setBookBean(_cursor.getString(_cursorIndexOfBookBean));
                }
                // appType is read with getInt, with no null test, like type.
                _result.setAppType(_cursor.getInt(_cursorIndexOfAppType));
            } else {
                // No row means null. Callers must check for it before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released. Both steps run whether the
            // mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ClassRecord> findByQid(final String qid) {
        // Matches qid exactly. Unlike findById, every matching row is returned.
        final String _sql = "SELECT * FROM classrecord WHERE qid =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null qid binds NULL, and qid = NULL matches nothing. The result is an empty list, not
        // the rows whose qid is null.
        if (qid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qid);
        }
        __db.assertNotSuspendingTransaction();
        // Same cursor options as findById: no copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
            final int _cursorIndexOfBookBean = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBean");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            // The capacity is preset from the row count, so adding each row never grows the list.
            // An empty result gives an empty list, never null.
            final List<ClassRecord> _result = new ArrayList<ClassRecord>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one.
            // The loop ends after the last row.
            while (_cursor.moveToNext()) {
                final ClassRecord _item;
                // A new record is built for each row and none is reused, so each list element can
                // be changed without affecting the others.
                _item = new ClassRecord();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(_cursor.getString(_cursorIndexOfId));
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.setPath(null);
                } else {
                    _item.setPath(_cursor.getString(_cursorIndexOfPath));
                }
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _item.setCreateTime(null);
                } else {
                    _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
                }
                if (_cursor.isNull(_cursorIndexOfTotalTime)) {
                    _item.setTotalTime(null);
                } else {
                    _item.setTotalTime(_cursor.getString(_cursorIndexOfTotalTime));
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _item.setAuthor(null);
                } else {
                    _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                }
                // As in findById, a NULL type is read as 0.
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                if (_cursor.isNull(_cursorIndexOfQid)) {
                    _item.setQid(null);
                } else {
                    _item.setQid(_cursor.getString(_cursorIndexOfQid));
                }
                if (_cursor.isNull(_cursorIndexOfResId)) {
                    _item.setResId(null);
                } else {
                    _item.setResId(_cursor.getString(_cursorIndexOfResId));
                }
                if (_cursor.isNull(_cursorIndexOfCreateUserId)) {
                    _item.setCreateUserId(null);
                } else {
                    _item.setCreateUserId(_cursor.getString(_cursorIndexOfCreateUserId));
                }
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _item.setMd5(null);
                } else {
                    _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                }
                if (_cursor.isNull(_cursorIndexOfUploadUserIds)) {
                    _item.setUploadUserIds(null);
                } else {
                    _item.setUploadUserIds(_cursor.getString(_cursorIndexOfUploadUserIds));
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
                }
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _item.setParentPath(null);
                } else {
                    _item.setParentPath(_cursor.getString(_cursorIndexOfParentPath));
                }
                if (_cursor.isNull(_cursorIndexOfBookBean)) {
                    _item.setBookBean(null);
                } else {
                    _item.setBookBean(_cursor.getString(_cursorIndexOfBookBean));
                }
                _item.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                // Rows are appended in cursor order. The SQL has no ORDER BY, so that order is
                // whatever SQLite produces.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cleanup order matches findById: close the cursor, then release the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ClassRecord> findByParentPath(final String parentPath) {
        // This is a substring match: the argument is wrapped in % on both sides, so "a/b" matches
        // a stored parentPath of "x/a/b/c" as well as "a/b" itself. A % or _ inside the argument
        // acts as a LIKE wildcard. SQLite's LIKE ignores case for ASCII letters by default. An
        // empty string gives the pattern %%, which matches every non-null parentPath.
        final String _sql = "SELECT * FROM classrecord WHERE parentPath LIKE '%'||?||'%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument makes the whole pattern NULL, because concatenating with NULL yields
        // NULL. LIKE NULL is never true, so the result is empty.
        if (parentPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentPath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            // parentPath is read back as stored, not as the pattern, so callers can check which
            // part actually matched.
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
            final int _cursorIndexOfBookBean = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBean");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            // The list keeps every row the pattern matched; nothing is filtered in Java
            // afterwards.
            final List<ClassRecord> _result = new ArrayList<ClassRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClassRecord _item;
                _item = new ClassRecord();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(_cursor.getString(_cursorIndexOfId));
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.setPath(null);
                } else {
                    _item.setPath(_cursor.getString(_cursorIndexOfPath));
                }
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _item.setCreateTime(null);
                } else {
                    _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
                }
                if (_cursor.isNull(_cursorIndexOfTotalTime)) {
                    _item.setTotalTime(null);
                } else {
                    _item.setTotalTime(_cursor.getString(_cursorIndexOfTotalTime));
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _item.setAuthor(null);
                } else {
                    _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                }
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                if (_cursor.isNull(_cursorIndexOfQid)) {
                    _item.setQid(null);
                } else {
                    _item.setQid(_cursor.getString(_cursorIndexOfQid));
                }
                if (_cursor.isNull(_cursorIndexOfResId)) {
                    _item.setResId(null);
                } else {
                    _item.setResId(_cursor.getString(_cursorIndexOfResId));
                }
                if (_cursor.isNull(_cursorIndexOfCreateUserId)) {
                    _item.setCreateUserId(null);
                } else {
                    _item.setCreateUserId(_cursor.getString(_cursorIndexOfCreateUserId));
                }
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _item.setMd5(null);
                } else {
                    _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                }
                if (_cursor.isNull(_cursorIndexOfUploadUserIds)) {
                    _item.setUploadUserIds(null);
                } else {
                    _item.setUploadUserIds(_cursor.getString(_cursorIndexOfUploadUserIds));
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
                }
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _item.setParentPath(null);
                } else {
                    _item.setParentPath(_cursor.getString(_cursorIndexOfParentPath));
                }
                if (_cursor.isNull(_cursorIndexOfBookBean)) {
                    _item.setBookBean(null);
                } else {
                    _item.setBookBean(_cursor.getString(_cursorIndexOfBookBean));
                }
                // appType is read last, as in every mapper here, and a NULL becomes 0.
                _item.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                // Each matched row is appended in SQLite's order, since this query does not sort.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ClassRecord> findNotTypeTwo() {
        // Rows whose type is 2 are left out. A NULL type would also be left out, because NULL != 2
        // is not true, though the writers above always store a number there. Results come
        // newest-first by createTime. createTime is written as a string, so if it is stored as
        // text the descending sort compares characters: "9" comes before "10". Values in one
        // fixed-width format sort as expected.
        final String _sql = "SELECT * FROM classrecord WHERE type !=2 order by `createTime` desc";
        // The query takes no arguments, so nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The same suspending-transaction guard as the other reads, placed just before the query
        // runs.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
            final int _cursorIndexOfBookBean = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBean");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            // The list order is the createTime order from the SQL; the loop only copies rows and
            // never re-sorts them.
            final List<ClassRecord> _result = new ArrayList<ClassRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClassRecord _item;
                _item = new ClassRecord();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(_cursor.getString(_cursorIndexOfId));
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.setPath(null);
                } else {
                    _item.setPath(_cursor.getString(_cursorIndexOfPath));
                }
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _item.setCreateTime(null);
                } else {
                    _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
                }
                if (_cursor.isNull(_cursorIndexOfTotalTime)) {
                    _item.setTotalTime(null);
                } else {
                    _item.setTotalTime(_cursor.getString(_cursorIndexOfTotalTime));
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _item.setAuthor(null);
                } else {
                    _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                }
                // Because type is read as an int that turns NULL into 0, a record returned here
                // may show type 0 whether 0 or NULL was stored.
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                if (_cursor.isNull(_cursorIndexOfQid)) {
                    _item.setQid(null);
                } else {
                    _item.setQid(_cursor.getString(_cursorIndexOfQid));
                }
                if (_cursor.isNull(_cursorIndexOfResId)) {
                    _item.setResId(null);
                } else {
                    _item.setResId(_cursor.getString(_cursorIndexOfResId));
                }
                if (_cursor.isNull(_cursorIndexOfCreateUserId)) {
                    _item.setCreateUserId(null);
                } else {
                    _item.setCreateUserId(_cursor.getString(_cursorIndexOfCreateUserId));
                }
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _item.setMd5(null);
                } else {
                    _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                }
                if (_cursor.isNull(_cursorIndexOfUploadUserIds)) {
                    _item.setUploadUserIds(null);
                } else {
                    _item.setUploadUserIds(_cursor.getString(_cursorIndexOfUploadUserIds));
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
                }
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _item.setParentPath(null);
                } else {
                    _item.setParentPath(_cursor.getString(_cursorIndexOfParentPath));
                }
                if (_cursor.isNull(_cursorIndexOfBookBean)) {
                    _item.setBookBean(null);
                } else {
                    _item.setBookBean(_cursor.getString(_cursorIndexOfBookBean));
                }
                _item.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                _result.add(_item);
            }
            // An empty table, or one where every row has type 2, yields an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ClassRecord> getAll() {
        // No WHERE and no ORDER BY: every row is loaded into one list in no guaranteed order, so
        // memory use grows with the size of the table.
        final String _sql = "SELECT * FROM classrecord";
        // The query has no arguments and no binding step. The pooled query is still released in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
            final int _cursorIndexOfBookBean = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBean");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            // Sized from getCount, which for this query is the full number of rows in the table.
            final List<ClassRecord> _result = new ArrayList<ClassRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClassRecord _item;
                _item = new ClassRecord();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(_cursor.getString(_cursorIndexOfId));
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.setPath(null);
                } else {
                    _item.setPath(_cursor.getString(_cursorIndexOfPath));
                }
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _item.setCreateTime(null);
                } else {
                    _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
                }
                if (_cursor.isNull(_cursorIndexOfTotalTime)) {
                    _item.setTotalTime(null);
                } else {
                    _item.setTotalTime(_cursor.getString(_cursorIndexOfTotalTime));
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _item.setAuthor(null);
                } else {
                    _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                }
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                if (_cursor.isNull(_cursorIndexOfQid)) {
                    _item.setQid(null);
                } else {
                    _item.setQid(_cursor.getString(_cursorIndexOfQid));
                }
                if (_cursor.isNull(_cursorIndexOfResId)) {
                    _item.setResId(null);
                } else {
                    _item.setResId(_cursor.getString(_cursorIndexOfResId));
                }
                if (_cursor.isNull(_cursorIndexOfCreateUserId)) {
                    _item.setCreateUserId(null);
                } else {
                    _item.setCreateUserId(_cursor.getString(_cursorIndexOfCreateUserId));
                }
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _item.setMd5(null);
                } else {
                    _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                }
                if (_cursor.isNull(_cursorIndexOfUploadUserIds)) {
                    _item.setUploadUserIds(null);
                } else {
                    _item.setUploadUserIds(_cursor.getString(_cursorIndexOfUploadUserIds));
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
                }
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _item.setParentPath(null);
                } else {
                    _item.setParentPath(_cursor.getString(_cursorIndexOfParentPath));
                }
                if (_cursor.isNull(_cursorIndexOfBookBean)) {
                    _item.setBookBean(null);
                } else {
                    _item.setBookBean(_cursor.getString(_cursorIndexOfBookBean));
                }
                _item.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                _result.add(_item);
            }
            // The returned list is a new ArrayList owned by the caller. Later database changes do
            // not appear in it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ClassRecord> findByTitle(final String title) {
        // This is an exact match under SQLite's default binary comparison, so case and trailing
        // spaces must agree: "Intro" does not match "intro". Every matching row is returned.
        final String _sql = "SELECT * FROM classrecord WHERE title = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null title binds NULL, which matches no row, so the result is an empty list.
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
            final int _cursorIndexOfBookBean = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBean");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            // Titles are not unique in this query, so the list may hold several records with the
            // same title and different ids.
            final List<ClassRecord> _result = new ArrayList<ClassRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClassRecord _item;
                _item = new ClassRecord();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(_cursor.getString(_cursorIndexOfId));
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.setPath(null);
                } else {
                    _item.setPath(_cursor.getString(_cursorIndexOfPath));
                }
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _item.setCreateTime(null);
                } else {
                    _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
                }
                if (_cursor.isNull(_cursorIndexOfTotalTime)) {
                    _item.setTotalTime(null);
                } else {
                    _item.setTotalTime(_cursor.getString(_cursorIndexOfTotalTime));
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _item.setAuthor(null);
                } else {
                    _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                }
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                if (_cursor.isNull(_cursorIndexOfQid)) {
                    _item.setQid(null);
                } else {
                    _item.setQid(_cursor.getString(_cursorIndexOfQid));
                }
                if (_cursor.isNull(_cursorIndexOfResId)) {
                    _item.setResId(null);
                } else {
                    _item.setResId(_cursor.getString(_cursorIndexOfResId));
                }
                if (_cursor.isNull(_cursorIndexOfCreateUserId)) {
                    _item.setCreateUserId(null);
                } else {
                    _item.setCreateUserId(_cursor.getString(_cursorIndexOfCreateUserId));
                }
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _item.setMd5(null);
                } else {
                    _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                }
                if (_cursor.isNull(_cursorIndexOfUploadUserIds)) {
                    _item.setUploadUserIds(null);
                } else {
                    _item.setUploadUserIds(_cursor.getString(_cursorIndexOfUploadUserIds));
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
                }
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _item.setParentPath(null);
                } else {
                    _item.setParentPath(_cursor.getString(_cursorIndexOfParentPath));
                }
                if (_cursor.isNull(_cursorIndexOfBookBean)) {
                    _item.setBookBean(null);
                } else {
                    _item.setBookBean(_cursor.getString(_cursorIndexOfBookBean));
                }
                _item.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                _result.add(_item);
            }
            // Rows are returned unsorted, in SQLite's order.
            return _result;
        } finally {
            // Cleanup mirrors the other readers: the cursor is closed and the pooled query
            // released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
