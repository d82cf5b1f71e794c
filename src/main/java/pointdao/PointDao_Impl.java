package pointdao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db2.PointEntity;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room data access for the `points` table. queryByType emits the rows of a type once on subscribe
 * and again after every write to the table, on the database's query executor.
 */
public final class PointDao_Impl implements PointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PointEntity> __insertionAdapterOfPointEntity;

  private final EntityDeletionOrUpdateAdapter<PointEntity> __deletionAdapterOfPointEntity;

  public PointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointEntity = new EntityInsertionAdapter<PointEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `points` (`id`,`score`,`data`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getScore());
        stmt.bindString(3, value.getData());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfPointEntity = new EntityDeletionOrUpdateAdapter<PointEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `points` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final PointEntity... points) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPointEntity.insert(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PointEntity... points) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPointEntity.handleMultiple(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<PointEntity>> queryByType(final int type) {
    final Scheduler _scheduler = Schedulers.from(__db.getQueryExecutor());
    return Observable.<List<PointEntity>>create(source -> {
      final ObservableEmitter<List<PointEntity>> emitter = source.serialize();
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer("points") {
        @Override
        public void onInvalidated(Set<String> tables) {
          if (!emitter.isDisposed()) {
            emitter.onNext(readByType(type));
          }
        }
      };
      __db.getInvalidationTracker().addObserver(_observer);
      emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(_observer)));
      emitter.onNext(readByType(type));
    }).subscribeOn(_scheduler);
  }

  private List<PointEntity> readByType(final int type) {
    final String _sql = "SELECT * FROM points WHERE score = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<PointEntity> _result = new ArrayList<PointEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PointEntity _item = new PointEntity();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setScore(_cursor.getInt(_cursorIndexOfScore));
        _item.setData(_cursor.getString(_cursorIndexOfData));
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
