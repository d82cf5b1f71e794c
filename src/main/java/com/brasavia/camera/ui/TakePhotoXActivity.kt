/*
 * Runs a landscape camera screen that captures a photo, crops it and returns image paths, or in
 * answer mode collects several shots and album picks in a horizontal strip before submitting.
 * Callers go through openKtx, which asks for camera and storage permission, packs options into
 * intent extras and hands the returned "images" list to a success callback. initView2 reads those
 * extras to set the photo limit, wire clicks, optionally gate on the level sensor and show a
 * countdown. Photos from takePicture→cropPicture and album picks from onActivityResult end in
 * appendImages in answer mode, otherwise in finishWithImages.
 */
package com.brasavia.camera.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.camera.CameraPaths
import com.brasavia.camera.adapter.PhotoAdapter
import com.brasavia.camera.util.SensorGravityController
import com.brasavia.imageselector.ImageSelectorActivity
import com.brasavia.lib_camera.databinding.ActivityTakePhotoXBinding
import com.drabelia.cropimage.CropImageActivity
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionHelper
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.res.DrawableRes2
import app.res.LayoutRes2
import app.res.ViewIds
import ui.binding.ActivityViewBinding
import kotlinx.coroutines.delay

/**
 * Clicks on this screen's buttons are routed through this class's own onClick, registered in
 * initView2.
 */
