/*
 * Runs a landscape-only camera screen that takes a photo, sends it through a crop screen and
 * returns image paths to the caller as a string list extra named "images". The companion's openKtx
 * opens this screen, after a permission request, only on one device model and manufacturer running
 * API level P, and passes every other device to TakePhotoXActivity. In answer-photo mode, cropped
 * shots and album picks collect in a horizontal PhotoAdapter list, capped by maxCount, until the
 * submit button returns them. Otherwise the first cropped shot or album result ends the screen at
 * once. initView2 reads the launch extras, so those extras must be on the intent before it runs.
 */
package com.brasavia.camera.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.camera.CameraPaths
import com.brasavia.camera.adapter.PhotoAdapter
import com.brasavia.camera.manager.CameraManager2
import com.brasavia.camera.util.SensorGravityController
import com.brasavia.common.school.SchoolConfigHelper
import com.brasavia.imageselector.ImageSelectorActivity
import com.brasavia.lib_camera.R
import com.brasavia.lib_camera.databinding.ActivityTakePhotoWithCropBinding
import com.drabelia.cropimage.CropImageActivity
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionHelper
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ScreenSizeUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import ui.binding.ActivityViewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class TakePhotoWithCropActivity :
    BaseActivity(R.layout.activity_take_photo_with_crop, true, true),
    View.OnClickListener {

    private val binding: ActivityTakePhotoWithCropBinding by ActivityViewBinding(
        ActivityTakePhotoWithCropBinding::class.java,
        this
    )
    /**
     * Created only in initView2's answer-photo branch, so it may be read only on paths reached in
     * that mode.
     */
    private lateinit var mRAdapter: PhotoAdapter

    /**
     * Read from the launch extra in initView2; dictation mode lowers maxCount from 5 to 3 and
     * gives the submit button a different label and colour.
     */
    private var isDictationModule = false
    private var dictationModuleKey = "IS_DICTATION_MODULE"
    private var maxCount = 5

    /**
     * Keeps only paths whose files exist, appends them, scrolls to the newest and relabels the
     * submit button with the new total. For example, 2 held plus 3 passed with one file missing
     * leaves 4 and the label shows 4. If no file exists, the list and bottom bar are left as they
     * were.
     */
    @SuppressLint("SetTextI18n")
    private fun displayImages(vararg paths: String) {
        // 过滤后为空说明没有可用的图片，直接返回
        val resList = paths.filter { FileUtils2.isFileExists(it) }
        if (resList.isEmpty()) {
            return
        }
        binding.rlBottom.setVisible()
        mRAdapter.addData(resList)
        binding.recycler.scrollToPosition(mRAdapter.itemCount - 1)
        if (isDictationModule) {
            binding.stvSubmit.text = "确定（${mRAdapter.data.size}）"
            binding.stvSubmit.setSolid(parseColor("#508de8"))
        } else {
            binding.stvSubmit.text = "提交（${mRAdapter.data.size}）"
        }
    }

    private fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * openKtx's launcher reads this list back with getStringArrayListExtra under the same "images"
     * key.
     */
    private fun finishWithResult(list: List<String>) {
        val intent = Intent()
        intent.putExtra("images", ArrayList(list))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Bound as the adapter's child-click listener in initView2, so a registered child click on a
     * row removes that row. The bottom bar hides once the list is empty, and the button label
     * shows the new count.
     */
    private fun OnItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mRAdapter.remove(position)
        val mRAdapterData = mRAdapter.data
        binding.rlBottom.setVisibilityState(mRAdapterData.isNotEmpty())
        if (isDictationModule) {
            binding.stvSubmit.text = "确定（${mRAdapter.data.size}）"
            binding.stvSubmit.setSolid(parseColor("#508de8"))
        } else {
            binding.stvSubmit.text = "提交（${mRAdapter.data.size}）"
        }
    }

    /**
     * Read from the current intent on each access, so an intent stored by onNewIntent changes the
     * answer.
     */
    private val isAnswerPhoto: Boolean
        get() = intent.getBooleanExtra("IS_ANSWER_PHOTO", false)

    /**
     * 从相册选择图片
     */
    private fun openAlbum() {
        if (isAnswerPhoto) {
            if (mRAdapter.data.size >= maxCount) {
                ToastUtils.showShort("最多作答${maxCount}张图片")
                return
            }
        }
        if (intent == null) {
            return
        }
        // Answer mode lets the album fill only the free slots, e.g. maxCount 5 with 2 held gives
        // 3. Otherwise the caller's max_select_count is used, or 9 if it is absent.
        val maxSelectCount = if (isAnswerPhoto) {
            maxCount - mRAdapter.data.size
        } else {
            intent.getIntExtra("max_select_count", 9)
        }
        val finalTarget = intent.getStringExtra("target")
        // Request code 3 is the one onActivityResult matches to read the chosen paths.
        ImageSelectorActivity.startForResult(
            this, 3,
            false,
            maxSelectCount, finalTarget
        )
    }

    /**
     * 打开/关闭闪光灯
     */
    private fun toggleFlashlight() {
        val mCamera = CameraManager2
        if (!mCamera.hasFlash()) {
            ToastUtils.showShort("本机没有闪光灯")
            return
        }
        // The icon is picked from the torch state read back after the toggle, not from the value
        // that was requested.
        mCamera.setFlashlight(!mCamera.isTorchOn())
        val resId =
            if (mCamera.isTorchOn()) R.mipmap.icon_flashlamp_n else R.mipmap.icon_flashlamp_s
        binding.cameraLight.setImageResource(resId)
    }


    /**
     * 开始裁剪操作
     */
    private fun startCutPicActivity(path: String) {
        // The crop screen's callback gives one path. Answer mode adds it to the list; otherwise
        // the screen ends and returns only that path.
        CropImageActivity.start(this, path, true) {
            val taskList = listOf(it)
            val isAnswerPhoto = intent.getBooleanExtra("IS_ANSWER_PHOTO", false)
            if (isAnswerPhoto) {
                displayImages(*taskList.toTypedArray())
            } else {
                finishWithResult(taskList)
            }
        }
    }

    /**
     * 提交图片
     */
    private fun submitPhotos() {
        if (mRAdapter.data.isEmpty()) {
            ToastUtils.showShort("没有图片")
            return
        }
        finishWithResult(ArrayList(mRAdapter.data))
    }

    /**
     * 拍摄
     */
    private fun takePicture() {
        // The shutter is disabled while a capture runs and is enabled again in the finally block,
        // so repeated taps cannot start overlapping captures. A capture that takes longer than
        // 5000 ms is cancelled by withTimeout, and the error lambda only logs the message.
        lifecycleScope.launchWithCatch({
            binding.cameraBtn.isClickable = false
            withTimeout(5000) {
                takePictureAction()
            }
        }, {
            LogUtils.d(it.message)
        }, finallyBlock = {
            binding.cameraBtn.isClickable = true
        })
    }

    /**
     * 实际拍照动作
     */
    private suspend fun takePictureAction() {
        // Same cap as in openAlbum, so no shot is taken once maxCount photos are held.
        if (isAnswerPhoto) {
            if (mRAdapter.data.size >= maxCount) {
                ToastUtils.showShort("最多作答${maxCount}张图片")
                return
            }
        }
        // An empty target falls back to the default pictures path. The file name is the current
        // epoch milliseconds, e.g. target "/x" gives "/x/<millis>.jpg".
        var target = intent.getStringExtra("target")
        if (target != null && target.isEmpty()) {
            target = CameraPaths.getPicturesPath()
        }
        val sourceFilePath = target + "/" + System.currentTimeMillis() + ".jpg"
        binding.cameraContainer.requestFocusAction(sourceFilePath)
        // The crop screen is started with the same path that was just given to the camera view.
        startCutPicActivity(sourceFilePath)
    }

    /**
     * Restores the caller's orientation saved in FROM_ORIENTATION, because initView2 forces
     * landscape. A value of -1 means none was passed, and the restore runs only on API level O_MR1
     * or later.
     */
    override fun finish() {
        super.finish()
        val fromOr = intent.getIntExtra("FROM_ORIENTATION", -1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && fromOr != -1) {
            this.requestedOrientation = fromOr
        }
    }

    /**
     * Only RESULT_OK is handled. For request code 3 the album's "images" list is collected, while
     * any other code leaves the list empty. Answer mode appends the paths, where an empty list
     * changes nothing; otherwise the screen ends and returns the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val resList = ArrayList<String>()
            when (requestCode) {
                3 -> {
                    data?.apply {
                        val list = getStringArrayListExtra("images")
                        list?.apply {
                            resList.addAll(this)
                        }
                    }
                }
            }
            val isAnswerPhoto = intent.getBooleanExtra("IS_ANSWER_PHOTO", false)
            if (isAnswerPhoto) {
                displayImages(*resList.toTypedArray())
            } else {
                finishWithResult(resList)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.camera_guidance -> {
                binding.cameraContainer.showLine = !binding.cameraContainer.showLine
            }
            R.id.camera_light -> {
                toggleFlashlight()
            }
            // Both the cancel and close buttons end the screen with RESULT_CANCELED and no extras.
            R.id.camera_cancel,
            R.id.camera_close -> finishWithCancel()
            R.id.camera_btn -> {
                takePicture()
            }
            R.id.album_btn -> {
                openAlbum()
            }
            R.id.ll_clear -> {
                // Empties the adapter's backing list in place and then redraws every row, since
                // the list was changed outside the adapter's own methods.
                mRAdapter.data.clear()
                mRAdapter.notifyDataSetChanged()
                binding.rlBottom.setGone()
            }
            R.id.stv_submit -> {
                submitPhotos()
            }
        }
    }

    /**
     * Stores the new intent so that later extra reads, such as isAnswerPhoto and target, see the
     * newest launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * @param target 存储图片的路径
     * @param showAlbum 是否需要显示相册按钮
     * @param isDictationModule 是否是听写模块
     * @param maxCount 最多可选择的数量
     */
    companion object {
        /**
         * Defaults are one photo, the default pictures path, the album shown, and the level check
         * taken from the school configuration. Arguments reach this screen as extras, with
         * maxCount sent as max_select_count, or go unchanged to TakePhotoXActivity.
         */
        fun openKtx(
            activity: Activity,
            maxCount: Int = 1,
            target: String = CameraPaths.getPicturesPath(),
            showAlbum: Boolean = true,
            answerPhoto: Boolean = false,
            haveToLevel: Boolean = isSchoolConfigEnabled(),
            timeDown: Long = 0,
            isDictationModule: Boolean = false,
            permissionDesc: String = "",
            callback: (result: List<String>) -> Unit,
        ) {
            // 希沃 XP11H（Android 9）先申请权限再打开本页面，其余设备使用 TakePhotoXActivity
            if (Build.MODEL == "XP11H" && Build.MANUFACTURER == "seewo" && Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                // A click that ClickUtils rejects under this screen's key returns without
                // launching anything.
                if (!ClickUtils.isValidClick("TakePhotoWithCropActivity")) {
                    return
                }
                // If the permissions are refused, the empty second lambda runs and callback is
                // never called.
                PermissionHelper.requestWithRationale(
                    activity,
                    true,
                    {
                        try {
                            val intent = Intent(activity, TakePhotoWithCropActivity::class.java)
                            intent.putExtra("max_select_count", maxCount)
                            intent.putExtra("target", target)
                            intent.putExtra("iS_SHOW_ALBUM", showAlbum)
                            // Saves the caller's current orientation so that finish can restore it
                            // after the forced landscape.
                            intent.putExtra("FROM_ORIENTATION", activity.requestedOrientation)
                            intent.putExtra("IS_ANSWER_PHOTO", answerPhoto)
                            intent.putExtra("HAVE_TO_LEVEL", haveToLevel)
                            intent.putExtra("TIME_DOWN", timeDown)
                            intent.putExtra("IS_DICTATION_MODULE", isDictationModule)
                            // resultCode is not checked. The callback gets the "images" list, or
                            // an empty list when the result carries none, as on cancel.
                            DLauncher.ofActivity(activity).launchIntent(intent) { resultCode, data ->
                                try {
                                    val resultList = data?.getStringArrayListExtra("images")
                                    callback(resultList ?: listOf())
                                } catch (e: Exception) {
                                    LogUtils.e("图片处理错误${e.message}")
                                    ToastUtils.showShort("图片处理错误${e.message}")
                                }
                            }
                        } catch (e: Exception) {
                            LogUtils.e("启动相机错误${e.message}")
                            ToastUtils.showShort("启动相机错误${e.message}")
                        }
                    },
                    {},
                    *arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    noticeMsg = permissionDesc
                )
            } else {
                TakePhotoXActivity.openKtx(
                    activity,
                    maxCount,
                    target,
                    showAlbum,
                    answerPhoto,
                    haveToLevel,
                    timeDown,
                    isDictationModule,
                    permissionDesc,
                    callback
                )

            }
        }

        /**
         * Supplies the default value of haveToLevel.
         */
        private fun isSchoolConfigEnabled(): Boolean {
            return SchoolConfigHelper.isCode037Enabled()
        }
    }

    /**
     * Throws IllegalArgumentException when the target extra is missing; openKtx always sets it.
     */
    @SuppressLint("SetTextI18n")
    override fun initView2() {
        if (intent.getStringExtra("target") == null) {
            throw IllegalArgumentException("必须通过open系方法启动")
        }
        isDictationModule = intent.getBooleanExtra(dictationModuleKey, false)
        if (isDictationModule) {
            maxCount = 3
        }
        // The longer screen side is passed as width and the shorter as height, to match the
        // landscape lock below; e.g. 1200x1920 gives 1920x1200.
        val screenWidth = ScreenSizeUtils.getScreenWidth()
        val screenHeight = ScreenSizeUtils.getScreenHeight()
        val width = maxOf(screenWidth, screenHeight)
        val height = minOf(screenWidth, screenHeight)
        binding.cameraContainer.setTargetSize(width, height)
        binding.cameraGuidance.setOnClickListener(this)
        binding.cameraCancel.setOnClickListener(this)
        binding.cameraBtn.setOnClickListener(this)
        binding.cameraLight.setOnClickListener(this)
        binding.llClear.setOnClickListener(this)
        binding.stvSubmit.setOnClickListener(this)

        // The album button stays clickable only when the extra allows it; otherwise it is removed
        // from the layout.
        val iS_SHOW_ALBUM = intent.getBooleanExtra("iS_SHOW_ALBUM", true)
        if (iS_SHOW_ALBUM) {
            binding.albumBtn.setOnClickListener(this)
        } else {
            binding.albumBtn.setGone()
        }

        // Resets the flash icon to its off image whenever the camera view reports that it closed.
        binding.cameraContainer.closeCallback = {
            binding.cameraLight.setImageResource(R.mipmap.icon_flashlamp_s)
        }
        // Answer mode hides the cancel button and builds the horizontal photo list that the other
        // methods read.
        if (isAnswerPhoto) {
            binding.cameraCancel.setGone()
            binding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            mRAdapter = PhotoAdapter(true)
            binding.recycler.adapter = mRAdapter
            mRAdapter.setOnItemChildClickListener { adapter, view, position ->
                OnItemChildClick(adapter, view, position)
            }
        }
        // 只需要横着拍照
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // The level check is on when the extra is absent. While it is on, the black tip overlay
        // shows whenever the sensor reports the device is not level.
        if (intent.getBooleanExtra("HAVE_TO_LEVEL", true)) {
            binding.clBlackTip.setOnClickListener(this)
            binding.cameraClose.setOnClickListener(this)
            SensorGravityController.startListening(
                this,
                object : SensorGravityController.LevelListener {
                    override fun onLevelChanged(isLevel: Boolean) {
                        binding.clBlackTip.setVisibilityState(!isLevel)
                    }
                })
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        var timeDown = intent.getLongExtra("TIME_DOWN", 0L)
        lifecycleScope.launchWithCatch({
            // Counts down in 1000 ms steps only for values above 0 and below 15 minutes (900000
            // ms); other values skip the loop and just hide the label. For example, 2500 shows
            // 2500, 1500 and 500, then stops at -500.
            while (timeDown > 0 && timeDown < 15 * 1000 * 60) {
                binding.tvTimeDown.setVisible()
                binding.tvTimeDown.text = TimeUtils.formatDuration(timeDown)
                timeDown -= 1000
                delay(1000) // 等待1000毫秒
            }
            binding.tvTimeDown.setGone()
        })
    }
}
