/*
 * Maps LocalResource objects to rows of the localresource table and back, through Room's statement
 * adapters and a cursor converter. Writes go through three adapters built once in the constructor,
 * and updateAll, insert and delete each run theirs inside its own transaction. Reads bind their
 * arguments through __queryList, which turns each result row into an entity with
 * __entityCursorConverter; getResource repeats that path for a single row. The LiveData queries
 * wrap __queryList so that Room reruns it whenever the table changes.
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
import com.brasavia.common.data.entities.LocalResource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the `localresource` table, keyed by userId and localPath.
 */
public final class LocalResourceDaoImpl implements LocalResourceDao {
  /**
   * Every statement, transaction and invalidation tracker here comes from this one database.
   */
  private final RoomDatabase __db;

  /**
   * Rewrites all 23 columns of the row whose userId and localPath equal the object's own. The keys
   * are bound twice, as placeholders 1 and 5 in SET and 24 and 25 in WHERE, so an update cannot
   * move a row to a new key; it only targets the row already holding that key. UPDATE OR ABORT
   * makes a constraint clash fail the statement.
   */
  private final EntityDeletionOrUpdateAdapter<LocalResource> __updateAdapterOfLocalResource;

  private final EntityInsertionAdapter<LocalResource> __insertionAdapterOfLocalResource;

  private final EntityDeletionOrUpdateAdapter<LocalResource> __deletionAdapterOfLocalResource;

