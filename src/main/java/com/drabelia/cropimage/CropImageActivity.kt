/*
 * Lets the user crop a picture and preview it under one of five filters before saving it. The
 * caller opens it through start with a source path. Loading compresses and decodes that file into
 * originalBitmap, then restores the last stored filter mode. Each filter works on originalBitmap
 * on a background dispatcher, then highlights its label, hands the result to the crop view and
 * stores the mode name in preferences. Saving writes the view's cropped image to disk and returns
 * its path as the activity result, while isBusy checks the Job fields together so that a tap is
 * dropped while a filter or save is still running.
 */
package com.drabelia.cropimage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import app.config.AppPaths

import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.utils.AppPrefs
import com.brasavia.image.ImageProcessingUtils
import com.drabelia.cropimage.databinding.ActivityCameraCropperBinding
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toggleVisibility
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.ToastUtils
import ui.binding.ActivityViewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import top.zibin.luban.Luban

/**
 * 图片裁剪页面，支持原图、灰度、增强、黑白、扫描等处理模式
 */
class CropImageActivity  :
    BaseActivity(R.layout.activity_camera_cropper, true),
    View.OnClickListener {

    companion object {
        /**
         * Passes the path and camera flag as extras, and calls callBack only when the returned
         * data carries KEY_NEW_PATH. The result code is not checked, so finishing without result
         * data, as the cancel button does, never reaches callBack.
         */
        fun start(
            activity: Activity,
            src: String?,
            isFromCamera: Boolean,
            callBack: (String) -> Unit
        ) {
            val intent = Intent(activity, CropImageActivity::class.java).apply {
                putExtra("KEY_PATH", src)
                putExtra("KEY_IS_FROM_CAMERA", isFromCamera)
            }
            val launcher = DLauncher.ofActivity(activity)
            launcher.launchIntent(intent) { resultCode, data ->
                data?.getStringExtra("KEY_NEW_PATH")?.let {
                    callBack.invoke(it)
                }
            }
        }
    }

    private val binding by ActivityViewBinding(ActivityCameraCropperBinding::class.java, this)
    /**
     * Read once from the launch extras; a missing or non-string value becomes an empty string.
     */
    private val srcPath: String by lazy { intent?.extras?.get("KEY_PATH") as? String ?: "" }
    /**
     * Every filter starts from this bitmap, so filters never stack on one another; onDestroy
     * recycles it.
     */
    private var originalBitmap: Bitmap? = null

    // 耗时任务Job
    private var lightJob: Job? = null
    private var grayJob: Job? = null
    private var blackWhiteJob: Job? = null
    private var saveJob: Job? = null
    /**
     * setSrcJob is not among the jobs isBusy checks, so a running load does not block filter or
     * save taps.
     */
    private var setSrcJob: Job? = null
    private var enhanceJob: Job? = null
    /**
     * lateinit, so initScanAnim must have run before startScanAnim or stopScanAnim is called.
     */
    private lateinit var mScanAnim: ValueAnimator

    /**
     * Listeners come first, then the asynchronous load, whose finallyBlock applies the stored
     * mode, then the scan animator that applyEnhance uses.
     */
    override fun initView2() {
        bindClickListeners()
        loadSrcBitmap(srcPath)
        // 初始化扫描动画
        initScanAnim()
    }

    /**
     * 按存储的模式恢复上次使用的模式；无存储值时按 ConfigFlags 决定默认
     */
    private fun applyStoredMode() {
        // An empty default means a first run falls to the else branch. For example, with nothing
        // stored and ConfigFlags.isActive() true the picture shows unfiltered; with it false the
        // enhance filter runs.
        when (AppPrefs.getCropImageMode("")) {
            "MODE_ORIGIN" -> applyOrigin()
            "MODE_LIGHT" -> applyLight()
            "MODE_GRAY" -> applyGray()
            "MODE_BW" -> applyBlackWhite()
            "MODE_ENHANCE" -> applyEnhance()
            else -> {
                // 无存储或未知值：按 ConfigFlags 决定默认
                if (ConfigFlags.isActive()) applyOrigin() else applyEnhance()
            }
        }
    }

    private fun bindClickListeners() {
        binding.cropperCancel.setOnClickListener(this)
        binding.cropperSure.setOnClickListener(this)
        binding.cropperRotate.setOnClickListener(this)
        binding.tvGray.setOnClickListener(this)
        binding.tvBlackWhite.setOnClickListener(this)
        binding.tvOrigin.setOnClickListener(this)
        binding.tvFilter.setOnClickListener(this)
        binding.tvStrengthen.setOnClickListener(this)
        binding.tvEnhance.setOnClickListener(this)
    }

    /**
     * 切换顶部工具栏的显示
     */
    private fun showFilterTemplate() {
        binding.llTopTools.toggleVisibility()
    }

    /**
     * 应用灰度图效果
     */
    private fun applyGray() {
        // While any filter or save job is active this returns at once, so a second tap during
        // processing is dropped, not queued.
        if (isBusy()) return
        grayJob = lifecycleScope.launchWithCatch({
            // A null originalBitmap, for instance after a failed load, raises an error here and
            // ends the job before any view or preference changes; the handling is left to
            // launchWithCatch.
            val srcBitmap = originalBitmap ?: error("原始Bitmap不能为空")
            val resultBitmap = withContext(Dispatchers.Default) {
                ImageProcessingUtils.toGrayscale(srcBitmap, null)
            }
            highlightMode(binding.tvGray)
            binding.cropImageView.setChangeBitmap(resultBitmap)
            setLoadingVisible(false)
            persistMode("MODE_GRAY")
        })
    }

    /**
     * 应用原始效果
     */
    private fun applyOrigin() {
        // Runs synchronously without the isBusy check, since it only puts originalBitmap back into
        // the view.
        highlightMode(binding.tvOrigin)
        binding.cropImageView.setChangeBitmap(originalBitmap)
        setLoadingVisible(false)
        persistMode("MODE_ORIGIN")
    }

    /**
     * 增强处理使用的强度值
     */
    private val lightStrength = 20f

    /**
     * 应用增强效果
     */
    private fun applyLight() {
        if (isBusy()) return
        lightJob = lifecycleScope.launchWithCatch({
            val srcBitmap = originalBitmap ?: error("原始Bitmap不能为空")
            val resultBitmap = withContext(Dispatchers.Default) {
                // Contrast is always adjusted from originalBitmap with lightStrength 20, so
                // tapping the label twice gives the same picture, not a stronger one.
                ImageProcessingUtils.adjustContrast(srcBitmap, lightStrength, null)
            }
            highlightMode(binding.tvStrengthen)
            binding.cropImageView.setChangeBitmap(resultBitmap)
            setLoadingVisible(true)
            persistMode("MODE_LIGHT")
        })
    }

    /**
     * 予以黑白效果
     */
    private fun applyBlackWhite() {
        if (isBusy()) return
        blackWhiteJob = lifecycleScope.launchWithCatch({
            val srcBitmap = originalBitmap ?: error("原始Bitmap不能为空")
            val resultBitmap = withContext(Dispatchers.Default) {
                ImageProcessingUtils.binarize(srcBitmap)
            }
            highlightMode(binding.tvBlackWhite)
            binding.cropImageView.setChangeBitmap(resultBitmap)
            setLoadingVisible(false)
            persistMode("MODE_BW")
        })
    }

    /**
     * 应用扫描效果
     */
    private fun applyEnhance() {
        ToastUtils.show("扫描模式处理中...")
        if (isBusy()) return
        enhanceJob = lifecycleScope.launchWithCatch({
            // The scan line starts before the background pass, and stopScanAnim in finallyBlock
            // cancels it when the job ends, which also hides the line through the cancel listener.
            startScanAnim()
            val srcBitmap = originalBitmap ?: error("原始Bitmap不能为空")
            val resultBitmap = withContext(Dispatchers.Default) {
                ImageProcessingUtils.enhanceImage(srcBitmap)
            }
            highlightMode(binding.tvEnhance)
            binding.cropImageView.setChangeBitmap(resultBitmap)
            setLoadingVisible(false)
            persistMode("MODE_ENHANCE")
        }, finallyBlock = { stopScanAnim() })
    }

    /**
     * 保存结果图片
     */
    private fun saveResult() {
        if (ClickUtils.isValidClick("CropImageActivity") || !isBusy()) {
            saveJob = lifecycleScope.launchWithCatch({
                val newPath = withContext(Dispatchers.IO) {
                    val isFromCamera = intent.getBooleanExtra("KEY_IS_FROM_CAMERA", false)
                    val resultPath = if (isFromCamera) {
                        // 编辑相机拍摄的图片时，覆盖原文件
                        srcPath
                    } else {
                        // 编辑非相机图片时，生成新文件
                        buildCropPath()
                    }
                    // require turns a false return into an exception; catchBlock then finishes the
                    // activity without setting a result, so the caller's callback is not called.
                    val saved = BitmapUtils.save(
                        binding.cropImageView.croppedImage,
                        resultPath,
                        quality = 60,
                        recycle = true
                    )
                    require(saved)
                    resultPath
                }
                // Sent back under KEY_NEW_PATH, the key that start reads for its callback.
                val intent = Intent().apply {
                    putExtra("KEY_NEW_PATH", newPath)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }, catchBlock = { finish() })
        }
    }

    private fun buildCropPath(): String {
        // For example, a clock value of 123456 gives the crop directory plus /CROP_123456.jpg, so
        // two saves in the same millisecond would get the same name.
        return "${AppPaths.getCropImageDir()}/CROP_${System.currentTimeMillis()}.jpg"
    }

    private fun setLoadingVisible(visible: Boolean) {
    }

    /**
     * Called only after a filter's result has been shown, so a job that fails earlier leaves the
     * previous mode as the one restored next time.
     */
    private fun persistMode(mode: String) {
        AppPrefs.setCropImageMode(mode)
    }

    /**
     * 初始化扫描线属性动画
     */
    private fun initScanAnim() {
        // The animated value is the scan line's top margin, swept from 0 to the screen height in
        // 1500 ms and back, repeating without end. For example, on a 2000-pixel screen, 750 ms
        // into a forward pass the default ease-in-out curve gives 1000.
        mScanAnim = ValueAnimator.ofInt(0, ScreenConfig.screenHeight).apply {
            duration = 1500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                updateScanLine(it)
            }

            // Visibility follows the animator: start shows the line and cancel hides it. With
            // infinite repeats, cancel from stopScanAnim is what stops it here.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    binding.viewScanAnim.setGone()
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.viewScanAnim.setVisible()
                }
            })
        }
    }

    private fun startScanAnim() {
        mScanAnim.start()
    }

    private fun stopScanAnim() {
        mScanAnim.cancel()
    }

    /**
     * 更新扫描线位置
     */
    private fun updateScanLine(valueAnimator: ValueAnimator) {
        val topMarginTop = valueAnimator.animatedValue as Int
        // The hard cast needs a parent whose layout params carry margins; assigning layoutParams
        // back makes the view lay out again at the new margin.
        val layoutParams = binding.viewScanAnim.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMarginTop
        binding.viewScanAnim.layoutParams = layoutParams
    }

    private fun loadSrcBitmap(path: String) {
        if (isBusy()) return
        // Luban compresses the source first, leaving files under 1024 KB as they are, and the
        // first output file is decoded. applyStoredMode sits in finallyBlock, so it is tried
        // whether or not loading worked; on failure the filter jobs stop at their null check.
        setSrcJob = lifecycleScope.launchWithCatch({
            originalBitmap = withContext(Dispatchers.Default) {
                BitmapFactory.decodeFile(
                    Luban.with(this@CropImageActivity).load(path).ignoreBy(1024).get()[0].absolutePath
                )
            }
            binding.cropImageView.setImageBitmap(originalBitmap)
        }, finallyBlock = {
            applyStoredMode()
        })
    }

    /**
     * 是否正在处理图片
     */
    private fun isBusy(): Boolean {
        // True while any of the five filter or save jobs is active.
        return lightJob.isJobActive()
                || grayJob.isJobActive()
                || blackWhiteJob.isJobActive()
                || saveJob.isJobActive()
                ||enhanceJob.isJobActive()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view's bitmap is released only when it is a filter result and not originalBitmap
        // itself, so originalBitmap is recycled just once, below.
        if(binding.cropImageView.imageBitmap != originalBitmap){
            binding.cropImageView.releaseResources()
        }
        originalBitmap?.let {
            it.recycle()
            originalBitmap = null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cropper_cancel -> finish()
            R.id.cropper_sure -> saveResult()
            // Each tap turns the crop view a further 90 degrees.
            R.id.cropper_rotate -> binding.cropImageView.rotate((90))
            R.id.tv_origin -> applyOrigin()
            R.id.tv_gray -> applyGray()
            R.id.tv_strengthen -> applyLight()
            R.id.tv_black_white -> applyBlackWhite()
            R.id.tv_enhance -> applyEnhance()
            R.id.tv_filter -> showFilterTemplate()
        }
    }

    /**
     * 高亮显示选中的图片上方的模式文字，其他文字置灰
     */
    private fun highlightMode(view: TextView) {
        // Every label is re-enabled and reset first, so only the newly chosen one ends up
        // disabled. Because a disabled view gets no click callbacks, tapping the current mode
        // again does nothing.
        binding.tvOrigin.isEnabled = true
        binding.tvGray.isEnabled = true
        binding.tvStrengthen.isEnabled = true
        binding.tvBlackWhite.isEnabled = true
        binding.tvEnhance.isEnabled = true

        // 设置默认颜色
        val colorPrimary = setOf(
            ResourceExt.parseColor("#dddddd"),
            ResourceExt.parseColor("#ffffff")
            )
        // first() is the dim color and last() the highlight; this relies on setOf keeping
        // insertion order.
        binding.tvOrigin.setTextColor(colorPrimary.first())
        binding.tvOrigin.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.tvGray.setTextColor(colorPrimary.first())
        binding.tvGray.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.tvStrengthen.setTextColor(colorPrimary.first())
        binding.tvStrengthen.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.tvBlackWhite.setTextColor(colorPrimary.first())
        binding.tvBlackWhite.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.tvEnhance.setTextColor(colorPrimary.first())
        binding.tvEnhance.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        view.isEnabled = false
        view.setTextColor(colorPrimary.last())
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The filter toggle button shows the active mode's label text.
        binding.tvFilter.text = view.text
    }

}
