/*
 * Stores and reads lesson rows in the microlesson table through Room. The constructor builds three
 * reusable statements: an upsert, a delete matched by entity id, and a delete by id string. The
 * write methods each run one of them inside their own transaction, which commits only when the
 * statement finishes without throwing. Reads go either through a live query, which Room re-runs
 * whenever the table is invalidated, or through a shared helper. That helper binds string
 * arguments, maps each cursor row to a lesson, and then closes the cursor and releases the query.
 * Each blocking call first asserts it is not running inside a suspending transaction.
 */
package app.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.brasavia.common.data.entities.MicroLesson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the `microlesson` table; each write runs in its own transaction.
 */
public final class MicroLessonDaoImpl implements MicroLessonDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transactions and the
   * invalidation tracker behind the live queries.
   */
  private final RoomDatabase __db;

  /**
   * Upserts lessons, reusing one compiled statement for every element passed to a single insert
   * call.
   */
  private final EntityInsertionAdapter<MicroLesson> __insertionAdapterOfMicroLesson;

  /**
   * Deletes lessons matched only by their id; the other fields of the passed objects play no part.
   */
  private final EntityDeletionOrUpdateAdapter<MicroLesson> __deletionAdapterOfMicroLesson;

  /**
   * Shared compiled statement for deleteById; each acquire must be paired with a release so the
   * next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MicroLessonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMicroLesson = new EntityInsertionAdapter<MicroLesson>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions that bind uses: id is 1, duration 5,
        // fileSize 6, targetType 10 and path 11. OR REPLACE means a lesson that collides with an
        // existing key replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `microlesson` (`id`,`url`,`createTime`,`title`,`duration`,`fileSize`,`stuId`,`stuName`,`quesId`,`targetType`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicroLesson value) {
        // Nullable text fields bind SQL NULL, because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // Duration and fileSize are bound as integers with no null branch.
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getFileSize());
        if (value.getStuId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStuId());
        }
        if (value.getStuName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStuName());
        }
        if (value.getQuesId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuesId());
        }
        stmt.bindLong(10, value.getTargetType());
        if (value.getPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPath());
        }
      }
    };
    this.__deletionAdapterOfMicroLesson = new EntityDeletionOrUpdateAdapter<MicroLesson>(__db) {
      @Override
      public String createQuery() {
        // A lesson whose id matches no row changes nothing and does not throw.
        return "DELETE FROM `microlesson` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicroLesson value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM microlesson WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final MicroLesson... lessons) {
    // Room rejects this blocking call if the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroLesson.insert(lessons);
      // Without this mark endTransaction rolls back, so an exception on any element also undoes
      // the inserts of the earlier ones.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MicroLesson... lessons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per lesson in array order, all inside this one
      // transaction; an empty array commits an empty transaction.
      __deletionAdapterOfMicroLesson.handleMultiple(lessons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds SQL NULL, and because id = NULL is never true, the delete then removes
    // nothing.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the shared statement goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MicroLesson>> getAllLive() {
    // The query is acquired once and reused by every recomputation of the LiveData, so it is
    // released only when the callable is finalized, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM microlesson", 0);
    // Naming the table registers it with the invalidation tracker. Any write to microlesson,
    // including the methods above, makes Room re-run the callable and post a fresh list to active
    // observers. The false argument runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"microlesson"}, false, new Callable<List<MicroLesson>>() {
      @Override
      public List<MicroLesson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once before the loop, and a lookup throws if the table
          // lacks that column.
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _fileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _stuId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuId");
          final int _stuName = CursorUtil.getColumnIndexOrThrow(_cursor, "stuName");
          final int _quesId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesId");
          final int _targetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final List<MicroLesson> _result = new ArrayList<MicroLesson>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Unlike the helper below, which fills an empty lesson through setters, this path uses
            // the eleven-argument constructor. Duration and targetType are read as int and
            // fileSize as long.
            _result.add(new MicroLesson(_cursor.getString(_id), _cursor.getString(_url),
                _cursor.getString(_createTime), _cursor.getString(_title), _cursor.getInt(_duration),
                _cursor.getLong(_fileSize), _cursor.getString(_stuId), _cursor.getString(_stuName),
                _cursor.getString(_quesId), _cursor.getInt(_targetType), _cursor.getString(_path)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MicroLesson> queryByStudent(final String stuId, final String quesId) {
    // Binds stuId at position 1 and quesId at position 2, so a row must match both. createTime is
    // read as text, so DESC compares strings; for example "9" sorts ahead of "10".
    return __queryList("SELECT * FROM microlesson WHERE stuId = ? AND quesId = ? ORDER BY createTime DESC", stuId, quesId);
  }

  @Override
  public List<MicroLesson> queryByQuestion(final String quesId) {
    // Uses the same text ordering as queryByStudent, but covers every student for the question.
    return __queryList("SELECT * FROM microlesson WHERE quesId = ? ORDER BY createTime DESC", quesId);
  }

  /**
   * Each recomputation calls __queryList, which acquires and releases its own query, so nothing is
   * held between runs as it is in getAllLive. The SQL has no ORDER BY, so row order is whatever
   * SQLite returns.
   */
  @Override
  public LiveData<List<MicroLesson>> getByBestId(final String bestId) {
    // Lessons are stored with the question's bigId or smallId as quesId, which is the bestId.
    return __db.getInvalidationTracker().createLiveData(new String[]{"microlesson"}, false,
        () -> __queryList("SELECT * FROM microlesson WHERE quesId = ?", bestId));
  }

  /**
   * The length of args sets the placeholder count, so the SQL must contain exactly that many
   * question marks, bound in order from position 1. For example, queryByStudent("s1", "q9")
   * acquires a two-slot query with s1 at 1 and q9 at 2.
   */
  private List<MicroLesson> __queryList(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      // A null argument binds SQL NULL, which no = comparison matches, so the result is then an
      // empty list.
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front; a query with no rows returns an empty list, never null.
      final List<MicroLesson> _result = new ArrayList<MicroLesson>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MicroLesson _item = new MicroLesson();
        // Column indexes are resolved again for each field of each row, and a missing column
        // throws here.
        _item.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url")));
        _item.setCreateTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")));
        _item.setTitle(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")));
        _item.setDuration(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")));
        _item.setFileSize(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize")));
        _item.setStuId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "stuId")));
        _item.setStuName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "stuName")));
        _item.setQuesId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "quesId")));
        _item.setTargetType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "targetType")));
        _item.setPath(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path")));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the query to Room's pool
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this table needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
