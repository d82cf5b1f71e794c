package app.db;

import androidx.room.Dao;
import com.brasavia.common.data.entities.LocalResource;

/**
 * Room DAO; its queries are in LocalResourceDaoImpl.
 */
@Dao
public interface LocalResourceDao {
    void updateAll(LocalResource... resources);
    LocalResource getResource(String userId, String serviceId);
}
