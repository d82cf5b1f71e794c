/*
 * Changes stored PPT resource rows on an IO coroutine: each method fetches rows from the DAO by
 * qid, parent id or path, edits fields in memory and writes them back with update. Every call
 * returns before its database work runs, so callers cannot see when it finishes or in what order
 * two calls land.
 */
package com.brasavia.pptAssistant.resourcelib.utils

import com.brasavia.common.utils.DatabaseHolder
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.utils.GsonUtil
import org.json.JSONArray

object PPTResourceProxy {

    /**
     * Every row with this qid gets its qid, appType, parentId and parentPath reset to empty or
     * zero.
     */
    fun clearQid(qid: String) {
        Coroutine.taskIo {
            val list = DatabaseHolder.db.getPPTResourceDao().getByQid(qid)
            list.forEach {
                it.qid = ""
                it.appType = 0
                it.parentId = ""
                it.parentPath = ""
            }
            // When no row matches, update is called with an empty argument list.
            DatabaseHolder.db.getPPTResourceDao().update(*list.toTypedArray())
        }
    }

    /**
     * Unlike clearQid, this leaves appType as it was.
     */
    fun clearQidByParentId(parentId: String) {
        Coroutine.taskIo {
            val list = DatabaseHolder.db.getPPTResourceDao().getByParentId(parentId)
            list.forEach {
                it.qid = ""
                it.parentId = ""
                it.parentPath = ""
            }
            DatabaseHolder.db.getPPTResourceDao().update(*list.toTypedArray())
        }
    }

    fun updateBean(qid: String, bean: String) {
        Coroutine.taskIo {
            val list = DatabaseHolder.db.getPPTResourceDao().getByQid(qid)
            list.forEach {
                it.bookBean = bean
            }
            DatabaseHolder.db.getPPTResourceDao().update(*list.toTypedArray())
        }
    }

    fun updateParentByQid(parentId: String, parentPath: String, qid: String) {
        Coroutine.taskIo {
            val list = DatabaseHolder.db.getPPTResourceDao().getByQid(qid)
            list.forEach {
                it.parentId = parentId
                it.parentPath = parentPath
            }
            DatabaseHolder.db.getPPTResourceDao().update(*list.toTypedArray())
        }
    }

    fun updateParentInfo(parentId: String, parentPath: String) {
        Coroutine.taskIo {
            // Rows are found by the same parentId they are then given, so in effect only
            // parentPath changes.
            val list = DatabaseHolder.db.getPPTResourceDao().getByParentId(parentId)
            list.forEach {
                it.parentId = parentId
                it.parentPath = parentPath
            }
            DatabaseHolder.db.getPPTResourceDao().update(*list.toTypedArray())
        }
    }

    fun updateQidByPath(path: String, qid: String, userId: String) {
        Coroutine.taskIo {
            // Only the first row matching the path is touched; if none matches, nothing is
            // written.
            val list = DatabaseHolder.db.getPPTResourceDao().getByPath(path).firstOrNull()
            list?.run {
                this.qid = qid
                // uploadUserIds holds a JSON list of user ids; append this user
                val strings =
                    GsonUtil.jsonToList(uploadUserIds, String::class.java).toMutableList()
                // The id is appended without a duplicate check, so calling twice for one user
                // lists them twice.
                strings.add(userId)
                this.uploadUserIds = JSONArray(strings).toString()
                DatabaseHolder.db.getPPTResourceDao().update(this)
            }
        }
    }
}
