/*
 * Declares the lesson storage operations: varargs insert and delete, delete by id string, a live
 * list of every row, and list lookups by student plus question or by question alone.
 */
package app.db;

import androidx.lifecycle.LiveData;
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

    LiveData<List<MicroLesson>> getAllLive();
    List<MicroLesson> queryByStudent(String stuId, String quesId);

    List<MicroLesson> queryByQuestion(String quesId);
    LiveData<List<MicroLesson>> getByBestId(String bestId);
}
