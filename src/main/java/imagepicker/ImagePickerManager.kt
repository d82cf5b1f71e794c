package imagepicker

import android.app.Activity
import com.drabelia.mkbase.camera.ImageRequest
import media.MediaServices

/** Picks images from the album, or takes a photo, into the request's directory; an empty list when nothing is picked. */
class ImagePickerManager private constructor() {

    companion object {
        @JvmStatic
        val instance = ImagePickerManager()
    }

    fun imagePicker(activity: Activity, request: ImageRequest, extras: Any?, callback: (List<String>) -> Unit) =
        MediaServices.get().selectImage(activity, request, extras) { _, list -> callback(list.orEmpty()) }

    fun takePhoto(activity: Activity, request: ImageRequest, extras: Any?, callback: (List<String>) -> Unit) =
        MediaServices.get().takePhoto(activity, request, extras) { _, list -> callback(list.orEmpty()) }
}
