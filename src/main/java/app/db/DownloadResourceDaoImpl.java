/*
 * Stores DownloadResource objects as rows of the downloadresource table in a Room database and
 * reads them back. The constructor builds three statement adapters: insert-or-replace, delete by
 * id, and update by id. Their bind methods fill the SQL placeholders from the entity's getters in
 * a fixed column order. insert, delete and update each run one adapter over every passed entity
 * inside a single transaction. The read methods acquire a pooled RoomSQLiteQuery, run it through
 * DBUtil.query and copy each cursor row into a new DownloadResource through its setters.
 * getAllResources instead returns LiveData that reruns its query whenever the table changes.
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

import com.brasavia.common.data.entities.DownloadResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method reaches the database only through the RoomDatabase handed to the constructor, so
 * all of them share its connection, transactions and invalidation tracker.
 */
public final class DownloadResourceDaoImpl implements DownloadResourceDao {
  /**
   * Used for queries and transactions, and as the source of the invalidation tracker that drives
   * getAllResources.
   */
  private final RoomDatabase __db;

  /**
   * Writes all eight columns; an insert that conflicts with an existing row replaces that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<DownloadResource> __insertionAdapterOfDownloadResource;

  /**
   * Matches rows by id alone; the entity's other fields play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadResource> __deletionAdapterOfDownloadResource;

  /**
   * Rewrites all eight columns of the row whose id equals the entity's current id.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadResource> __updateAdapterOfDownloadResource;

  /**
   * The adapters are built once here and reused by each call; each holds the SQL from its
   * createQuery and binds fresh values per entity.
   */
  public DownloadResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadResource = new EntityInsertionAdapter<DownloadResource>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order: bind must fill position 1 with id through
        // position 8 with local_path, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `downloadresource` (`id`,`title`,`file_url`,`file_ext`,`file_md5`,`progress`,`downloadState`,`local_path`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadResource value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFile_url());
        }
        if (value.getFile_ext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile_ext());
        }
        if (value.getFile_md5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile_md5());
        }
        // progress is a primitive int, so it is always bound as a number and is never NULL.
        stmt.bindLong(6, value.getProgress());
        if (value.getDownloadState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadState());
        }
        if (value.getLocal_path() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocal_path());
        }
      }
    };
    this.__deletionAdapterOfDownloadResource = new EntityDeletionOrUpdateAdapter<DownloadResource>(__db) {
      @Override
      public String createQuery() {
        // An entity whose id matches no row deletes nothing, and no error is raised.
        return "DELETE FROM `downloadresource` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadResource value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDownloadResource = new EntityDeletionOrUpdateAdapter<DownloadResource>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: positions 1 to 8 are the new values and position 9 is the WHERE
        // key. OR ABORT makes a constraint violation fail the statement rather than skip it.
        return "UPDATE OR ABORT `downloadresource` SET `id` = ?,`title` = ?,`file_url` = ?,`file_ext` = ?,`file_md5` = ?,`progress` = ?,`downloadState` = ?,`local_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadResource value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFile_url());
        }
        if (value.getFile_ext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile_ext());
        }
        if (value.getFile_md5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile_md5());
        }
        stmt.bindLong(6, value.getProgress());
        if (value.getDownloadState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadState());
        }
        if (value.getLocal_path() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocal_path());
        }
        // Binds the same id as position 1, so this adapter never moves a row to a new id. It finds
        // the row by id and writes the id value back unchanged.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
  }

  @Override
  public LiveData<List<DownloadResource>> getAllResources() {
    final String _sql = "SELECT * FROM downloadresource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time the downloadresource table is invalidated while the
    // LiveData is observed. Each run yields a fresh list. The false flag means the query is not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"downloadresource"}, false, new Callable<List<DownloadResource>>() {
      @Override
      public List<DownloadResource> call() throws Exception {
        // Reuses the same acquired statement on every rerun, which is why it is not released in
        // the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          // The row count sizes the list up front; an empty table returns an empty list, not null.
          final List<DownloadResource> _result = new ArrayList<DownloadResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadResource _item;
            _item = new DownloadResource();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpFile_url;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFile_url = null;
            } else {
              _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
            }
            _item.setFile_url(_tmpFile_url);
            final String _tmpFile_ext;
            if (_cursor.isNull(_cursorIndexOfFileExt)) {
              _tmpFile_ext = null;
            } else {
              _tmpFile_ext = _cursor.getString(_cursorIndexOfFileExt);
            }
            _item.setFile_ext(_tmpFile_ext);
            final String _tmpFile_md5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFile_md5 = null;
            } else {
              _tmpFile_md5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _item.setFile_md5(_tmpFile_md5);
            final int _tmpProgress;
            // Read without a NULL check; on Android's SQLite cursor a NULL progress comes back as
            // 0.
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmpDownloadState;
            if (_cursor.isNull(_cursorIndexOfDownloadState)) {
              _tmpDownloadState = null;
            } else {
              _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
            }
            _item.setDownloadState(_tmpDownloadState);
            final String _tmpLocal_path;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocal_path = null;
            } else {
              _tmpLocal_path = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocal_path(_tmpLocal_path);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage-collected, because the
      // LiveData may rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DownloadResource> getUnfinishedResources() {
    // Keeps rows whose downloadState is anything but 'success'. A row with a NULL downloadState is
    // left out as well, since NULL NOT IN (...) is not true in SQL.
    final String _sql = "SELECT * FROM downloadresource where downloadState not in ('success')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final List<DownloadResource> _result = new ArrayList<DownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadResource _item;
        _item = new DownloadResource();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpFile_url;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFile_url = null;
        } else {
          _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _item.setFile_url(_tmpFile_url);
        final String _tmpFile_ext;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFile_ext = null;
        } else {
          _tmpFile_ext = _cursor.getString(_cursorIndexOfFileExt);
        }
        _item.setFile_ext(_tmpFile_ext);
        final String _tmpFile_md5;
        if (_cursor.isNull(_cursorIndexOfFileMd5)) {
          _tmpFile_md5 = null;
        } else {
          _tmpFile_md5 = _cursor.getString(_cursorIndexOfFileMd5);
        }
        _item.setFile_md5(_tmpFile_md5);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpDownloadState;
        if (_cursor.isNull(_cursorIndexOfDownloadState)) {
          _tmpDownloadState = null;
        } else {
          _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
        }
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpLocal_path;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocal_path = null;
        } else {
          _tmpLocal_path = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _item.setLocal_path(_tmpLocal_path);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to Room's query pool; it runs after the cursor is closed, even if
      // reading a row threw.
      _statement.release();
    }
  }

  @Override
  public List<DownloadResource> getAll() {
    final String _sql = "SELECT * FROM downloadresource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the other readers, this loop looks up each column index again for every row. It
      // passes values straight to the setters without an isNull check.
      final List<DownloadResource> _result = new ArrayList<DownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadResource _item = new DownloadResource();
        _item.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setTitle(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")));
        _item.setFile_url(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "file_url")));
        _item.setFile_ext(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext")));
        _item.setFile_md5(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5")));
        // As with the other readers, getInt turns a NULL progress into 0.
        _item.setProgress(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "progress")));
        _item.setDownloadState(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState")));
        _item.setLocal_path(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "local_path")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(DownloadResource... resources) {
    // All entities in one call share one transaction. If any statement throws,
    // setTransactionSuccessful is skipped and endTransaction rolls every row of the call back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert-or-replace statement once per entity. With three resources, three rows are
      // written, or replaced, within the same transaction.
      __insertionAdapterOfDownloadResource.insert(resources);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; otherwise this rolls back. It always
      // runs, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownloadResource... resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. An empty varargs call opens and commits a transaction
      // that changes nothing.
      __deletionAdapterOfDownloadResource.handleMultiple(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DownloadResource... resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity's update is matched by its id. An entity with no stored row changes nothing,
      // and neither does one with a null id, because id = NULL never matches.
      __updateAdapterOfDownloadResource.handleMultiple(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DownloadResource findById(String id) {
    final String _sql = "select * from downloadresource where id = ?";
    // Room's query pool hands out a statement sized for one bound argument, and the finally block
    // must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because id = NULL matches no row in SQL, findById(null) always
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final DownloadResource _result;
      // Only the first row is read. If several rows shared an id, the rest would be ignored; if
      // none match, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new DownloadResource();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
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
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final String _tmpDownloadState;
        if (_cursor.isNull(_cursorIndexOfDownloadState)) {
          _tmpDownloadState = null;
        } else {
          _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
        }
        _result.setDownloadState(_tmpDownloadState);
        final String _tmpLocal_path;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocal_path = null;
        } else {
          _tmpLocal_path = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _result.setLocal_path(_tmpLocal_path);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a String or int, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
