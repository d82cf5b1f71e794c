/*
 * Chooses preview and picture sizes for a Camera and writes them, with JPEG format and a display
 * orientation, into its parameters. chooseSizes must run before applyParameters, which
 * dereferences both sizes. One preview strategy takes the widest picture size that is also a
 * preview size with a ratio under 2. The other takes the largest preview whose aspect ratio is
 * within 0.2 of the screen's. The picture size is then matched to the chosen preview. The display
 * orientation combines the camera sensor orientation with the top activity's display rotation.
 */
package com.brasavia.camera.manager

import android.app.Activity
import android.graphics.ImageFormat
import android.graphics.Point
import android.hardware.Camera
import android.view.Surface
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ScreenSizeUtils
import kotlin.math.abs

class CameraSizeSelector {

  private var previewSize: Point? = null
  private var pictureSize: Point? = null

  fun getPreviewSize(): Point? = previewSize

  fun chooseSizes(camera: Camera, preferWide: Boolean) {
    val params = camera.parameters
    previewSize = if (preferWide) pickPreviewSize(params) else pickPreviewSizeByScreen(params)
    // The picture size depends on the preview size just chosen, so this order is required.
    pictureSize = pickPictureSize(params, previewSize!!)
    LogUtils.debug(TAG, "设置尺寸：预览 = $previewSize 照片 = $pictureSize")
  }

  fun applyParameters(camera: Camera, cameraId: Int) {
    val params = camera.parameters
    params.setPreviewSize(previewSize!!.x, previewSize!!.y)
    params.setPictureSize(pictureSize!!.x, pictureSize!!.y)
    params.pictureFormat = ImageFormat.JPEG
    camera.setDisplayOrientation(getDisplayOrientation(ActivityHolder.getTopActivity(), cameraId))
    camera.setParameters(params)
  }

  private fun pickPictureSize(params: Camera.Parameters, previewSize: Point): Point {
    val pictureSizes = params.supportedPictureSizes
        .map { Point(it.width, it.height) }
        .sortedWith(compareByDescending { it.x })
    // Tries an exact match first, then the widest size with the same width and a height within 50.
    // For example, preview 1280x720 accepts 1280x768. If neither exists, it falls back to
    // 1920x1080 without checking support.
    return pictureSizes.firstOrNull { previewSize == it }
        ?: pictureSizes.firstOrNull { previewSize.x == it.x && abs(previewSize.y - it.y) < 50 }
        ?: Point(1920, 1080)
  }

  private fun pickPreviewSizeByScreen(parameters: Camera.Parameters): Point {
    val screenW = ScreenSizeUtils.getScreenWidth()
    val screenH = ScreenSizeUtils.getScreenHeight()
    val result = Point(1920, 1080)
    var bestW = 0
    var bestH = 0
    var bestArea = 0
    for (size in parameters.supportedPreviewSizes) {
      val w = size.width
      val h = size.height
      // Example with a 2340x1080 screen (ratio 2.17): 1920x1080 (1.78) is skipped, while 2160x1080
      // (2.0) is kept.
      if (abs(w.toDouble() / h - screenW.toDouble() / screenH) > 0.2) continue
      val area = w * h
      if (area > bestArea) {
        bestArea = area
        bestW = w
        bestH = h
      }
    }
    // If no size matched the screen ratio, the 1920x1080 default is returned.
    if (bestW > 0 && bestH > 0) {
      result.x = bestW
      result.y = bestH
    }
    return result
  }

  private fun pickPreviewSize(parameters: Camera.Parameters): Point {
    val result = Point(1920, 1080)
    val previewSizes = parameters.supportedPreviewSizes.sortedWith(compareByDescending { it.width })
    // Keys are exact "width,height" strings, so the later lookup matches identical dimensions, not
    // ratios. Sizes of ratio 2 or more, such as 2340x1080, are left out.
    val previewRatios = previewSizes.mapNotNull {
      val ratio = it.width.toFloat() / it.height.toFloat()
      if (ratio < 2.0f) "${it.width},${it.height}" else null
    }.toMutableList()
    parameters.supportedPictureSizes
        .sortedWith(compareByDescending { it.width })
        .forEach {
          val ratio = "${it.width},${it.height}"
          if (previewRatios.contains(ratio)) {
            result.x = it.width
            result.y = it.height
            // Because forEach is inline, this return leaves pickPreviewSize with the first, widest
            // match.
            return result
          }
        }
    return result
  }

  private fun getDisplayOrientation(activity: Activity?, cameraId: Int): Int {
    val info = Camera.CameraInfo()
    Camera.getCameraInfo(cameraId, info)
    // Without a top activity the orientation is 0.
    val display = activity?.windowManager?.defaultDisplay ?: return 0
    val rotation = when (display.rotation) {
      Surface.ROTATION_0 -> 0
      Surface.ROTATION_90 -> 90
      Surface.ROTATION_180 -> 180
      Surface.ROTATION_270 -> 270
      else -> 0
    }
    // Example: a front sensor at 270 with rotation 0 gives 90, and a back sensor at 90 with
    // rotation 90 gives 0.
    val result = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      // Front camera preview is mirrored
      (360 - (info.orientation + rotation) % 360) % 360
    } else {
      (info.orientation - rotation + 360) % 360
    }
    LogUtils.info(TAG, "CameraDisplayOrientation = $result")
    return result
  }

  companion object {
    private val TAG = CameraSizeSelector::class.java.simpleName
  }
}