@SuppressLint("MissingPermission")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class TakePhotoXActivity :
    BaseActivity(LayoutRes2.activity_take_photo_x, true, true),
    View.OnClickListener {
    private val binding by ActivityViewBinding(ActivityTakePhotoXBinding::class.java, this)

    /**
     * Assigned only in answer mode in initView2. In openAlbum and takePicture the isAnswerPhoto()
     * test comes first, so those methods only read the adapter in answer mode.
     */
    private lateinit var photoAdapter: PhotoAdapter

    /**
     * Set once in initView2 from the extra named by dictationModuleKey; it picks the button label
     * and colour and lowers maxCount.
     */
    private var isDictationModule = false
    private var dictationModuleKey = "IS_DICTATION_MODULE"
    /**
     * Photo cap in answer mode: 5 by default, 3 when the dictation extra is true.
     */
    private var maxCount = 5

    @SuppressLint("SetTextI18n")
    private fun appendImages(vararg files: String) {
        // Paths whose files do not exist are dropped, and if none remain the list, bar and label
        // are left untouched.
        val selected = files.filter { FileUtils2.isFileExists(it) }
        if (selected.isNotEmpty()) {
            binding.rlBottom.setVisible()
            photoAdapter.addData(selected)
            // Scrolls to the newest item. With 2 photos already shown and 1 added, itemCount is 3
            // and the list scrolls to position 2, while the label shows the count 3.
            binding.recycler.scrollToPosition(photoAdapter.itemCount - 1)
            if (isDictationModule) {
                binding.stvSubmit.text = "确定（${photoAdapter.data.size}）"
                binding.stvSubmit.setSolid(ResourceExt.parseColor("#508de8"))
            } else {
                binding.stvSubmit.text = "提交（${photoAdapter.data.size}）"
            }
        }
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The list goes under the key "images", the same key openKtx's launcher callback and
     * onActivityResult read back.
     */
    private fun finishWithImages(images: List<String>) {
        val data = Intent().apply {
            putExtra("images", ArrayList(images))
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun isAnswerPhoto(): Boolean =
        intent.getBooleanExtra("IS_ANSWER_PHOTO", false)

    private fun openAlbum() {
        // Stops the picker from opening once the answer-mode cap is reached; outside answer mode
        // there is no count check here.
        if (isAnswerPhoto() && photoAdapter.data.size >= maxCount) {
            ToastUtils.show("最多作答${maxCount}张图片")
            return
        }
        intent ?: return

        // In answer mode only the remaining slots may be picked, so with maxCount 5 and 2 photos
        // the picker allows 3. Otherwise the caller's max_select_count is used, defaulting to 9.
        val maxSelectCount = if (isAnswerPhoto()) {
            maxCount - photoAdapter.data.size
        } else {
            intent.getIntExtra("max_select_count", 9)
        }
        // Request code 3 is the one onActivityResult checks to read the selected paths.
        ImageSelectorActivity.startForResult(
            this,
            3,
            false,
            maxSelectCount,
            intent.getStringExtra("target"),
        )
    }

    private fun toggleFlash() {
        if (!binding.cameraView.hasFlashUnit()) {
            ToastUtils.show("本机没有闪光灯")
            return
        }

        // The icon is set inside the completion callback and reads isTorchOn() again, so it shows
        // the torch state after the change, not the requested one.
        binding.cameraView.setTorch(!binding.cameraView.isTorchOn()) {
            binding.cameraLight.setImageResource(
                if (binding.cameraView.isTorchOn()) {
                    DrawableRes2.icon_flashlamp_n
                } else {
                    DrawableRes2.icon_flashlamp_s
                },
            )
        }
    }

    private fun cropPicture(picturePath: String) {
        // Once cropping finishes, answer mode adds the cropped path to the strip and stays open;
        // otherwise the screen closes at once with that single path.
        CropImageActivity.start(
            this,
            picturePath,
            true,
        ) { cropPath ->
            val cropSuccessPaths = listOf(cropPath)
            if (intent.getBooleanExtra("IS_ANSWER_PHOTO", false)) {
                appendImages(*cropSuccessPaths.toTypedArray())
            } else {
                finishWithImages(cropSuccessPaths)
            }
        }
    }

    private fun submitImages() {
        if (photoAdapter.data.isEmpty()) {
            ToastUtils.show("没有图片")
            return
        }
        // Copies the adapter data so the result list does not share the adapter's own list.
        finishWithImages(ArrayList(photoAdapter.data))
    }

    private fun takePicture() {
        if (isAnswerPhoto() && photoAdapter.data.size >= maxCount) {
            ToastUtils.show("最多作答${maxCount}张图片")
            return
        }
        // The capture button is made unclickable for the whole capture, and finallyBlock turns it
        // back on whether the capture succeeds or fails, which blocks overlapping captures.
        lifecycleScope.launchWithCatch(
            block = {
                binding.cameraBtn.isClickable = false
                check(SensorGravityController.isLevel) {
                    "必须水平拍照"
                }
                var targetPath = intent.getStringExtra("target")
                if (targetPath != null && targetPath.isEmpty()) {
                    // An empty target falls back to the shared pictures folder. Each file is named
                    // after the current time in milliseconds plus .jpg.
                    targetPath = CameraPaths.getPicturesPath()
                }
                val picturePath = binding.cameraView.takePicture(
                    "$targetPath/${System.currentTimeMillis()}.jpg",
                )
                check(SensorGravityController.isLevel) {
                    "必须水平拍照"
                }
                cropPicture(picturePath)
            },
            catchBlock = {
                it.message?.let { msg -> ToastUtils.show(msg) }
                LogUtils.logMessage(it.message)
            },
            finallyBlock = {
                binding.cameraBtn.isClickable = true
            },
        )
    }

    /**
     * After finishing, the orientation saved by openKtx is applied again, but only on API 27 and
     * above and only when an orientation was recorded (-1 means none).
     */
    override fun finish() {
        super.finish()
        val oriInt = intent.getIntExtra("FROM_ORIENTATION", -1)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 || oriInt == -1) return
        // 恢复
        requestedOrientation = oriInt
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Paths are read only for request code 3, so any other
        // OK result yields an empty list, which in non-answer mode finishes the screen with no
        // images.
        if (resultCode == Activity.RESULT_OK) {
            val result = ArrayList<String>()
            if (requestCode == 3 && data != null) {
                val selectPaths = data.getStringArrayListExtra("images")
                if (selectPaths != null) {
                    result.addAll(selectPaths)
                }
            }

            if (intent.getBooleanExtra("IS_ANSWER_PHOTO", false)) {
                appendImages(*result.toTypedArray())
            } else {
                finishWithImages(result)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.camera_guidance -> binding.cameraView.toggleSupportLine()
            ViewIds.camera_light -> toggleFlash()
            ViewIds.camera_cancel, ViewIds.camera_close -> cancelAndFinish()
            ViewIds.camera_btn -> takePicture()
            ViewIds.album_btn -> openAlbum()
            // Clearing empties the adapter's list in place and redraws it all, then hides the
            // bottom bar, which appendImages shows again on the next add.
            ViewIds.ll_clear -> {
                photoAdapter.data.clear()
                photoAdapter.notifyDataSetChanged()
                binding.rlBottom.setGone()
            }

            ViewIds.stv_submit -> {
                submitImages()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later extra lookups see the new values. initView2 does not
        // run again, so isDictationModule and maxCount keep their first values.
        setIntent(intent)
    }

    @SuppressLint("SetTextI18n", "MissingPermission")
    override fun initView2() {
        LogUtils.logTag("TakePhotoXActivity", "initView")
        isDictationModule = intent.getBooleanExtra(dictationModuleKey, false)
        if (isDictationModule) {
            maxCount = 3
        }
        // A missing target means the screen was not started through openKtx, so startup is aborted
        // with an exception.
        if (intent.getStringExtra("target") == null) {
            throw IllegalArgumentException("必须通过open系方法启动")
        }
        binding.cameraGuidance.setOnClickListener(this)
        binding.cameraCancel.setOnClickListener(this)
        binding.cameraBtn.setOnClickListener(this)
        binding.cameraLight.setOnClickListener(this)
        binding.llClear.setOnClickListener(this)
        binding.stvSubmit.setOnClickListener(this)
        // The key "iS_SHOW_ALBUM", with its odd casing, must match what openKtx writes. When the
        // album is hidden, its button gets no listener.
        if (intent.getBooleanExtra("iS_SHOW_ALBUM", true)) {
            binding.albumBtn.setOnClickListener(this)
        } else {
            binding.albumBtn.setGone()
        }
        if (isAnswerPhoto()) {
            binding.cameraCancel.setGone()
            binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            photoAdapter = PhotoAdapter(true)
            binding.recycler.adapter = photoAdapter // 初始化设置适配器
            // Removing a photo keeps the bottom bar visible only while photos remain, and the
            // label is refreshed with the new count.
            photoAdapter.setOnItemChildClickListener { _, _, position ->
                photoAdapter.remove(position)
                binding.rlBottom.setVisibilityState(photoAdapter.data.isNotEmpty())
                if (isDictationModule) {
                    binding.stvSubmit.text = "确定（${photoAdapter.data.size}）"
                    binding.stvSubmit.setSolid(ResourceExt.parseColor("#508de8"))
                } else {
                    binding.stvSubmit.text = "提交（${photoAdapter.data.size}）"
                }
            }
        }

        // The screen is locked to landscape. finish later applies the caller's saved orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Level gating is on by default. The tip cover is shown whenever the sensor reports the
        // device is not level, and it and the close button send clicks to onClick.
        if (intent.getBooleanExtra("HAVE_TO_LEVEL", true)) {
            binding.clBlackTip.setOnClickListener(this)
            binding.cameraClose.setOnClickListener(this)
            SensorGravityController.startListening(
                this,
                object : SensorGravityController.LevelListener {
                    override fun onLevelChanged(isLevel: Boolean) {
                        binding.clBlackTip.setVisibilityState(!isLevel)
                    }
                },
            )
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        var timeDown = intent.getLongExtra("TIME_DOWN", 0)
        lifecycleScope.launchWithCatch({
            // The countdown runs only for values between 0 and 15 minutes (900000 ms). For
            // example, 5000 shows five one-second ticks and then hides the label, while 0 or a
            // value of 900000 or more hides it at once.
            while (timeDown > 0 && timeDown < 15 * 60 * 1000) {
                binding.tvTimeDown.setVisible()
                binding.tvTimeDown.text = TimeUtils.formatCountdown(timeDown)
                timeDown -= 1000
                delay(1000)
            }
            binding.tvTimeDown.setGone()
        })
        // Binds the camera preview to this activity's lifecycle after all other views are set up.
        binding.cameraView.bindLifecycle(this)
    }

    companion object {
        fun openKtx(
            activity: Activity,
            maxSelectCount: Int,
            targetPath: String,
            isShowAlbum: Boolean,
            isAnswer: Boolean,
            haveToLevel: Boolean,
            timeDown: Long,
            isDictationModule: Boolean,
            permissionReason: String?,
            success: (List<String>) -> Unit,
        ) {
            // A repeated tap within ClickUtils' interval is ignored, so two camera screens cannot
            // be launched at once.
            if (!ClickUtils.isValidClick("TakePhotoXActivity")) {
                return
            }
            PermissionHelper.requestWithRationale(
                activity,
                true,
                {
                    try {
                        val intent = Intent(activity, TakePhotoXActivity::class.java)
                        intent.putExtra("max_select_count", maxSelectCount)
                        intent.putExtra("target", targetPath)
                        intent.putExtra("iS_SHOW_ALBUM", isShowAlbum)
                        // Records the caller's current orientation so finish can apply it again.
                        intent.putExtra("FROM_ORIENTATION", activity.requestedOrientation)
                        intent.putExtra("IS_ANSWER_PHOTO", isAnswer)
                        intent.putExtra("HAVE_TO_LEVEL", haveToLevel)
                        intent.putExtra("TIME_DOWN", timeDown)
                        intent.putExtra("IS_DICTATION_MODULE", isDictationModule)
                        val launcher = DLauncher.ofActivity(activity)
                        launcher.launchIntent(intent) { _, data ->
                            try {
                                // The launcher callback ignores the result code, so a cancelled
                                // screen, which returns no data, reaches success as an empty list.
                                val imagePaths = data?.getStringArrayListExtra("images")
                                success.invoke(imagePaths ?: emptyList())
                            } catch (e: Exception) {
                                LogUtils.logError("图片处理错误${e.message}")
                                ToastUtils.show("图片处理错误${e.message}")
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.logError("启动相机错误${e.message}")
                        ToastUtils.show("启动相机错误${e.message}")
                    }
                },
                {},
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                noticeMsg = permissionReason,
            )
        }
    }
}
