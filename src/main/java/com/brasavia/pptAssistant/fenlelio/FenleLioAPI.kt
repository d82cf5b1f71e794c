/*
 * Wraps the server endpoints for teacher subjects, school years and homework history as MkHttp
 * requests, each built from a WebPath address plus query or form fields. Every request except the
 * sort-by-ids lookup stamps the signed-in user's id, school id or phase from UserInfo, so a
 * session must already exist when these are called. Methods that return Observable leave
 * subscribing to the caller, while suspend methods await the reply inside the calling coroutine.
 */
package com.brasavia.pptAssistant.fenlelio

import api.ApiUrls as WebPath
import com.brasavia.pptAssistant.homework.entity.HistoryHomeWorkBean
import com.brasavia.pptAssistant.homework.entity.YearModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioListModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.fenlelio.model.SubjectInfoModel
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import io.reactivex.Observable
import session2.UserInfo

object FenleLioAPI {
  /** 分页查询老师的历史作业 */
  suspend fun getHistoryTeaHomeWorkList(
    startTime: String?,
    endTime: String?,
    subjectId: String?,
    hwTypeCode: String?,
    keyWord: String?,
    firstType: Int,
    page: Int,
    lines: Int
  ): List<HistoryHomeWorkBean> {
    // The caller's lines value is sent as the limit field, and page selects which slice comes
    // back. Only the rows of the paged result are returned to the caller.
    return MkHttp.get(WebPath.getHistoryTeaHomeWorkList())
      .add("schoolId", UserInfo.getSchoolId())
      .add("userId", UserInfo.getUserId())
      .add("startTime", startTime)
      .add("endTime", endTime)
      .add("subjectId", subjectId)
      .add("hwTypeCode", hwTypeCode)
      .add("keyWord", keyWord)
      .add("firstType", firstType)
      .add("page", page)
      .add("limit", lines)
      .asPageList(HistoryHomeWorkBean::class.java)
      .await()
      .rows
  }

  /**
   * 查询老师所选择的科目信息
   */
  fun getSelectedSubject2(): Observable<FenleLioModel> {
    return MkHttp.get(WebPath.getSelectedSubject())
      .add("userId", UserInfo.getUserId())
      .asResponse2(FenleLioModel::class.java)
  }

  fun getSubjectSortByIds2(id: String): Observable<MutableList<SubjectInfoModel>> {
    // The ids string is passed through exactly as given. Unlike the other requests here, no user
    // or school id is attached.
    return MkHttp.get(WebPath.getSubjectSortByIds())
      .add("ids", id)
      .asList(SubjectInfoModel::class.java)
  }

  /**
   * 获取老师所带科目
   */
  fun getTeacherSubjectList2(): Observable<FenleLioListModel> {
    return MkHttp.get(WebPath.getTeacherSubjectListNew())
      .add("userId", UserInfo.getUserId())
      .asResponse2(FenleLioListModel::class.java)
  }

  suspend fun awaitTeacherSubjectList(): FenleLioListModel {
    // Hits the same endpoint as getTeacherSubjectList2 but awaits the reply straight into
    // FenleLioListModel with no asResponse2 step. FenleLioManger.requestSubject relies on this
    // form.
    return MkHttp.get(WebPath.getTeacherSubjectListNew())
      .add("userId", UserInfo.getUserId())
      .await()
  }

  suspend fun getSchoolYearList2(): List<YearModel>? {
    return MkHttp.get(WebPath.getSchoolYearList()).add("schoolId", UserInfo.getSchoolId())
      .add("phase", UserInfo.getPhase())
      .asList(YearModel::class.java)
      .await()
  }

  suspend fun saveSelectedSubject2(fenleLioModel: FenleLioModel?):FenleLioModel{
    // The selection is serialised to JSON and posted as subjectData next to the user id. The
    // awaited server reply is returned, not the argument.
    return MkHttp.post(WebPath.insertSelectedSubjectData()).add("userId",UserInfo.getUserId()).add("subjectData",
      fenleLioModel?.toJson()).await()
  }
}
