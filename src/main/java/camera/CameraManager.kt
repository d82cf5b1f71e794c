/*
 * Forwards photo and video requests to MediaServices and reshapes the answers: photo callbacks get
 * a list, never null, and video callbacks get a VideoResponse after the first file is uploaded
 * with OssHelper. One eager instance is shared through get().
 */
package camera

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkbase.camera.VideoRequest
import com.drabelia.mkbase.camera.VideoResponse
import com.drabelia.mkbase.oss.OssHelper
import kotlinx.coroutines.launch
import media.MediaServices
import java.io.File

/** The X5 browser's camera entry: photos as paths, videos uploaded to OSS and answered as a VideoResponse. */
class CameraManager private constructor() {

    companion object {
        private val instance = CameraManager()

        @JvmStatic
        fun get(): CameraManager = instance
    }

    /**
     * The success flag is dropped, so a failed or cancelled capture reaches the callback as an
     * empty list.
     */
    fun takePhoto(activity: Activity, request: ImageRequest, extras: Any?, callback: (List<String>) -> Unit) =
        MediaServices.get().takePhoto(activity, request, extras) { _, list -> callback(list.orEmpty()) }

    fun pickPhoto(activity: Activity, request: ImageRequest, extras: Any?, callback: (List<String>) -> Unit) =
        MediaServices.get().selectImage(activity, request, extras) { _, list -> callback(list.orEmpty()) }

    fun recordVideo(activity: Activity, request: VideoRequest, extras: Any?, callback: (VideoResponse) -> Unit) =
        MediaServices.get().recordVideo(activity, request, extras) { ok, list -> upload(activity, request, ok, list, callback) }

    fun pickVideo(activity: Activity, request: VideoRequest, extras: Any?, callback: (VideoResponse) -> Unit) =
        MediaServices.get().selectVideoFromAlbum(activity, request, extras) { ok, list -> upload(activity, request, ok, list, callback) }

    private fun upload(activity: Activity, request: VideoRequest, ok: Boolean, list: List<String>?, callback: (VideoResponse) -> Unit) {
        val path = list?.firstOrNull()
        // State "0" answers at once when capture failed, nothing came back, or the request has no
        // objectkey; only the first path of the list is uploaded.
        if (!ok || path == null || request.objectkey == null) return callback(VideoResponse("0"))
        (activity as ComponentActivity).lifecycleScope.launch {
            // State "1" when the upload returned normally, "2" when it threw; a 2048-byte file
            // gives "2048" as the length string beside the fixed "mp4".
            val state = if (runCatching { OssHelper.uploadSuspend(request.objectkey, path, request.bucketname) }.isSuccess) "1" else "2"
            callback(VideoResponse(state, path, null, "mp4", File(path).length().toString(), null, request.objectkey, request.bucketname))
        }
    }
}
