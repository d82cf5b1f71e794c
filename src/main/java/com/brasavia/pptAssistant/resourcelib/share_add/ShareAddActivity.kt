/*
 * Takes a file shared from another app, copies it, and saves it as either a micro-lesson (video)
 * record or a resource record, then starts an upload. initView2 checks login, registers for
 * EventBus and passes the launching intent to handleShareIntent. handleShareIntent uploads at once
 * if the target path has an extension; otherwise the user picks a suffix first. saveCloud does the
 * copy, database save and upload start in a coroutine. A save failure ends the screen straight
 * away, while success waits for an UploadEventHolder event, and after login every ending goes
 * through postDelayedFinish.
 */
package com.brasavia.pptAssistant.resourcelib.share_add

import android.content.Intent
import android.widget.TextView
import app.res3.LayoutIds
import app.res3.ViewIds
import app.widget.NameValuePair
import app.widget.ScoreSelectDialog
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.oss.UploadEvent
import com.brasavia.pptAssistant.resource.ResourceActivity
import com.brasavia.pptAssistant.resource.myres.BaseResFragment
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger
import com.brasavia.pptAssistant.resourcelib.upload.UploadEventHolder
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.helper.LoginHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session2.UserInfo

/**
 * 接收其他应用分享的文件，复制后保存为资源或微课
 */
class ShareAddActivity : BaseActivity(LayoutIds.activity_share_add) {

    private val logTag = "ShareAddActivity"
    private var loadingText: TextView? = null
    /**
     * Kept so that opening the type picker again first dismisses a previous dialog that is still
     * showing.
     */
    private var pickerDialog: ScoreSelectDialog? = null
    //已选的文件后缀
    private var selectedSuffix = ""

    /**
     * Left empty so the back key does nothing; the screen closes only through the finish calls
     * below.
     */
    override fun onBackPressedSupport() {
        //禁止返回键
    }

    override fun onDestroy() {
        // Matches the register call in initView2.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread. SUCCESS and FAIL both close the screen, with FAIL showing the
     * event's fileName as the toast text. Any other result is ignored, so the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeGlobalUploadEvent(globalUploadEvent: UploadEventHolder) {
        val uploadEvent = globalUploadEvent.event
        when (uploadEvent.result) {
            UploadEvent.Result.SUCCESS -> postDelayedFinish()
            UploadEvent.Result.FAIL -> {
                ToastUtils.showShort(uploadEvent.fileName)
                postDelayedFinish()
            }
            else -> { }
        }
    }

    override fun initView2() {
        // When not logged in, the activity finishes at once without registering for events and
        // without opening ResourceActivity.
        if (!LoginHelper.isLoggedIn) {
            ToastUtils.showShort("应用未登录，请先登录")
            finish()
            return
        }
        LogUtils.info(logTag, "开始添加资源")
        loadingText = findViewById(ViewIds.loading_text)
        // Registered before the share is handled, so upload events from the upload started below
        // can reach subscribeGlobalUploadEvent.
        EventBus.getDefault().register(this)
        handleShareIntent(intent)
    }

    private fun handleShareIntent(intent: Intent?) {
        val resInfo = ResourceAddManger.parseIntent(intent)
        LogUtils.info("copyAndSaveCloud", resInfo?.toJson())
        // An empty extension, such as a target path ending in "report" rather than "report.pdf",
        // sends the user to the type picker instead of uploading.
        if (FileUtils2.getFileExtension(resInfo?.targetPath).isEmpty()) {
            //识别不到文件类型，弹出文件类型选择对话框
            ToastUtils.showShort("未识别到文件类型,请选择")
            showFileTypeDialog(resInfo)
        } else {
            // loadingText was assigned in initView2 before this call, so the non-null assertion
            // relies on that order.
            loadingText!!.text = "正在上传，请稍等"
            saveCloud(resInfo)
        }
    }

