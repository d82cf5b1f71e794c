package pointdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db2.PointEntity
import io.reactivex.Observable

/**
 * 埋点表的读写；score 列存埋点类型
 */
@Dao
interface PointDao {
    @Query("SELECT * FROM points WHERE score = :type")
    fun queryByType(type: Int): Observable<List<PointEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg points: PointEntity)

    @Delete
    fun delete(vararg points: PointEntity)
}
