/*
 * Hosts the camera preview surface, draws a rule-of-thirds grid over it, and handles focusing and
 * level-checked capture through CameraManager2. setTargetSize must be called first: it stores the
 * size that updateLayoutSize reads and registers this view as the surface callback. When the
 * surface is created, the camera opens, preview starts, the view is resized to the preview's
 * aspect ratio and a centre focus is scheduled 100 ms later. When the surface is destroyed, the
 * camera is released and closeCallback runs. Taps refocus at the touch point, and
 * requestFocusAction captures only while SensorGravityController reports level.
 */
package com.brasavia.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.widget.RelativeLayout
import app.media.CameraSize
import com.brasavia.camera.manager.CameraManager2
import com.brasavia.camera.util.SensorGravityController
import com.brasavia.lib_camera.databinding.CameraContainerLayoutBinding
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CameraContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), SurfaceHolder.Callback {
    private val binding =
        CameraContainerLayoutBinding.inflateWithParent(LayoutInflater.from(context), this, true)
    private val linePaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 1f
    }
    /**
     * lateinit, so it must be set by setTargetSize before updateLayoutSize reads it. Surface
     * callbacks are only registered inside setTargetSize.
     */
    private lateinit var targetSize: CameraSize
    var showLine: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    var closeCallback: (() -> Unit)? = null
    /**
     * Counts failed focus retries. It is reset to 0 on every surfaceChanged.
     */
    private var focusRetryCount = 0
    private val autoFocusCallback = Camera.AutoFocusCallback { success, _ ->
        if (success) {
            binding.focusImage.showFocusSucceeded()
        } else {
            binding.focusImage.showFocusFailed()
            // The post-increment compares the old value, so failures at counts 0, 1 and 2 each
            // retry. That gives at most three retries after the first failure until the count is
            // reset.
            if (focusRetryCount++ < 3) {
                focusAtCenter()
            }
        }
        LogUtils.info(TAG, "onAutoFocus result=${success}")
    }

    /**
     * Preview is stopped before the camera is released, and the owner is notified only after
     * release.
     */
    private fun closeCamera() {
        CameraManager2.stopPreview()
        CameraManager2.release()
        closeCallback?.invoke()
    }

    private fun focusAtCenter() {
        // Any running autofocus is cancelled before a new one starts at the view centre, with the
        // whole view as the boundary. autoFocusCallback may call back into this method to retry.
        CameraManager2.cancelAutoFocus()
        val focusPoint = Point(width / 2, height / 2)
        val boundary = Rect(0, 0, width, height)
        binding.focusImage.focusAt(focusPoint)
        CameraManager2.focusAt(focusPoint, boundary, autoFocusCallback)
    }

    private fun startCamera(holder: SurfaceHolder) {
        // If opening fails, the method shows a toast, logs the error and returns, so startPreview
        // runs only after a successful open.
        try {
            CameraManager2.openCamera(holder)
        } catch (e: Exception) {
            ToastUtils.show("相机启动失败，请检查相机权限")
            LogUtils.error(TAG, e.message)
            return
        }
        CameraManager2.startPreview()
    }

    private fun updateLayoutSize() {
        val cameraSize = CameraManager2.previewSize
        // Preview x over y scales the kept side. For example, a 1920x1080 preview gives about
        // 1.78, so a portrait target 1080 wide becomes 1080 by about 1920. A landscape target
        // keeps its height and scales its width instead.
        val ratio: Float = cameraSize.x / cameraSize.y.toFloat()
        val layoutSize = if (targetSize.isLandscape) {
            Point((targetSize.height * ratio).toInt(), targetSize.height)
        } else {
            Point(targetSize.width, (targetSize.width * ratio).toInt())
        }
        if (layoutSize.x != 0 && layoutSize.y != 0) {
            // The cast requires the parent to supply RelativeLayout.LayoutParams. Reassigning the
            // params triggers a new layout pass.
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = layoutSize.x
            params.height = layoutSize.y
            layoutParams = params
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing after super places the grid above the child preview and focus views.
        super.dispatchDraw(canvas)
        if (showLine) {
            val w = width
            val h = height
            // Integer division: for a width of 1000, the lines fall at x = 333 and 666, so the
            // last column is one pixel wider.
            val columnSize = w / 3
            val rowSize = h / 3
            canvas.drawLine(columnSize.toFloat(), 0f, columnSize.toFloat(), h.toFloat(), linePaint)
            canvas.drawLine(
                columnSize * 2f,
                0f,
                columnSize * 2f,
                h.toFloat(),
                linePaint
            )
            canvas.drawLine(
                0f,
                rowSize.toFloat(),
                w.toFloat(),
                rowSize.toFloat(),
                linePaint
            )
            canvas.drawLine(
                0f,
                rowSize * 2f,
                w.toFloat(),
                rowSize * 2f,
                linePaint
            )
        }
    }

    fun setTargetSize(width: Int, height: Int) {
        targetSize = CameraSize(width, height)
        binding.previewView.holder.addCallback(this)
    }

    suspend fun requestFocusAction(path: String): String {
        // The continuation resumes at most once, guarded by isCompleted. Level is checked both
        // after focusing and again when the picture arrives, so tilting the device during capture
        // also fails the call.
        return suspendCancellableCoroutine { cont ->
            val focusPoint = Point(width / 2, height / 2)
            val boundary = Rect(0, 0, width, height)
            binding.focusImage.focusAt(focusPoint)
            CameraManager2.focusAt(focusPoint, boundary, object : Camera.AutoFocusCallback {
                override fun onAutoFocus(success: Boolean, camera: Camera?) {
                    // Capture goes ahead whether focus succeeded or not; only the level check can
                    // stop it.
                    CameraManager2.cancelAutoFocus()
                    if (success) {
                        binding.focusImage.showFocusSucceeded()
                    } else {
                        binding.focusImage.showFocusFailed()
                    }
                    LogUtils.info(TAG, "requestFocusAction result=${success}")
                    if (!SensorGravityController.isLevel) {
                        if (!cont.isCompleted) {
                            cont.resumeWithException(Throwable("必须水平拍照"))
                        }
                        return
                    }
                    CameraManager2.takePicture(path, object : CameraManager2.CaptureCallback {
                        override fun onSuccess(picPath: String) {
                            if (!cont.isCompleted) {
                                if (SensorGravityController.isLevel) {
                                    cont.resume(picPath)
                                } else {
                                    cont.resumeWithException(Throwable("必须水平拍照"))
                                }
                            }
                        }

                        override fun onError(error: String) {
                            LogUtils.info(TAG, "onTakePhotoFailed $error")
                            if (!cont.isCompleted) {
                                cont.resumeWithException(Throwable(error))
                            }
                        }
                    })
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking removes the pointer-index bits, so ACTION_UP matches for every pointer.
        val action = event.action and MotionEvent.ACTION_MASK
        if (action == MotionEvent.ACTION_UP) {
            if (!binding.focusImage.isLocked) {
                CameraManager2.cancelAutoFocus()
                val focusPoint = Point(event.x.toInt(), event.y.toInt())
                val boundary = Rect(0, 0, width, height)
                binding.focusImage.focusAt(focusPoint)
                CameraManager2.focusAt(focusPoint, boundary, autoFocusCallback)
            }
        }
        // Returning true consumes the gesture from ACTION_DOWN onward, which is what lets
        // ACTION_UP reach this method.
        return true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        focusRetryCount = 0
        LogUtils.info(TAG, "surfaceChanged")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startCamera(holder)
        updateLayoutSize()
        // Posted 100 ms later on the UI thread, after startCamera and updateLayoutSize have
        // returned.
        AppContextHolder.runOnUiThreadDelayed({
            focusAtCenter()
        }, 100L)
        LogUtils.info(TAG, "surfaceCreated")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        closeCamera()
        LogUtils.info(TAG, "surfaceDestroyed")
    }

    companion object {
        private const val TAG = "CameraContainer"
    }
}
