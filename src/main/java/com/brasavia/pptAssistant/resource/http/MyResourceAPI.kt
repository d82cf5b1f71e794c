/*
 * Wraps the resource backend's HTTP endpoints. Each method builds a request through MkHttp,
 * attaches parameters with checkParam and turns the reply into the given model type. Every method
 * except the batch join is a suspend function that awaits the parsed body; the batch join returns
 * an Observable instead. The object holds no state of its own. Calls that need a school or user id
 * read it from UserInfo when they run, so the session must be set before they are called.
 */
package com.brasavia.pptAssistant.resource.http

import api.ApiUrls as WebPath
import com.brasavia.pptAssistant.resource.model.DictModel
import com.brasavia.pptAssistant.resource.model.PhaseInfoModel
import com.brasavia.pptAssistant.resource.model.PlatFormModel
import com.brasavia.pptAssistant.resource.model.ResFileModel
import com.brasavia.pptAssistant.resource.model.SubjectModel
import com.brasavia.pptAssistant.resource.model.TeacherListResponse
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.toResponse
import com.drabelia.mkbase.utils.GsonUtil
import session2.UserInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A stateless singleton. Methods that send school or user ids read them afresh from UserInfo on
 * every call, so a changed session takes effect on the next request.
 */
object MyResourceAPI {

    /**
     * Asks only for page 1 with limit 50 under a fixed type code and returns just rows, dropping
     * the paging wrapper. If the server honours the limit, a type with 60 entries yields only the
     * first 50.
     */
    suspend fun getDictList() = MkHttp.get(WebPath.getDictList()).checkParam("typecode", "313").checkParam("page", 1).checkParam("limit", 50).toResponse<PageList<DictModel>>().await().rows

    /**
     * The reply is parsed as Any and returned as is. A null id is handed to checkParam unchanged.
     */
    suspend fun addResourcePreviews2(id: String?) = MkHttp.get(WebPath.addResourcePreviews())
        .checkParam("id", id)
        .toResponse<Any>().await()

    //获取年段信息
    suspend fun getGradeListBySchoolId2(): List<PhaseInfoModel> {
        // The key is written SchoolId here, while the platform call below uses schoolId. Each key
        // is sent exactly as written, so its case must match what that endpoint expects.
        return MkHttp.get(WebPath.getGradeListBySchoolId()).checkParam("SchoolId", UserInfo.getSchoolId()).toResponse<List<PhaseInfoModel>>().await()
    }

    /**
     * This is the only call here whose declared result is a nullable list, so callers must handle
     * null as well as an empty list.
     */
    suspend fun getPlatFormInfoBySchoolId(): List<PlatFormModel>? {
        return MkHttp.get(WebPath.getPlatFromInfoBySchoolId()).checkParam("schoolId", UserInfo.getSchoolId()).toResponse<List<PlatFormModel>?>().await()
    }

    /***
     * 获取教材章节
     */
    suspend fun getSchoolTextbookBookCatalogue2(bookCode: String?): MutableList<ShareSchoolCatalogueBean> {
        // Sends the book code together with both the school id and the user id. The result is a
        // MutableList, so callers can change the loaded chapters in place.
        return MkHttp.get(WebPath.getSchoolTextbookBookCatalogue()).checkParam("bookCode", bookCode).checkParam("schoolId", UserInfo.getSchoolId()).checkParam("userId", UserInfo.getUserId()).toResponse<MutableList<ShareSchoolCatalogueBean>>().await()
    }

    /***
     * 获取 全部科目
     */
    suspend fun getSchoolTextbookAllSubjectList2(phase: String?): List<SubjectModel> {
        // Filters by phase alone and sends no school or user id.
        return MkHttp.get(WebPath.getAllSubjectList()).checkParam("phase", phase).toResponse<List<SubjectModel>>().await()
    }

    /**
     *  description：查找老师
     */
    suspend fun getTeacherListSupportSubjectAndGrade(year: String?, subjectId: String?, phase: String?): List<TeacherListResponse.DataBean.RowsBean> {
        // Asks for page 1 with limit 999 to get every match in one request, and returns only rows.
        // If more than 999 teachers match, the rest are cut off.
        return MkHttp.get(WebPath.getTeacherListSupportSubjectAndGrade()).checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("year", year)
            .checkParam("subjectId", subjectId)
            .checkParam("phase", phase)
            .checkParam("page", 1)
            .checkParam("limit", 999).toResponse<PageList<TeacherListResponse.DataBean.RowsBean>>().await().rows
    }

    /**
     * 批量加入资源
     */
    fun batchJoinResource2(
        origin: Int,
        files: List<ResFileModel>,
        toChapter: ShareSchoolCacheBean,
        originId: String = ""
    ): Observable<Any> {
        // Unlike the other calls, this one does not suspend. It returns the request wrapped by
        // observeOn(AndroidSchedulers.mainThread()), so nothing is sent until the caller runs it.
        // gradeInfo, subjectInfo and editionInfo hold JSON text, and each is parsed again for every
        // code/name pair.
        return MkHttp.mpost(WebPath.batchJoinResource())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("files", files.toJson())
            .checkParam("gradeCode", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.code)
            .checkParam("gradeName", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.name)
            .checkParam("subjectCode", GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.code)
            .checkParam("subjectName", GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.name)
            .checkParam("editionCode", GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.code)
            .checkParam("editionName", GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.name)
            .checkParam("bookCode", toChapter.bookCode)
            .checkParam("bookName", toChapter.bookName)
            .checkParam("catalogCode", toChapter.cataCode)
            .checkParam("catalogName", toChapter.cataName)
            .checkParam("origin", origin)
            .checkParam("originId", originId)
            .asResponse(Any::class.java)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //记录操作动作
    suspend fun recordBoardOperationAction2(id: String?, actionType: Int): Any {
        // The caller chooses actionType, while id names the target. Both ids of the current
        // session are added.
        return MkHttp.get(WebPath.recordWhiteboardOperation())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("id", id)
            .checkParam("actionType", actionType)
            .toResponse<Any>().await()
    }

    //记录资源操作动作
    suspend fun recordOperationAction2(resourceId: String?): Any {
        // Unlike the whiteboard call above, origin and actionType are fixed at 4 and 2, so only
        // resourceId varies between calls.
        return MkHttp.get(WebPath.recordResourceOperationAction())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("resourceId", resourceId)
            .checkParam("origin", 4)
            .checkParam("actionType", 2)
            .toResponse<Any>().await()
    }
}
