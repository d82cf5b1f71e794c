/*
 * Opens the teaching features: web pages whose URLs carry the signed-in user's ids and token, plus
 * the homework, evaluation, interactive and resource screens. Some entries also save a report
 * point, before or after the launch. The resource screens start only from the success callback of
 * a storage read/write permission request. The object also holds two shared LiveData values and an
 * Observable that loads the current user's first leader class.
 */
package com.brasavia.pptAssistant.main.teach

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import api.ApiUrls as WebPath
import com.brasavia.common.config.AppConfig
import com.brasavia.pptAssistant.evaluation.EvaluationActivity
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.interactive.InteractiveActivity
import com.brasavia.pptAssistant.main.user.myclass.entity.LeaderClassEntity
import com.brasavia.pptAssistant.main.web.LearningWebActivity
import com.brasavia.pptAssistant.main.web.ResourceWebActivity
import com.brasavia.pptAssistant.resource.ResourceActivity
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.permission.requestPermissions
import com.drabelia.mkbase.pointreport.model.PointNormal
import session2.UserInfo
import io.reactivex.Observable

object TeachOpenHelper {

    @JvmStatic
    fun openLeaderClassWeb(activity: Activity, entity: LeaderClassEntity, isChoose: Boolean) {
        // The URL is joined by plain concatenation. Only the class name goes through Uri.encode,
        // so "Class 1" becomes "Class%201", while the ids and the token are appended as they are.
        val url =
            WebPath.getClassLearningUrl() + "?userId=" + UserInfo.getUserId() + "&className=" + Uri.encode(entity.class_name) + "&classId=" + entity.id + "&schoolId=" + UserInfo.getSchoolId() + "&token=" + UserInfo.getToken()
        PointNormal.save("0109")
        // The web page's orientation follows the calling activity's requested orientation, through
        // isLandscape.
        LearningWebActivity.start(activity, url, isLandscape(activity), false, isChoose)
    }

    @JvmStatic
    fun openLearningWeb(activity: Activity?, isChoose: Boolean) {
        val url =
            WebPath.getDictationHomeUrl() + "?userId=" + UserInfo.getUserId() + "&schoolId=" + UserInfo.getSchoolId() + "&token=" + UserInfo.getToken()
        // The activity must be non-null, or the !! throws before any page opens.
        LearningWebActivity.start(activity!!, url, false, true, false)
        PointNormal.save("0229")
    }

    @JvmStatic
    fun openUserCenterWeb(activity: Activity?, isChoose: Boolean) {
        // The user id is sent twice, under both the "userId" and "userid" keys.
        val url: String = WebPath.getLearningWallUrl()+"?userId=" + UserInfo.getUserId() + "&userid=" + UserInfo.getUserId() + "&schoolId=" + UserInfo.getSchoolId() + "&token=" + UserInfo.getToken()
        PointNormal.save("0108")
        LearningWebActivity.start(activity!!, url, false, true, isChoose)
    }

    @JvmStatic
    fun openSubjectWeb(activity: Activity?, isChoose: Boolean) {
        val url =
            WebPath.getTeacherH5Url() + "?userId=" + UserInfo.getUserId() + "&schoolId=" + UserInfo.getSchoolId() + "&token=" + UserInfo.getToken() + "&subjectId=" + UserInfo.getSubjectId() + "&webType=android&channel=" + AppConfig.currentChannel
        LearningWebActivity.start(activity!!, url, false, false, isChoose)
        PointNormal.save("0212")
    }

    @JvmStatic
    fun openHomeWork(mContext: Context) {
        HomeWorkActivity.startInstance(mContext, 0)
    }

    @JvmStatic
    fun openHomeWorkTypeTwo(context: Context?) {
        // This differs from openHomeWork only in the int passed to startInstance (2, and 4 below).
        // The context must be non-null.
        HomeWorkActivity.startInstance(context!!, 2)
    }

    @JvmStatic
    fun openHomeWorkTypeFour(context: Context?) {
        HomeWorkActivity.startInstance(context!!, 4)
    }

    @JvmStatic
    fun openEvaluation(mContext: Context) {
        EvaluationActivity.start(mContext)
    }

    @JvmStatic
    fun openInteractive(mContext: Context) {
        InteractiveActivity.start(mContext)
    }

    @JvmStatic
    fun openMicroCourse(_mActivity: Activity?, switchLocal: Boolean? = false) {
        // With a null activity the ?. call skips everything. Otherwise the launch and the report
        // point both happen inside the success callback, and switchLocal is passed through
        // unchanged.
        _mActivity?.requestPermissions(onSuccessListener = {
            TeachResourceActivity.startFromMicro(_mActivity, switchLocal)
            PointNormal.save("0053")
        }, permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ))
    }

    @JvmStatic
    fun openOverallResource(_mActivity: Activity?, switchLocal: Boolean? = false) {
        _mActivity?.requestPermissions(onSuccessListener = {
            ResourceActivity.start(_mActivity, switchLocal)
            PointNormal.save("0116")
        }, permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ))
    }

    @JvmStatic
    fun openResource(_mActivity: Activity?) {
        _mActivity?.requestPermissions(onSuccessListener = {
            TeachResourceActivity.startFromTeach(_mActivity)
        }, permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ))
    }

    @JvmStatic
    fun openResourceWeb(context: Context, url: String, type: Int, isShowNav: Boolean) {
        ResourceWebActivity.launch(context, url, type, isShowNav)
    }

    /**
     * These are held by the singleton, so every observer shares the same values. Nothing in this
     * object posts to them.
     */
    val primaryLiveData = MutableLiveData<Int>()
    val secondaryLiveData = MutableLiveData<Int>()

    /**
     * 横屏适配
     */
    fun isLandscape(activity: Activity): Boolean {
        // This checks the requested orientation, not the current configuration. Only these three
        // constants count, so reverse landscape or a sensor/unspecified request returns false.
        return activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    /**
     * 获取组长所带班级，列表为空时返回空实体
     */
    val classLeaderEntity: Observable<LeaderClassEntity>
        get() {
            // Each read of the property builds a new request, and nothing is cached. The current
            // user is sent as leaderId, with classType "-1". Only the first element is emitted:
            // [A, B] emits A, and an empty list emits a default LeaderClassEntity, so subscribers
            // always get one item.
            return MkHttp.get(WebPath.getClassListByLeaderId())
                .checkParam("leaderId", UserInfo.getUserId())
                .checkParam("classType", "-1")
                .asList(LeaderClassEntity::class.java).flatMap { response ->
                    Observable.just(response.firstOrNull() ?: LeaderClassEntity())
                }
        }

}
