/*
 * Wraps the homework-creation endpoints on MkHttp. Draft saving and sending post the form that
 * workRequest builds. They differ only in result handling: saveDraft returns an Observable through
 * asResponse, while sendHomeWork suspends on asBean. Loading a draft, a sent homework, or either
 * one chosen by state all go through detailRequest with a single id. Batch lookups join their ids
 * into one comma-separated field. Functions that return an Observable leave subscribing to the
 * caller, while suspend functions await the result in place.
 */
package com.brasavia.pptAssistant.homework.create

import api.ApiUrls
import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.create.choose.bean.QuesCountDataBean
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.DraftResponse
import com.brasavia.pptAssistant.homework.list.bean.HomeWorkSingleSentDataBean
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.asBean
import io.reactivex.Observable
import session2.UserInfo

/**
 * 作业的保存、发送与草稿接口
 */
object HomeWorkHttp {

    /**
     * Draft saving and sending post the same fields; state tells the server which one it is.
     * Question-bank homework goes to the quesTeaHomeWork routes.
     */
    private fun workRequest(
        isTiku: Boolean,
        workJson: String,
        userId: String,
        cardId: String,
        draftId: String,
        isLeader: String,
        state: String,
        permissionType: String,
        correctType: String,
        stageOver: String,
        subjectId: String,
        firstType: Int,
    ): MkHttp = MkHttp.postForm(if (isTiku) ApiUrls.createQuesHomework() else ApiUrls.createHomework())
        .add("workJson", workJson)
        .add("userId", userId)
        .add("cardId", cardId)
        .add("darftId", draftId)
        .add("isleader", isLeader)
        .add("state", state)
        .add("permissionType", permissionType)
        .add("correctType", correctType)
        .add("stageOver", stageOver)
        .add("subjectId", subjectId)
        .add("firstType", firstType)

    //保存草稿
    fun saveDraft(
        isTiku: Boolean,
        workJson: String,
        userId: String,
        cardId: String,
        draftId: String,
        isLeader: String,
        state: String,
        permissionType: String,
        correctType: String,
        stageOver: String,
        subjectId: String,
        firstType: Int = 0,
    ): Observable<Any> = workRequest(
        isTiku, workJson, userId, cardId, draftId, isLeader, state, permissionType, correctType,
        stageOver, subjectId, firstType
    ).asResponse(Any::class.java)

    //新增自定义批改模板
    fun saveTeaCardTemplate2(
        title: String,
        cardJson: String,
        subjectId: String,
        subjectName: String,
        hasCorrectMethod: Boolean,
    ): Observable<Any> = MkHttp.form(ApiUrls.saveTeaCardTemplate())
        .add("userId", UserInfo.getUserId())
        .add("title", title)
        .add("cardJson", cardJson)
        .add("subjectId", subjectId)
        .add("subjectName", subjectName)
        .add("firstType", "0")
        .add("isCorrectMethod", if (hasCorrectMethod) "1" else "0")
        .asResponse(Any::class.java)

    //布置作业
    suspend fun sendHomeWork(
        isTiku: Boolean,
        workJson: String,
        userId: String,
        cardId: String,
        draftId: String,
        isLeader: String,
        state: String,
        permissionType: String,
        correctType: String,
        stageOver: String,
        subjectId: String,
        firstType: Int,
    ): Any? = workRequest(
        isTiku, workJson, userId, cardId, draftId, isLeader, state, permissionType, correctType,
        stageOver, subjectId, firstType
    ).asBean<Any?>().await()

    /**
     * Two flags choose among four routes. For example, getDraft(2, true, id) sends isDraft false
     * and reaches the sent question-bank route, while getDraft(0, false, id) reaches the plain
     * draft route.
     */
    private fun detailRequest(isDraft: Boolean, isTiku: Boolean, id: String): MkHttp =
        MkHttp.postForm(
            when {
                // This case must come before the plain draft case, or question-bank drafts would
                // fall into the non-question-bank draft route.
                isDraft && isTiku -> ApiUrls.getQuesDarftById()
                isDraft -> ApiUrls.getDarftById()
                isTiku -> ApiUrls.getQueWorkInfoByWorkId()
                else -> ApiUrls.getWorkInfoByWorkId()
            }
        ).add("id", id)

