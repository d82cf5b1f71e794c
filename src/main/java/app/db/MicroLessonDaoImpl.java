package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.brasavia.common.data.entities.MicroLesson;
import java.util.Collections;
import java.util.List;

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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
