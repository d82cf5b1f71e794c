/*
 * Downloads a URL to a local file through RxHttp in four styles: a returned Disposable with an
 * UploadCallback, fire-and-forget with DownloadCallback, a blocking call, and a cancellable
 * suspend function. Each builds a GET with applyRequestMode(3), streams to the given path and
 * calls RxHttpManager.release(url) once the request ends, whether by error, completion,
 * cancellation or the finally block.
 */
package com.drabelia.mkbase.http

import android.util.Log
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.param.RxHttp
import com.drabelia.mkbase.oss.UploadCallback
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import io.reactivex.android.schedulers.AndroidSchedulers

class MkFileDownloader {
    companion object {
        interface DownloadCallback {
            fun onSuccess(path: String)
            fun onError(message: String)
            fun onProgress(progress: Int)
        }

        fun download(
            url: String,
            filePath: String,
            listener: UploadCallback?
        ): Disposable {
            return RxHttp.get(url).applyRequestMode(3)
                .asDownload(filePath)
                .doOnProgress { listener?.onProgress(it.progress.toFloat() / 100) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success is signalled on the emitted item, while the release waits for the
                    // completion action.
                    listener?.onSuccess()
                }, {
                    listener?.onFailure(it.localizedMessage ?: "下载失败！")
                    RxHttpManager.release(url)
                }, {
                    // In RxJava the completion action does not run after an error, so the error
                    // action releases as well.
                    RxHttpManager.release(url)
                })
        }

        fun downloadPath(
            url: String,
            localPath: String,
            listener: DownloadCallback?
        ) {
            RxHttp.get(url).applyRequestMode(3)
                .asDownload(localPath)
                .doOnProgress { listener?.onProgress(it.progress) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener?.onSuccess(localPath)
                }, {
                    Log.e("downloadPath", "onError:${it.toJson()}")
                    listener?.onError(it.localizedMessage ?: "下载失败！")
                    RxHttpManager.release(url)
                }, {
                    RxHttpManager.release(url)
                }).isDisposed
        }

        fun predownload(
            url: String,
            filePath: String
        ) {
            try {
                RxHttp.get(url).applyRequestMode(3)
                    .asDownload(filePath)
                    .blockingFirst()
            } finally {
                RxHttpManager.release(url)
            }
        }

        suspend fun toDownload(
            url: String,
            filePath: String,
            scope: CoroutineScope?,
            block: (suspend (progress: Float) -> Unit)?
        ) = suspendCancellableCoroutine<Unit> { continuation ->
            val observable = RxHttp.get(url).applyRequestMode(3)
                .asDownload(filePath)
                .doOnProgress {
                    // Progress is only reported when a scope is given; each update launches its
                    // own coroutine.
                    scope?.launch {
                        block?.invoke(it.progress.toFloat() / 100)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
            // The coroutine resumes on the first item, and the release happens later in the
            // completion action.
            val disposable = observable.subscribe({
                continuation.resume(Unit)
            }, { error ->
                RxHttpManager.release(url)
                continuation.resumeWithException(error)
            }, { RxHttpManager.release(url) })

            // Cancelling the caller's coroutine disposes the subscription and releases the URL.
            continuation.invokeOnCancellation {
                disposable.dispose()
                RxHttpManager.release(url)
            }
        }
    }
}
