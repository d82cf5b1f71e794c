package app.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import com.brasavia.common.data.entities.MicroLesson;
import java.util.List;

/**
 * Room DAO; its queries are in MicroLessonDaoImpl.
 */
@Dao
public interface MicroLessonDao {
    void insert(MicroLesson... lessons);
    void delete(MicroLesson... lessons);

    void deleteById(String id);

    LiveData<List<MicroLesson>> getByBestId(String bestId);
}
