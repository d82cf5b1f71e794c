/*
 * Builds evaluation-report web addresses and starts an MKBrowserFragment in the given activity,
 * titled with the evaluation_report string. The class report reads teacher and school data from
 * the passed UserBean. The group and student reports read school, user and token from UserInfo.
 */
package com.brasavia.pptAssistant.evaluation

import app.res3.ResourceStrings
import api.ApiUrls
import session2.UserInfo
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.common.user.tchuser.UserBean
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkwebview.model.MKWebConfig
import com.weikaiyun.fragmentation.SupportActivity

object EvaluationReportNavigator {
    @JvmStatic
    fun openReport(activity: SupportActivity, classId: String?, className: String?, user: UserBean) {
        // Kotlin string templates write a null classId or className as the text "null" in the
        // query.
        val url = "${ApiUrls.getClassEvaUrl()}?classid=$classId&classname=$className&teacherId=${user.id}&schoolId=${user.schoolid}&token=${user.token}"
        val title = AppContextHolder.getApp().getString(ResourceStrings.evaluation_report)
        activity.start(MKBrowserFragment.newInstance(MKWebConfig(false, title, url)))
    }

    @JvmStatic
    fun openGroupReport(activity: SupportActivity, groupId: String, classId: String) {
        // Uses the web base URL plus a fixed /groupReport path, not a dedicated report URL like
        // the other two methods.
        val url = "${ApiUrls.getWebUrl()}/groupReport?groupId=$groupId&classId=$classId&schoolId=${UserInfo.getSchoolId()}&userId=${UserInfo.getUserId()}&token=${UserInfo.getToken()}"
        val title = AppContextHolder.getApp().getString(ResourceStrings.evaluation_report)
        activity.start(MKBrowserFragment.newInstance(MKWebConfig(false, title, url)))
        // Only the group report records a point event, after the fragment is started.
        PointNormal.save("0250")
    }

    @JvmStatic
    fun openStudentReport(activity: SupportActivity, studentId: String?, @Suppress("UNUSED_PARAMETER") studentName: String?, @Suppress("UNUSED_PARAMETER") extra1: String?, @Suppress("UNUSED_PARAMETER") extra2: String?) {
        // The query carries only the student id, the current user id and the token.
        val url = "${ApiUrls.getStuEvaluationUrl()}?userid=$studentId&teacherId=${UserInfo.getUserId()}&token=${UserInfo.getToken()}"
        val title = AppContextHolder.getApp().getString(ResourceStrings.evaluation_report)
        activity.start(MKBrowserFragment.newInstance(MKWebConfig(false, title, url)))
    }
}
