/*
 * Wraps the server calls behind the paper-and-pen smart book screens and homework sending as
 * suspend functions on one object. Each function builds a request from MkHttp.factory with a URL
 * from EvmeRexUrls or ApiUrls. It adds fields through chained checkParam calls, then suspends in
 * await until the reply is parsed into the requested type. Several functions keep only part of the
 * reply, such as the rows of a PageList or the quesData of a report bean. School and teacher ids
 * come either from the caller or from UserUtils at the moment the request is built.
 */
package com.brasavia.pptAssistant.paperpen.api

import api.ApiUrls
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.clazz.send.response.FenleLioClassResponse
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.DraftResponse
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.paperpen.model.BookInfoEntity
import com.brasavia.pptAssistant.paperpen.model.SmartBookListBean
import com.brasavia.pptAssistant.paperpen.model.SmartBookPageBean
import com.brasavia.pptAssistant.paperpen.model.SmartBookReportBean
import com.brasavia.pptAssistant.paperpen.model.TeacherBookListBean
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import session.UserUtils
import session2.UserInfo

/**
 * The object has no fields, so calls share nothing but the session values read from UserUtils and
 * UserInfo. Every function is suspend and has to be called from a coroutine. Nothing here forces
 * one call to run before another; callers decide the order.
 */
object LatticeAPI {

    /**
     * 修改班级到老师书本关系
     */
    suspend fun saveBookClasses(
        subjectId: String,
        bookId: Int,
        classListJson: String,

        ) = MkHttp.factory.get(EvmeRexUrls.getAddClassToTeacherBookUrl())
        .checkParam("schoolId", UserUtils.infoProvider.getSchoolId())
        .checkParam("teacherId", UserUtils.userId2)
        .checkParam("subjectId", subjectId)
        .checkParam("bookId", bookId)
        .checkParam("classListJson", classListJson)
        .await<Any>()

    /**
     * 创建智能手册
     */
    suspend fun createSmartBook(
        schoolId: String,
        teacherId: String,
        subjectId: String,
        bookName: String,
        tbId: String,
        classListJson: String
    ) = MkHttp.factory.get(EvmeRexUrls.getAddTeacherBookUrl())
        .checkParam("schoolId", schoolId)
        .checkParam("teacherId", teacherId)
        .checkParam("subjectId", subjectId)
        .checkParam("bookName", bookName)
        .checkParam("tbId", tbId)
        .checkParam("releaseState", -1)
        .checkParam("classListJson", classListJson)
        .await<Any>()

    /**
     * 设置智能手册作业显示开关
     */
     suspend fun setBookClassSwitch(        subjectId: String,
                                            classId: String,
                                            bookId: Int,
                                            isSwitch: Int
    ) = MkHttp.factory.get(EvmeRexUrls.getEnableClassUrl())
        .checkParam("schoolId", UserUtils.infoProvider.getSchoolId())
        .checkParam("teacherId", UserUtils.userId2)
        .checkParam("subjectId", subjectId)
        .checkParam("classId", classId)
        .checkParam("bookId", bookId)
        .checkParam("isSwitch", isSwitch)
        .await<Any>()

    /**
     * 批量获取子码包信息
     */
    suspend fun getBookInfoByCodes(
        codes: String
    ) = MkHttp.factory.get(EvmeRexUrls.getBookInfoWithCodesUrl())
        .checkParam("codes", codes)
        .asList(BookInfoEntity::class.java)
        .await()


    /**
     * Sends a POST, and takes userId from UserInfo.getUserId() rather than UserUtils.userId2
     * as the book calls do. The nullable Int options are passed to checkParam as given. sendSource
     * is always "1" whatever the caller passes.
     */
    suspend fun createHomework(
        workJson: String,
        cardId: String,
        darftId: String,
        subjectId: String,
        correctType: Int?,
        creatType: Int?,
        autoSubmit: Int?,
        state: Int?,
        permissionType: Int?,
        firstType: Int
    ): Any {
        val url =ApiUrls.createHomework()
        // The type argument of await is not written here. It is inferred from the declared return
        // type Any, so callers receive the parsed reply typed only as Any.
        return MkHttp.factory.post(url)
            .checkParam("workJson", workJson)
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("cardId", cardId)
            .checkParam("darftId", darftId)
            .checkParam("subjectId", subjectId)
            .checkParam("correctType", correctType)
            .checkParam("creatType", creatType)
            .checkParam("sendSource", "1")
            .checkParam("autoSubmit", autoSubmit)
            .checkParam("state", state)
            .checkParam("permissionType", permissionType)
            .checkParam("firstType", firstType)
            .await()
    }

    /**
     * Lists homework sent for one book between startPage and endPage, for the current school and
     * teacher. The asList step makes await yield a list of HomeWorkSentEntity rather than a single
     * object.
     */
    suspend fun getSentHomeworkList(
        bookId: String,
        startPage: Int,
        endPage: Int
    ) = MkHttp.factory.get(EvmeRexUrls.getPageHomeworkListUrl())
        .checkParam("schoolId", UserUtils.infoProvider.getSchoolId())
        .checkParam("teacherId", UserUtils.userId2)
        .checkParam("bookId", bookId)
        .checkParam("startPage", startPage)
        .checkParam("endPage", endPage)
        .asList(HomeWorkSentEntity::class.java)
        .await()

