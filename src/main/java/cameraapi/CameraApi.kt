/*
 * Declares four media entry points served through CameraApiHub: video methods answer with a
 * VideoResponse and image methods with a list of strings, each through a callback.
 */
package cameraapi

import android.content.Context
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkbase.camera.VideoRequest
import com.drabelia.mkbase.camera.VideoResponse

/**
 * Camera and album entry points, served through CameraApiHub.
 */
interface CameraApi {
    fun video(context: Context, request: VideoRequest, tag: String?, onResult: (VideoResponse) -> Unit)

    /**
     * Only the photo entry takes isLandscape.
     */
    fun photo(context: Context, request: ImageRequest, tag: String?, isLandscape: Boolean, onResult: (List<String>) -> Unit)

    fun albumImage(context: Context, request: ImageRequest, tag: String?, onResult: (List<String>) -> Unit)

    fun albumVideo(context: Context, request: VideoRequest, tag: String?, onResult: (VideoResponse) -> Unit)
}
