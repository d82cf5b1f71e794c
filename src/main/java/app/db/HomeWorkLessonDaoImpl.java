/*
 * Stores, updates, deletes and watches HomeWorkLesson rows in the Room table `homeworklessons`.
 * The constructor builds three statement adapters that share one RoomDatabase: an insert that
 * replaces a conflicting row, a delete keyed on `id`, and an update that rewrites all 25 columns
 * of the row matched by `id`. Each write method runs its adapter inside its own transaction. That
 * transaction is committed only if the adapter returns without throwing. getUnfinishedUploads
 * returns LiveData that reruns a fixed SELECT whenever the invalidation tracker reports a write to
 * `homeworklessons`, mapping each cursor row back into a new HomeWorkLesson.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasavia.common.data.entities.HomeWorkLesson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no state beyond the database and the three adapters, all final and set once in the
 * constructor.
 */
public final class HomeWorkLessonDaoImpl implements HomeWorkLessonDao {
    /**
     * Shared by the adapters and every DAO method; transactions and the invalidation tracker both
     * come from it.
     */
    private final RoomDatabase database;

    /**
     * Writes whole rows, so the binding order in its bind must match the 25-column list in its
     * query.
     */
    private final EntityInsertionAdapter<HomeWorkLesson> insertAdapter;

    /**
     * Removes rows by `id` alone; every other field of the lesson passed in is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<HomeWorkLesson> deleteAdapter;

    /**
     * Rewrites every column of the row whose `id` matches, binding 26 parameters per lesson.
     */
    private final EntityDeletionOrUpdateAdapter<HomeWorkLesson> updateAdapter;

