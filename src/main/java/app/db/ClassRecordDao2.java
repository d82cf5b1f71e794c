/*
 * Declares Room access to ClassStuResource rows: one row looked up by user and class, varargs
 * insert and delete, and a listing by user.
 */
package app.db;

import androidx.room.Dao;
import com.brasavia.common.data.entities.ClassStuResource;
import java.util.List;

/**
 * Room DAO; its queries are in ResourceDaoImpl.
 */
@Dao
public interface ClassRecordDao2 {
    ClassStuResource findOne(String userId, String classId);

    void insert(ClassStuResource... data);

    void delete(ClassStuResource... data);

    List<ClassStuResource> findByUser(String userId);
}
