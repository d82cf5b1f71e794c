/*
 * Declares Room access to ClassRecord rows: varargs insert, delete and update of many records at
 * once, lookups by id, qid, parent path or title, findNotTypeTwo, and a listing of all rows.
 */
package app.db;

import androidx.room.Dao;
import com.brasavia.common.data.entities.ClassRecord;
import java.util.List;

/**
 * Room DAO; its queries are in ClassRecordDaoImpl.
 */
@Dao
public interface ClassRecordDao {
    void insertAll(ClassRecord... records);

    void deleteAll(ClassRecord... records);

    void updateAll(ClassRecord... records);

    void deleteById(String id);

    ClassRecord findById(String id);

    List<ClassRecord> findByQid(String qid);

    List<ClassRecord> findByParentPath(String parentPath);

    List<ClassRecord> findNotTypeTwo();

    List<ClassRecord> getAll();

    List<ClassRecord> findByTitle(String title);
}
