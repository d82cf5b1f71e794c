/*
 * Fetches the class list for a subject from the class-list endpoint on the IO dispatcher and maps
 * the response into selectable entities. Both functions send the same parameters: the current user
 * id, the subject, type, year and system code, order type 2, page 1 and limit 100. They differ
 * only in the final mapping. One passes selectedIds on to mapToSelectableList, and the other calls
 * mapToSelectableXZList.
 */
package com.brasavia.pptAssistant.clazz

import api.ApiUrls
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.clazz.send.response.FenleLioClassResponse
import session2.UserInfo
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.toClass
import com.drabelia.mkbase.http.toSuspendCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ClassAPI {


    /**
     * 分页，首页为 page=1
     */
   suspend fun requestClassTypeList(
        subjectId: String,
        type: String,
        year: Int,
        systemCode: String,
        selectedIds: List<String> = arrayListOf()
   ): List<SelectableClassTypeEntity> = withContext(Dispatchers.IO) {
        // Only page 1 with at most 100 entries is requested, and no further pages are fetched. The
        // call is built from jsonParam if present, otherwise formParam, otherwise partParam. If
        // none exists, an IllegalStateException is thrown before anything executes. execute runs
        // inside withContext(Dispatchers.IO), so it does not block the caller's thread.
        val http = MkHttp.newRequest(ApiUrls.getClassListBySubjectId())
            .checkParam("userId",UserInfo.getUserId())
            .checkParam("subjectId",subjectId)
            .checkParam("type", type)
            .checkParam("orderType", 2)
            .checkParam("year", year)
            .checkParam("systemCode", systemCode)
            .checkParam("page", "1")
            .checkParam("limit","100")
        (http.jsonParam
            ?.toClass<FenleLioClassResponse>()
            ?.toSuspendCall()
            ?: http.formParam
            ?.toClass<FenleLioClassResponse>()
            ?.toSuspendCall()
            ?: http.partParam
            ?.toClass<FenleLioClassResponse>()
            ?.toSuspendCall()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .execute()
            .mapToSelectableList(selectedIds)
    }

    /**
     * 分页，首页为 page=1
     */
    suspend fun requestClassTypeToXZList(
        subjectId: String,
        type: String,
        year: Int,
        systemCode: String
    ): List<SelectableClassTypeEntity> = withContext(Dispatchers.IO) {
        // Builds the same request as requestClassTypeList but takes no selected ids, so the XZ
        // mapping gets only the response.
        val http = MkHttp.newRequest(ApiUrls.getClassListBySubjectId())
            .checkParam("userId",UserInfo.getUserId())
            .checkParam("subjectId",subjectId)
            .checkParam("type", type)
            .checkParam("orderType", 2)
            .checkParam("year", year)
            .checkParam("systemCode", systemCode)
            .checkParam("page", "1")
            .checkParam("limit","100")
        (http.jsonParam
            ?.toClass<FenleLioClassResponse>()
            ?.toSuspendCall()
            ?: http.formParam
            ?.toClass<FenleLioClassResponse>()
            ?.toSuspendCall()
            ?: http.partParam
            ?.toClass<FenleLioClassResponse>()
            ?.toSuspendCall()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .execute()
            .mapToSelectableXZList()
    }
}
