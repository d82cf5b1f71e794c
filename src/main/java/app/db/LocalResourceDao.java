/*
 * Declares Room access to LocalResource rows, each query scoped by user id. It offers one-row
 * lookups by service id or local path, varargs insert, update and delete, and LiveData lists that
 * can be narrowed by document type and by a name keyword.
 */
package app.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import com.brasavia.common.data.entities.LocalResource;
import java.util.List;

/**
 * Room DAO; its queries are in LocalResourceDaoImpl.
 */
@Dao
public interface LocalResourceDao {
    void updateAll(LocalResource... resources);
    LocalResource getResource(String userId, String serviceId);
    LocalResource findByPath(String userId, String localPath);
    void insert(LocalResource... resources);
    void delete(LocalResource... resources);
    LiveData<List<LocalResource>> getAllResources(String userId);
    LiveData<List<LocalResource>> getResourcesByType(String userId, String docType);
    LiveData<List<LocalResource>> searchAll(String userId, String keyword);
    LiveData<List<LocalResource>> searchByType(String userId, String docType, String keyword);
    LiveData<List<LocalResource>> getLocalResources(String userId);
}
