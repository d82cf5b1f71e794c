/*
 * Builds the local resource list from every PPTResource row and ignores the Int argument. Each row
 * first goes through cleanup: rows whose file is gone are deleted by path, and rows with a qid but
 * no uploader list are backfilled and saved. Rows marked hasDelete are then skipped. The rest must
 * match the keyword and the document-type rules before their converted model is appended, in
 * getAll order.
 */
package com.brasavia.pptAssistant.resourcelib.base

import android.text.TextUtils
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import session2.UserInfo

internal class BaseResourceFragmentLoadLocalResource1 constructor(
    private val finalKeyword: String,
    private val finalUserId: String,
    private val isOnlyPPT: Boolean,
    private val isHomeWorkUse: Boolean,
    private val fragment: BaseResourceFragment,
) : (Int) -> List<ResourceModel> {
    override fun invoke(it: Int): List<ResourceModel> {
        val result: MutableList<ResourceModel> = mutableListOf()
        DatabaseHolder.db
            .getPPTResourceDao().getAll().forEach {
                // 文件不存在 删除数据库
                if (!FileUtils2.isFileExists(it.path)) {
                    // Deletes rows with this path, and return@forEach then acts as continue, so
                    // the row is neither backfilled nor listed.
                    DatabaseHolder.db
                        .getPPTResourceDao().deleteByPath(it.path)
                    return@forEach
                }
                // 老的qid 没有上传人信息 直接补充当前用户
                if (!it.qid.isNullOrEmpty()) {
                    // The backfill uses UserInfo.getUserId rather than finalUserId and runs before
                    // the hasDelete check, so rows later skipped as deleted are still updated; the
                    // saved value is a JSON array string holding one id.
                    if (it.uploadUserIds.isNullOrEmpty()) {
                        val ids = mutableListOf<String>()
                        ids.add(UserInfo.getUserId())
                        it.uploadUserIds =
                            GsonUtil.toJson(ids)
                        DatabaseHolder.db
                            .getPPTResourceDao()
                            .update(
                                it
                            )
                    }
                }
                when {
                    //已标记为已经删除
                    it.hasDelete -> return@forEach

                    // An empty keyword lists every remaining row; otherwise the title must contain
                    // the keyword case-sensitively. Both branches then apply the same type rules.
                    TextUtils.isEmpty(
                        finalKeyword,
                    ) -> {
                        val resourceModel =
                            BaseResourceFragment.fromPptResource(it, finalUserId)
                        // With isOnlyPPT false any doc type may pass, and with it true only
                        // DocType.ppt may pass. When isHomeWorkUse is true, the type must also
                        // satisfy isSupportedDocType. For example, isOnlyPPT true, isHomeWorkUse
                        // false and a ppt row gets added, while isOnlyPPT false, isHomeWorkUse
                        // true and an unsupported type gets skipped.
                        if (!isOnlyPPT) { //是否仅获取ppt文档 全部资源 显示全部数据
                            if (!isHomeWorkUse || fragment.isSupportedDocType(
                                    resourceModel.docType,
                                )
                            ) {
                                result.add(resourceModel)
                            }
                        } else if (resourceModel.docType == DocType.ppt) {
                            if (!isHomeWorkUse || fragment.isSupportedDocType(
                                    resourceModel.docType,
                                )
                            ) {
                                result.add(resourceModel)
                            }
                        }
                    }

                    //根据关键字筛选
                    it.title.contains(
                        finalKeyword,
                    ) -> {
                        val resourceModel =
                            BaseResourceFragment.fromPptResource(it, finalUserId)
                        if (!isOnlyPPT) { //是否仅获取ppt文档 全部资源 显示全部数据
                            if (!isHomeWorkUse || fragment.isSupportedDocType(
                                    resourceModel.docType,
                                )
                            ) {
                                result.add(resourceModel)
                            }
                        } else if (resourceModel.docType == DocType.ppt) {
                            if (!isHomeWorkUse || fragment.isSupportedDocType(
                                    resourceModel.docType,
                                )
                            ) {
                                result.add(resourceModel)
                            }
                        }
                    }

                    else -> { //其他情况 忽略
                    }
                }
            }

        return result
    }
}
