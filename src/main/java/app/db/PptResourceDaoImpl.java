/*
 * Reads and writes PPT resource rows in the pptresource table through Room, with path as the
 * column that every update and delete matches on. The constructor builds an upsert adapter, an
 * update adapter and a shared delete-by-path statement. insert, update and deleteByPath each run
 * one of them inside a transaction that commits only when nothing throws. The five list queries
 * share one pattern: acquire a query sized to its argument count, bind the argument or SQL NULL,
 * and turn each row into a resource with __entityCursorConverter. Each then closes the cursor and
 * releases the query.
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
import com.brasavia.common.data.entities.PPTResource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the `pptresource` table, keyed by path; each write runs in its own transaction.
 */
public final class PptResourceDaoImpl implements PptResourceDao {
  /**
   * Database that all statements run against; it also opens each write transaction.
   */
  private final RoomDatabase __db;

  /**
   * Upserts resources, reusing one compiled statement for every element passed to a single insert
   * call.
   */
  private final EntityInsertionAdapter<PPTResource> __insertionAdapterOfPPTResource;

  /**
   * Room uses this adapter type for updates as well as deletes; here it holds the UPDATE
   * statement.
   */
  private final EntityDeletionOrUpdateAdapter<PPTResource> __updateAdapterOfPPTResource;

  /**
   * Shared compiled statement for deleteByPath, handed out by acquire and returned by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public PptResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPPTResource = new EntityInsertionAdapter<PPTResource>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list: path is 1, size 3, createTime 4,
        // hasDelete 7 and appType 12. OR REPLACE replaces an existing row on a key or unique
        // conflict instead of failing.
        return "INSERT OR REPLACE INTO `pptresource` (`path`,`title`,`size`,`createTime`,`md5`,`qid`,`hasDelete`,`uploadUserIds`,`parentId`,`parentPath`,`bookBean`,`appType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PPTResource value) {
        // An absent text field binds SQL NULL, because bindString does not accept null.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // size and createTime are bound as integers without a null branch.
        stmt.bindLong(3, value.getSize());
        stmt.bindLong(4, value.getCreateTime());
        if (value.getMd5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMd5());
        }
        if (value.getQid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQid());
        }
        // The boolean is stored as an integer, true as 1 and false as 0.
        stmt.bindLong(7, value.getHasDelete() ? 1 : 0);
        if (value.getUploadUserIds() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUploadUserIds());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParentId());
        }
        if (value.getParentPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentPath());
        }
        if (value.getBookBean() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBookBean());
        }
        stmt.bindLong(12, value.getAppType());
      }
    };
    this.__updateAdapterOfPPTResource = new EntityDeletionOrUpdateAdapter<PPTResource>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, path included, and the WHERE clause takes the 13th parameter.
        // OR ABORT makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `pptresource` SET `path` = ?,`title` = ?,`size` = ?,`createTime` = ?,`md5` = ?,`qid` = ?,`hasDelete` = ?,`uploadUserIds` = ?,`parentId` = ?,`parentPath` = ?,`bookBean` = ?,`appType` = ? WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PPTResource value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getSize());
        stmt.bindLong(4, value.getCreateTime());
        if (value.getMd5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMd5());
        }
        if (value.getQid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQid());
        }
        stmt.bindLong(7, value.getHasDelete() ? 1 : 0);
        if (value.getUploadUserIds() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUploadUserIds());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParentId());
        }
        if (value.getParentPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentPath());
        }
        if (value.getBookBean() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBookBean());
        }
        stmt.bindLong(12, value.getAppType());
        // The WHERE key comes from the same getPath as position 1. An update therefore targets the
        // row whose path equals the resource's current path and cannot move a row to a new path. A
        // path that matches no row updates nothing.
        if (value.getPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPath());
        }
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pptresource WHERE path = ?";
      }
    };
  }

  @Override
  public void insert(final PPTResource... resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPPTResource.insert(resources);
      // The batch is marked successful only after every resource is written; otherwise
      // endTransaction rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PPTResource... resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple applies the update once per resource in array order. Because the
      // transaction commits only if all of them succeed, one aborted update rolls back the others.
      __updateAdapterOfPPTResource.handleMultiple(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    // A null path binds SQL NULL, which path = ? never matches, so nothing is deleted.
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after the transaction ends, so the shared statement stays
      // reusable even after a failed delete.
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public List<PPTResource> getAll() {
    final String _sql = "SELECT * FROM pptresource";
    // The query has no placeholders, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every row is returned, including rows whose hasDelete flag is set, because the SQL does
      // not filter on it.
      final List<PPTResource> _result = new ArrayList<PPTResource>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing and releasing in finally returns the query to Room's pool even if a row conversion
      // throws.
      _statement.release();
    }
  }

  @Override
  public List<PPTResource> getByPath(final String path) {
    // Matches the exact path text; the result is a list, and it is empty when nothing matches.
    final String _sql = "SELECT * FROM pptresource WHERE path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PPTResource> _result = new ArrayList<PPTResource>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PPTResource> getByQid(final String qid) {
    final String _sql = "SELECT * FROM pptresource WHERE qid = ?";
    // As in getByPath, a null qid binds SQL NULL and so yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (qid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, qid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PPTResource> _result = new ArrayList<PPTResource>(_cursor.getCount());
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
   * Lists the resources whose parentId equals the argument. Rows with a NULL parentId are never
   * returned, even for a null argument.
   */
  @Override
  public List<PPTResource> getByParentId(final String parentId) {
    final String _sql = "SELECT * FROM pptresource WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PPTResource> _result = new ArrayList<PPTResource>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PPTResource> getByMd5(final String md5) {
    // Several rows can share one md5, and all of them are returned.
    final String _sql = "SELECT * FROM pptresource WHERE md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (md5 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PPTResource> _result = new ArrayList<PPTResource>(_cursor.getCount());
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
   * Builds a resource from the cursor's current row; callers position the cursor, and this method
   * does not move it. Text columns are checked with isNull, so an SQL NULL becomes null. Every
   * column index is looked up again for each field, and a missing column throws.
   */
  private PPTResource __entityCursorConverter(Cursor _cursor) {
    final PPTResource _entity = new PPTResource();
    _entity.setPath(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "path")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path")));
    _entity.setTitle(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "title")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")));
    _entity.setSize(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "size")));
    _entity.setCreateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")));
    _entity.setMd5(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "md5")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "md5")));
    _entity.setQid(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "qid")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "qid")));
    // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
    _entity.setHasDelete(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hasDelete")) != 0);
    _entity.setUploadUserIds(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds")));
    _entity.setParentId(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "parentId")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "parentId")));
    _entity.setParentPath(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath")));
    _entity.setBookBean(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "bookBean")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "bookBean")));
    _entity.setAppType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "appType")));
    return _entity;
  }

  /**
   * Reports that this table needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
