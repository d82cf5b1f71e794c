/*
 * Declares Room access to DownloadResource rows. getAllResources returns LiveData for observers;
 * the other reads return a list or a single row directly to the caller, and writes take varargs
 * batches.
 */
package app.db;

import androidx.room.Dao;
import androidx.lifecycle.LiveData;
import com.brasavia.common.data.entities.DownloadResource;
import java.util.List;

/**
 * Room DAO; its queries are in DownloadResourceDaoImpl.
 */
@Dao
public interface DownloadResourceDao {
    LiveData<List<DownloadResource>> getAllResources();

    List<DownloadResource> getUnfinishedResources();
    List<DownloadResource> getAll();

    void insert(DownloadResource... resources);

    void delete(DownloadResource... resources);

    void update(DownloadResource... resources);

    DownloadResource findById(String id);
}
