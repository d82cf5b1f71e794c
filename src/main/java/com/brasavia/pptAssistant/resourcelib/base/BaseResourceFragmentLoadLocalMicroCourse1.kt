/*
 * Builds the local micro-course list from all class records and ignores the Int argument. A record
 * whose file is missing is deleted from the database and dropped. The rest are kept when the
 * keyword is empty or their title contains it, and each kept record is converted with
 * fromClassRecord and userId in getAll order.
 */
package com.brasavia.pptAssistant.resourcelib.base

import android.text.TextUtils
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.FileUtils2
import kotlin.jvm.internal.Ref

internal class BaseResourceFragmentLoadLocalMicroCourse1 constructor(
    private val keyword: Ref.ObjectRef<String>,
    private val userId: String,
) : (Int) -> List<ResourceModel> {
    override fun invoke(it: Int): List<ResourceModel> {
        val bean =
            DatabaseHolder.db.getClassRecordDao().getAll().filter {
                when {
                    !FileUtils2.isFileExists(it.path) -> {
                        //文件不存在 删除数据库
                        DatabaseHolder.db.getClassRecordDao()
                            .deleteAll(it)
                        false
                    }

                    // Reads the shared ObjectRef when the filter runs, and TextUtils treats a null
                    // keyword as empty too.
                    TextUtils.isEmpty(keyword.element) -> {
                        true
                    }

                    else -> {
                        //根据关键字筛选
                        it.title.contains(keyword.element!!)
                    }
                }
            }
        val result =
            bean.map { BaseResourceFragment.fromClassRecord(it, userId) }
        return result
    }
}
