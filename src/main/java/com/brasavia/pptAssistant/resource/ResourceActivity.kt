/*
 * Hosts the resource screen, loading one root fragment into fl_resource. The SWITCH_LOCAL extra
 * picks the local resource list; otherwise the tabbed ResourceFragment loads. On each start the
 * activity-scoped CourseWareVM userId is synced with the logged-in user, and its observer then
 * calls userChange. A true recordMicroData signal from PenMicroVM starts a paper-pen screen
 * recording of the current paper. An upload-finished event re-arms the PPT controller's accepting
 * state and timeout.
 */
package com.brasavia.pptAssistant.resource

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.resource.myres.BaseLocalResFragment
import com.brasavia.screenrecorder.ScreenRecordService
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import app.config.ApiUrls
import app.ppt.controller.PptController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session2.UserInfo
import model.status.FileUploadFinishMsg
import app.util.resetOrientation

class ResourceActivity : BaseActivity(R.layout.activity_resource) {

    /**
     * Null until initView2 reads the intent; afterwards it is true or false.
     */
    private var switchLocal: Boolean? = null
    private val viewModel: CourseWareVM by viewModels()

    /**
     * Delivered on the main thread. After a file upload finishes, the controller is set to accept
     * again and its timeout restarts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileUploadFinishMsg(msg: FileUploadFinishMsg) {
        PptController.getInstance().setAccepting(true)
        PptController.getInstance().startTimeout()
    }

    override fun onStart() {
        super.onStart()
        //判断User.Id是否有切换，如果切换了，发送切换User.id通知
        viewModel.userId.value.apply {
            if (this != UserInfo.getUserId()) {
                viewModel.userId.value = UserInfo.getUserId()
            }
        }
    }

    override fun initView2() {
        resetOrientation()
        // 根据传入参数判断进入的资源界面，false=默认进入资源主界面，true=进入本地资源界面
        intent?.apply {
            switchLocal = getBooleanExtra("SWITCH_LOCAL", false)
        }

        // A missing extra reads as false, so only an explicit true opens the local resource
        // screen.
        if (switchLocal == true) {
            // If the fragment manager has already restored the root fragment, for example after a
            // rotation, no second root is stacked on it.
            if (findFragment(BaseLocalResFragment::class.java) == null) {
                loadRootFragment(
                    R.id.fl_resource,
                    BaseLocalResFragment.newInstance(
                        "FROM_MICRO",
                        true,
                    )
                )
            }
        } else {
            if (findFragment(ResourceFragment::class.java) == null) {
                loadRootFragment(
                    R.id.fl_resource,
                    ResourceFragment.newInstance()
                )
            }
        }

        viewModel.userId.observe(this) {
            viewModel.userChange()
        }

        // Acts only on true. Recording needs a current paper, and nothing starts while
        // ScreenRecordService is already running, so one recording cannot be started twice.
        PenMicroVM.recordMicroData.observe(this) {
            if (it) {
                if (PaperPenVM.currentPaper == null) {
                    ToastUtils.show("未获取到微课纸！")
                    return@observe
                }
                if (!ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
                    // Pixel start position taken from the dp_60 and dp_50 dimensions; the paper's
                    // URL is resolved through ApiUrls and its width and height are truncated to
                    // Int.
                    val startLocation = intArrayOf(dimenPx(R.dimen.dp_60), dimenPx(R.dimen.dp_50))
                    RecordHelper.startPaperPenRecord(
                        this@ResourceActivity,
                        startLocation,
                        "0041",
                        ApiUrls.resolveUrl(PaperPenVM.currentPaper!!.url),
                        PaperPenVM.currentPaper!!.width.toInt(),
                        PaperPenVM.currentPaper!!.height.toInt()
                    )
                }
            }
        }
    }

    companion object {
        /**
         * 启动该页面的统一入口
         * @param switchLocal false=默认进入资源主界面，true=进入本地资源界面
         */
        fun start(context: Context, switchLocal: Boolean?) {
            val intent = Intent(context, ResourceActivity::class.java)
            // The extra is added only when non-null, so passing null behaves like false in
            // initView2.
            switchLocal?.let {
                intent.putExtra("SWITCH_LOCAL", switchLocal)
            }
            context.startActivity(intent)
        }
    }
}
