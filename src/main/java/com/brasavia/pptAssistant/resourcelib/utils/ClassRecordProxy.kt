/*
 * Edits class record rows in the local database. Each method loads matching rows, mutates fields
 * in place and writes them back with updateAll. All work is handed to Coroutine.launch, and
 * callers get no result.
 */
package com.brasavia.pptAssistant.resourcelib.utils

import com.brasavia.common.utils.DatabaseHolder
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.utils.GsonUtil
import org.json.JSONArray

object ClassRecordProxy {

    /**
     * Detaches records matched by qid by clearing qid, parent id and path and resetting appType to
     * 0. When nothing matches, updateAll runs with no rows.
     */
    fun clearQid(qid: String) {
        Coroutine.launch {
            val classRecordDao = DatabaseHolder.db.getClassRecordDao()
            val list = classRecordDao.findByQid(qid)
            list.forEach {
                it.qid = ""
                it.appType = 0
                it.parentId = ""
                it.parentPath = ""
            }
            classRecordDao.updateAll(*list.toTypedArray())
        }
    }

    /**
     * Unlike clearQid, this leaves appType alone. It selects rows by filtering every record in
     * memory instead of querying.
     */
    fun clearQidByParentId(parentId: String) {
        Coroutine.launch {
            val classRecordDao = DatabaseHolder.db.getClassRecordDao()
            val list = classRecordDao.getAll().filter { it.parentId == parentId }
            list.forEach {
                it.qid = ""
                it.parentId = ""
                it.parentPath = ""
            }
            classRecordDao.updateAll(*list.toTypedArray())
        }
    }

    /**
     * Overwrites bookBean with the given string on every record with this qid.
     */
    fun updateBean(qid: String, bean: String) {
        Coroutine.launch {
            val classRecordDao = DatabaseHolder.db.getClassRecordDao()
            val list = classRecordDao.findByQid(qid)
            list.forEach {
                it.bookBean = bean
            }
            classRecordDao.updateAll(*list.toTypedArray())
        }
    }

    /**
     * Moves every record with this qid under the given parent id and path.
     */
    fun updateParentByQid(parentId: String, parentPath: String, qid: String) {
        Coroutine.launch {
            val classRecordDao = DatabaseHolder.db.getClassRecordDao()
            val list = classRecordDao.findByQid(qid)
            list.forEach {
                it.parentId = parentId
                it.parentPath = parentPath
            }
            classRecordDao.updateAll(*list.toTypedArray())
        }
    }

    /**
     * Rows are selected by the same parentId that is written back, so only parentPath actually
     * changes.
     */
    fun updateParentInfo(parentId: String, parentPath: String) {
        Coroutine.launch {
            val classRecordDao = DatabaseHolder.db.getClassRecordDao()
            val list = classRecordDao.getAll().filter { it.parentId == parentId }
            list.forEach {
                it.parentId = parentId
                it.parentPath = parentPath
            }
            classRecordDao.updateAll(*list.toTypedArray())
        }
    }

    /**
     * The record is looked up by id, and if none is found nothing is written.
     */
    fun updateQidByMicroId(id: String, qid: String, userId: String) {
        Coroutine.launch {
            val classRecord = DatabaseHolder.db.getClassRecordDao().findById(id)
            classRecord?.let {
                it.qid = qid
                // uploadUserIds is a JSON array of strings, and the user is appended without a
                // duplicate check, for example ["a"] plus "b" gives ["a","b"].
                val list = GsonUtil.jsonToList(it.uploadUserIds, String::class.java).toMutableList()
                list.add(userId)
                it.uploadUserIds = JSONArray(list).toString()
                DatabaseHolder.db.getClassRecordDao().updateAll(it)
            }
        }
    }
}
