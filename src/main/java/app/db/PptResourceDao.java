/*
 * Declares the calls on PPTResource records: insert or update several records in one call, delete
 * by path, and list all records or those matching a path, qid, parent id or md5.
 */
package app.db;

import androidx.room.Dao;
import com.brasavia.common.data.entities.PPTResource;
import java.util.List;

/**
 * Room DAO; its queries are in PptResourceDaoImpl.
 */
@Dao
public interface PptResourceDao {
    void insert(PPTResource... resources);
    void update(PPTResource... resources);
    void deleteByPath(String path);
    List<PPTResource> getAll();
    List<PPTResource> getByPath(String path);
    List<PPTResource> getByQid(String qid);
    List<PPTResource> getByParentId(String parentId);
    List<PPTResource> getByMd5(String md5);
}
