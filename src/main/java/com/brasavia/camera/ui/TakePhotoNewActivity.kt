/*
 * Runs a camera screen whose behaviour depends on a mode string read from the launching intent. It
 * takes photos, picks images from the album or crops them, and returns image paths to the caller
 * under "KEY_IMAGE_LIST". In MODE_EXPLAIN, shots collect in a horizontal strip that drives a
 * thumbnail and a counter. Submit then either returns the local paths, or, when NEED_UP is set,
 * compresses and uploads them one at a time: each upload success calls uploadNext for the next
 * index, and the full URLs gather in pathList until UploadCallback finishes the activity.
 * MODE_BOOTH hides the capture controls and, on pad devices, reacts to home presses and back by
 * calling the teacher launcher. The companion start writes the extras that the lazy properties
 * read.
 */
package com.brasavia.camera.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.camera.PickerHelper
import com.brasavia.common.broadcast.receiver.HomeWatcherReceiver
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.lib_camera.R
import com.brasavia.lib_camera.databinding.ActivityTakePhotoNewBinding
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.cropimage.CropImageActivity
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.compress.LubanUtil
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.loadImage
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import app.config.AppPaths
import session2.UserInfo
import ui.binding.ActivityViewBinding
import java.io.File

/**
 * Every view event except the adapter's item clicks goes through onClick. The mode properties are
 * lazy, so they read the intent on first use, in initView2.
 */
class TakePhotoNewActivity : BaseActivity(0, true), View.OnClickListener {
    private val binding: ActivityTakePhotoNewBinding by ActivityViewBinding(ActivityTakePhotoNewBinding::class.java, this)

