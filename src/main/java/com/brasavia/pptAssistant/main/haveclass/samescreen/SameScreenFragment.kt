/*
 * Shows the screen-mirroring home page: a two-column grid of four actions, plus disconnect,
 * screen-record and acceleration-label controls. initView builds the grid through
 * SameScreenAdapter and routes taps by list position, so the list order and the when branches must
 * stay in step. Photo and gallery results go to CompareActivity; the booth camera gets a record
 * callback that toggles CameraXView recording and ends in RecordSaveDialog. Back and the left
 * button both open a confirm popup that closes the RealCastService push before popping. The label
 * follows RealCastService.recordUse, refreshed on each mRecordUse emission.
 */
package com.brasavia.pptAssistant.main.haveclass.samescreen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.popup.showCommonPopupFromFragment
import res.DimenRes
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.camera.PickerHelper
import com.brasavia.camera.TakePhotoActivity
import com.brasavia.common.utils.ClickUtils
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.compare.CompareActivity
import com.brasavia.pptAssistant.databinding.FragmentSameScreenBinding
import com.brasavia.pptAssistant.func.viewmodel.FuncStatusViewModel
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.rtsp.service.RealCastService
import com.brasavia.screenrecorder.ScreenRecordService
import com.brasavia.screenrecorder.dialog.RecordSaveDialog
import com.brasavia.screenrecorder.util.RecordInfo
import com.drabelia.cameraview.CameraXView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.permission.requestPermissionsFromFragment
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import ui.binding.FragmentViewBinding

