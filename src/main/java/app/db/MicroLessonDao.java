package app.db;

import androidx.room.Dao;
import com.brasavia.common.data.entities.MicroLesson;

/**
 * Room DAO; its queries are in MicroLessonDaoImpl.
 */
@Dao
public interface MicroLessonDao {
    void insert(MicroLesson... lessons);
    void delete(MicroLesson... lessons);

    void deleteById(String id);
}
