package app.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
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
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MicroLesson> __insertionAdapterOfMicroLesson;

  private final EntityDeletionOrUpdateAdapter<MicroLesson> __deletionAdapterOfMicroLesson;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MicroLessonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMicroLesson = new EntityInsertionAdapter<MicroLesson>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `microlesson` (`id`,`url`,`createTime`,`title`,`duration`,`fileSize`,`stuId`,`stuName`,`quesId`,`targetType`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicroLesson value) {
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroLesson.insert(lessons);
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
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MicroLesson>> getByBestId(final String bestId) {
    // Lessons are stored with the question's bigId or smallId as quesId, which is the bestId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM microlesson WHERE quesId = ?", 1);
    if (bestId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bestId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"microlesson"}, false, new Callable<List<MicroLesson>>() {
      @Override
      public List<MicroLesson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MicroLesson> _result = new ArrayList<MicroLesson>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MicroLesson _item = new MicroLesson();
            _item.setId(string(_cursor, "id"));
            _item.setUrl(string(_cursor, "url"));
            _item.setCreateTime(string(_cursor, "createTime"));
            _item.setTitle(string(_cursor, "title"));
            _item.setDuration(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")));
            _item.setFileSize(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize")));
            _item.setStuId(string(_cursor, "stuId"));
            _item.setStuName(string(_cursor, "stuName"));
            _item.setQuesId(string(_cursor, "quesId"));
            _item.setTargetType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "targetType")));
            _item.setPath(string(_cursor, "path"));
            _result.add(_item);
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

  // The entity's String fields are non-null, so a NULL column reads as "".
  private static String string(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? "" : cursor.getString(index);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
