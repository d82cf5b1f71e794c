/*
 * Holds a single process-wide android.hardware.Camera and wraps preview, capture, flash, focus and
 * lock calls around it. openCamera attaches the camera to a SurfaceHolder and hands size choice
 * and parameter setup to a CameraSizeSelector. The camera, the previewing flag, the camera id and
 * the selector are shared by all methods, so startPreview only works after openCamera. release
 * clears all of them, which makes the next openCamera pick sizes again. Captures go through
 * PictureSaver, which restarts the preview and writes the JPEG bytes to disk.
 */
package com.brasavia.camera.manager

import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

object CameraManager2 {

  private var camera: Camera? = null
  /**
   * Set by startPreview and cleared by stopPreview and release; start, stop, lock and unlock check
   * it so repeated calls do nothing.
   */
  private var previewing = false
  private var cameraId = 0
  private var preferWideSize = true
  /**
   * Created only in openCamera when null and reset by release, so sizes are picked once per open
   * after a release.
   */
  private var sizeSelector: CameraSizeSelector? = null

  /**
   * Throws NullPointerException when no camera has been opened since the last release, because the
   * selector is then null.
   */
  val previewSize: Point
    get() = sizeSelector?.getPreviewSize()!!

  @Throws(IOException::class)
  fun openCamera(
      surfaceHolder: SurfaceHolder,
      cameraId: Int = 0,
      preferWideSize: Boolean = true
  ) {
    // While a camera is held, a call with another cameraId or surfaceHolder is ignored until
    // release runs.
    if (camera != null) return

    val openedCamera = Camera.open(cameraId)
    // A null result from Camera.open is turned into a RuntimeException before any state is
    // changed.
    camera = openedCamera ?: throw RuntimeException("调用相机异常")
    this.cameraId = cameraId
    this.preferWideSize = preferWideSize
    openedCamera.setPreviewDisplay(surfaceHolder)

    if (sizeSelector == null) {
      sizeSelector = CameraSizeSelector().also {
        it.chooseSizes(openedCamera, preferWideSize)
      }
    }
    // Parameters are applied on every open, even when the selector already existed.
    sizeSelector!!.applyParameters(openedCamera, cameraId)
  }

  val instance: CameraManager2 get() = this

  fun getCamera(): Camera? = camera

  fun getCameraId() = cameraId

  fun takePicture(savePath: String, callback: CaptureCallback?) {
    // With no callback, no picture is taken at all.
    if (callback == null) return
    val currentCamera = camera
    if (currentCamera == null) {
      callback.onError("相机打开失败，请给予权限后重新尝试~")
      return
    }
    try {
      // Only the JPEG callback is supplied; the shutter and raw stages get null.
      currentCamera.takePicture(null, null, PictureSaver(savePath, callback))
    } catch (e: Exception) {
      callback.onError("由于相机未成功启动，拍照失败 = ${e.message}")
    }
  }

  fun startPreview() {
    val currentCamera = camera
    if (currentCamera != null && !previewing) {
      currentCamera.startPreview()
      previewing = true
    }
  }

  fun stopPreview() {
    val currentCamera = camera
    if (currentCamera != null && previewing) {
      // Clears any frame callback before stopping, so no frames arrive after the preview stops.
      currentCamera.setPreviewCallback(null)
      currentCamera.stopPreview()
      previewing = false
    }
  }

