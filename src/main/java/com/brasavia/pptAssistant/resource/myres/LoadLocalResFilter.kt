/*
 * Builds the local resource list from every PPT resource record in the database, changing the
 * database as it goes. A record whose file is missing is deleted and skipped. A record with a qid
 * but empty uploadUserIds gets the current user's id as a one-item JSON list and is saved. Each
 * record that is not deleted and whose title matches the keyword becomes a ResourceModel, which is
 * kept unless the PPT-only or homework type checks reject it.
 */
package com.brasavia.pptAssistant.resource.myres

import android.text.TextUtils
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import session2.UserInfo

class LoadLocalResFilter(
    private val finalKeyword: String,
    private val userId: String,
    private val isOnlyPPT: Boolean,
    private val isHomeWorkUse: Boolean,
    private val fragment: BaseLocalResFragment,
) : (Int) -> List<ResourceModel> {
    override fun invoke(it: Int): List<ResourceModel> {
        val resultList = mutableListOf<ResourceModel>()
        DatabaseHolder.instance.getPPTResourceDao().getAll().forEach { res ->
            val path = res.path
            // Records whose file is gone are removed from the database
            if (!FileUtils2.isFileExists(path)) {
                DatabaseHolder.instance.getPPTResourceDao().deleteByPath(path)
                return@forEach
            }
            if (!TextUtils.isEmpty(res.qid) && TextUtils.isEmpty(res.uploadUserIds)) {
                res.uploadUserIds = GsonUtil.toJson(mutableListOf(UserInfo.getUserId()))
                DatabaseHolder.instance.getPPTResourceDao().update(res)
            }
            // An empty keyword matches every title, and any other keyword must appear in the title
            // exactly, since contains here is case-sensitive.
            if (!res.hasDelete && (
                            finalKeyword.isEmpty() || (finalKeyword.isNotEmpty() && res.title.contains(
                                finalKeyword
                            ))
                            )
            ) {
                val resModel = BaseResFragment.fromPptResource(res, userId)
                // With isOnlyPPT set, only the ppt doc type passes, and with isHomeWorkUse set,
                // the fragment's isSupportedType must also accept the type.
                if (!(isOnlyPPT && resModel.docType != DocType.ppt)) {
                    if (!(isHomeWorkUse && !fragment.isSupportedType(resModel.docType))) {
                        resultList.add(resModel)
                    }
                }
            }
        }
        return resultList
    }
}
