/*
 * Declares Room access to ResourceHistory rows. Lookup and deletion address a row by an id
 * together with a user id; update and insert take varargs batches.
 */
package app.db;

import androidx.room.Dao;
import com.brasavia.common.data.entities.ResourceHistory;
import java.util.List;

/**
 * Room DAO; its queries are in ResourceHistoryDaoImpl.
 */
@Dao
public interface HomeWorkTempDao {
    void deleteByIdAndUserId(String id, String userId);

    void updateHistories(ResourceHistory... resourceHistories);

    void insertHistories(ResourceHistory... resourcehistory);

    ResourceHistory findByIdAndUserId(String id, String userId);
}