  public LocalResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfLocalResource = new EntityDeletionOrUpdateAdapter<LocalResource>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `localresource` SET `userId` = ?,`createTime` = ?,`size` = ?,`name` = ?,`localPath` = ?,`md5` = ?,`ext` = ?,`docType` = ?,`progress` = ?,`uploadState` = ?,`serviceId` = ?,`url` = ?,`gradeCode` = ?,`gradeName` = ?,`subjectCode` = ?,`subjectName` = ?,`editionCode` = ?,`editionName` = ?,`bookCode` = ?,`bookName` = ?,`cataCode` = ?,`cataName` = ?,`parentId` = ? WHERE `userId` = ? AND `localPath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalResource value) {
        // Each nullable text column binds SQL NULL for a null field, so a missing value is stored
        // as NULL.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        // createTime, size and, further on, progress take no null branch; they are bound as
        // integers and read back with getLong and getInt.
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getSize());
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
        if (value.getMd5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMd5());
        }
        if (value.getExt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExt());
        }
        if (value.getDocType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDocType());
        }
        stmt.bindLong(9, value.getProgress());
        if (value.getUploadState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUploadState());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getServiceId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrl());
        }
        if (value.getGradeCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGradeCode());
        }
        if (value.getGradeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGradeName());
        }
        if (value.getSubjectCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSubjectCode());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSubjectName());
        }
        if (value.getEditionCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEditionCode());
        }
        if (value.getEditionName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEditionName());
        }
        if (value.getBookCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBookCode());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBookName());
        }
        if (value.getCataCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCataCode());
        }
        if (value.getCataName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCataName());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getParentId());
        }
        // The WHERE keys repeat the getters used for placeholders 1 and 5. A null key here matches
        // no row, since SQL equality with NULL is never true.
        if (value.getUserId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUserId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLocalPath());
        }
      }
    };
    // INSERT OR REPLACE makes insert an upsert: a new row that clashes on a unique key replaces
    // the stored row instead of failing.
    this.__insertionAdapterOfLocalResource = new EntityInsertionAdapter<LocalResource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `localresource` (`userId`,`createTime`,`size`,`name`,`localPath`,`md5`,`ext`,`docType`,`progress`,`uploadState`,`serviceId`,`url`,`gradeCode`,`gradeName`,`subjectCode`,`subjectName`,`editionCode`,`editionName`,`bookCode`,`bookName`,`cataCode`,`cataName`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalResource value) {
        // The array order must match the column list above, since columns[i] binds placeholder i +
        // 1; for example, createTime at index 1 goes to placeholder 2. Boxed numbers (createTime,
        // size, progress) bind as longs and nulls as NULL, and any other value is cast to String,
        // so a field of another type would throw here.
        final Object[] columns = {value.getUserId(), value.getCreateTime(), value.getSize(), value.getName(), value.getLocalPath(), value.getMd5(), value.getExt(), value.getDocType(), value.getProgress(), value.getUploadState(), value.getServiceId(), value.getUrl(), value.getGradeCode(), value.getGradeName(), value.getSubjectCode(), value.getSubjectName(), value.getEditionCode(), value.getEditionName(), value.getBookCode(), value.getBookName(), value.getCataCode(), value.getCataName(), value.getParentId()};
        for (int i = 0; i < columns.length; i++) {
          if (columns[i] == null) {
            stmt.bindNull(i + 1);
          } else if (columns[i] instanceof Number) {
            stmt.bindLong(i + 1, ((Number) columns[i]).longValue());
          } else {
            stmt.bindString(i + 1, (String) columns[i]);
          }
        }
      }
    };
    // Deletes by the same two keys as the update. Both are bound with bindString and no null
    // branch, so each object passed to delete needs userId and localPath set.
    this.__deletionAdapterOfLocalResource = new EntityDeletionOrUpdateAdapter<LocalResource>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `localresource` WHERE `userId` = ? AND `localPath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalResource value) {
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getLocalPath());
      }
    };
  }

  /**
   * All objects are updated in one transaction. If any bind or statement throws, endTransaction
   * runs without the success mark and every change in the batch rolls back. An object with no
   * matching row changes nothing.
   */
  @Override
  public void updateAll(final LocalResource... resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalResource.handleMultiple(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalResource getResource(final String userId, final String serviceId) {
    // Builds its own query instead of using __queryList and keeps only the first row, so if
    // several rows of one user share a serviceId, the one returned is whichever the cursor yields
    // first. A null userId or serviceId binds NULL, which matches no row, so the result is null.
    final String _sql = "SELECT * FROM localresource WHERE userId = ? AND serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (serviceId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, serviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns them even when
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every matching row through __queryList and returns the first, or null when none match;
   * null arguments behave as they do in getResource.
   */
  @Override
  public LocalResource findByPath(final String userId, final String localPath) {
    final List<LocalResource> rows = __queryList("SELECT * FROM localresource WHERE userId = ? AND localPath = ?", userId, localPath);
    return rows.isEmpty() ? null : rows.get(0);
  }

  /**
   * The whole varargs batch is inserted in one transaction, so a failure part-way leaves none of
   * it stored.
   */
  @Override
  public void insert(final LocalResource... resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalResource.insert(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes each object's row in one transaction; a delete that matches no row changes nothing.
   */
  @Override
  public void delete(final LocalResource... resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocalResource.handleMultiple(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists one user's rows newest first by createTime; the LiveData refreshes after any change to
   * the table.
   */
  @Override
  public LiveData<List<LocalResource>> getAllResources(final String userId) {
    return __liveList("SELECT * FROM localresource WHERE userId = ? ORDER BY createTime DESC", userId);
  }

  @Override
  public LiveData<List<LocalResource>> getResourcesByType(final String userId, final String docType) {
    return __liveList("SELECT * FROM localresource WHERE userId = ? AND docType = ? ORDER BY createTime DESC", userId, docType);
  }

  @Override
  public LiveData<List<LocalResource>> searchAll(final String userId, final String keyword) {
    // Matches the keyword anywhere in name: the SQL joins it into '%' || keyword || '%', so "unit"
    // becomes %unit%. SQLite LIKE ignores ASCII case, and % and _ inside the keyword act as
    // wildcards. A null keyword makes the pattern NULL, which matches nothing.
    return __liveList("SELECT * FROM localresource WHERE userId = ? AND name LIKE '%' || ? || '%' ORDER BY createTime DESC", userId, keyword);
  }

  @Override
  public LiveData<List<LocalResource>> searchByType(final String userId, final String docType, final String keyword) {
    // Uses the same name match as searchAll, narrowed to one docType; the three arguments bind in
    // the order userId, docType, keyword.
    return __liveList("SELECT * FROM localresource WHERE userId = ? AND docType = ? AND name LIKE '%' || ? || '%' ORDER BY createTime DESC", userId, docType, keyword);
  }

  /** The rows being uploaded or whose upload failed (state "upload", "oss_fail" or "http_fail"). */
  @Override
  public LiveData<List<LocalResource>> getLocalResources(final String userId) {
    // Rows whose uploadState is NULL are left out, since IN never holds for NULL.
    return __liveList("SELECT * FROM localresource WHERE userId = ? AND uploadState IN ('upload', 'oss_fail', 'http_fail') ORDER BY createTime DESC", userId);
  }

  /**
   * Runs a read with one placeholder per argument, binding args[i] to placeholder i + 1 as text or
   * NULL, and converts every row; the number of ? in sql must equal args.length. It is also the
   * callable behind each LiveData query.
   */
  private List<LocalResource> __queryList(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count presizes the list.
      final List<LocalResource> _result = new ArrayList<LocalResource>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room's invalidation tracker watches the localresource table and reruns __queryList with the
   * same captured arguments after any write to it, even a write that touches another user's rows.
   * The false argument runs the query outside a transaction.
   */
  private LiveData<List<LocalResource>> __liveList(final String sql, final String... args) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"localresource"}, false, () -> __queryList(sql, args));
  }

  /**
   * Finds each column by name, so the column order of SELECT * does not matter, and throws if a
   * column is missing. Text columns become null when the cell is NULL, while createTime, size and
   * progress are read as numbers with no null check.
   */
  private LocalResource __entityCursorConverter(Cursor _cursor) {
    final LocalResource _entity = new LocalResource();
    _entity.setUserId(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
    _entity.setCreateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")));
    _entity.setSize(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "size")));
    _entity.setName(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "name")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
    _entity.setLocalPath(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "localPath")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "localPath")));
    _entity.setMd5(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "md5")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "md5")));
    _entity.setExt(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "ext")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ext")));
    _entity.setDocType(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "docType")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "docType")));
    _entity.setProgress(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "progress")));
    _entity.setUploadState(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState")));
    _entity.setServiceId(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId")));
    _entity.setUrl(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "url")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url")));
    _entity.setGradeCode(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode")));
    _entity.setGradeName(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName")));
    _entity.setSubjectCode(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode")));
    _entity.setSubjectName(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName")));
    _entity.setEditionCode(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode")));
    _entity.setEditionName(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "editionName")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "editionName")));
    _entity.setBookCode(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode")));
    _entity.setBookName(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "bookName")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "bookName")));
    _entity.setCataCode(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode")));
    _entity.setCataName(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "cataName")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cataName")));
    _entity.setParentId(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "parentId")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "parentId")));
    return _entity;
  }

  /**
   * Empty because every column is plain text or integer and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
