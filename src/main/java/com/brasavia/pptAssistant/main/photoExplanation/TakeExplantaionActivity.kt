/*
 * Runs a camera screen that either returns image paths at once or collects them first, depending
 * on a mode string passed in the launch intent. startAlbum puts the mode, a maximum count and a
 * point type into the intent, and lazy properties read them back once. initView2 shapes the layout
 * for each mode and wires the buttons to onClick, which dispatches to capture, album picking,
 * clearing or submitting. Captured or picked images either finish the screen through returnResult,
 * or in explain mode pile up in the adapter until the explain button sends them, both as a string
 * list under KEY_IMAGE_LIST. In pad mode a home-key receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.brasavia.pptAssistant.main.photoExplanation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.camera.PickerHelper
import com.brasavia.camera.adapter.PhotoAdapter
import com.brasavia.common.broadcast.receiver.HomeWatcherReceiver
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.databinding.ActivityTakeExplanationBinding
import com.drabelia.cropimage.CropImageActivity
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.ext.visibleOrGone
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.config.AppPaths
import app.res.DrawableRes2
import app.res.ViewIds
import ui.binding.ActivityViewBinding
import java.io.File

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class TakeExplantaionActivity : BaseActivity(0, true), View.OnClickListener {
    /**
     * Intent keys and mode values shared by the launcher and the activity; a mode string other
     * than these four matches no branch of the when blocks below.
     */
    companion object Launcher {
        private const val KEY_MODE = "KEY_MODE"
        private const val KEY_ALBUM_COUNT = "KEY_ALBUM_COUNT"
        private const val KEY_IMAGE_LIST = "KEY_IMAGE_LIST"
        private const val KEY_POINT_TYPE = "KEY_POINT_TYPE"
        private const val KEY_MAX_COUNT = "KEY_MAX_COUNT"

        private const val MODE_EXPLAIN = "MODE_EXPLAIN"
        private const val MODE_TAKE_PHOTO = "MODE_TAKE_PHOTO"
        private const val MODE_PHOTO_SEARCH = "MODE_PHOTO_SEARCH"
        private const val MODE_BOOTH = "MODE_BOOTH"

        /**
         * Starts the screen through DLauncher so that callback receives the result; maxCount
         * defaults to 9 and caps picked plus captured images, and an empty pointType means booth
         * mode records no mark.
         */
        fun startAlbum(
            activity: Activity,
            mode: String,
            pointType: String = "",
            maxCount: Int = 9,
            callback: DLauncher.Callback? = null,
            stopCallback: Callback? = null
        ) {
            LogUtils.logTag("TakePhotoActivity", "startAlbum TakePhotoActivity mode = $mode")
            val intent = Intent(activity, TakeExplantaionActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            intent.putExtra(KEY_MAX_COUNT, maxCount)
            intent.putExtra(KEY_POINT_TYPE, pointType)
            DLauncher.ofActivity(activity).launchIntent(intent, callback)
        }

    }

    private val binding: ActivityTakeExplanationBinding by ActivityViewBinding(
        ActivityTakeExplanationBinding::class.java, this
    )

    /**
     * Each extra is read lazily, once; a missing or wrongly typed value falls back to its default,
     * so an absent mode behaves as MODE_TAKE_PHOTO.
     */
    private val mode: String by lazy {
        intent?.extras?.get(KEY_MODE) as? String ?: MODE_TAKE_PHOTO
    }
    private val albumCount: Int by lazy {
        intent?.extras?.get(KEY_ALBUM_COUNT) as? Int ?: 9
    }
    private val pointType: String by lazy {
        intent?.extras?.get(KEY_POINT_TYPE) as? String ?: ""
    }
    private val maxCount: Int by lazy {
        intent?.extras?.get(KEY_MAX_COUNT) as? Int ?: 9
    }

    /**
     * Created only in MODE_EXPLAIN by initView2; pickFromAlbum and takePhoto check isInitialized,
     * so in other modes they count zero selected images.
     */
    private lateinit var mRAdapter: PhotoAdapter

    /**
     * Runs the base receiver's handling first, then opens the teacher launcher; it is registered
     * only in pad mode.
     */
    private val mHomeWatcherReceiver = object : HomeWatcherReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)
            DeviceUtils.launchTeacherLauncher()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ScreenConfig.isPadMode()) {
            registerReceiver(mHomeWatcherReceiver, HomeWatcherReceiver.getIntentFilter())
        }
    }

    /**
     * Booth mode inserts one point event before teardown, and the unregister condition matches
     * onCreate, so only a registered receiver is unregistered.
     */
    override fun onDestroy() {
        when (mode) {
            MODE_BOOTH -> {
                PointNormal.insert("0132")
            }
        }
        if (ScreenConfig.isPadMode()) {
            unregisterReceiver(mHomeWatcherReceiver)
        }
        super.onDestroy()
    }

    /**
     * Leaving the foreground ends any booth recording still in progress.
     */
    override fun onStop() {
        super.onStop()
        stopBoothRecording()
    }

    override fun initView2() {
        when (mode) {
            MODE_EXPLAIN -> {
                // The list starts empty, so the bottom bar starts hidden; removing items hides it
                // again once the last one is gone.
                val initData = arrayListOf<String>()
                binding.recycler.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                mRAdapter = PhotoAdapter(true, initData)
                binding.recycler.adapter = mRAdapter
                binding.rlBottom.visibleOrGone(initData.isNotEmpty())
                mRAdapter.setOnItemChildClickListener { _, _, pos ->
                    mRAdapter.remove(pos)
                    binding.rlBottom.visibleOrGone(mRAdapter.data.isNotEmpty())
                }

            }

            MODE_TAKE_PHOTO -> {
                binding.rlBottom.gone()
            }

            MODE_PHOTO_SEARCH -> {
                binding.rlBottom.gone()
                binding.cameraView.setSupportLineVisible(true)
                binding.tvTip.visible()
            }

            // Booth mode hides the photo controls and shows the record button, and cameraView is
            // bound with 2 instead of 1 further down.
            MODE_BOOTH -> {
                binding.rlBottom.gone()
                binding.flTakePhoto.gone()
                binding.ivAlbum.gone()
                binding.ivFlash.gone()
                binding.btnRecord.visible()
                // The mark carries pointType as its type field, only when the launcher supplied
                // one.
                if (pointType.isNotEmpty()) {
                    PointNormal.mark("0132") { dy_data = mapOf("type" to pointType) }
                }
            }
        }
        binding.ivFlash.setOnClickListener(this)
        binding.flTakePhoto.setOnClickListener(this)
        binding.ivAlbum.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.llClear.setOnClickListener(this)
        binding.tvExplain.setOnClickListener(this)
        binding.btnRecord.setOnClickListener(this)

        binding.cameraView.bindLifecycle(this, if (mode == MODE_BOOTH) 2 else 1)
    }

    //添加图片
    private fun addPhotos(vararg paths: String) {
        // Keeps only paths whose files exist; if none remain nothing changes, otherwise the bar is
        // shown and the list scrolls to the newest item, e.g. with 3 items to position 2.
        paths.filter { FileUtils2.isFileExists(it) }.takeIf { it.isNotEmpty() }?.let { photos ->
            binding.rlBottom.visible()
            mRAdapter.addData(photos)
            binding.recycler.scrollToPosition(mRAdapter.itemCount - 1)
        }
    }

    //相册选择
    private fun pickFromAlbum() {
        val selectedCount = if (::mRAdapter.isInitialized) mRAdapter.data.size else 0
        // The picker is asked only for the free slots: with maxCount 9 and 4 selected, remain is
        // 5; at 9 selected a toast is shown and no picker opens.
        if (selectedCount >= maxCount) {
            ToastUtils.show("最多只能选择${maxCount}张图片")
            return
        }
        val remain = maxCount - selectedCount
        PickerHelper.album(remain, mode == MODE_TAKE_PHOTO, true) {
            // Photo search crops only the first picked image; booth mode has no branch, so a
            // selection made there is ignored.
            when (mode) {
                MODE_EXPLAIN -> {
                    addPhotos(*it.toTypedArray())
                }

                MODE_TAKE_PHOTO -> {
                    returnResult(*it.toTypedArray())
                }

                MODE_PHOTO_SEARCH -> {
                    CropImageActivity.start(this, it.first(), false) { croppedUri ->
                        returnResult(croppedUri)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a booth recording was actually stopped, so the back press can be
     * consumed.
     */
    private fun stopBoothRecording(): Boolean {
        if (mode == MODE_BOOTH && binding.cameraView.isRecording) {
            binding.cameraView.stopRecording()
            return true
        }
        return false
    }

    // 返回结果
    private fun returnResult(vararg paths: String) {
        // The paths go under the same key the explain button uses, so callers read one list either
        // way.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(KEY_IMAGE_LIST, ArrayList(paths.toList()))
        })
        finish()
    }

    // 拍照
    private fun takePhoto() {
        // Same limit check as pickFromAlbum, done before any capture starts.
        val selectedCount = if (::mRAdapter.isInitialized) mRAdapter.data.size else 0
        if (selectedCount >= maxCount) {
            ToastUtils.show("最多只能选择${maxCount}张图片")
            return
        }
        lifecycleScope.launchWithCatch({
            // The capture button stays unclickable for the whole coroutine and the final block
            // restores it, whether the capture succeeds or handleError runs.
            binding.flTakePhoto.isClickable = false
            val photoFile =
                "${AppPaths.getCameraDir()}${File.separator}${System.currentTimeMillis()}.jpg"
            val path = binding.cameraView.takePicture(photoFile)

            // Take-photo and photo-search always crop before returning; explain mode crops only on
            // pads and otherwise adds the raw capture; booth mode has no branch.
            when (mode) {
                MODE_TAKE_PHOTO, MODE_PHOTO_SEARCH -> CropImageActivity.start(this@TakeExplantaionActivity, path, true) {
                    returnResult(it)
                }

                MODE_EXPLAIN -> {
                    if (ScreenConfig.isPadMode()) {
                        CropImageActivity.start(this@TakeExplantaionActivity, path, true) {
                            addPhotos(it)
                        }
                    } else {
                        addPhotos(path)
                    }
                }
            }
        }, { handleError(it) }) {
            binding.flTakePhoto.isClickable = true
        }
    }

    private fun onRecordClick() {
        ToastUtils.show("请设置recordBlock")
    }

    override fun onBackPressedSupport() {
        // A back press while booth is recording only stops the recording; the next press closes,
        // and in booth mode on a pad the teacher launcher then opens.
        if (stopBoothRecording()) {
            return
        }
        super.onBackPressedSupport()
        if (mode == MODE_BOOTH && ScreenConfig.isPadMode()) {
            DeviceUtils.launchTeacherLauncher()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_flash -> {
                if (!binding.cameraView.hasFlashUnit()) {
                    ToastUtils.show("本机没有闪光灯")
                    return
                }
                // 切换闪光灯状态
                binding.cameraView.setTorch(!binding.cameraView.isTorchOn()) {
                    // The icon is set in the callback by reading isTorchOn again, so it shows the
                    // state after the switch.
                    binding.ivFlash.setImageResource(if (binding.cameraView.isTorchOn()) DrawableRes2.camera_light_on else DrawableRes2.camera_light_off)
                }
            }

            ViewIds.fl_take_photo -> takePhoto()
            ViewIds.iv_album -> pickFromAlbum()
            ViewIds.iv_close -> onBackPressedSupport()
            ViewIds.ll_clear -> {
                // Clearing empties the list, hides the bar, stores an empty picture path JSON and
                // saves a point event.
                mRAdapter.replaceData(arrayListOf())
                binding.rlBottom.gone()
                AppPrefs.setPicPathJson("")
                PointNormal.save("0055")
            }

            ViewIds.tv_explain -> {
                if (mRAdapter.data.isEmpty()) {
                    ToastUtils.show("当前未选中图片")
                    return
                }
                // Disabling the button stops repeated taps from setting the result again while the
                // screen finishes.
                binding.tvExplain.isEnabled = false
                setResult(Activity.RESULT_OK, Intent().apply {
                    putStringArrayListExtra(KEY_IMAGE_LIST, ArrayList(mRAdapter.data))
                })
                finish()
            }
            ViewIds.btn_record -> {
                onRecordClick()
            }
        }
    }

    interface Callback

}
