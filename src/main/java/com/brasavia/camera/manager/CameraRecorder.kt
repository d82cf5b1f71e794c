/*
 * Records video from a camera that is already open, using MediaRecorder. startRecording configures
 * the recorder in the order it requires: sources, orientation hint, the first supported
 * CamcorderProfile, then the output file, prepare and start. It then starts a once-per-second Rx
 * interval that reports elapsed milliseconds on the main thread. stopRecording stops and releases
 * the recorder, ends the ticks and resets the flags, so each recording needs a fresh successful
 * startRecording.
 */
package com.brasavia.camera.manager

import android.content.res.Configuration
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Build
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CameraRecorder {

  private lateinit var mediaRecorder: MediaRecorder
  private var recording = false
  private var paused = false
  private var elapsedSeconds = 0L
  private var tickDisposable: Disposable? = null

  /**
   * Profiles are tried in this order, and the first one the camera supports is used.
   */
  private val videoProfileCandidates = arrayOf(
      CamcorderProfile.QUALITY_480P,
      CamcorderProfile.QUALITY_CIF,
      CamcorderProfile.QUALITY_LOW
  )

  fun isRecording() = recording

  fun startRecording(
      camera: Camera,
      savePath: String,
      cameraId: Int,
      onTick: (ms: Long) -> Unit
  ): Boolean {
    // Keeps the recorder visible to the catch block, so it can be released when setup fails.
    var pending: MediaRecorder? = null
    try {
      FileUtils2.createOrExistsFile(savePath)
      val recorder = MediaRecorder()
      pending = recorder
      recorder.setCamera(camera)
      recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
      recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)

      val orientation = computeOrientation(cameraId)
      recorder.setOrientationHint(orientation)

      // If none of the profiles is supported, this throws, and the catch block cleans up.
      val quality = findSupportedProfile(cameraId) ?: error("没有找到可用的视频质量")
      recorder.setProfile(CamcorderProfile.get(cameraId, quality))
      recorder.setOutputFile(savePath)
      recorder.prepare()
      recorder.start()

      recording = true
      paused = false
      elapsedSeconds = 0L
      // The interval fires first at time 0, so the first tick reports 1000 ms right away and the
      // next one 2000 ms a second later.
      tickDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
          .compose(RxSchedulers.ioToMain())
          .subscribe {
            if (!paused) {
              elapsedSeconds++
              onTick(elapsedSeconds * 1000)
            }
          }

      LogUtils.info("CameraRecord", "initRecorder quality=$quality degrees = $orientation")
      // Stored only after start succeeded; on any failure the partial output file is deleted and
      // false is returned.
      mediaRecorder = recorder
      return true
    } catch (e: Exception) {
      e.printStackTrace()
      pending?.release()
      FileUtils2.deleteFile(savePath)
      LogUtils.error("CameraRecord", e.message)
      return false
    }
  }

  fun stopRecording() {
    try {
      try {
        // release runs even when stop throws. Calling this before any successful start fails on
        // the lateinit property, and that error is caught below.
        mediaRecorder.stop()
      } finally {
        mediaRecorder.release()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    tickDisposable?.dispose()
    recording = false
    paused = false
  }

  private fun computeOrientation(cameraId: Int): Int {
    // Portrait gives 90 and landscape gives 0. A front camera on a model outside the list adds
    // 180, so portrait front recording uses 270.
    val base = if (AppContextHolder.getContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 90 else 0
    // The front camera needs an extra half turn, except on the listed models
    return if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT && Build.MODEL !in rotationExceptionModels) {
      base + 180
    } else {
      base
    }
  }

  private fun findSupportedProfile(cameraId: Int): Int? {
    return videoProfileCandidates.firstOrNull { CamcorderProfile.hasProfile(cameraId, it) }
  }

  companion object {
    private val rotationExceptionModels = arrayOf("Lenovo TB-8X04F", "BZK-W00", "MON-W19")
  }
}
