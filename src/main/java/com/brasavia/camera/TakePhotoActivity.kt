/*
 * Runs a full-screen camera that behaves in one of four modes taken from the launch intent: plain
 * photo, explain (collect several photos), photo search, and booth (video recording). The
 * companion functions build or start the launch intent, and they also store a static recording
 * callback that the new screen reads later. initView2 configures the views for the mode and binds
 * the camera, and every click goes through onClick. A captured or album photo either goes through
 * cropping and is returned as a RESULT_OK list under "KEY_IMAGE_LIST", or is added to the adapter.
 * mRAdapter is assigned only in MODE_EXPLAIN, so code that touches it is meant to run in that
 * mode.
 */
package com.brasavia.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.camera.adapter.PhotoAdapter
import com.brasavia.common.broadcast.receiver.HomeWatcherReceiver
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.lib_camera.R
import com.brasavia.lib_camera.databinding.ActivityTakePhotoBinding
import com.drabelia.cameraview.CameraXView
import com.drabelia.cropimage.CropImageActivity
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logThrowable
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.config.AppPaths
import app.config.TeaSystemConfig
import ui.binding.ActivityViewBinding
import java.io.File
import kotlin.math.min

/**
 * Screen controller; it handles its own button clicks through View.OnClickListener, with every
 * listener set at the end of initView2.
 */
class TakePhotoActivity : BaseActivity(0, true), View.OnClickListener {

    /**
     * Holds the file paths of the photos collected in MODE_EXPLAIN and is assigned only in that
     * branch of initView2.
     */
    private lateinit var mRAdapter: PhotoAdapter

    private val binding by ActivityViewBinding(ActivityTakePhotoBinding::class.java, this)

    /**
     * Falls back to "MODE_TAKE_PHOTO" when the extra is missing or is not a String; any other
     * unknown string matches no branch in initView2, album or onTakePhotoClick.
     */
    private val mode: String by lazy {
        return@lazy intent?.extras?.get("KEY_MODE") as? String ?: "MODE_TAKE_PHOTO"
    }

    /**
     * Only createIntent writes this extra, so screens opened through startAlbum or
     * startAlbumForResult always get 100.
     */
    private val albumCount: Int by lazy {
        intent?.extras?.get("KEY_ALBUM_COUNT") as? Int ?: 100
    }

    /**
     * Empty unless a start function supplies it; in MODE_BOOTH a non-empty value adds a mark with
     * this type.
     */
    private val pointType: String by lazy {
        intent?.extras?.get("KEY_POINT_TYPE") as? String ?: ""
    }

