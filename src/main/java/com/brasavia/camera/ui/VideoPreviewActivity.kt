/*
 * Shows a chosen video in a preview player with a play/pause toggle and, once the user confirms,
 * uploads the file to object storage and returns its key, bucket, MD5, size and duration to the
 * caller. Intent extras supply the path, object key, bucket and whether the video came from the
 * album, with fallbacks when the key or bucket is absent. On confirm, saveVideo shows a progress
 * dialog and suspends in uploadToOss until the upload callback reports success or failure. The
 * isPaused flag carries the toggle state from one click to the next.
 */
package com.brasavia.camera.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brasavia.lib_camera.R
import com.brasavia.lib_camera.databinding.ActivityTakeVideoReviewBinding
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.oss.UploadCallback
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonProgressView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.res4.SessionManager2
import ui.binding.ActivityViewBinding

class VideoPreviewActivity : BaseActivity(R.layout.activity_take_video_review, true), View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityTakeVideoReviewBinding::class.java, this)
    /**
     * A missing extra leaves the path empty.
     */
    private val videoPath: String by lazy { intent.getStringExtra("KEY_VIDEO_PATH") ?: "" }
    /**
     * The fallback key is built from today's date, the session's school and user ids and a
     * generated id. Because the delegate is lazy, it is computed once, so every upload from this
     * screen uses the same key.
     */
    private val objectKey: String by lazy { intent.getStringExtra("KEY_OBJECT_KEY") ?: "aliba/resources/${TimeUtils.getNowString("yyyy/MM/dd")}/${SessionManager2.getUserInfo().getSchoolId()}/${SessionManager2.getUserInfo().getUserId()}/${NumberUtils.generateId()}.mp4" }
    private val bucketName: String by lazy { intent.getStringExtra("KEY_BUCKET_NAME") ?: "datedu" }
    private val isFromAlbum by lazy { intent.getBooleanExtra("KEY_FROM_ALBUM", false) }
    /**
     * This is flipped on each toggle while the view reports playing, and reset to false whenever
     * playback is restarted.
     */
    private var isPaused = false

    companion object {
        /**
         * Every extra in the bundle is copied, so callers pass the KEY_ values directly in it.
         */
        fun createIntent(context: Context, data: Bundle): Intent {
            return Intent(context, VideoPreviewActivity::class.java).apply { putExtras(data) }
        }
    }

    override fun initView2() {
        // 初始化按钮点击事件
        binding.retakeText.setOnClickListener(this)
        binding.completeText.setOnClickListener(this)
        binding.playPauseIcon.setOnClickListener(this)
        binding.previewView.apply {
            setVideoPath(videoPath)
            start()
            // When playback completes, the icon goes back to play, so the next toggle takes the
            // start branch.
            setOnCompletionListener {
                binding.playPauseIcon.setImageResource(R.drawable.bofang_icon)
            }
        }
        // In both cases the button only finishes the screen, without setting a result.
        binding.retakeText.text = if (isFromAlbum) "取消" else "重拍"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_re_take -> finish()
            R.id.tv_complete -> saveVideo()
            R.id.iv_resume_or_pause -> {
                // If the view reports playing, the click resumes or pauses it depending on
                // isPaused. Otherwise playback restarts from start().
                if (binding.previewView.isPlaying) {
                    if (isPaused) {
                        binding.previewView.resume()
                        binding.playPauseIcon.setImageResource(R.drawable.zanting_icon)
                    } else {
                        binding.previewView.pause()
                        binding.playPauseIcon.setImageResource(R.drawable.bofang_icon)
                    }
                    isPaused = !isPaused
                } else {
                    binding.previewView.start()
                    isPaused = false
                    binding.playPauseIcon.setImageResource(R.drawable.zanting_icon)
                }
            }
        }
    }

    private fun saveVideo() {
        lifecycleScope.launchWithCatch({
            val progressDialog = CommonProgressView.show(this@VideoPreviewActivity, "正在上传")
            // The duration is read before the switch to the IO dispatcher and is in milliseconds,
            // so 12500 ms becomes "12" in the result below.
            val duration = binding.previewView.duration
            withContext(Dispatchers.IO) {
                LogUtils.i("VideoPlayActivity", "上传视频 objectKey=$objectKey,videoPath=$videoPath,bucketName=$bucketName")
                // Progress is scaled to a whole percent, so 0.427 becomes 42. If this call throws,
                // the result and deletion steps below are skipped.
                uploadToOss(objectKey, videoPath, bucketName, this@launchWithCatch) { progress ->
                    progressDialog.setValue((progress * 100).toInt())
                }
                val result = Intent().apply {
                    putExtra("KEY_OBJECT_KEY", objectKey)
                    putExtra("KEY_BUCKET_NAME", bucketName)
                    // Locale.ROOT makes the lowercasing independent of the device language.
                    putExtra("KEY_VIDEO_MD5", FileUtils2.getFileMD5ToString(videoPath).lowercase(Locale.ROOT))
                    putExtra("KEY_VIDEO_SIZE", FileUtils2.getFileLength(videoPath).toString())
                    putExtra("KEY_VIDEO_DURATION", (duration / 1000).toString())
                }
                setResult(Activity.RESULT_OK, result)
                // Only a recorded file is deleted, and only after its MD5 and size have been read.
                // A file picked from the album is kept.
                if(!isFromAlbum){
                    FileUtils2.delete(videoPath)
                }
                finish()
            }
        }, {
            ToastUtils.show("上传失败 ${it.localizedMessage}")
            LogUtils.e("VideoPlayActivity", "视频上传失败 ${it.localizedMessage}")
            // On failure the screen stays open with result code 1, so the user can retry.
            setResult(1)
        }, finallyBlock = {
            CommonProgressView.dismissAll()
        })
    }

    /**
     * Suspends until the callback fires. Success resumes with true, and failure resumes with an
     * exception that reaches saveVideo's error handler.
     */
    private suspend fun uploadToOss(
        objectKey: String,
        videoPath: String,
        bucketName: String,
        parentScope: CoroutineScope,
        onProgress: (Float) -> Unit,
    ): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        val ossHelper =
            OssHelper.createUploadHelper(
                objectKey,
                videoPath,
                bucketName,
                callback = object : UploadCallback {
                    override fun onSuccess() {
                        continuation.resume(true)
                    }

                    override fun onFailure(message: String) {
                        continuation.resumeWithException(Throwable("上传失败:$message"))
                    }

                    override fun onProgress(progress: Float) {
                        // Progress updates are launched in the caller's scope instead of being run
                        // in the upload callback.
                        parentScope.launch { onProgress(progress) }
                    }
                },
            )
        // Cancelling the coroutine also cancels the helper, if one was created.
        continuation.invokeOnCancellation {
            ossHelper?.cancel()
        }
    }
}
