/*
 * Ties a Glide bitmap load to RetryInterceptor: the retry entry is stored when loading starts and
 * removed once the bitmap arrives or the load fails, so retries apply only while this load is
 * running.
 */
package app.lorravo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

// Registers a retry config for the model's URL while the image is loading.
class RetryImageTarget(
    view: ImageView,
    private val model: Any,
    private val maxRetries: Int = 3,
    private val delayMillis: Long = 1000L
) :
    BitmapImageViewTarget(view) {
    /**
     * The key must equal the full request URL string exactly, or the interceptor finds no config
     * and makes just one attempt.
     */
    private val modelKey: String get() = model.toString()
    private fun removeConfig() {
        RetryInterceptor.removeRetryConfig(modelKey)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        // Overwrites any entry another target stored under the same key.
        RetryInterceptor.addRetryConfig(modelKey, RetryInterceptor.RetryConfig(maxRetries, delayMillis))
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        removeConfig()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        removeConfig()
    }
}