    /**
     * 拷贝资源位微课或资源
     */
    private fun saveCloud(resInfo: ResourceAddManger.ParseResult?) {
        // failMsg stays empty only when an upload was started. In that case the upload event, not
        // this block, decides when to finish.
        val job = Coroutine.async {
            var isVideo = false
            val failMsg: String
            var resource: PPTResource? = null
            var video: ClassRecord? = null
            if (resInfo != null) {
                // If the copy fails, isVideo stays false and both records stay null, so the when
                // below yields "保存资源失败".
                if (ResourceAddManger.copyFile(resInfo)) {
                    //拷贝文件成功
                    LogUtils.info("ResourceUpload first", resInfo.targetPath)
                    isVideo = resInfo.isVideo
                    if (isVideo) {
                        val title = resInfo.fileName2
                        video = ResourceAddManger.saveVideoToDb(resInfo.targetPath, title)
                    } else {
                        resource = ResourceAddManger.saveResourceToDb(resInfo.targetPath, resInfo.fileName2)
                    }
                }
            }
            // isVideo is checked first, so a video whose save returned null reports "保存微课失败" and
            // never reaches the resource branch.
            failMsg = when {
                isVideo -> {
                    if (video != null) {
                        MyResHelper.uploadResource("FROM_MICRO",
                                BaseResFragment.fromClassRecord(video, UserInfo.getUserId()), true,
                                tip = "资源上传完成,请在文件本地课件查看")
                        ""
                    } else {
                        "保存微课失败"
                    }
                }
                resource != null -> {
                    MyResHelper.uploadResource("FROM_TEACH",
                            BaseResFragment.fromPptResource(resource, UserInfo.getUserId()), true,
                            tip = "资源上传完成,请在文件本地课件查看")
                    ""
                }
                else -> "保存资源失败"
            }
            // A save failure shows a toast here and then finishes. On success, finishing is left to
            // the upload event.
            if (failMsg.isNotEmpty()) {
                ToastUtils.showShort(failMsg)
                postDelayedFinish()
            }
        }
        // Exceptions thrown inside the block end up here: the error is logged and shown as a
        // toast, and the screen closes.
        job.onError { e ->
            LogUtils.error(logTag, "添加资源/微课失败 ${e.localizedMessage}")
            ToastUtils.showShort("添加资源/微课失败 ${e.localizedMessage}")
            postDelayedFinish()
        }
    }

    /**
     * 显示文件类型选择对话框
     */
    private fun showFileTypeDialog(resInfo: ResourceAddManger.ParseResult?) {
        selectedSuffix = ""
        val suffixs = ArrayList<NameValuePair>()
        suffixs.add(NameValuePair("DOC", ".doc"))
        suffixs.add(NameValuePair("DOCX", ".docx"))

        suffixs.add(NameValuePair("PPT", ".ppt"))
        suffixs.add(NameValuePair("PPTX", ".pptx"))

        suffixs.add(NameValuePair("XLS", ".xls"))
        suffixs.add(NameValuePair("XLSX", ".xlsx"))

        suffixs.add(NameValuePair("PDF", ".pdf"))
        suffixs.add(NameValuePair("MP3", ".mp3"))
        suffixs.add(NameValuePair("MP4", ".mp4"))
        suffixs.add(NameValuePair("Txt", ".txt"))
        if (pickerDialog != null) {
            if (pickerDialog?.isShowing == true) {
                pickerDialog?.dismiss()
            }
        }
        // Choosing ".pdf" when resInfo.path is ".../abc" gives ".../abc.pdf", which is wrapped in
        // a new ParseResult with the same uri. If resInfo or its uri is null, saveCloud gets null
        // and reports "保存资源失败".
        pickerDialog = ScoreSelectDialog.Builder(this)
                .setItems(suffixs)
                .setListener { _, value ->
                    val oldPath = resInfo?.path
                    val newPath = "$oldPath$value"
                    val parseResult = resInfo?.uri?.run {
                        ResourceAddManger.ParseResult(this, newPath, true)
                    }
                    this@ShareAddActivity.saveCloud(parseResult)
                }.build()
        pickerDialog?.show()
        pickerDialog?.selectItem("请选择文件类型")
    }

    private fun postDelayedFinish() {
        LogUtils.info(logTag, "toResource")
        // After 500 ms the activity finishes, then starts ResourceActivity with this activity as
        // the context.
        AppContextHolder.runOnUiThreadDelayed( {
            LogUtils.info(logTag, "finish")
            finish()
            ResourceActivity.start(this@ShareAddActivity, false)
        }, 500)
    }

}
