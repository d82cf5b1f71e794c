/*
 * Wraps the image picker library into entry points for choosing images or videos from the album,
 * taking photos and cropping, and each one hands the caller a list of path strings. Most entries
 * first check for a camera app and ask for permissions through PermissionHelper, and start the
 * picker only inside the granted callback; pickVideo starts the picker directly. Picker results go
 * through buildPickListener into handlePickedImages, which picks the original or cropped path and
 * turns content URIs into file paths before calling the listener. photoImage instead launches
 * TakePhotoActivity and reads its "KEY_IMAGE_LIST" extra. The object keeps no state between calls,
 * and the top activity is looked up again at each use.
 */
package com.brasavia.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.brasavia.camera.presenter.WeChatPresenter
import com.brasavia.common.utils.ScreenConfig
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionHelper
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import com.ypx.imagepicker.data.OnImagePickCompleteListener
import app.media.DocumentPathResolver

/**
 * 相册选择工具类（统一封装通用选择流程）。
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
object PickerHelper {

    /**
     * 从相册选择图片（通用入口）。
     */
    fun album(
        maxCount: Int,
        showCamera: Boolean = true,
        landscape: Boolean = ScreenConfig.isPadMode(),
        selected: List<String>? = null,
        permissionTip: String? = null,
        listener: ((List<String>) -> Unit)?
    ) {
        // The picker is built inside onGranted, so it is configured only after storage permission
        // is granted. It uses 6 grid columns in landscape and 4 otherwise, leaves out GIFs, and
        // shows the camera tile only when the caller asks for it and a camera app exists. Passing
        // true makes the listener receive each item's path.
        PermissionHelper.requestWithRationale(
            activity = ActivityHolder.getTopActivity(),
            showRationale = true,
            onGranted = {
                val picker = ImagePicker.withMulti(WeChatPresenter())
                    .setMaxCount(maxCount)
                    .setColumnCount(if (landscape) 6 else 4)
                    .mimeTypes(MimeType.ofImage())
                    .filterMimeTypes(MimeType.GIF)
                    .showCamera(showCamera && hasCameraApp())
                    .setPreview(true)
                    .setSinglePickImageOrVideoType(true)
                    .setSinglePickWithAutoComplete(true)
                val selectedItems = if (selected.isNullOrEmpty()) null else ArrayList(selected)
                picker
                    .setLastImageList(selectedItems)
                    .setShieldList(null)
                    .setDefaultOriginal(landscape)
                    .pick(ActivityHolder.getTopActivity(), buildPickListener(listener, true))
            },
            noticeMsg = permissionTip,
            permissions = *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )
    }

    /**
     * 从相册选择图片并裁剪（通用入口）。
     */
    fun albumCrop(
        landscape: Boolean = ScreenConfig.isPadMode(),
        permissionTip: String? = null,
        listener: ((List<String>) -> Unit)?
    ) {
        // Passes false to buildPickListener, so the listener gets each item's cropUrl. The crop
        // uses a 1:1 ratio and a minimum margin of 50, and the result is not saved in DCIM.
        PermissionHelper.requestWithRationale(
            activity = ActivityHolder.getTopActivity(),
            showRationale = true,
            onGranted = {
                ImagePicker.withMulti(WeChatPresenter())
                    .mimeTypes(MimeType.ofImage())
                    .filterMimeTypes(MimeType.GIF)
                    .setCropRatio(1, 1)
                    .cropSaveInDCIM(false)
                    .cropRectMinMargin(50)
                    .setDefaultOriginal(landscape)
                    .cropStyle(1)
                    .cropGapBackgroundColor(0)
                    .crop(ActivityHolder.getTopActivity(), buildPickListener(listener, false))
            },
            noticeMsg = permissionTip,
            permissions = *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )
    }

    /**
     * 拍照获取图片。
     */
    fun takePhoto(permissionTip: String? = null, listener: ((List<String>) -> Unit)?) {
        // The camera app is checked before any permission prompt, so the user is never asked for
        // permissions that could not be used. In that case only a toast is shown and the listener
        // is never called.
        if (!hasCameraApp()) {
            ToastUtils.show("没有相机")
            return
        }
        PermissionHelper.requestWithRationale(
            activity = ActivityHolder.getTopActivity(),
            showRationale = true,
            onGranted = {
                ImagePicker.takePhoto(ActivityHolder.getTopActivity(), null, false,
                    buildPickListener(listener, true)
                )
            },
            noticeMsg = permissionTip,
            permissions = *arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )
    }

    /**
     * 拍照并裁剪图片。
     */
    fun photoCrop(permissionTip: String? = null, listener: ((List<String>) -> Unit)?) {
        if (!hasCameraApp()) {
            ToastUtils.show("没有相机")
            return
        }
        // The crop config is built before the permission request and captured by the granted
        // lambda. Unlike albumCrop, this crop is saved in DCIM, and the listener again receives
        // cropUrl values.
        val cropConfig = CropConfig()
        cropConfig.setCropRatio(1, 1)
        cropConfig.setCropRectMargin(50)
        cropConfig.saveInDCIM(true)
        cropConfig.setCircle(false)
        cropConfig.setCropStyle(1)
        cropConfig.setCropGapBackgroundColor(Color.TRANSPARENT)
        PermissionHelper.requestWithRationale(
            activity = ActivityHolder.getTopActivity(),
            showRationale = true,
            onGranted = {
                ImagePicker.takePhotoAndCrop(ActivityHolder.getTopActivity(), WeChatPresenter(), cropConfig,
                    buildPickListener(listener, false)
                )
            },
            noticeMsg = permissionTip,
            permissions = *arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )
    }

    /**
     * 统一拍照入口。
     */
    fun photoImage(
        mode: String = "MODE_TAKE_PHOTO",
        maxCount: Int = 100,
        permissionTip: String? = null,
        listener: ((List<String>) -> Unit)?
    ) {
        if (!hasCameraApp()) {
            ToastUtils.show("没有相机")
            return
        }
        PermissionHelper.requestWithRationale(
            ActivityHolder.getTopActivity(), true,
            {
                // mode and maxCount go straight into the activity intent; maxCount defaults to 100
                // here.
                val intent = TakePhotoActivity.createIntent(
                    ActivityHolder.getTopActivity()!!,
                    mode = mode,
                    albumCount = maxCount
                )
                // The result callback calls the listener only when both the listener and the
                // returned data are non-null. If the list extra is missing, the listener receives
                // an empty list.
                DLauncher.ofActivity(ActivityHolder.getTopActivity())
                    .launchIntent(intent) { _, data ->
                        if (listener != null && data != null) {
                            val result = data.getStringArrayListExtra("KEY_IMAGE_LIST")
                            listener(result ?: emptyList())
                        }
                    }
            },
            noticeMsg = permissionTip,
            permissions = *arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    }

    /**
     * 从相册选择视频（通用入口）。
     */
    fun pickVideo(
        maxCount: Int,
        videoQuality: Long,
        landscape: Boolean = ScreenConfig.isPadMode(),
        selected: List<String>? = null,
        listener: ((List<String>) -> Unit)?
    ) {
        // No permission is requested and no camera tile is shown. videoQuality is passed as the
        // maximum video duration, and true makes the listener receive original paths.
        val picker = ImagePicker.withMulti(WeChatPresenter())
            .setMaxCount(maxCount)
            .setColumnCount(if (landscape) 6 else 4)
            .mimeTypes(MimeType.ofVideo())
            .showCamera(false)
            .setPreview(true)
            .setMaxVideoDuration(videoQuality)
            .setSinglePickImageOrVideoType(true)
            .setSinglePickWithAutoComplete(true)
        // A null or empty selection becomes null rather than an empty list, the same as in album.
        val selectedItems = if (selected.isNullOrEmpty()) null else ArrayList(selected)
        picker
            .setLastImageList(selectedItems)
            .setShieldList(null)
            .setDefaultOriginal(landscape)
            .pick(ActivityHolder.getTopActivity(), buildPickListener(listener, true))
    }

    /**
     * 判断设备是否存在相机 App。
     */
    private fun hasCameraApp(): Boolean {
        // The intent is resolved against the package manager with MATCH_DEFAULT_ONLY, so only
        // activities that can handle a default image-capture request are counted.
        val intent = Intent().apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            action = MediaStore.ACTION_IMAGE_CAPTURE
        }
        val context = AppContextHolder.getApp()
        val listActivities =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return listActivities.size > 0
    }

    /**
     * 构建图片选择结果监听器。
     */
    private fun buildPickListener(
        listener: ((List<String>) -> Unit)?,
        original: Boolean
    ): OnImagePickCompleteListener {
        // The original flag is captured in the closure. It is true for plain picks and photos and
        // false for both crop flows.
        return OnImagePickCompleteListener { imageItems ->
            handlePickedImages(original, listener, imageItems)
        }
    }

    /**
     * 处理图片选择结果并回传。
     */
    private fun handlePickedImages(
        original: Boolean,
        listener: ((List<String>) -> Unit)?,
        imageItems: ArrayList<ImageItem>?
    ) {
        val paths = ArrayList<String>()
        if (!imageItems.isNullOrEmpty()) {
            for (item in imageItems) {
                // original chooses between the picked file path and the crop output for each item.
                val path = if (original) item.path else item.cropUrl
                // Content URIs are parsed and resolved through DocumentPathResolver. When it
                // returns null, an empty string is added so the output keeps one entry per item in
                // the same order. For example, three items whose second cannot be resolved give
                // ["a", "", "c"].
                if (path.startsWith("content")) {
                    val newPath = DocumentPathResolver.getPath(
                        AppContextHolder.getApp(), Uri.parse(path)
                    )
                    paths.add(newPath ?: "")
                    continue
                }
                paths.add(path)
            }
        }
        // The list is logged as JSON under the tag "transform" before delivery. A null or empty
        // result still reaches the listener as an empty list.
        LogUtils.iTag("transform", paths.toJson())
        listener?.invoke(paths)
    }
}