    /**
     * Falls back to MODE_TAKE_PHOTO when the extra is missing or not a String. A value that
     * matches no when-branch in initView2 only gets the listeners, and the camera is bound with
     * argument 1.
     */
    private val mode: String by lazy { intent?.extras?.get("KEY_MODE") as? String ?: "MODE_TAKE_PHOTO" }
    /**
     * start never writes KEY_ALBUM_COUNT, so screens opened through it always allow up to 100
     * album picks.
     */
    private val albumCount: Int by lazy { intent?.extras?.get("KEY_ALBUM_COUNT") as? Int ?: 100 }
    private val needUp: Boolean by lazy { intent?.extras?.get("NEED_UP") as? Boolean ?: false }
    private val pointType: String by lazy {
        intent?.extras?.get("KEY_POINT_TYPE") as? String ?: ""
    }
    /**
     * The intent default here is false, but start defaults isLandscape to true, so callers of
     * start get landscape unless they pass false.
     */
    private val isLandscape: Boolean by lazy { intent?.extras?.get("KEY_LANDSCAPE") as? Boolean ?: false }
    /**
     * Assigned only in the MODE_EXPLAIN branch of initView2. Every later read of mRAdapter depends
     * on that branch having run.
     */
    private lateinit var mRAdapter: PhotoPorAdapter
    /**
     * Set by onSubmitClick for an upload run and read by uploadNext when the chain ends or an
     * upload fails.
     */
    var callback: UploadCallback? = null
        private set
    private val TAG = "TakePhotoNewActivity"
    /**
     * Collects full URLs in upload order for the current submit. onSubmitClick clears it before
     * each new chain starts.
     */
    private val pathList = arrayListOf<String>()
    /**
     * Registered in onCreate and unregistered in onDestroy, both only in pad mode. After the base
     * receiver handles a broadcast, it calls DeviceUtils.launchTeacherLauncher().
     */
    private val mHomeWatcherReceiver = object : HomeWatcherReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)
            DeviceUtils.launchTeacherLauncher()
        }
    }

    override fun initView2() {
        binding.cameraView.setSupportLineVisible(false)
        binding.ivToggle.setGone()
        // Posts the orientation request to the UI thread. Landscape is forced only when requested;
        // otherwise the system picks the orientation.
        AppContextHolder.runOnUiThread {
            if (isLandscape) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        when (mode) {
            "MODE_BOOTH" -> {
                binding.rlBottom.setGone()
                binding.flTakePhoto.setGone()
                binding.ivAlbum.setGone()
                binding.ivFlash.setGone()
                binding.btnRecord.setGone()
                if (pointType.isNotEmpty()) {
                    // Only marked when a point type was given. onDestroy inserts the same point
                    // "0132" for booth mode.
                    PointNormal.mark("0132") {
                        dy_data = mapOf(Pair("type", pointType))
                    }
                }
            }
            "MODE_EXPLAIN" -> {
                //讲解
                binding.cameraView.setSupportLineVisible(true)
                binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                mRAdapter = PhotoPorAdapter(true, ArrayList())
                binding.recycler.adapter = mRAdapter
                refreshPreview()
                // Opens the image browser at the tapped index, with every image labelled by the
                // same page tip.
                mRAdapter.setOnItemClickListener { adapter, _, position ->
                    val contentList = adapter.data as List<String>
                    val multiplexImageList = buildMultiplexImages(contentList, "预览")
                    val config = MangoConfigModel(multiplexImageList, position, false, false, true, true)
                    ImageBrowseActivity.launch(this@TakePhotoNewActivity, config)
                }
                // convert registers only iv_item_delete as a clickable child, so any child click
                // removes that item. The thumbnail and count are then redrawn.
                mRAdapter.setOnItemChildClickListener { adapter, view, position ->
                    mRAdapter.remove(position)
                    refreshPreview()
                }
            }
            "MODE_PHOTO_SEARCH" -> {
                //拍照搜题
                binding.cameraView.setSupportLineVisible(true)
                binding.tvTip.setVisible()
            }
        }
        binding.ivToggle.setOnClickListener(this)
        binding.ivFlash.setOnClickListener(this)
        binding.flTakePhoto.setOnClickListener(this)
        binding.ivAlbum.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.llClear.setOnClickListener(this)
        binding.stvSubmit.setOnClickListener(this)
        binding.btnRecord.setOnClickListener(this)
        binding.ivPic.setOnClickListener(this)
        binding.stvNumber.setOnClickListener(this)
        // Booth mode binds the camera with 2 and every other mode with 1.
        binding.cameraView.bindLifecycle(this, if (mode == "MODE_BOOTH") 2 else 1)
        binding.tvTime.setGone()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_flash -> {
                if (binding.cameraView.hasFlashUnit()) {
                    // Flips the torch, and the icon is updated in the completion block, after the
                    // new state is set.
                    binding.cameraView.setTorch(!binding.cameraView.isTorchOn()) {
                        updateFlashIcon()
                    }
                } else {
                    ToastUtils.show("本机没有闪光灯")
                }
            }
            R.id.fl_take_photo -> onTakePhotoClick()
            R.id.iv_album -> openAlbum()
            R.id.iv_toggle -> {
                //切换镜头
                val toggleAnim = AnimationUtils.loadAnimation(this, R.anim.toggle_rotate)
                binding.ivToggle.startAnimation(toggleAnim)
                binding.cameraView.switchCamera()
            }
            R.id.iv_close -> onBackPressedSupport()
            R.id.ll_clear -> {
                mRAdapter.replaceData(arrayListOf())
                refreshPreview()
            }
            R.id.stv_submit -> onSubmitClick()
            R.id.btn_record -> onRecordClick()
            // The thumbnail and the count badge both toggle the image strip. With no images there
            // is nothing to open, so only a toast shows.
            R.id.iv_pic, R.id.stv_number -> {
                if (mRAdapter.data.isEmpty()) {
                    ToastUtils.show("没有图片可以预览")
                } else {
                    if (binding.rlList.visibility == View.VISIBLE) {
                        binding.rlList.setGone()
                    } else {
                        binding.rlList.setVisible()
                    }
                }
            }
        }
    }

    private fun onSubmitClick() {
        if (mRAdapter.data.isEmpty()) {
            ToastUtils.show("没有图片可以对比讲解")
        } else {
            // Copies the adapter data, so the list being returned or uploaded is fixed at tap
            // time.
            val resultList = ArrayList<String>(mRAdapter.data)
            // The button stays disabled while a submit is running, so the list is sent at most once per tap.
            binding.stvSubmit.isEnabled = false
            if (needUp) {
                CommonLoadView.show("上传中，请稍等")
                pathList.clear()
                // Starts the chain at index 0. Each successful upload calls uploadNext again with
                // the next index.
                uploadNext(0, resultList)
                callback = object : UploadCallback {
                    override fun onSuccess(result: ArrayList<String>) {
                        // Hops to the UI thread before dismissing the loader, setting the result
                        // and finishing.
                        AppContextHolder.runOnUiThread {
                            CommonLoadView.dismissAll()
                            val intent = Intent()
                            intent.putStringArrayListExtra("KEY_IMAGE_LIST", result)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }

                    // Re-enables submit so the user can retry. The retry starts over from index 0
                    // with a cleared pathList.
                    override fun onFail(msg: String) {
                        LogUtils.info(TAG, "onFail", msg)
                        CommonLoadView.dismissAll()
                        AppContextHolder.runOnUiThread {
                            binding.stvSubmit.isEnabled = true
                        }
                        ToastUtils.show("上传失败：$msg")
                    }
                }
            } else {
                val intent = Intent()
                intent.putStringArrayListExtra("KEY_IMAGE_LIST", resultList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun openAlbum() {
        // The picker's camera entry is offered only in MODE_TAKE_PHOTO. In other modes the result
        // handler below decides what happens to the picked paths.
        PickerHelper.album(
            maxCount = albumCount,
            showCamera = mode == "MODE_TAKE_PHOTO",
            landscape = isLandscape
        ) { list ->
            when (mode) {
                "MODE_EXPLAIN" -> {
                    addPaths(*list.toTypedArray())
                }
                "MODE_TAKE_PHOTO" -> {
                    finishWithResult(*list.toTypedArray())
                }
                "MODE_PHOTO_SEARCH" -> {
                    // Photo search crops only the first picked path, and the cropped path becomes
                    // the sole result.
                    CropImageActivity.start(this, list.first(), false) {
                        finishWithResult(it)
                    }
                }
            }
        }
    }

    /**
     * Keeps only paths whose files exist. For example, 3 paths with one missing add 2 items, and
     * with 5 items already shown the strip scrolls to index 6.
     */
    private fun addPaths(vararg paths: String) {
        val newPaths = arrayListOf<String>()
        for (path in paths) {
            if (FileUtils2.exists(path)) {
                newPaths.add(path)
            }
        }
        if (newPaths.isNotEmpty()) {
            mRAdapter.addData(newPaths)
            refreshPreview()
            /**滑动到最后一个*/
            binding.recycler.scrollToPosition(mRAdapter.itemCount - 1)
        }
    }

    /**
     * With an empty list it hides the thumbnail, count and strip. Otherwise the thumbnail shows
     * the last image and the badge shows the size, e.g. "3".
     */
    private fun refreshPreview() {
        if (mRAdapter.data.isEmpty()) {
            binding.stvNumber.text = "0"
            binding.ivPic.setGone()
            binding.stvNumber.setGone()
            binding.rlList.setGone()
        } else {
            binding.ivPic.setVisible()
            binding.stvNumber.setVisible()
            binding.ivPic.loadImage(mRAdapter.data.last())
            binding.stvNumber.text = mRAdapter.data.size.toString()
        }
    }

    private fun finishWithResult(vararg imgArray: String) {
        val intent = Intent()
        // Uses the same key as onSubmitClick, so callers read one extra for every mode.
        intent.putExtra("KEY_IMAGE_LIST", ArrayList(imgArray.toList()))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun buildMultiplexImages(
        contentList: List<String>,
        pageTip: String
    ): ArrayList<MultiplexImage> {
        // Wraps each path in a MultiplexImage in list order, so browser positions match adapter
        // positions.
        val imageList = ArrayList<MultiplexImage>()
        for (i in contentList.indices) {
            val itemInfo = MultiplexImage(contentList[i], pageTip, 1, 0, null)
            imageList.add(itemInfo)
        }
        return imageList
    }

    private fun updateFlashIcon() {
        binding.ivFlash.setImageResource(
            if (binding.cameraView.isTorchOn()) R.drawable.camera_light_on else R.drawable.camera_light_off
        )
    }

    private fun onTakePhotoClick() {
        lifecycleScope.launchWithCatch(
            {
                // The shutter stays unclickable until finallyBlock runs, whether the capture
                // succeeds or throws.
                binding.flTakePhoto.isClickable = false
                // Names the file after the current millisecond, e.g. <cameraDir>/<millis>.jpg.
                val path =
                    AppPaths.getCameraDir() + File.separator + System.currentTimeMillis() + ".jpg"
                val file = binding.cameraView.takePicture(path)
                when (mode) {
                    "MODE_EXPLAIN" -> {
                        // On pad devices explain-mode shots are cropped before being added; on
                        // other devices they are added as taken.
                        if (ScreenConfig.isPadMode()) {
                            CropImageActivity.start(this@TakePhotoNewActivity, file, true) {
                                addPaths(it)
                            }
                        } else {
                            addPaths(file)
                        }
                    }
                    "MODE_TAKE_PHOTO", "MODE_PHOTO_SEARCH" -> {
                        // Both modes always crop the shot and return the single cropped path.
                        CropImageActivity.start(this@TakePhotoNewActivity, file, true) {
                            finishWithResult(it)
                        }
                    }
                }
            }, {
                it.logError()
            }, finallyBlock = {
                binding.flTakePhoto.isClickable = true
            }
        )
    }

    /**
     * Ends the chain once index reaches the list size. For 3 images, uploads 0, 1 and 2 each call
     * the next step, and at index 3 onSuccess gets the 3 URLs in order.
     */
    private fun uploadNext(index: Int, result: List<String>) {
        if (index >= result.size) {
            callback?.onSuccess(pathList)
            return
        }
        // Compresses the image with a limit of 600 and uploads the first output file, not the
        // original.
        val compressUrl =
            LubanUtil.with(this).load(result[index]).limit(600).get()[0].absolutePath
        val fileName = compressUrl.split("/")
        if (fileName.isEmpty()) {
            return
        }
        // Builds the object key from a fixed prefix, today's date path, the user id, a random
        // number and the compressed file's name. The random segment separates keys for files with
        // the same name.
        val url = "zwb/correct/" + TimeUtils.formatNow("yyyy/MM/dd") + "/" + UserInfo.getUserId() + "/" +
                NumberUtils.randomNumber() + "/" + fileName[fileName.size - 1]
        LogUtils.info(TAG, "uploadIndex", index)
        Coroutine.async {
            OssHelper.createUploadHelper(
                url,
                compressUrl,
                "pj",
                null,
                object : com.drabelia.mkbase.oss.UploadCallback {
                    // Hands the error text to the activity's callback. The chain stops there, so
                    // no later index is tried.
                    override fun onFailure(e: String) {
                        callback?.onFail(e)
                    }

                    override fun onProgress(progress: Float) {
                    }

                    override fun onSuccess() {
                        val i = index + 1
                        // Stores the full URL, not the object key, so results can be used as
                        // given.
                        pathList.add(url.toFullUrl())
                        uploadNext(i, result)
                    }
                })
        }
    }

    interface UploadCallback {
        fun onSuccess(result: ArrayList<String>)
        fun onFail(msg: String)
    }

    override fun onBackPressedSupport() {
        // Normal back applies outside booth mode or when not recording. In booth mode, back during
        // recording only stops the recording and the screen stays open.
        if (mode != "MODE_BOOTH" || !binding.cameraView.isRecording) {
            super.onBackPressedSupport()
            // In booth mode on pad devices, leaving the screen also calls the teacher launcher.
            if (mode == "MODE_BOOTH" && ScreenConfig.isPadMode()) {
                DeviceUtils.launchTeacherLauncher()
            }
        } else {
            binding.cameraView.stopRecording()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ScreenConfig.isPadMode()) {
            registerReceiver(mHomeWatcherReceiver, HomeWatcherReceiver.getIntentFilter())
        }
    }

    override fun onDestroy() {
        // Of all modes, only booth inserts a point here.
        if (mode != "MODE_EXPLAIN") {
            when (mode) {
                "MODE_BOOTH" -> PointNormal.insert("0132")
            }
        }
        // Matches the pad-mode condition in onCreate, so the receiver is unregistered only when it
        // was registered.
        if (ScreenConfig.isPadMode()) {
            unregisterReceiver(mHomeWatcherReceiver)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // In booth mode, a recording is stopped when the screen goes to the background.
        if (mode == "MODE_BOOTH" && binding.cameraView.isRecording) {
            binding.cameraView.stopRecording()
        }
    }

    private fun String.toFullUrl(): String {
        return if (isNullOrEmpty()) {
            ""
        } else {
            if (this.startsWith("http") || this.startsWith("www.") || this.startsWith("fs.example")) {
                this
            } else {
                "https://files.example/$this"
            }
        }
    }

    private fun onRecordClick() {
        ToastUtils.show("请设置recordBlock")
    }

    /**
     * The showDelete flag is passed to setGone as the visible flag, so true shows each item's
     * delete button. Its click is registered as a child click.
     */
    class PhotoPorAdapter(private val showDelete: Boolean = true, list: List<String>? = null) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic_por, list) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<View>(R.id.iv_content).loadImage(item)
            helper.setGone(R.id.iv_item_delete, showDelete).addOnClickListener(R.id.iv_item_delete)
        }
    }

    companion object {
        /**
         * Writes the mode, landscape, upload and point-type extras and launches through DLauncher,
         * which delivers the result to callback. The album limit is not written, so the receiving
         * side uses its default.
         */
        fun start(
            activity: Activity,
            mode: String,
            pointType: String = "",
            isLandscape: Boolean = true,
            needUp: Boolean = false,
            callback: DLauncher.Callback? = null,
            listener: LaunchCallback? = null
        ) {
            val intent = Intent(activity, TakePhotoNewActivity::class.java)
            intent.putExtra("KEY_MODE", mode)
            intent.putExtra("KEY_LANDSCAPE", isLandscape)
            intent.putExtra("NEED_UP", needUp)
            intent.putExtra("KEY_POINT_TYPE", pointType)
            DLauncher.ofActivity(activity).launchIntent(intent, callback)
            listener?.let { }
        }
    }

    interface LaunchCallback {

    }
}