    /**
     * Only builds the adapters; each keeps the database so its statement is compiled from
     * createQuery against that database when first used.
     */
    public HomeWorkLessonDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<HomeWorkLesson>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a lesson that conflicts with an existing row on a uniqueness
                // constraint deletes that row and is written in its place, instead of the insert
                // failing. The 25 placeholders are filled by bind below, position by position.
                return "INSERT OR REPLACE INTO `homeworklessons` (`id`,`workId`,`stuId`,`stuName`,`cardQuestionLevel`,`cardQuestionId`,`questionId`,`questionName`,`type`,`title`,`modifyScope`,`allTitle`,`teaId`,`teaName`,`targetType`,`microCourseUrl`,`duration`,`fileSize`,`path`,`stuTitle`,`uploadState`,`progress`,`uid`,`md5`,`saveToNet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeWorkLesson value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getWorkId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getWorkId());
                }
                if (value.getStuId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStuId());
                }
                if (value.getStuName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStuName());
                }
                if (value.getCardQuestionLevel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCardQuestionLevel());
                }
                if (value.getCardQuestionId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCardQuestionId());
                }
                if (value.getQuestionId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getQuestionId());
                }
                if (value.getQuestionName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getQuestionName());
                }
                if (value.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getType());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getTitle());
                }
                final int _tmp;
                // SQLite has no boolean type, so modifyScope is stored as 1 for true and 0 for
                // false; getUnfinishedUploads turns any nonzero value back into true.
                _tmp = value.getModifyScope() ? 1 : 0;
                statement.bindLong(11, _tmp);
                if (value.getAllTitle() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAllTitle());
                }
                if (value.getTeaId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getTeaId());
                }
                if (value.getTeaName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getTeaName());
                }
                if (value.getTargetType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getTargetType());
                }
                if (value.getMicroCourseUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getMicroCourseUrl());
                }
                // duration is kept as text, not a number, so it is copied into the column
                // unchanged.
                if (value.getDuration() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDuration());
                }
                // fileSize is bound as a 64-bit integer with no NULL branch, matching the read
                // path, which uses getLong.
                statement.bindLong(18, value.getFileSize());
                if (value.getPath() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getPath());
                }
                if (value.getStuTitle() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getStuTitle());
                }
                // uploadState is the column getUnfinishedUploads filters on; a null here stores
                // NULL, and such a lesson never appears in that list.
                if (value.getUploadState() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getUploadState());
                }
                // progress is widened to double for binding and read back with getFloat in
                // getUnfinishedUploads.
                statement.bindDouble(22, value.getProgress());
                if (value.getUid() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getUid());
                }
                if (value.getMd5() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getMd5());
                }
                // saveToNet uses the same 1/0 encoding as modifyScope and fills the last of the 25
                // placeholders.
                statement.bindLong(25, value.getSaveToNet() ? 1 : 0);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HomeWorkLesson>(database) {
            @Override
            public String createQuery() {
                // Only the id decides which row goes. A lesson with a null id binds NULL, and `id`
                // = NULL is never true in SQL, so that lesson deletes nothing.
                return "DELETE FROM `homeworklessons` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeWorkLesson value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HomeWorkLesson>(database) {
            @Override
            public String createQuery() {
                // The first 25 placeholders set the new values. The 26th, in the WHERE clause,
                // selects the row by id. A lesson whose id has no row changes nothing. OR ABORT
                // makes a constraint conflict throw, which rolls back the surrounding transaction.
                return "UPDATE OR ABORT `homeworklessons` SET `id` = ?,`workId` = ?,`stuId` = ?,`stuName` = ?,`cardQuestionLevel` = ?,`cardQuestionId` = ?,`questionId` = ?,`questionName` = ?,`type` = ?,`title` = ?,`modifyScope` = ?,`allTitle` = ?,`teaId` = ?,`teaName` = ?,`targetType` = ?,`microCourseUrl` = ?,`duration` = ?,`fileSize` = ?,`path` = ?,`stuTitle` = ?,`uploadState` = ?,`progress` = ?,`uid` = ?,`md5` = ?,`saveToNet` = ? WHERE `id` = ?";
            }

            // Binds the first 25 values in the same order as the insert adapter's bind, then binds
            // the id again as the key.
            @Override
            public void bind(SupportSQLiteStatement statement, HomeWorkLesson value) {
                // Indexes 1 to 25 must stay in the same order as the SET list above.
                if (value.getId() == null) {
                    // getId is bound both here and at index 26, so `id` is set to the value it is
                    // matched on and an update never moves a row to another id.
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getWorkId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getWorkId());
                }
                if (value.getStuId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStuId());
                }
                if (value.getStuName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStuName());
                }
                if (value.getCardQuestionLevel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCardQuestionLevel());
                }
                if (value.getCardQuestionId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCardQuestionId());
                }
                if (value.getQuestionId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getQuestionId());
                }
                if (value.getQuestionName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getQuestionName());
                }
                if (value.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getType());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getTitle());
                }
                final int _tmp;
                _tmp = value.getModifyScope() ? 1 : 0;
                statement.bindLong(11, _tmp);
                if (value.getAllTitle() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAllTitle());
                }
                if (value.getTeaId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getTeaId());
                }
                if (value.getTeaName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getTeaName());
                }
                if (value.getTargetType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getTargetType());
                }
                if (value.getMicroCourseUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getMicroCourseUrl());
                }
                if (value.getDuration() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDuration());
                }
                statement.bindLong(18, value.getFileSize());
                if (value.getPath() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getPath());
                }
                if (value.getStuTitle() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getStuTitle());
                }
                if (value.getUploadState() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getUploadState());
                }
                statement.bindDouble(22, value.getProgress());
                if (value.getUid() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getUid());
                }
                if (value.getMd5() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getMd5());
                }
                statement.bindLong(25, value.getSaveToNet() ? 1 : 0);
                // WHERE `id` = ?
                if (value.getId() == null) {
                    // A null id binds NULL as the key, and `id` = NULL is never true, so such a
                    // lesson updates no row.
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getId());
                }
            }
        };
    }

    /**
     * Returns an empty immutable list, so this DAO needs no type converters; every column is read
     * and written with plain cursor and statement calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Updates all lessons in one transaction: if any update throws, endTransaction runs without
     * setTransactionSuccessful and every change made in the call is rolled back. An empty array
     * opens and commits a transaction that changes nothing.
     */
    @Override
    public void updateLessons(HomeWorkLesson... lessons) {
        // Room's guard against a blocking call made from a suspending transaction's context off
        // that transaction's thread; it throws rather than open a separate transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the update once per lesson and sums the affected rows; that
            // count is discarded here.
            this.updateAdapter.handleMultiple(lessons);
            // Must follow every update; reaching endTransaction without this flag rolls the
            // transaction back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even when an update throws, so the transaction is always closed and the
            // exception still reaches the caller.
            this.database.endTransaction();
        }
    }

    /**
     * Watches the lessons whose uploadState is one of three literal values and delivers a fresh
     * list after each write to the table. Rows whose uploadState is NULL or any other value never
     * match.
     */
    @Override
    public LiveData<List<HomeWorkLesson>> getUnfinishedUploads() {
        final String _sql = "SELECT * FROM homeworklessons WHERE uploadState = 'upload' or uploadState = 'oss_fail' or uploadState = 'http_fail'";
        // The three states are SQL literals, so the query takes 0 bind arguments. The pooled query
        // object is kept by the callable for every rerun and released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells the invalidation tracker which writes rerun the callable;
        // false means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"homeworklessons"}, false, new Callable<List<HomeWorkLesson>>() {
            @Override
            public List<HomeWorkLesson> call() {
                // false means the cursor is not first copied into memory, and null gives no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(HomeWorkLessonDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indexes are looked up once by name before iterating, so the mapping
                    // does not depend on the column order that SELECT * returns. A missing column
                    // throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
                    final int _cursorIndexOfStuId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuId");
                    final int _cursorIndexOfStuName = CursorUtil.getColumnIndexOrThrow(_cursor, "stuName");
                    final int _cursorIndexOfCardQuestionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "cardQuestionLevel");
                    final int _cursorIndexOfCardQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardQuestionId");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
                    final int _cursorIndexOfQuestionName = CursorUtil.getColumnIndexOrThrow(_cursor, "questionName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfModifyScope = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyScope");
                    final int _cursorIndexOfAllTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "allTitle");
                    final int _cursorIndexOfTeaId = CursorUtil.getColumnIndexOrThrow(_cursor, "teaId");
                    final int _cursorIndexOfTeaName = CursorUtil.getColumnIndexOrThrow(_cursor, "teaName");
                    final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
                    final int _cursorIndexOfMicroCourseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "microCourseUrl");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfStuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "stuTitle");
                    final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfSaveToNet = CursorUtil.getColumnIndexOrThrow(_cursor, "saveToNet");
                    // Sized by getCount so the list does not grow while filling; an empty result
                    // gives an empty list, never null.
                    final List<HomeWorkLesson> _result = new ArrayList<HomeWorkLesson>(_cursor.getCount());
                    // The cursor starts before the first row, so this loop visits each row once
                    // and ends after the last.
                    while (_cursor.moveToNext()) {
                        final HomeWorkLesson _item;
                        // Each row becomes a new object, made with the no-argument constructor and
                        // filled field by field through setters.
                        _item = new HomeWorkLesson();
                        final String _tmpId;
                        // Text columns keep NULL as null instead of turning it into an empty
                        // string.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpWorkId;
                        if (_cursor.isNull(_cursorIndexOfWorkId)) {
                            _tmpWorkId = null;
                        } else {
                            _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
                        }
                        _item.setWorkId(_tmpWorkId);
                        final String _tmpStuId;
                        if (_cursor.isNull(_cursorIndexOfStuId)) {
                            _tmpStuId = null;
                        } else {
                            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
                        }
                        _item.setStuId(_tmpStuId);
                        final String _tmpStuName;
                        if (_cursor.isNull(_cursorIndexOfStuName)) {
                            _tmpStuName = null;
                        } else {
                            _tmpStuName = _cursor.getString(_cursorIndexOfStuName);
                        }
                        _item.setStuName(_tmpStuName);
                        final String _tmpCardQuestionLevel;
                        if (_cursor.isNull(_cursorIndexOfCardQuestionLevel)) {
                            _tmpCardQuestionLevel = null;
                        } else {
                            _tmpCardQuestionLevel = _cursor.getString(_cursorIndexOfCardQuestionLevel);
                        }
                        _item.setCardQuestionLevel(_tmpCardQuestionLevel);
                        final String _tmpCardQuestionId;
                        if (_cursor.isNull(_cursorIndexOfCardQuestionId)) {
                            _tmpCardQuestionId = null;
                        } else {
                            _tmpCardQuestionId = _cursor.getString(_cursorIndexOfCardQuestionId);
                        }
                        _item.setCardQuestionId(_tmpCardQuestionId);
                        final String _tmpQuestionId;
                        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                            _tmpQuestionId = null;
                        } else {
                            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                        }
                        _item.setQuestionId(_tmpQuestionId);
                        final String _tmpQuestionName;
                        if (_cursor.isNull(_cursorIndexOfQuestionName)) {
                            _tmpQuestionName = null;
                        } else {
                            _tmpQuestionName = _cursor.getString(_cursorIndexOfQuestionName);
                        }
                        _item.setQuestionName(_tmpQuestionName);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final boolean _tmpModifyScope;
                        final int _tmp;
                        // Any nonzero integer reads as true, the inverse of the 1/0 written by the
                        // adapters.
                        _tmp = _cursor.getInt(_cursorIndexOfModifyScope);
                        _tmpModifyScope = _tmp != 0;
                        _item.setModifyScope(_tmpModifyScope);
                        final String _tmpAllTitle;
                        if (_cursor.isNull(_cursorIndexOfAllTitle)) {
                            _tmpAllTitle = null;
                        } else {
                            _tmpAllTitle = _cursor.getString(_cursorIndexOfAllTitle);
                        }
                        _item.setAllTitle(_tmpAllTitle);
                        final String _tmpTeaId;
                        if (_cursor.isNull(_cursorIndexOfTeaId)) {
                            _tmpTeaId = null;
                        } else {
                            _tmpTeaId = _cursor.getString(_cursorIndexOfTeaId);
                        }
                        _item.setTeaId(_tmpTeaId);
                        final String _tmpTeaName;
                        if (_cursor.isNull(_cursorIndexOfTeaName)) {
                            _tmpTeaName = null;
                        } else {
                            _tmpTeaName = _cursor.getString(_cursorIndexOfTeaName);
                        }
                        _item.setTeaName(_tmpTeaName);
                        final String _tmpTargetType;
                        if (_cursor.isNull(_cursorIndexOfTargetType)) {
                            _tmpTargetType = null;
                        } else {
                            _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
                        }
                        _item.setTargetType(_tmpTargetType);
                        final String _tmpMicroCourseUrl;
                        if (_cursor.isNull(_cursorIndexOfMicroCourseUrl)) {
                            _tmpMicroCourseUrl = null;
                        } else {
                            _tmpMicroCourseUrl = _cursor.getString(_cursorIndexOfMicroCourseUrl);
                        }
                        _item.setMicroCourseUrl(_tmpMicroCourseUrl);
                        final String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        _item.setDuration(_tmpDuration);
                        final long _tmpFileSize;
                        // fileSize is read with no NULL check, the counterpart of the
                        // unconditional bindLong.
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        _item.setFileSize(_tmpFileSize);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.setPath(_tmpPath);
                        final String _tmpStuTitle;
                        if (_cursor.isNull(_cursorIndexOfStuTitle)) {
                            _tmpStuTitle = null;
                        } else {
                            _tmpStuTitle = _cursor.getString(_cursorIndexOfStuTitle);
                        }
                        _item.setStuTitle(_tmpStuTitle);
                        final String _tmpUploadState;
                        if (_cursor.isNull(_cursorIndexOfUploadState)) {
                            _tmpUploadState = null;
                        } else {
                            _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                        }
                        _item.setUploadState(_tmpUploadState);
                        final float _tmpProgress;
                        // Read back as float, the counterpart of bindDouble in the adapters.
                        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                        _item.setProgress(_tmpProgress);
                        final String _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        _item.setUid(_tmpUid);
                        final String _tmpMd5;
                        if (_cursor.isNull(_cursorIndexOfMd5)) {
                            _tmpMd5 = null;
                        } else {
                            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        }
                        _item.setMd5(_tmpMd5);
                        // saveToNet is decoded inline with the same nonzero-is-true rule as
                        // modifyScope.
                        _item.setSaveToNet(_cursor.getInt(_cursorIndexOfSaveToNet) != 0);
                        _result.add(_item);
                    }
                    // Handed back to the invalidation tracker's LiveData, which publishes it as
                    // the new value.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor on every run, including when a column
                    // lookup or setter throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the LiveData callable is collected.
            @Override
            protected void finalize() {
                // Releasing earlier would return the query object to the pool while later reruns
                // still use it.
                _statement.release();
            }
        });
    }

    /**
     * Inserts all lessons in one transaction. A failure on any one rolls back the whole call,
     * while a uniqueness conflict replaces the old row because of OR REPLACE.
     */
    @Override
    public void insertLessons(HomeWorkLesson... lessons) {
        // Same guard as in updateLessons, checked before the transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the compiled statement once per lesson in array order; a later lesson with the
            // same key replaces an earlier one from the same call.
            this.insertAdapter.insert(lessons);
            // Marks the batch for commit only after every insert has returned.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes by id in one transaction. Lessons with no matching row are skipped without error,
     * and the affected-row count from handleMultiple is not returned.
     */
    @Override
    public void deleteLessons(HomeWorkLesson... lessons) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds and runs the delete once per lesson; a failure leaves the success flag unset,
            // so earlier deletes in the call are rolled back.
            this.deleteAdapter.handleMultiple(lessons);
            this.database.setTransactionSuccessful();
        } finally {
            // Closes the transaction on both paths and commits only if setTransactionSuccessful
            // was reached.
            this.database.endTransaction();
        }
    }
}
