/*
 * Implements CameraApi and registers it with CameraApiHub when androidx.startup runs create. Each
 * request method first asks PermissionGranter for permissions, then uses DLauncher to launch a
 * capture, picker, cropper or preview activity. The activity's result Intent is turned into a
 * callback value: a list of path strings for images, or a VideoResponse for video. A video result
 * has state "1" when the result code is RESULT_OK, "0" when it is 1, and "2" otherwise; the album
 * flow also uses "2" when nothing is picked. The class keeps no state between calls. Every launch
 * casts the given Context to Activity, so callers must pass an Activity.
 */
package com.brasavia.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.startup.Initializer
import cameraapi.CameraApi
import cameraapi.CameraApiHub
import com.brasavia.camera.ui.TakePhotoWithCropActivity
import com.brasavia.camera.ui.TakeVideoActivity
import com.brasavia.camera.ui.VideoPreviewActivity
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.imageselector.ImageSelectorActivity
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkbase.camera.VideoRequest
import com.drabelia.mkbase.camera.VideoResponse
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionGranter
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils

class CameraInitializer : Initializer<CameraApi>, CameraApi {
    /**
     * Returns an empty list, so androidx.startup does not have to run any other initializer before
     * this one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context): CameraApi {
        // Registers this instance before build is called, then returns whatever the hub builds
        // rather than this object itself.
        CameraApiHub.register(this)
        return CameraApiHub.build()
    }

    override fun video(
        context: Context,
        request: VideoRequest,
        tag: String?,
        onResult: (VideoResponse) -> Unit
    ) {
        // Recording needs audio, storage and camera access. The denial handler is empty, so
        // onResult is never called when the user refuses; tag is passed on as the rationale text.
        PermissionGranter.requestPermissions(
            context,
            onGranted = {
                try {
                    val intent = TakeVideoActivity.createIntent(
                        context,
                        request.maxDuration,
                        request.objectkey,
                        request.bucketname
                    )
                    // A non-Activity context makes this cast throw ClassCastException. The catch
                    // below logs and reports it, and onResult is never called in that case.
                    DLauncher.ofActivity(context as Activity).launchIntent(intent) { resultCode, data ->
                        onRecordResult(onResult, resultCode, data)
                    }
                } catch (e: Throwable) {
                    LogUtils.logError("takeossvideo -- video -- error", e.message)
                    // Sends the error report with the value from UserInfoHelper.getRealname2 after
                    // the local log.
                    LogUtils.reportError(UserInfoHelper.getRealname2())
                }
            },
            onDenied = {},
            permissions = arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            rationale = tag
        )
    }

    private fun onRecordResult(
        onResult: (VideoResponse) -> Unit,
        resultCode: Int,
        data: Intent?
    ) {
        // Maps the recorder's result onto a response. For example, RESULT_OK (-1) gives state "1"
        // with fields read from the extras, result code 1 gives "0", and RESULT_CANCELED (0) gives
        // "2". When data is null, every extra read here becomes null.
        val videoResponse = when (resultCode) {
            Activity.RESULT_OK -> {
                // url and objectkey come from the same KEY_OBJECT_KEY extra; url is the copy
                // passed through FileUtils2.normalizeKey.
                VideoResponse(
                    state = "1",
                    url = FileUtils2.normalizeKey(data?.getStringExtra("KEY_OBJECT_KEY")),
                    duration = data?.getStringExtra("KEY_VIDEO_DURATION"),
                    format = "mp4",
                    size = data?.getStringExtra("KEY_VIDEO_SIZE"),
                    mdfive = data?.getStringExtra("KEY_VIDEO_MD5"),
                    objectkey = data?.getStringExtra("KEY_OBJECT_KEY"),
                    bucketname = data?.getStringExtra("KEY_BUCKET_NAME")
                )
            }

            // 1 is Activity.RESULT_FIRST_USER, so this branch only runs when the activity sets
            // that code itself.
            1 -> {
                VideoResponse("0")
            }

            else -> {
                VideoResponse("2")
            }
        }
        onResult(videoResponse)
    }

    override fun photo(
        context: Context,
        request: ImageRequest,
        tag: String?,
        isLandscape: Boolean,
        onResult: (List<String>) -> Unit
    ) {
        // The isApp branch launches TakePhotoActivity after asking only for storage permission;
        // that launch has no try block. The other branch hands permissions and the callback to
        // TakePhotoWithCropActivity.
        if (ConfigFlags.TeacherFlags.isApp) {
            PermissionGranter.requestPermissions(
                context,
                onGranted = {
                    val intent = TakePhotoActivity.createIntent(
                        context,
                        "MODE_TAKE_PHOTO",
                        request.maxCount,
                        isLandscape
                    )
                    DLauncher.ofActivity(context as Activity).launchIntent(intent) { resultCode, data ->
                        onPhotoResult(onResult, resultCode, data)
                    }
                },
                onDenied = {},
                permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                rationale = tag
            )
        } else {
            // A null tag becomes an empty permission description. onResult is handed over
            // unchanged, so this path never goes through onPhotoResult.
            TakePhotoWithCropActivity.openKtx(
                context as Activity,
                request.maxCount,
                request.targetDir,
                permissionDesc = tag ?: "",
                callback = onResult
            )
        }
    }

    override fun albumImage(
        context: Context,
        request: ImageRequest,
        tag: String?,
        onResult: (List<String>) -> Unit
    ) {
        // Opens the image selector in non-single mode, limited to request.maxCount and rooted at
        // CameraPaths.getPicturesPath(). The selection comes back through onImageResult.
        PermissionGranter.requestPermissions(
            context,
            onGranted = {
                val intent = ImageSelectorActivity.buildIntent(
                    context,
                    false,
                    request.maxCount,
                    CameraPaths.getPicturesPath()
                )
                DLauncher.ofActivity(context as Activity).launchIntent(intent) { resultCode, data ->
                    onImageResult(onResult, resultCode, data)
                }
            },
            onDenied = {},
            permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            rationale = tag
        )
    }

    override fun albumVideo(
        context: Context,
        request: VideoRequest,
        tag: String?,
        onResult: (VideoResponse) -> Unit
    ) {
        // Both branches pick one clip and then open VideoPreviewActivity, whose result
        // onVideoResult turns into a response. They differ in the picker used and in whether
        // errors are caught.
        if (ConfigFlags.TeacherFlags.isApp) {
            // No onDenied is passed here, so a refusal is handled by PermissionGranter's default.
            PermissionGranter.requestPermissions(
                context,
                onGranted = {
                    PickerHelper.pickVideo(
                        maxCount = 1,
                        videoQuality = request.maxDuration * 1000,
                        listener = { uris ->
                            if (uris.isNotEmpty()) {
                                // Only the first URI is used, because maxCount is 1. The duration
                                // limit is passed on in request units; the picker instead received
                                // maxDuration * 1000, so a limit of 15 became 15000.
                                val bundle = Bundle().apply {
                                    putString(
                                        "KEY_VIDEO_PATH",
                                        uris[0]
                                    )
                                    putLong("KEY_MAX_DURATION", request.maxDuration)
                                    putString("KEY_OBJECT_KEY", request.objectkey)
                                    putString("KEY_BUCKET_NAME", request.bucketname)
                                    // Sets KEY_FROM_ALBUM to true for VideoPreviewActivity; the
                                    // record flow does not build this bundle.
                                    putBoolean("KEY_FROM_ALBUM", true)
                                }
                                val intent = VideoPreviewActivity.createIntent(context, bundle)
                                DLauncher.ofActivity(context as Activity).launchIntent(intent) { resultCode, data ->
                                    onVideoResult(onResult, resultCode, data)
                                }
                            } else {
                                // An empty pick reports state "2" straight away, without opening
                                // the preview.
                                onResult(VideoResponse("2"))
                            }
                        }
                    )
                },
                permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                rationale = tag
            )
        } else {
            PermissionGranter.requestPermissions(
                context,
                onGranted = {
                    try {
                        val intent = ImageSelectorActivity.buildVideoIntent(
                            context,
                            1,
                            request.maxDuration * 1000
                        )
                        // The selector's result code is ignored; only the "images" list decides
                        // the next step. A cancel that returns no list falls through to state "2".
                        DLauncher.ofActivity(context as Activity).launchIntent(intent) { _, data ->
                            val videos = data?.getStringArrayListExtra("images")
                            if (!videos.isNullOrEmpty()) {
                                val bundle = Bundle().apply {
                                    putString("KEY_VIDEO_PATH", videos[0])
                                    putLong("KEY_MAX_DURATION", request.maxDuration)
                                    putString("KEY_OBJECT_KEY", request.objectkey)
                                    putString("KEY_BUCKET_NAME", request.bucketname)
                                    putBoolean("KEY_FROM_ALBUM", true)
                                }
                                val intentToPreview = VideoPreviewActivity.createIntent(context, bundle)
                                // The data parameter of this lambda shadows the outer selector
                                // data, so the response is read from the preview's Intent.
                                DLauncher.ofActivity(context as Activity).launchIntent(intentToPreview) { resultCode, data ->
                                    onVideoResult(onResult, resultCode, data)
                                }
                            } else {
                                onResult(VideoResponse("2"))
                            }
                        }
                    } catch (e: Throwable) {
                        // Catches failures raised while building or launching the selector intent,
                        // including the Activity cast. Errors inside the later result callbacks
                        // are not covered.
                        LogUtils.logError("takeossvideo -- albumVideo -- error", e.message)
                        LogUtils.reportError(UserInfoHelper.getRealname2())
                    }
                },
                permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                rationale = tag
            )
        }
    }

    private fun onImageResult(
        onResult: (List<String>) -> Unit,
        resultCode: Int,
        intent: Intent?
    ) {
        // resultCode is ignored. A null Intent or a missing "images" extra returns early, so
        // onResult is never called on cancel.
        val result = intent?.getStringArrayListExtra("images") ?: return
        onResult(result)
    }

    private fun onVideoResult(
        onResult: (VideoResponse) -> Unit,
        resultCode: Int,
        data: Intent?
    ) {
        // Uses the same mapping as onRecordResult, applied here to the preview activity's result.
        val videoResponse = when (resultCode) {
            Activity.RESULT_OK -> {
                VideoResponse(
                    state = "1",
                    url = FileUtils2.normalizeKey(data?.getStringExtra("KEY_OBJECT_KEY")),
                    duration = data?.getStringExtra("KEY_VIDEO_DURATION"),
                    format = "mp4",
                    size = data?.getStringExtra("KEY_VIDEO_SIZE"),
                    mdfive = data?.getStringExtra("KEY_VIDEO_MD5"),
                    objectkey = data?.getStringExtra("KEY_OBJECT_KEY"),
                    bucketname = data?.getStringExtra("KEY_BUCKET_NAME")
                )
            }

            1 -> {
                VideoResponse("0")
            }

            else -> {
                VideoResponse("2")
            }
        }
        onResult(videoResponse)
    }

    private fun onPhotoResult(onResult: (List<String>) -> Unit, resultCode: Int, intent: Intent?) {
        // Photos come back under KEY_IMAGE_LIST, not the "images" key the album selector uses. A
        // missing list skips the callback.
        val result = intent?.getStringArrayListExtra("KEY_IMAGE_LIST") ?: return
        onResult(result)
    }
}
