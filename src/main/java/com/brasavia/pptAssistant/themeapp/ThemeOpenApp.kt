/*
 * Routes a tapped theme tile (ThemeAppModel) to the screen or web page it opens, and reports the
 * outcome as a ProcessResult. open is the only public entry. It first rejects tiles whose
 * dataModel forbids opening, then picks a private handler by appType, with H5 and Link sharing
 * openH5. openInApp and openH5 then switch on appPackageName. Each branch starts an activity,
 * calls a TeachOpenHelper method, or builds a URL from the tile's linkUrl plus the current user's
 * id, token and school id for the in-app browser. The handlers return their result without showing
 * it; open toasts it when needed.
 */
package com.brasavia.pptAssistant.themeapp

import session2.UserInfo
import android.Manifest
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.camera.PickerHelper
import com.brasavia.pptAssistant.evaluation.EvaluationWebActivity
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.brasavia.pptAssistant.groupmanager.GroupManagerActivity
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.main.teach.TeachOpenHelper
import com.brasavia.pptAssistant.main.user.about.AboutActivity
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity
import com.brasavia.pptAssistant.main.user.modifypwd.ModifyPasswordActivity
import com.brasavia.pptAssistant.main.user.myclass.ClassActivity
import com.brasavia.pptAssistant.main.yiqikaoyue.YiqiKaoyueActivity
import com.brasavia.pptAssistant.paperpen.PaperPenActivity
import com.brasavia.pptAssistant.themeapp.model.TencentX5Helper
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import com.brasavia.pptAssistant.utils.OpenYiQiAppUtil
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.paperpen.viewmodel.PaperPenVM

/**
 * Singleton with no fields, so each call depends only on its arguments and on the global UserInfo,
 * SchoolConfigHelper, TencentX5Helper and FenleLioManger state it reads.
 */
object ThemeOpenApp {

    private fun openApplet(
        model: ThemeAppModel,
        activity: Activity
    ): ProcessResult {
        return ProcessResult.fail("未知应用:${model.appName}")
    }

    private fun openAndroid(model: ThemeAppModel, activity: Activity): ProcessResult {
        return ProcessResult.fail("未知应用:${model.appName}")
    }

