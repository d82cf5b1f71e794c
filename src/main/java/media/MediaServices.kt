package media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.brasavia.common.sacn.ScanActivity
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkbase.camera.VideoRequest
import com.king.zxing.CameraScan
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger

/** Photo, album, QR scan and video through the system camera and pickers; each result lands in the request's directory. */
class MediaServices private constructor() {

    companion object {
        private val instance = MediaServices()
        private val seq = AtomicInteger()

        @JvmStatic
        fun get(): MediaServices = instance
    }

    fun takePhoto(activity: Activity, request: ImageRequest, extras: Any?, callback: (Boolean, List<String>?) -> Unit) {
        launch(activity, ActivityResultContracts.TakePicturePreview(), null) { bitmap: Bitmap? ->
            if (bitmap == null) return@launch callback(false, null)
            val file = newFile(request.targetDir, ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            callback(true, listOf(file.absolutePath))
        }
    }

    fun selectImage(activity: Activity, request: ImageRequest, extras: Any?, callback: (Boolean, List<String>?) -> Unit) {
        launch(activity, ActivityResultContracts.GetMultipleContents(), "image/*") { uris: List<Uri> ->
            val paths = uris.take(request.maxCount).map { copy(activity, it, request.targetDir, ".jpg") }
            callback(paths.isNotEmpty(), paths)
        }
    }

    fun scanQrCode(activity: Activity, extras: Any?, callback: (Boolean, List<String>?) -> Unit) {
        launch(activity, ActivityResultContracts.StartActivityForResult(), Intent(activity, ScanActivity::class.java)) { r: ActivityResult ->
            val text = r.data?.getStringExtra(CameraScan.SCAN_RESULT)
            callback(r.resultCode == Activity.RESULT_OK && text != null, text?.let { listOf(it) })
        }
    }

    fun recordVideo(activity: Activity, request: VideoRequest, extras: Any?, callback: (Boolean, List<String>?) -> Unit) {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (request.maxDuration > 0) intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, request.maxDuration.toInt())
        launch(activity, ActivityResultContracts.StartActivityForResult(), intent) { r: ActivityResult ->
            val uri = r.data?.data
            if (r.resultCode != Activity.RESULT_OK || uri == null) return@launch callback(false, null)
            callback(true, listOf(copy(activity, uri, activity.cacheDir.absolutePath + "/video", ".mp4")))
        }
    }

    fun selectVideoFromAlbum(activity: Activity, request: VideoRequest, extras: Any?, callback: (Boolean, List<String>?) -> Unit) {
        launch(activity, ActivityResultContracts.GetContent(), "video/*") { uri: Uri? ->
            if (uri == null) return@launch callback(false, null)
            callback(true, listOf(copy(activity, uri, activity.cacheDir.absolutePath + "/video", ".mp4")))
        }
    }

    private fun <I, O> launch(activity: Activity, contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: androidx.activity.result.ActivityResultLauncher<I>? = null
        launcher = registry.register("media_" + seq.incrementAndGet(), contract) {
            launcher?.unregister()
            onResult(it)
        }
        launcher.launch(input)
    }

    private fun newFile(dir: String, suffix: String): File {
        File(dir).mkdirs()
        return File(dir, "${System.currentTimeMillis()}_${seq.incrementAndGet()}$suffix")
    }

    private fun copy(activity: Activity, uri: Uri, dir: String, suffix: String): String {
        val file = newFile(dir, suffix)
        activity.contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        return file.absolutePath
    }
}
