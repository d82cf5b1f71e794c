// Stand-in for RxHttp's Param: url, method, parameters and headers of one request, built into an OkHttp Request.
package rxhttp.wrapper.param

import java.io.File
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.utils.GsonHolder

/**
 * Collects a request's url, parameters, files and headers through chained setters that return the
 * subclass type P, and buildRequest turns them into an OkHttp Request. For NONE, the non-null
 * parameters are added to the url's query string; any other type puts them in a JSON, multipart or
 * form body. A parameter whose value is null is left out in every case.
 */
enum class BodyType { NONE, FORM, JSON, MULTIPART }

open class Param<P : Param<P>>(url: String, val method: String, val bodyType: BodyType) {
    var url: String = url
        private set
    val params: MutableList<Pair<String, Any?>> = ArrayList()
    val files: MutableList<Pair<String, File>> = ArrayList()
    private val headers = Headers.Builder()
    var isCacheEnabled = false
        private set

    @Suppress("UNCHECKED_CAST")
    private fun self(): P = this as P

    fun setUrl(url: String): P = self().also { this.url = url }

    fun add(key: String, value: Any?): P = self().also { params.add(key to value) }

    fun addAll(map: Map<String, Any?>): P = self().also { map.forEach { (k, v) -> params.add(k to v) } }

    fun addFile(key: String, file: File): P = self().also { files.add(key to file) }

    fun addHeader(key: String, value: String?): P = self().also { if (value != null) headers.set(key, value) }

    fun setCacheEnable(enable: Boolean): P = self().also { isCacheEnabled = enable }

    /** false skips RxHttpPlugins' parameter hook for this request. */
    var isAssemblyEnabled = true

    fun setAssemblyEnabled(enabled: Boolean): P = self().also { isAssemblyEnabled = enabled }

    fun getParam(key: String): Any? = params.lastOrNull { it.first == key }?.second

    companion object {
        @JvmStatic
        fun of(url: String, method: String, bodyType: BodyType): Param<*> = SimpleParam(url, method, bodyType)
    }

    open fun buildRequest(): Request {
        val builder = Request.Builder().headers(headers.build())
        if (bodyType == BodyType.NONE) {
            val httpUrl = url.toHttpUrl().newBuilder()
            params.forEach { (k, v) -> if (v != null) httpUrl.addQueryParameter(k, v.toString()) }
            return builder.url(httpUrl.build()).method(method, null).build()
        }
        val body: RequestBody = when (bodyType) {
            BodyType.JSON -> GsonHolder.gson.toJson(params.filter { it.second != null }.toMap())
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            BodyType.MULTIPART -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (k, v) -> if (v != null) addFormDataPart(k, v.toString()) }
                files.forEach { (k, f) -> addFormDataPart(k, f.name, f.asRequestBody("application/octet-stream".toMediaTypeOrNull())) }
            }.build()
            else -> FormBody.Builder().apply {
                params.forEach { (k, v) -> if (v != null) add(k, v.toString()) }
            }.build()
        }
        return builder.url(url).method(method, body).build()
    }
}

class SimpleParam(url: String, method: String, bodyType: BodyType) : Param<SimpleParam>(url, method, bodyType)
