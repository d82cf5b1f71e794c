/*
 * Room row for the points table keyed by id; Room builds rows through the no-argument constructor,
 * since the full one is ignored.
 */
package app.db2

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "points", primaryKeys = ["id"])
class PointEntity @Ignore constructor(
    var id: String,
    var score: Int,
    var data: String = "",
    var timestamp: Long = System.currentTimeMillis()
) {
    constructor() : this("", 0)
}