class SameScreenFragment : BaseFragment(LayoutIds.fragment_same_screen), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentSameScreenBinding::class.java, this)

    private val mStatusViewModel by lazy { (ViewModelProvider(this))[FuncStatusViewModel::class.java] }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance() = SameScreenFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Only the confirm lambda acts. It inserts point 0130, calls RealCastService.closePush(true)
     * and then pops, so the push is closed before the page leaves.
     */
    private fun showDisconnectDialog() {
        showCommonPopupFromFragment(
            content = getString(ResourceStrings.tip_close_mirror),
            confirmText = "我要断开",
            cancelText = "不了，谢谢"
        ) {
            PointNormal.insert("0130")
            RealCastService.closePush(true)
            pop()
        }
    }

    /** 回到桌面（HOME 启动） */
    private fun launchHome(context: Context) {
        // Starts the launcher through ACTION_MAIN with CATEGORY_HOME; an Exception from
        // startActivity is caught and dropped, so the caller still reaches its point save.
        try {
            context.startActivity(Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
            })
        } catch (e: Exception) {
        }
    }

    override fun initView() {
        // When findViewById returns null, the safe call leaves that button unwired; both buttons
        // route to onClick.
        findViewById<TextView>(ViewIds.tv_left)
            ?.setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_right)
            ?.setOnClickListener(this)
        // Two columns for four items gives a 2x2 grid; the decoration receives the dp_10 pixel
        // size twice and the dp_22 size twice.
        binding.rlMirrorFunction.layoutManager = GridLayoutManager(requireContext(), 2)
        val l = dimenPx(DimenRes.dp_10)
        val sp = dimenPx(DimenRes.dp_22)
        binding.rlMirrorFunction.addItemDecoration(GridSpaceDecoration(l, l, sp, sp))
        // Item order here is the contract for the position branches below: 0 photo, 1 booth, 2
        // gallery, 3 home.
        binding.rlMirrorFunction.adapter = SameScreenAdapter(
            listOf(
                SameScreenItem("拍照", DrawableIds.screen_icon_take),
                SameScreenItem("移动展台", DrawableIds.screen_icon_booth),
                SameScreenItem("图库", DrawableIds.screen_icon_pic),
                SameScreenItem("回到桌面", DrawableIds.screen_icon_home)
            )
        ).apply {
            setOnItemClickListener { _, _, position ->
                if (ClickUtils.isWithinInterval(1000L)) return@setOnItemClickListener
                when (position) {
                    // 0拍照
                    0 -> {
                        // Camera and storage permissions are requested first. The photo screen
                        // opens in MODE_EXPLAIN, and CompareActivity starts only when resultCode
                        // is RESULT_OK, data is non-null and KEY_IMAGE_LIST holds a list.
                        PermissionUtils.requestWithRationale(
                            _mActivity,
                            true,
                            {
                                TakePhotoActivity.startAlbumForResult(_mActivity, "MODE_EXPLAIN", "3", { resultCode, data ->
                                    if (resultCode == Activity.RESULT_OK && data != null) {
                                        val resultPaths = data.getStringArrayListExtra("KEY_IMAGE_LIST")
                                        if (resultPaths != null) {
                                            CompareActivity.start(_mActivity, resultPaths, "0131",
                                                "MODE_EXPLAIN")
                                        }
                                    }
                                })
                            },
                            null,
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    // 1移动展台
                    1 -> {
                        PermissionUtils.requestWithRationale(
                            _mActivity,
                            true,
                            {
                                // Opens the camera in MODE_BOOTH with a RecordCallback; each call
                                // of onRecord either stops or starts a CameraXView recording.
                                TakePhotoActivity.startAlbum(
                                    _mActivity, mode = "MODE_BOOTH", pointType = "3",
                                    callback = object : TakePhotoActivity.RecordCallback {
                                        override fun onRecord(
                                            cameraView: CameraXView,
                                            btnRecord: Button,
                                            tvTime: TextView,
                                        ) {
                                            // The guards run in order: an invalid click on
                                            // btnRecord returns, then a running
                                            // ScreenRecordService returns with a toast, so this
                                            // callback does not start camera recording while that
                                            // service runs.
                                            if (!com.drabelia.mkbase.utils.ClickUtils.isValidClick(btnRecord)) {
                                                return
                                            }
                                            if (ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
                                                ToastUtils.showShort("录屏中...")
                                                return
                                            }
                                            if (cameraView.isRecording) {
                                                // A stop is refused while videoDuration is under
                                                // 3000: at 2500 the toast shows and recording goes
                                                // on, while at 3000 or more stopRecording is called.
                                                if (cameraView.videoDuration < 3000) {
                                                    ToastUtils.showShort("录制时间过短")
                                                    return
                                                }
                                                cameraView.stopRecording()
                                            } else {
                                                // Starting runs in the fragment's lifecycleScope.
                                                // The button reads 结束 while the block runs, a thrown
                                                // error goes to ToastUtils.showError, and
                                                // finallyBlock restores 录制 on both paths.
                                                lifecycleScope.launchWithCatch(
                                                    {
                                                        btnRecord.text = "结束"
                                                        PermissionUtils.checkPermissions(
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.RECORD_AUDIO
                                                        )
                                                        // startRecording gets the RecordInfo's current path,
                                                        // and its return value replaces info.path. info then
                                                        // carries videoDuration and class 0133 into
                                                        // RecordSaveDialog.
                                                        val info = RecordInfo()
                                                        info.path = cameraView.startRecording(
                                                            info.path,
                                                            60 * 60 * 1000L
                                                        )
                                                        info.time = cameraView.videoDuration
                                                        info.cls = "0133"
                                                        // The save dialog needs a top activity from
                                                        // ActivityHolder; when there is none, no dialog is
                                                        // shown.
                                                        ActivityHolder.getTopActivity()?.let {
                                                            RecordSaveDialog(
                                                                it,
                                                                info
                                                            ).show()
                                                        }
                                                    },
                                                    {
                                                        ToastUtils.showError(it)
                                                    },
                                                    finallyBlock = {
                                                        btnRecord.text = "录制"
                                                    }
                                                )
                                            }
                                        }
                                    }
                                )
                            },
                            null,
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    // 2图库
                    2 -> {
                        // Storage permission gates the picker. PickerHelper.album is called with
                        // 100 and false, and the chosen paths are copied into a new ArrayList for
                        // CompareActivity with point 0022.
                        this@SameScreenFragment.requestPermissionsFromFragment(
                            {
                                PickerHelper.album(100, false) { paths ->
                                    CompareActivity.start(requireContext(), ArrayList(paths), "0022")
                                }
                            },
                            null,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    // 3回到桌面
                    3 -> {
                        // Goes home first, then saves point 0024; since launchHome swallows launch
                        // failures, the save still runs.
                        launchHome(requireContext())
                        PointNormal.save("0024")
                    }
                }
            }
        }
        PointNormal.mark("0130")
        // The label is set once now, then refreshed on each mRecordUse emission. The emitted value
        // is only logged, and the text re-reads RealCastService.recordUse.
        updateRecordText()
        RealCastService.mRecordUse.observe(this@SameScreenFragment) {
            LogUtils.log("recordUse", it)
            updateRecordText()
        }
        // No label update happens here; a new value reaches the label only through the mRecordUse
        // observer.
        binding.stvLinkInfo.setOnClickListener {
            RealCastService.changeRecord()
        }
    }

    /** 当前录屏加速方式 */
    private fun updateRecordText() {
        // For example, recordUse 2 gives the GPU text, 1 gives the CPU text, and any other value
        // such as 0 gives 未检测到连接.
        binding.stvLinkInfo.text = when (RealCastService.recordUse) {
            2 ->
                "GPU加速中,点击切换"
            1 ->
                "CPU加速中,点击切换"
            else -> "未检测到连接"
        }
    }

    /**
     * Always consumes back by returning true, so the page is left only through the disconnect
     * popup's confirm.
     */
    override fun onBackPressedSupport(): Boolean {
        showDisconnectDialog()
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 断开按钮
            ViewIds.tv_left -> showDisconnectDialog()
            // 录屏按钮
            ViewIds.tv_right -> {
                // Places the record control near the top-right. On a 1080-pixel-wide screen where
                // dp_135 is 135 px and dp_50 is 50 px, position is [945, 50].
                val position = intArrayOf(
                    ScreenConfig.screenWidth - dimenPx(DimenRes.dp_135),
                    dimenPx(DimenRes.dp_50)
                )
                RecordHelper.startRecord(_mActivity, false, position, "0023")
            }
        }
    }

    /**
     * Point 0022 is inserted each time the page becomes visible, the same code the gallery path
     * passes to CompareActivity.
     */
    override fun onVisible() {
        super.onVisible()
        PointNormal.insert("0022")
    }
}
