/*
 * Builds a request fluently. Each adder writes into the shared Param and returns the same builder,
 * typed as its subclass. The as* methods parse the response through ResponseParser into the
 * requested type.
 */
package com.drabelia.mkbase.http.param

import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.ResponseParser
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.io.File
import okhttp3.Request
import rxhttp.BaseRxHttp
import rxhttp.wrapper.param.BodyType
import rxhttp.wrapper.param.Param

/**
 * The request builders over the rxhttp layer: GetParam sends its parameters in the query,
 * PostParam as a form, PostFormParam as multipart. asResponse/asList/asPageList read the
 * backend's envelope through ResponseParser.
 */
open class RxHttp<R : RxHttp<R>>(final override val param: Param<*>) : BaseRxHttp() {

    val url: String get() = param.url

    /**
     * The unchecked cast holds because each subclass names itself as R, as GetParam :
     * RxHttp<GetParam> does.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(): R = this as R

    fun add(key: String, value: Any?): R = self().also { param.add(key, value) }

    fun addAll(map: Map<String, Any?>): R = self().also { param.addAll(map) }

    fun addFile(key: String, file: File): R = self().also { param.addFile(key, file) }

    fun addHeader(key: String, value: String?): R = self().also { param.addHeader(key, value) }

    fun setCacheEnable(enable: Boolean): R = self().also { param.setCacheEnable(enable) }

    fun setAssemblyEnabled(enabled: Boolean): R = self().also { param.setAssemblyEnabled(enabled) }

    fun buildRequest(): Request = param.buildRequest()

    fun <T> asResponse(type: Class<T>): Observable<T> = asParser(ResponseParser<T>(type))

    /**
     * TypeToken builds the full generic type, e.g. MutableList<User>, so the parser knows the
     * element type, which a Class alone cannot carry.
     */
    fun <T> asResponseList(type: Class<T>): Observable<MutableList<T>> =
        asParser(ResponseParser(TypeToken.getParameterized(MutableList::class.java, type).type))

    fun <T> asPageList(type: Class<T>): Observable<PageList<T>> =
        asParser(ResponseParser(TypeToken.getParameterized(PageList::class.java, type).type))

    companion object {
        // With no args the url is used as given, so a '%' in it never reaches String.format;
        // get("user/%d", 5) gives "user/5".
        private fun format(url: String, args: Array<out Any?>) =
            if (args.isEmpty()) url else String.format(url, *args)

        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?) = GetParam(format(url, formatArgs))

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?) = PostParam(format(url, formatArgs))

        @JvmStatic
        fun postMultipart(url: String, vararg formatArgs: Any?) = PostFormParam(format(url, formatArgs))
    }
}

/**
 * Each subclass fixes the method and body type in its Param; only the url varies.
 */
class GetParam(url: String) : RxHttp<GetParam>(Param.of(url, "GET", BodyType.NONE))

class PostParam(url: String) : RxHttp<PostParam>(Param.of(url, "POST", BodyType.FORM))

class PostFormParam(url: String) : RxHttp<PostFormParam>(Param.of(url, "POST", BodyType.MULTIPART))

fun postForm(url: String): PostParam = RxHttp.postForm(url)
