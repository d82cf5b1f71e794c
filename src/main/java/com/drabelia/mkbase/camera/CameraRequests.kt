package com.drabelia.mkbase.camera

import androidx.annotation.Keep

/** Take or pick up to maxCount photos, saved under targetDir. */
class ImageRequest(val targetDir: String, val maxCount: Int = 1)

/** Record a video of at most maxDuration and upload it under objectkey to bucketname. */
class VideoRequest(val maxDuration: Long, val objectkey: String?, val bucketname: String?)

/** The recording's outcome for the page: state "1" done, "0" cancelled, "2" failed. */
@Keep
class VideoResponse(
    val state: String,
    val url: String? = null,
    val duration: String? = null,
    val format: String? = null,
    val size: String? = null,
    val mdfive: String? = null,
    val objectkey: String? = null,
    val bucketname: String? = null,
) {
    var bucketType: String? = null
}
