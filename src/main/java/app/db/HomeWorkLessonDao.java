/*
 * Declares Room writes of HomeWorkLesson rows in varargs batches, and one observable query,
 * getUnfinishedUploads, delivered as LiveData.
 */
package app.db;

import androidx.room.Dao;
import androidx.lifecycle.LiveData;
import com.brasavia.common.data.entities.HomeWorkLesson;
import java.util.List;

/**
 * Room DAO; its queries are in HomeWorkLessonDaoImpl.
 */
@Dao
public interface HomeWorkLessonDao {
    void updateLessons(HomeWorkLesson... lessons);

    LiveData<List<HomeWorkLesson>> getUnfinishedUploads();

    void insertLessons(HomeWorkLesson... lessons);

    void deleteLessons(HomeWorkLesson... lessons);
}
