/*
 * Uploads files over OkHttp to the server set by init. init stores the credentials and the /oss/
 * base URL. newCall checks the file and the base URL, then builds the multipart request. The
 * blocking, callback and suspend variants each run that call and share check, which turns a
 * non-2xx reply into an IOException, while ProgressBody reports how much of the file part has been
 * sent.
 */
package com.drabelia.mkbase.oss

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.ForwardingSink
import okio.Buffer
import okio.buffer

/**
 * Uploads a local file under an object key: a multipart POST of bucket, objectKey and file to
 * "<endpoint>/oss/upload", the endpoint given by init; "<endpoint>/oss/" is the domain kept in
 * OssConfig. Progress is the fraction sent, 0..1.
 */
object OssHelper {

    /** The upload grant the app hands over at start; endpoint is the upload server's base URL. */
    class StsCredentials(
        val accessKeyId: String = "",
        val accessKeySecret: String = "",
        val securityToken: String = "",
        val bucket: String = "",
        val endpoint: String = "",
    )

    /**
     * Last fallback for the bucket part when neither the caller nor the credentials give one.
     */
    private const val DEFAULT_BUCKET = "datedu"
    /**
     * One client for all uploads, so they share its connection pool and dispatcher.
     */
    private val client = OkHttpClient()
    /**
     * Posts callback work to the main thread, since OkHttp calls back on its own threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var credentials = StsCredentials()

    @JvmStatic
    fun init(credentials: StsCredentials) {
        // Replaces any earlier credentials. Trailing slashes are trimmed, so "host/" and "host"
        // both give "host/oss/". An empty endpoint stores an empty base, which newCall rejects.
        this.credentials = credentials
        // the objects are kept under the endpoint's /oss/, where their addresses (domain + key) open them
        OssConfig.setBaseUrl(if (credentials.endpoint.isEmpty()) "" else credentials.endpoint.trimEnd('/') + "/oss/")
    }

    /**
     * Throws IOException before any network work when the file is missing or no base URL is set;
     * the bucket is the argument if non-empty, else the credentials' bucket, else DEFAULT_BUCKET.
     */
    private fun newCall(objectKey: String, localPath: String, bucket: String?, bucketType: String?, progress: ((Float) -> Unit)?): Call {
        val file = File(localPath)
        if (!file.isFile) throw IOException("文件不存在：$localPath")
        val base = OssConfig.getBaseUrl()
        if (base.isEmpty()) throw IOException("OSS未初始化")
        val fileBody = ProgressBody(file.asRequestBody("application/octet-stream".toMediaTypeOrNull()), progress)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("bucket", bucket?.takeIf { it.isNotEmpty() } ?: credentials.bucket.ifEmpty { DEFAULT_BUCKET })
            .addFormDataPart("objectKey", objectKey)
            .apply { if (!bucketType.isNullOrEmpty()) addFormDataPart("bucketType", bucketType) }
            .addFormDataPart("file", file.name, fileBody)
            .build()
        // The base ends in "/oss/", so the request goes to "<endpoint>/oss/upload"; the token
        // header is added only when a token is set.
        val request = Request.Builder().url("${base}upload")
            .apply { if (credentials.securityToken.isNotEmpty()) header("x-oss-security-token", credentials.securityToken) }
            .post(body).build()
        return client.newCall(request)
    }

    private fun check(response: Response) {
        // use closes the response in both outcomes; a non-2xx status becomes an IOException naming
        // the code.
        response.use { if (!it.isSuccessful) throw IOException("上传失败：${it.code}") }
    }

    /** Uploads at once on the calling thread; throws IOException when the upload fails. */
    @JvmStatic
    fun upload(objectKey: String, localPath: String) {
        // execute blocks the calling thread until the reply arrives.
        check(newCall(objectKey, localPath, null, null, null).execute())
    }

    @JvmStatic
    fun uploadFile(objectKey: String, localPath: String) = upload(objectKey, localPath)

    /** Uploads in the background; the callback hears progress, success or failure on the main thread. */
    @JvmStatic
    fun upload(objectKey: String, localPath: String, bucket: String?, bucketType: String?, callback: UploadCallback?): Call? {
        val call = try {
            // The progress lambda runs on the thread writing the body; each value is re-posted to
            // the main thread.
            newCall(objectKey, localPath, bucket, bucketType) { p -> mainHandler.post { callback?.onProgress(p) } }
        } catch (e: IOException) {
            // Setup errors also reach the callback on the main thread, and null tells the caller
            // there is no call to cancel.
            mainHandler.post { callback?.onFailure(e.message ?: "上传失败") }
            return null
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback?.onFailure(e.message ?: "上传失败") }
            }

            override fun onResponse(call: Call, response: Response) {
                // check runs here on OkHttp's thread and closes the response; only its outcome is
                // posted.
                val error = runCatching { check(response) }.exceptionOrNull()
                mainHandler.post {
                    if (error == null) callback?.onSuccess() else callback?.onFailure(error.message ?: "上传失败")
                }
            }
        })
        // Returned so the caller can cancel it; OkHttp then reports the cancel through onFailure.
        return call
    }

    @JvmStatic
    fun createUploadHelper(objectKey: String, localPath: String, bucketname: String? = null, bucketType: String? = null, callback: UploadCallback?) =
        upload(objectKey, localPath, bucketname, bucketType, callback)

    @JvmStatic
    fun startUploadWithProgress(objectKey: String, localPath: String, callback: UploadCallback?) =
        upload(objectKey, localPath, null, null, callback)

    /**
     * Uploads and returns when done; onProgress runs in scope (not at all without one). Cancelling
     * the coroutine cancels the upload.
     */
    suspend fun uploadSuspend(
        objectKey: String,
        localPath: String,
        bucket: String? = null,
        scope: CoroutineScope? = null,
        onProgress: (suspend (Float) -> Unit)? = null,
    ) = suspendCancellableCoroutine<Unit> { cont ->
        val call = newCall(objectKey, localPath, bucket, null) { p ->
            if (onProgress != null) scope?.launch { onProgress(p) }
        }
        // Cancelling the coroutine cancels the HTTP call, and a resume that arrives after that is
        // ignored.
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

            override fun onResponse(call: Call, response: Response) {
                runCatching { check(response) }
                    .onSuccess { cont.resume(Unit) }
                    .onFailure { cont.resumeWithException(it) }
            }
        })
    }

    /** A request body that reports the fraction written so far. */
    private class ProgressBody(private val body: RequestBody, private val progress: ((Float) -> Unit)?) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()
        /**
         * Delegates the length so the multipart body can compute its own; an unknown length of -1
         * makes every reported fraction 0.
         */
        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            // Starts at -1 so the first write always reports.
            var last = -1
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    // Whole percent written: 500 of 2000 bytes gives 25, reported as 0.25. Only a
                    // change in this number is reported, so one writeTo pass reports at most 101
                    // values.
                    val percent = if (total > 0) (written * 100 / total).toInt() else 0
                    if (percent != last) {
                        last = percent
                        progress?.invoke(percent / 100f)
                    }
                }
            }.buffer()
            body.writeTo(counting)
            // The buffered wrapper holds bytes until flushed; without this the last part of the
            // file would not reach sink.
            counting.flush()
        }
    }
}