    //草稿详情
    fun getDraftDetail(isTiku: Boolean, draftId: String): Observable<DraftResponse.DataBean> =
        detailRequest(true, isTiku, draftId).asResponse(DraftResponse.DataBean::class.java)

    //已布置作业详情
    fun getWorkDetail(isTiku: Boolean, workId: String): Observable<DraftResponse.DataBean> =
        detailRequest(false, isTiku, workId).asResponse(DraftResponse.DataBean::class.java)

    /**
     * In send mode (2 or 6) the id is a sent homework, otherwise a draft.
     */
    suspend fun getDraft(draftState: Int, isTiku: Boolean, id: String): DraftResponse.DataBean =
        detailRequest(draftState != 2 && draftState != 6, isTiku, id)
            .asBean<DraftResponse.DataBean>().await()

    //老师题目使用次数
    fun getQuesCountData(questionIds: List<String>, subjectId: String): Observable<MutableList<QuesCountDataBean>> =
        MkHttp.postForm(ApiUrls.getTeaQuestionUseData())
            .add("questionIds", questionIds.joinToString(","))
            .add("subjectId", subjectId)
            .asList(QuesCountDataBean::class.java)

    //按id批量获取题库题目（拍照、新校内）
    fun getTikuQuesList(questionIds: List<String>, subjectId: String): Observable<MutableList<YQTikuQuesModel>> =
        MkHttp.postForm(ApiUrls.getQuesDetails()).add("ids", questionIds.joinToString(","))
            .add("subjectId", subjectId).asList(YQTikuQuesModel::class.java)

    //按id批量获取学科题目
    fun getSubjectQuesList(questionIds: List<String>, subjectId: String): Observable<MutableList<SubjectQuesModel>> =
        MkHttp.postForm(ApiUrls.getBatchQues()).add("ids", questionIds.joinToString(","))
            .add("subjectId", subjectId).asList(SubjectQuesModel::class.java)

    //按id批量获取校本、区本题目
    fun getQuesListByIds(questionIds: List<String>): Observable<MutableList<YQTikuQuesModel>> =
        MkHttp.postForm(ApiUrls.getQuestionInfoBatch()).add("ids", questionIds.joinToString(","))
            .asList(YQTikuQuesModel::class.java)

    //自定义题目（按草稿）
    fun getCustomQues(draftId: String): Observable<MutableList<SubjectQuesModel>> =
        MkHttp.get(ApiUrls.getQuesDarftById()).add("id", draftId).asList(SubjectQuesModel::class.java)

    //资源夹题目
    fun getEnterpriseQuesList(questionIds: List<String>): Observable<MutableList<YQTikuQuesModel>> =
        MkHttp.postForm(ApiUrls.getDtQuestionBatch()).add("ids", questionIds.joinToString(","))
            .asList(YQTikuQuesModel::class.java)

    //拍照搜题：按图片地址识别并搜出题目
    suspend fun searchOcrResult(imgUrl: String, subjectId: String): MutableList<JYTiKuQuesModel> =
        MkHttp.postForm(ApiUrls.ocrSearchQues())
            .add("imgUrl", imgUrl)
            .add("subjectId", subjectId)
            .asBean<MutableList<JYTiKuQuesModel>>().await()

    //批量获取分组信息
    suspend fun getGroupInfoList(groupIds: List<String>): List<ClassGroupInfoBean> =
        MkHttp.postForm(ApiUrls.getGroupInfoByIds())
            .add("ids", groupIds.joinToString(","))
            .asBean<List<ClassGroupInfoBean>>().await()

    //查询作业详情
    suspend fun getTeaHomeWorkById2(workId: String): HomeWorkSingleSentDataBean =
        MkHttp.factory.request(ApiUrls.getTeaHomeWorkById())
            .add("workId", workId)
            .asBean<HomeWorkSingleSentDataBean>().await()
}
