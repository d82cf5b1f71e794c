/*
 * Adapts Glide to the big-image-viewer ImageLoader contract. Each loadImage call builds a download
 * target that forwards Glide's download events to the viewer's Callback, stores it under its
 * request id, and starts a download-only Glide request into it. The id-to-target map is what lets
 * cancel and cancelAll clear running Glide requests. A new load for an id first cancels whatever
 * target that id already had.
 */
package com.brasavia.pptAssistant.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.github.piasy.biv.loader.glide.GlideLoaderException
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.loader.ImageLoader.Callback
import com.github.piasy.biv.loader.glide.ImageDownloadTarget
import com.github.piasy.biv.loader.glide.PrefetchTarget
import com.github.piasy.biv.metadata.ImageInfoExtractor
import java.io.File

class GlideImageCache(context: Context) : ImageLoader {

    private val pendingTargets = HashMap<Int, ImageDownloadTarget>(3)

    private val glideManager: RequestManager = Glide.with(context)

    override fun loadImage(requestId: Int, uri: Uri, callback: Callback) {
        // One-element array so the anonymous target can flip the flag; it becomes true only if
        // onDownloadStart fires, which tells a network fetch apart from a file already in Glide's
        // cache.
        val resolved = booleanArrayOf(false)
        val target = object : ImageDownloadTarget(uri.toString()) {
            public override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?
            ) {
                super.onResourceReady(resource, transition)
                // A download started before the file arrived means a cache miss; otherwise the
                // file came straight from cache and counts as a hit. Either way onSuccess follows.
                if (resolved[0]) {
                    callback.onCacheMiss(
                        ImageInfoExtractor.getImageType(resource), resource,
                    )
                } else {
                    callback.onCacheHit(
                        ImageInfoExtractor.getImageType(resource), resource,
                    )
                }
                callback.onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback.onFail(GlideLoaderException(errorDrawable))
            }

            override fun onDownloadStart() {
                resolved[0] = true
                callback.onStart()
            }

            override fun onProgress(progress: Int) {
                callback.onProgress(progress)
            }

            override fun onDownloadFinish() {
                callback.onFinish()
            }
        }
        // Clearing the old target first keeps a second load for the same id from leaving the
        // earlier Glide request running with no way to cancel it.
        cancel(requestId)
        putTarget(requestId, target)
        downloadInto(uri, target)
    }



    @Synchronized
    private fun putTarget(requestId: Int, target: ImageDownloadTarget) {
        pendingTargets[requestId] = target
    }

    @Synchronized
    override fun cancel(requestId: Int) {
        cancelTarget(pendingTargets.remove(requestId))
    }

    @Synchronized
    override fun cancelAll() {
        // Each stored request is cleared in Glide before the map is emptied, so none is left
        // running untracked.
        pendingTargets.values.forEach { cancelTarget(it) }
        pendingTargets.clear()
    }

    /**
     * The prefetch target is never stored, so cancel and cancelAll cannot stop it.
     */
    override fun prefetch(cacheKey: Uri?) {
        downloadInto(cacheKey, PrefetchTarget())
    }

    private fun cancelTarget(target: ImageDownloadTarget?) {
        if (target != null) {
            glideManager.clear(target)
        }
    }

    /**
     * downloadOnly fetches the source into Glide's disk cache and hands the resulting File to the
     * target; a null cacheKey is passed to Glide as is.
     */
    protected fun downloadInto(
        cacheKey: Uri?,
        target: Target<File>
    ) {
        glideManager.downloadOnly()
            .load(cacheKey)
            .into(target)
    }
}