    /**
     * Dispatches on model.appPackageName. Four ids go to dedicated TeachOpenHelper pages,
     * photocorrect goes through a permission prompt first, and every other id opens the tile's own
     * linkUrl with user parameters appended.
     */
    private fun openH5(model: ThemeAppModel, activity: Activity): ProcessResult {
        when(model.appPackageName){
            ThemeAppId.kekelian.id->{
                // X5 is requested only when the tile enables it and TencentX5Helper.TBSState is
                // also true. The same expression is repeated in the next three branches.
                TeachOpenHelper.openSubjectWeb(activity, model.dataModel.isOpenTencentX5 && TencentX5Helper.TBSState)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.padlet.id->{
                TeachOpenHelper.openUserCenterWeb(activity, model.dataModel.isOpenTencentX5 && TencentX5Helper.TBSState)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.classlearning.id->{
                // The leader-class entry comes from school config and may be null. In that case no
                // page opens, the user gets a toast here, and the fail result goes back to open,
                // which may show a second toast.
                val leaderClassEntity = SchoolConfigHelper.getLeaderClassEntity()
                if (leaderClassEntity != null) {
                    TeachOpenHelper.openLeaderClassWeb(activity, leaderClassEntity, model.dataModel.isOpenTencentX5 && TencentX5Helper.TBSState)
                    return ProcessResult.success("打开成功:${model.appName}")
                } else {
                    ToastUtils.show("未获取到班级信息")
                    return ProcessResult.fail("未知应用:${model.appName}")
                }
            }
            ThemeAppId.word.id->{
                TeachOpenHelper.openLearningWeb(activity, model.dataModel.isOpenTencentX5 && TencentX5Helper.TBSState)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            "photocorrect"->{
                // The browser starts only inside the grant callback for camera, audio recording
                // and storage, and the denial callback is empty. The success result below is
                // returned as soon as the request is made, before the user answers.
                PermissionUtils.requestWithRationale(activity, true, {
                    // The separator depends on whether linkUrl already has a query. For a linkUrl
                    // of page?a=1 the result is
                    // page?a=1&userid=U&uId=U&userId=U&token=T&schoolId=S, and for page it is
                    // page?userid=U&…. The user id fills three parameters.
                    val url = if (model.linkUrl.contains("?")) {
                        model.linkUrl + String.format(
                            "&userid=%s&uId=%s&userId=%s&token=%s&schoolId=%s",
                            UserInfo.getUserId(),
                            UserInfo.getUserId(),
                            UserInfo.getUserId(),
                            UserInfo.getToken(),
                            UserInfo.getSchoolId()
                        )
                    } else {
                        model.linkUrl + String.format(
                            "?userid=%s&uId=%s&userId=%s&token=%s&schoolId=%s",
                            UserInfo.getUserId(),
                            UserInfo.getUserId(),
                            UserInfo.getUserId(),
                            UserInfo.getToken(),
                            UserInfo.getSchoolId()
                        )
                    }
                    // Browser settings come from the tile's dataModel. The title falls back to
                    // appName when dataModel.title is empty, and the nav bar shows unless
                    // hiddenNav is set.
                    MKBrowserActivity.start(activity, url) { cfg ->
                        cfg.title = if (model.dataModel.title.isNotEmpty()) model.dataModel.title else model.appName
                        cfg.showNav = !model.dataModel.hiddenNav
                        cfg.showWebViewTool = model.dataModel.showWebViewTool
                        cfg.showWebViewToolIds = model.dataModel.showWebViewToolIds
                        cfg.hiddenWebViewToolTitle = model.dataModel.hiddenWebViewToolTitle
                        cfg.showWebTitle = model.dataModel.showWebTitle
                        // X5 is switched off here whatever isOpenTencentX5 says, unlike the
                        // TeachOpenHelper branches above.
                        cfg.openTencentX5 = false
                    }

                },{},Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            else->{
                // This check reads dataModel.appPackageName, not the model.appPackageName that the
                // when switched on. It sends that one package to EvaluationWebActivity instead of
                // the generic browser.
                if (model.dataModel.appPackageName == "datedu.teacher.home.assess") {
                    val url = if (model.linkUrl.contains("?")) {
                        model.linkUrl + String.format(
                            "&userid=%s&uId=%s&userId=%s&token=%s&schoolId=%s",
                            UserInfo.getUserId(),
                            UserInfo.getUserId(),
                            UserInfo.getUserId(),
                            UserInfo.getToken(),
                            UserInfo.getSchoolId()
                        )
                    } else {
                        model.linkUrl + String.format(
                            "?userid=%s&uId=%s&userId=%s&token=%s&schoolId=%s",
                            UserInfo.getUserId(),
                            UserInfo.getUserId(),
                            UserInfo.getUserId(),
                            UserInfo.getToken(),
                            UserInfo.getSchoolId()
                        )
                    }
                    // This URL carries no t parameter, unlike the generic branch below.
                    EvaluationWebActivity.start(activity, url)
                    return ProcessResult.success("打开成功:${model.appName}")
                }
                // Builds the same query as above plus t set to the current epoch milliseconds,
                // e.g. …&schoolId=S&t=<millis>. Two opens of the same tile therefore produce
                // different URLs.
                val url = if (model.linkUrl.contains("?")) {
                    model.linkUrl + String.format(
                        "&userid=%s&uId=%s&userId=%s&token=%s&schoolId=%s",
                        UserInfo.getUserId(),
                        UserInfo.getUserId(),
                        UserInfo.getUserId(),
                        UserInfo.getToken(),
                        UserInfo.getSchoolId()
                    ) + "&t=${System.currentTimeMillis()}"
                } else {
                    model.linkUrl + String.format(
                        "?userid=%s&uId=%s&userId=%s&token=%s&schoolId=%s",
                        UserInfo.getUserId(),
                        UserInfo.getUserId(),
                        UserInfo.getUserId(),
                        UserInfo.getToken(),
                        UserInfo.getSchoolId()
                    ) + "&t=${System.currentTimeMillis()}"
                }
                MKBrowserActivity.start(activity, url) { cfg ->
                    cfg.title = if (model.dataModel.title.isNotEmpty()) model.dataModel.title else model.appName
                    cfg.showNav = !model.dataModel.hiddenNav
                    cfg.showWebViewTool = model.dataModel.showWebViewTool
                    cfg.showWebViewToolIds = model.dataModel.showWebViewToolIds
                    cfg.hiddenWebViewToolTitle = model.dataModel.hiddenWebViewToolTitle
                    cfg.showWebTitle = model.dataModel.showWebTitle
                    cfg.openTencentX5 = false
                }
                return ProcessResult.success("打开成功:${model.appName}")
            }
        }
    }


    /**
     * Handles tiles whose screen lives in this app. Ids answered with the separate-handling
     * message return fail without opening anything. Welcome returns success without opening
     * anything, and unknown ids fail.
     */
    private fun openInApp(
        activity: Activity,
        model: ThemeAppModel,
    ): ProcessResult {
        when(model.appPackageName){
            ThemeAppId.home.id->{
                return ProcessResult.fail("此应用需要单独处理:${model.appName}")
            }
            ThemeAppId.lecture.id->{
                return ProcessResult.fail("此应用需要单独处理:${model.appName}")
            }
            ThemeAppId.me.id->{
                return ProcessResult.fail("此应用需要单独处理:${model.appName}")
            }
            ThemeAppId.welcome.id->{
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.homework.id->{
                // Homework, courseware, document, evaluate, examination, precisionTeaching and msg
                // each map to one TeachOpenHelper call. They report success without checking that
                // call's outcome.
                TeachOpenHelper.openHomeWork(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.courseware.id->{
                TeachOpenHelper.openMicroCourse(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.document.id->{
                TeachOpenHelper.openResource(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.evaluate.id->{
                TeachOpenHelper.openEvaluation(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.examination.id->{
                TeachOpenHelper.openHomeWorkTypeTwo(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.precisionTeaching.id->{
                TeachOpenHelper.openHomeWorkTypeFour(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.msg.id->{
                TeachOpenHelper.openInteractive(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.paperpen.id->{
                (activity as LifecycleOwner).lifecycleScope.launchWithCatch({
                    PaperPenVM.queryUserPenByUserId()
                    PaperPenActivity.start(activity, 0)
                }, {
                    it.logError()
                })
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.yiqiteacher.id->{
                (activity as? LifecycleOwner)?.lifecycleScope?.launchWithCatch({
                    CommonLoadView.show("加载中...")
                    OpenYiQiAppUtil.open()
                    CommonLoadView.dismissAll()
                }, {
                    it.logError()
                    CommonLoadView.dismissAll()
                })
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.searchquestions.id->{
                // Asks the picker for one image in photo-search mode. The callback continues only
                // when the returned list has a first entry that is a non-empty string.
                PickerHelper.photoImage("MODE_PHOTO_SEARCH", 1) {
                    if (it.isNotEmpty() && it[0].isNotEmpty()) {
                        //埋点(拍照搜题)
                        PointNormal.save("0219")
                        // the search is in the subject the teacher has chosen, unless the tile names one
                        val photoSearchSubjectMiniModel = model.photoSearchSubjectMiniModel
                            ?: FenleLioManger.selectedSubjectLiveData.value?.let { FenleLioMiniModel(it) } ?: return@photoImage
                        // When the tile gives no subject and no subject is selected, the callback
                        // returns early and no search starts, though success has already been
                        // reported.
                        HomeWorkActivity.startPhotoSearch(activity, it[0], photoSearchSubjectMiniModel)
                    }
                }
                // Returned as soon as the picker is requested, not after a photo is chosen.
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.yiqikaoyue.id->{
                YiqiKaoyueActivity.start(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }

            ThemeAppId.userinfo.id->{return ProcessResult.fail("此应用需要单独处理:${model.appName}")}
            ThemeAppId.myclass.id->{
                ClassActivity.start(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.groupmanager.id->{
                GroupManagerActivity.start(activity, true)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.fenlelio.id->{return ProcessResult.fail("此应用需要单独处理:${model.appName}")}
            ThemeAppId.correctsetting.id->{return ProcessResult.fail("此应用需要单独处理:${model.appName}")}
            ThemeAppId.editpassword.id->{
                ModifyPasswordActivity.start(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.cache.id->{return ProcessResult.fail("此应用需要单独处理:${model.appName}")}
            ThemeAppId.appversion.id->{return ProcessResult.fail("此应用需要单独处理:${model.appName}")}
            ThemeAppId.aboutus.id->{
                AboutActivity.start(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.feedback.id->{
                FeedbackActivity.start(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            ThemeAppId.logout.id->{return ProcessResult.fail("此应用需要单独处理:${model.appName}")}
            ThemeAppId.resource.id->{
                TeachOpenHelper.openOverallResource(activity)
                return ProcessResult.success("打开成功:${model.appName}")
            }
            else->{return ProcessResult.fail("未知应用:${model.appName}")}
        }
    }

    /**
     * 打开app
     */
    fun open(
        ctx: Activity,
        appModel: ThemeAppModel,
    ): ProcessResult {
        // Tiles flagged openForbidden are rejected before appType is read, so no handler runs for
        // them.
        val result=
            //是否禁止打开?
            if (appModel.dataModel.openForbidden) {
                ProcessResult.fail("不支持打开")
            } else {
                //打开方式
                when (appModel.appType) {
                    AppType.InApp.type -> {
                        openInApp(ctx,appModel)
                    }
                    // H5 and Link share one handler, so a Link tile goes through the same
                    // appPackageName switch as an H5 tile.
                    AppType.H5.type, AppType.Link.type -> {
                        openH5(appModel, ctx)
                    }
                    AppType.Applet.type -> {
                        openApplet(appModel, ctx)
                    }
                    AppType.Android.type -> {
                        openAndroid(appModel,ctx)
                    }
                    else -> {
                        ProcessResult.fail("未知应用类型:${appModel.appName}")
                    }
                }
            }
        // Handlers only build results; this is the one place outcomes are toasted. Both branches
        // show the same (status)message text, so an unprocessed or unsuccessful result is toasted
        // once. A successful one is silent, and the result is returned either way.
        if (result.isUnprocessed){
            ToastUtils.show("(${result.status})${result.message}")
        }else if (!result.isSuccess){
            ToastUtils.show("(${result.status})${result.message}")
        }
        return result
    }
}