  fun switchCamera(surfaceHolder: SurfaceHolder) {
    // The current camera is released first, so a failed open below is only logged and the old
    // camera is not kept.
    release()
    try {
      // Camera 0 switches to the id CAMERA_FACING_FRONT, and any other id switches back to camera
      // 0.
      if (cameraId == 0) {
        openCamera(surfaceHolder, Camera.CameraInfo.CAMERA_FACING_FRONT, preferWideSize)
      } else {
        openCamera(surfaceHolder, 0, preferWideSize)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      LogUtils.error("CameraManager", e.message)
    }
  }

  fun setFlashlight(isOpen: Boolean) {
    try {
      // When no camera is open, the NullPointerException from this line is caught and logged
      // below.
      val camera = camera!!
      val parameters = camera.parameters
      if (isOpen) {
        // Parameters are written back only when the flash mode actually changes.
        if (Camera.Parameters.FLASH_MODE_TORCH != parameters.flashMode) {
          parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
          camera.parameters = parameters
        }
      } else {
        if (Camera.Parameters.FLASH_MODE_OFF != parameters.flashMode) {
          parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
          camera.parameters = parameters
        }
      }
    } catch (e: Exception) {
      Log.e("FlashlightUtils", "setFlashlightStatusOn: ", e)
    }
  }

  fun lockCamera() {
    val currentCamera = camera
    // Locking and unlocking only happen while previewing; unlockCamera returns true only if unlock
    // did not throw.
    if (currentCamera != null && previewing) {
      try {
        currentCamera.lock()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  fun unlockCamera(): Boolean {
    val currentCamera = camera
    if (currentCamera == null || !previewing) return false
    return try {
      currentCamera.unlock()
      true
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
  }

  fun isTorchOn(): Boolean {
    return try {
      // Returns false when no camera is open or reading the parameters throws.
      Camera.Parameters.FLASH_MODE_TORCH == camera!!.parameters.flashMode
    } catch (ignored: Exception) {
      false
    }
  }

  fun hasFlash(): Boolean {
    val packageManager: PackageManager = AppContextHolder.getContext().packageManager
    return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
  }

  fun hasFrontCamera(): Boolean {
    val cameraInfo = Camera.CameraInfo()
    // Reuses one CameraInfo and stops at the first front-facing camera id.
    return (0 until Camera.getNumberOfCameras()).any {
      Camera.getCameraInfo(it, cameraInfo)
      cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
    }
  }

  fun enableContinuousFocus() {
    val currentCamera = camera ?: return
    try {
      val parameters = currentCamera.parameters
      val supportedFocusModes = parameters.supportedFocusModes
      if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
        // A running autofocus is cancelled before the mode changes; nothing changes when
        // continuous picture focus is unsupported.
        currentCamera.cancelAutoFocus()
        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        currentCamera.parameters = parameters
      }
    } catch (ignored: Exception) {
    }
  }

  fun cancelAutoFocus() {
    try {
      camera?.cancelAutoFocus()
    } catch (e: Exception) {
      e.printStackTrace()
      LogUtils.error("CameraManager", e.message)
    }
  }

  fun focusAt(touch: Point, previewRect: Rect, callback: Camera.AutoFocusCallback) {
    // Builds a 200 px square around the touch point. Only the preview's width and height are used,
    // so touch must be relative to its top-left corner. Example with a 1080x1920 preview and a
    // touch at (540, 960): left 440*2000/1080-1000 = -186, top -105, right 185, bottom 104, using
    // integer division.
    val touchRect = Rect(touch.x - 100, touch.y - 100, touch.x + 100, touch.y + 100)
    // Map view coordinates to the camera focus space (-1000..1000)
    val camFocusRect = Rect(
        max(touchRect.left * 2000 / previewRect.width() - 1000, -1000),
        max(touchRect.top * 2000 / previewRect.height() - 1000, -1000),
        min(touchRect.right * 2000 / previewRect.width() - 1000, 1000),
        min(touchRect.bottom * 2000 / previewRect.height() - 1000, 1000)
    )
    focusOnArea(camFocusRect, callback)
  }

  private fun focusOnArea(cameraSpaceRect: Rect, callback: Camera.AutoFocusCallback) {
    try {
      // Switches to FOCUS_MODE_AUTO and, when the device allows focus areas, sets one area with
      // the maximum weight of 1000. It then cancels the previous focus, applies the parameters and
      // starts autoFocus. Any exception, including a missing camera, reaches the callback as a
      // failed focus.
      val parameters = camera!!.parameters
      parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
      Log.d("CameraManager", "parameters.getMaxNumFocusAreas() : ${parameters.maxNumFocusAreas}")
      if (parameters.maxNumFocusAreas > 0) {
        val focusAreas = ArrayList<Camera.Area>()
        focusAreas.add(Camera.Area(cameraSpaceRect, 1000))
        parameters.focusAreas = focusAreas
      }
      camera!!.cancelAutoFocus()
      camera!!.parameters = parameters
      camera!!.autoFocus(callback)
    } catch (e: Exception) {
      LogUtils.info("CameraManager", "${e.message}Rect $cameraSpaceRect")
      callback.onAutoFocus(false, camera)
    }
  }

  fun release() {
    camera?.run {
      setPreviewCallback(null)
      // Releasing the camera also drops the selector, so the next openCamera picks new sizes.
      release()
    }
    camera = null
    previewing = false
    sizeSelector = null
  }

  interface CaptureCallback {
    fun onSuccess(path: String)
    fun onError(e: String)
  }

  class PictureSaver(
      private val mPath: String,
      private val mCallback: CaptureCallback?
  ) : Camera.PictureCallback {

    override fun onPictureTaken(data: ByteArray, camera: Camera) {
      // Restarts the preview that taking a picture stops; the previewing flag is left unchanged.
      camera.startPreview()
      val curr = System.currentTimeMillis()
      val file = File(mPath)
      // A file creation failure is reported through onError, and the method returns before writing
      // when a callback exists.
      if (!FileUtils2.createFile(file)) {
        if (mCallback != null) {
          mCallback.onError("创建文件失败")
          return
        }
      }
      try {
        FileOutputStream(file).use { fos ->
          fos.write(data)
        }
        // onSuccess runs only after use has closed the stream.
        mCallback?.onSuccess(mPath)
        Log.i("CameraManager", "拍摄成功！")
      } catch (e: Exception) {
        e.printStackTrace()
        mCallback?.onError("拍摄失败 = ${e.message}")
      }
      Log.e("time use", "onPictureTaken: ${System.currentTimeMillis() - curr}")
    }
  }
}