    /**
     * Only createIntent can set this to false; every other start path keeps the landscape lock.
     */
    private val landscape: Boolean by lazy {
        intent?.extras?.get("KEY_LANDSCAPE") as? Boolean ?: true
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, both only when
     * ScreenConfig.isPadMode() is true; on each broadcast it runs the base handling and then opens
     * the teacher launcher.
     */
    private var mHomeWatcherReceiver: HomeWatcherReceiver = object : HomeWatcherReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)
            DeviceUtils.launchTeacherLauncher()
        }
    }

    companion object {
        /**
         * Only builds the intent; the caller launches it and reads the result. No point type or
         * record callback is set this way.
         */
        fun createIntent(
            context: Context,
            mode: String,
            albumCount: Int = 100,
            landscape: Boolean = true,
        ): Intent {
            val intent = Intent(context, TakePhotoActivity::class.java)
            intent.putExtra("KEY_MODE", mode)
            intent.putExtra("KEY_ALBUM_COUNT", albumCount)
            intent.putExtra("KEY_LANDSCAPE", landscape)
            return intent
        }

        /**
         * Uses plain startActivity, so no result reaches the caller. recordBlock is static and is
         * replaced on every call, including with null, so the newest caller's callback is the one
         * the screen uses.
         */
        fun startAlbum(
            context: Context,
            mode: String,
            pointType: String,
            callback: RecordCallback?,
        ) {
            LogUtils.log("TakePhotoActivity", "startAlbum TakePhotoActivity mode = $mode")
            val b = bundleOf("KEY_MODE" to mode, "KEY_POINT_TYPE" to pointType)
            val targetIntent = Intent(context, TakePhotoActivity::class.java)
            targetIntent.putExtras(b)
            context.startActivity(targetIntent)
            recordBlock = callback
        }

        /**
         * Launches through DLauncher so that callback receives the finishWithImages or explain
         * result; leaving recordCallback as null also clears any callback stored earlier.
         */
        fun startAlbumForResult(
            activity: Activity,
            mode: String,
            pointType: String = "",
            callback: DLauncher.Callback? = null,
            recordCallback: RecordCallback? = null,
        ) {
            LogUtils.log("TakePhotoActivity", "startAlbum TakePhotoActivity mode = $mode")
            val intent = Intent(activity, TakePhotoActivity::class.java)
            intent.putExtra("KEY_MODE", mode)
            intent.putExtra("KEY_POINT_TYPE", pointType)
            DLauncher.ofActivity(activity).launchIntent(intent, callback)
            recordBlock = recordCallback
        }

        /**
         * 回调
         */
        private var recordBlock: RecordCallback? = null
    }

    /**
     * Keeps only paths whose file exists; for example, three paths with one missing appends two
     * and scrolls to the new last item. If none survive, the list and the bottom bar stay as they
     * were.
     */
    private fun addImages(vararg images: String) {
        val list: MutableList<String> = ArrayList()
        for (s in images) {
            if (FileUtils2.isFileExists(s)) {
                list.add(s)
            }
        }
        if (list.isNotEmpty()) {
            binding.rlBottom.setVisible()
            mRAdapter.addData(list)
            binding.recycler.scrollToPosition(mRAdapter.itemCount - 1)
        }
    }

    /**
     * The picker result is handled by mode: take-photo returns every picked path, explain appends
     * them, and photo-search crops only the first one before returning it. MODE_BOOTH ignores the
     * result, and its album button is hidden anyway.
     */
    private fun album() {
        val albumCount = albumCount
        val isTakePhoto = mode == "MODE_TAKE_PHOTO"
        PickerHelper.album(albumCount, isTakePhoto, true) { list ->
            when (mode) {
                "MODE_TAKE_PHOTO" -> {
                    finishWithImages(*list.toTypedArray())
                }

                "MODE_EXPLAIN" -> {
                    addImages(*list.toTypedArray())
                }

                "MODE_PHOTO_SEARCH" -> {
                    CropImageActivity.start(this, list.firstOrNull(), false) {
                        finishWithImages(it)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when in MODE_BOOTH with a recording running, after asking the camera to
     * stop it; the caller uses this to know the event has been used up.
     */
    private fun stopRecordingIfNeeded(): Boolean {
        if (mode == "MODE_BOOTH") {
            if (binding.cameraView.isRecording) {
                binding.cameraView.stopRecording()
                return true
            }
        }
        return false
    }

    /**
     * While recording, the first back press only stops the recording. After that, a normal back
     * runs, and on a pad in booth mode it also opens the teacher launcher.
     */
    override fun onBackPressedSupport() {
        if (!stopRecordingIfNeeded()) {
            super.onBackPressedSupport()
            if (mode == "MODE_BOOTH" && ScreenConfig.isPadMode()) {
                DeviceUtils.launchTeacherLauncher()
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_flash -> {
                if (binding.cameraView.hasFlashUnit()) {
                    // The icon is chosen inside the completion callback, so it shows the torch
                    // state after the switch rather than the state requested.
                    binding.cameraView.setTorch(!binding.cameraView.isTorchOn()) {
                        binding.ivFlash.setImageResource(
                            if (binding.cameraView.isTorchOn()) {
                                R.mipmap.camera_light_on
                            } else {
                                R.mipmap.camera_light_off
                            }
                        )
                    }
                } else {
                    ToastUtils.show("本机没有闪光灯")
                }
            }

            R.id.fl_take_photo -> {
                onTakePhotoClick()
            }

            R.id.iv_album -> {
                album()
            }

            R.id.iv_toggle -> {
                val animation = AnimationUtils.loadAnimation(this, R.anim.toggle_rotate)
                binding.ivToggle.startAnimation(animation)
                binding.cameraView.switchCamera()
            }

            R.id.iv_close -> {
                onBackPressedSupport()
            }

            R.id.ll_clear -> {
                //清空图片
                mRAdapter.replaceData(arrayListOf())
                // The bottom bar is hidden because the list is now empty; in MODE_EXPLAIN
                // onDestroy writes the stored list again from the adapter.
                binding.rlBottom.setGone()
                AppPrefs.setPicPathJson("")
            }

            R.id.tv_explain -> {
                if (mRAdapter.data.isEmpty()) {
                    ToastUtils.show("没有图片可以对比讲解")
                    return
                }
                // Disabled so a second tap cannot set a result again before finish takes effect.
                binding.tvExplain.isEnabled = false
                val intent = Intent()
                val list = ArrayList(mRAdapter.data) //adapter.data 类型是 MutableList，无法直接通过intent传递列表
                intent.putStringArrayListExtra("KEY_IMAGE_LIST", list)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            R.id.btn_record -> {
                onRecordClick()
            }
        }

    }

    /**
     * Returns the given paths as an ArrayList under "KEY_IMAGE_LIST" and closes, so every
     * single-shot mode ends here.
     */
    private fun finishWithImages(vararg file: String) {
        val intent = Intent()
        val list = ArrayList(file.toList())
        intent.putExtra("KEY_IMAGE_LIST", list)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The shutter is made unclickable for the whole capture and made clickable again in
     * finallyBlock, even when takePicture throws. In that case the error is only logged. The file
     * name is the current time in milliseconds, e.g. 1234 gives "<camera dir>/1234.jpg", and the
     * path returned by takePicture is what gets cropped or added.
     */
    private fun onTakePhotoClick() {
        launchWithCatch(
            scope = lifecycleScope,
            block = {
                binding.flTakePhoto.isClickable = false
                val file = AppPaths.getCameraDir() + File.separator +
                        System.currentTimeMillis() + ".jpg"
                val path = binding.cameraView.takePicture(file)
                when (mode) {
                    "MODE_TAKE_PHOTO" -> {
                        CropImageActivity.start(this@TakePhotoActivity, path, true) {
                            finishWithImages(it)
                        }
                    }

                    "MODE_EXPLAIN" -> {
                        // On a pad, explain-mode shots are cropped before they are added;
                        // elsewhere the raw capture is added directly.
                        if (ScreenConfig.isPadMode()) {
                            CropImageActivity.start(this@TakePhotoActivity, path, true) {
                                addImages(it)
                            }
                        } else {
                            addImages(path)
                        }
                    }

                    "MODE_PHOTO_SEARCH" -> {
                        CropImageActivity.start(this@TakePhotoActivity, path, true) {
                            finishWithImages(it)
                        }
                    }
                }
            },
            catchBlock = {
                it.logThrowable()
            },
            finallyBlock = {
                binding.flTakePhoto.isClickable = true
            })


    }

    /**
     * The home-key receiver is registered only in pad mode, and onDestroy checks the same
     * condition before unregistering it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ScreenConfig.isPadMode()) {
            registerReceiver(mHomeWatcherReceiver, HomeWatcherReceiver.getIntentFilter())
        }
    }

    /**
     * In MODE_EXPLAIN, unless the system type is 1, the first 100 paths are saved as JSON for the
     * next launch, e.g. 130 photos store only the first 100. Booth mode records an insert with the
     * same code that initView2 marks.
     */
    override fun onDestroy() {
        if (mode == "MODE_EXPLAIN") {
            if (TeaSystemConfig.getSystemType() != 1) {
                AppPrefs.setPicPathJson(
                    GsonUtil.toJson(mRAdapter.data.subList(0, min(mRAdapter.data.size, 100)))
                )
            }
        } else if (mode == "MODE_BOOTH") {
            PointNormal.insert("0132")
        }
        if (ScreenConfig.isPadMode()) {
            unregisterReceiver(mHomeWatcherReceiver)
        }
        super.onDestroy()
    }

    /**
     * Stops a booth recording once the screen is no longer visible, so it does not keep running in
     * the background.
     */
    override fun onStop() {
        super.onStop()
        stopRecordingIfNeeded()
    }

    /**
     * 录制视频
     */
    private fun onRecordClick() {
        // Hands the camera view, record button and timer text to the caller's callback, which
        // drives the recording and its UI; a toast is shown when no callback was stored.
        recordBlock?.onRecord(binding.cameraView, binding.btnRecord, binding.tvTime)
            ?: run {
                ToastUtils.show("请设置recordBlock")
            }

    }

    /**
     * The switch-camera button starts hidden and appears only after the lens listener reports a
     * positive size. The orientation request is posted through AppContextHolder.runOnUiThread.
     */
    override fun initView2() {
        binding.cameraView.setSupportLineVisible(false)
        binding.ivToggle.setGone()
        AppContextHolder.runOnUiThread {
            //横屏或不限制方向
            requestedOrientation = if (landscape) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        when (mode) {
            "MODE_EXPLAIN" -> {
                // Restores the list saved by onDestroy and drops paths whose files no longer
                // exist, so deleted photos do not reappear.
                val json = AppPrefs.getPicPathJson()
                val list: MutableList<String> = GsonUtil.jsonToList(json, String::class.java)
                val list1 = list.filterTo(ArrayList()) { FileUtils2.isFileExists(it) }
                binding.recycler.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                mRAdapter = PhotoAdapter(true, list1)
                binding.recycler.adapter = mRAdapter
                binding.rlBottom.setVisibilityState(list1.isNotEmpty())
                // Tapping an item's child view removes that photo, and the bar is hidden once the
                // last one is gone.
                mRAdapter.setOnItemChildClickListener { _, _, position ->
                    mRAdapter.remove(position)
                    binding.rlBottom.setVisibilityState(mRAdapter.data.isNotEmpty())
                }
            }

            "MODE_TAKE_PHOTO" -> {
                binding.rlBottom.setGone()
            }

            "MODE_PHOTO_SEARCH" -> {
                binding.rlBottom.setGone()
                binding.cameraView.setSupportLineVisible(true) //搜题场景打开辅助线
                binding.tvTip.setVisible()
            }

            "MODE_BOOTH" -> {
                // Booth mode hides every still-photo control; the record button is shown only when
                // a record callback was supplied.
                binding.rlBottom.setGone()
                binding.flTakePhoto.setGone()
                binding.ivAlbum.setGone()
                binding.ivFlash.setGone()
                if (recordBlock == null) {
                    binding.btnRecord.setGone()
                } else {
                    binding.btnRecord.setVisible()
                }
                if (pointType.isNotEmpty()) {
                    PointNormal.mark("0132") {
                        dy_data = mapOf("type" to pointType)
                    }
                }
            }
        }
        // System type 1 hides the flash button in every mode; the same type also skips saving the
        // explain list in onDestroy.
        if (TeaSystemConfig.getSystemType() == 1) {
            binding.ivFlash.setGone()
        }

        binding.ivToggle.setOnClickListener(this@TakePhotoActivity)
        binding.ivFlash.setOnClickListener(this@TakePhotoActivity)
        binding.flTakePhoto.setOnClickListener(this@TakePhotoActivity)
        binding.ivAlbum.setOnClickListener(this@TakePhotoActivity)
        binding.ivClose.setOnClickListener(this@TakePhotoActivity)
        binding.llClear.setOnClickListener(this@TakePhotoActivity)
        binding.tvExplain.setOnClickListener(this@TakePhotoActivity)
        binding.btnRecord.setOnClickListener(this@TakePhotoActivity)

        // Booth mode binds the camera with 2 and every other mode with 1.
        binding.cameraView.bindLifecycle(this, if (mode == "MODE_BOOTH") 2 else 1)
        binding.cameraView.setLensListener { width, height ->
            //尺寸有效时显示切换按钮
            if (width > 0 && height > 0) {
                binding.ivToggle.setVisible()
            }
        }
        // The timer text starts hidden; it is passed to the record callback, which can show it.
        binding.tvTime.setGone()
    }

    /**
     * 录制回调
     */
    interface RecordCallback {
        /**
         * Implemented by the caller of startAlbum or startAlbumForResult and invoked on each
         * record-button tap with the live views.
         */
        fun onRecord(cameraView: CameraXView, recordButton: Button, timeText: TextView)
    }

}
