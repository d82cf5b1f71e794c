/*
 * Reads and writes ClassStuResource rows of table classsturesource through a RoomDatabase. The
 * constructor builds three statement adapters that map an entity's fields onto SQL parameters by
 * position: an insert-or-replace, a delete keyed on classId and localPath, and an update with the
 * same key. insert and delete run their adapter inside one transaction per call. findOne and
 * findByUser acquire a pooled query, bind their arguments, map each cursor row into a new entity,
 * and release the cursor and query in finally. Bind positions must stay in step with the column
 * order written in each SQL string.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasavia.common.data.entities.ClassStuResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDaoImpl implements ClassRecordDao2 {
  // The database that all adapters and queries here run against; transactions are opened and
  // closed on it.
  private final RoomDatabase database;

  // Writes all nine columns; with OR REPLACE, a row that collides with an existing unique key is
  // replaced instead of failing the insert.
  private final EntityInsertionAdapter<ClassStuResource> insertAdapter;

  // Binds only classId and localPath, so two entities equal in those two fields delete the same
  // rows.
  private final EntityDeletionOrUpdateAdapter<ClassStuResource> deleteAdapter;

  // Binds all nine new values, then classId and localPath again for the WHERE clause; with UPDATE
  // OR ABORT, a constraint violation aborts the statement.
  private final EntityDeletionOrUpdateAdapter<ClassStuResource> updateAdapter;

  public ResourceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ClassStuResource>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `classsturesource` (`classId`,`userId`,`createTime`,`name`,`localPath`,`ext`,`downloadState`,`url`,`progress`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassStuResource value) {
        // Each nullable string goes through bindNull, so a null field is stored as SQL NULL;
        // createTime at 3 and progress at 9 are bound as numbers with no null branch.
        if (value.getClassId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClassId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getCreateTime());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getExt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExt());
        }
        if (value.getDownloadState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadState());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getProgress());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ClassStuResource>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `classsturesource` WHERE `classId` = ? AND `localPath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassStuResource value) {
        // Positions 1 and 2 follow the WHERE order, classId then localPath. A null key is bound as
        // NULL, and because NULL = NULL is not true in SQL, such an entity deletes nothing.
        if (value.getClassId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClassId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ClassStuResource>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `classsturesource` SET `classId` = ?,`userId` = ?,`createTime` = ?,`name` = ?,`localPath` = ?,`ext` = ?,`downloadState` = ?,`url` = ?,`progress` = ? WHERE `classId` = ? AND `localPath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassStuResource value) {
        if (value.getClassId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClassId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getCreateTime());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getExt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExt());
        }
        if (value.getDownloadState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadState());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getProgress());
        // Positions 10 and 11 take the entity's current classId and localPath, so the row is found
        // by the same key values that are being written. An entity whose key was changed matches
        // no row, and nothing is updated.
        if (value.getClassId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClassId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalPath());
        }
      }
    };
  }

  // No type converters are listed: every column maps to a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ClassStuResource findOne(String userId, String classId) {
    final String _sql = "SELECT * FROM classsturesource WHERE userId = ? and classId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId or classId is bound as NULL, which = never matches, so the method then returns
    // null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    // Room throws here if this blocking call is made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the mapping does not depend on the order
      // SELECT * returns; a missing column throws.
      int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final ClassStuResource _result;
      // Only the first matching row is read, and with no ORDER BY the query does not fix which row
      // that is when several match. No row gives null rather than an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new ClassStuResource();
        final String _tmpClassId;
        // Each string column is checked with isNull, so SQL NULL becomes a null field instead of
        // being read through getString.
        _tmpClassId = _cursor.isNull(_cursorIndexOfClassId) ? null : _cursor.getString(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final String _tmpUserId;
        _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpName;
        _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpExt;
        _tmpExt = _cursor.isNull(_cursorIndexOfExt) ? null : _cursor.getString(_cursorIndexOfExt);
        _result.setExt(_tmpExt);
        final String _tmpDownloadState;
        _tmpDownloadState = _cursor.isNull(_cursorIndexOfDownloadState) ? null : _cursor.getString(_cursorIndexOfDownloadState);
        _result.setDownloadState(_tmpDownloadState);
        final String _tmpUrl;
        _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both return and exception. The cursor is closed before the statement goes back to
      // Room's pool, and the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(ClassStuResource... data) {
    database.assertNotSuspendingTransaction();
    // All entities are written in one transaction. setTransactionSuccessful marks it for commit;
    // if any insert throws, endTransaction rolls everything back. For example, inserting three
    // entities where the third fails leaves none of them stored.
    database.beginTransaction();
    try {
      insertAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(ClassStuResource... data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once per entity. An entity with no matching row
      // affects nothing, and the affected-row count it returns is dropped.
      deleteAdapter.handleMultiple(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ClassStuResource> findByUser(String userId) {
    // Rows come newest first by createTime. A null userId matches no row and yields an empty list,
    // never null.
    final String _sql = "SELECT * FROM classsturesource WHERE userId = ? order by `createTime` desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // The list is sized to the row count, and each loop pass maps one row into a fresh entity.
      final List<ClassStuResource> _result = new ArrayList<ClassStuResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClassStuResource _item;
        _item = new ClassStuResource();
        final String _tmpClassId;
        _tmpClassId = _cursor.isNull(_cursorIndexOfClassId) ? null : _cursor.getString(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final String _tmpUserId;
        _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpName;
        _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpExt;
        _tmpExt = _cursor.isNull(_cursorIndexOfExt) ? null : _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        final String _tmpDownloadState;
        _tmpDownloadState = _cursor.isNull(_cursorIndexOfDownloadState) ? null : _cursor.getString(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpUrl;
        _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes and releases as in findOne, also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