    /**
     * Unlike the neighbouring page queries, this one is a POST. The reply is awaited as a raw
     * String, so any parsing is left to the caller. classIds is a single String passed through
     * unchanged, so the caller decides how several class ids are joined.
     */
    suspend fun getPageCodeList(
        bookId: String,
        startPage: Int,
        endPage: Int,
        classIds: String
    ) = MkHttp.factory.post(EvmeRexUrls.getEvmeRexWorkIdUrl())
        .checkParam("schoolId", UserUtils.infoProvider.getSchoolId())
        .checkParam("teacherId", UserUtils.userId2)
        .checkParam("bookId", bookId)
        .checkParam("codeKey", "")
        .checkParam("startPage", startPage)
        .checkParam("endPage", endPage)
        .checkParam("classIds", classIds)
        .await<String>()


    /**
     * Takes the school and teacher ids as arguments instead of reading UserUtils. It returns only
     * the quesData of the parsed SmartBookReportBean, and the rest of the bean is dropped.
     */
    suspend fun getReportTemplate(
        schoolId: String,
        teacherId: String,
        subjectId: String,
        tbId: String,
        codeKey: String
    ) = MkHttp.factory.get(EvmeRexUrls.getReportTemplateUrl())
        .checkParam("schoolId", schoolId)
        .checkParam("teacherId", teacherId)
        .checkParam("subjectId", subjectId)
        .checkParam("tbId", tbId)
        .checkParam("codeKey", codeKey)
        .await<SmartBookReportBean>().quesData

    /**
     * Searches smart books across the whole school with no teacher id, filtered by phase,
     * subjectCode, name and source. page and limit go to the server as given. Only rows comes
     * back, and the rest of the PageList is discarded.
     */
    suspend fun getSmartBookList(
        phase: Int,
        subjectCode: String,
        name: String,
        source: Int,
        page: Int,
        limit: Int
    ) = MkHttp.factory.get(EvmeRexUrls.getSmartBookListUrl())
        .checkParam("schoolId", UserUtils.infoProvider.getSchoolId())
        .checkParam("subjectCode", subjectCode)
        .checkParam("name", name)
        .checkParam("source", source)
        .checkParam("phase", phase)
        .checkParam("page", page)
        .checkParam("limit", limit)
        .await<PageList<SmartBookListBean>>().rows

    /**
     * The class response is flattened through mapToXZList before it is returned, so callers get
     * that list rather than FenleLioClassResponse.
     */
    suspend fun getSmartClassList(
        bookId: String,
        startPage: Int,
        endPage: Int
    ) = MkHttp.factory.get(EvmeRexUrls.getClassPageReportListUrl())
        .checkParam("schoolId", UserUtils.infoProvider.getSchoolId())
        .checkParam("teacherId", UserUtils.userId2)
        .checkParam("bookId", bookId)
        .checkParam("startPage", startPage)
        .checkParam("endPage", endPage)
        .await<FenleLioClassResponse>()
        .mapToXZList()

    /**
     * Pages through the books the current teacher holds in one subject, using the school and
     * teacher ids from the session. As with the other PageList calls, only rows is returned.
     */
    suspend fun getTeacherBookList(
        subjectId: String,
        page: Int,
        limit: Int
    ) = MkHttp.factory.get(EvmeRexUrls.getTeacherBookListUrl())
        .checkParam("schoolId", UserUtils.infoProvider.getSchoolId())
        .checkParam("teacherId", UserUtils.userId2)
        .checkParam("subjectId", subjectId)
        .checkParam("page", page)
        .checkParam("limit", limit)
        .await<PageList<TeacherBookListBean>>()
        .rows

    /**
     * Has the same paging shape as getTeacherBookList, but every id comes from the caller.
     * reportType is added as an extra filter, and the result is the rows of SmartBookPageBean.
     */
    suspend fun getTeacherBookReportList(
        schoolId: String,
        teacherId: String,
        subjectId: String,
        bookId: String,
        reportType: Int,
        page: Int,
        limit: Int
    ) = MkHttp.factory.get(EvmeRexUrls.getTeacherBookReportListUrl())
        .checkParam("schoolId", schoolId)
        .checkParam("teacherId", teacherId)
        .checkParam("subjectId", subjectId)
        .checkParam("bookId", bookId)
        .checkParam("reportType", reportType)
        .checkParam("page", page)
        .checkParam("limit", limit)
        .await<PageList<SmartBookPageBean>>()
        .rows

    //获取作业详情
    suspend fun getWorkInfoByWorkId2(id: String): DraftResponse.DataBean {
        // This URL comes from ApiUrls, not EvmeRexUrls. The reply is unwrapped with asResponse2
        // into DraftResponse.DataBean.
        val url = ApiUrls.getWorkInfoByWorkId()
        // Only id is sent, with no school or teacher fields added, so the lookup depends on id
        // alone.
        return MkHttp.factory.get(url)
            .checkParam("id", id)
            .asResponse2(DraftResponse.DataBean::class.java)
            .await()
    }

}
