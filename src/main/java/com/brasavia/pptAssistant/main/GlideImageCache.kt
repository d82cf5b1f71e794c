package com.brasavia.pptAssistant.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.github.piasy.biv.loader.glide.GlideLoaderException
import q4.ImageCacheHost
import q4.ImageCacheHost.ImageCacheCallback
import r4.FileDownloadTarget
import r4.GlideCacheTarget
import s4.CacheKeys
import java.io.File

class GlideImageCache(context: Context) : ImageCacheHost {

    private val pendingTargets = HashMap<Int, GlideCacheTarget>(3)

    private val glideManager: RequestManager = Glide.with(context)

    override fun loadImage(requestId: Int, uri: Uri, callback: ImageCacheCallback) {
        val resolved = booleanArrayOf(false)
        val target = object : GlideCacheTarget(uri.toString()) {
            public override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?
            ) {
                super.onResourceReady(resource, transition)
                if (resolved[0]) {
                    callback.onCacheMiss(
                        CacheKeys.keyOf(resource), resource,
                    )
                } else {
                    callback.onCacheHit(
                        CacheKeys.keyOf(resource), resource,
                    )
                }
                callback.onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback.onFail(GlideLoaderException(errorDrawable))
            }
        }
        cancel(requestId)
        putTarget(requestId, target)
        downloadInto(uri, target)
    }



    @Synchronized
    private fun putTarget(requestId: Int, target: GlideCacheTarget) {
        pendingTargets[requestId] = target
    }

    @Synchronized
    override fun cancel(requestId: Int) {
        cancelTarget(pendingTargets.remove(requestId))
    }

    override fun prefetch(cacheKey: Uri?) {
        downloadInto(cacheKey, FileDownloadTarget())
    }

    private fun cancelTarget(target: GlideCacheTarget?) {
        if (target != null) {
            glideManager.clear(target)
        }
    }

    protected fun downloadInto(
        cacheKey: Uri?,
        target: Target<File>
    ) {
        glideManager.downloadOnly()
            .load(cacheKey)
            .into(target)
    }
}
