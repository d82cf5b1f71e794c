package app.db;

import androidx.room.Dao;
import java.util.List;
import com.brasavia.common.data.entities.MicroLesson;

/**
 * Room DAO; its queries are in MicroLessonDaoImpl.
 */
@Dao
public interface MicroLessonDao {
    void insert(MicroLesson... lessons);
    void delete(MicroLesson... lessons);

    void deleteById(String id);

    List<MicroLesson> queryByStudent(String stuId, String quesId);

    List<MicroLesson> queryByQuestion(String quesId);
}
