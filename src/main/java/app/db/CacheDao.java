package app.db;

import androidx.room.Dao;

/**
 * Room DAO over homeworktemp; its queries are in CacheDaoImpl.
 */
@Dao
public interface CacheDao {
    void clear();
}
