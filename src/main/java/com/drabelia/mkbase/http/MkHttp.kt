/*
 * Wraps one request parameter object from the get or postForm factory and forwards parameter,
 * option and parsing calls to whichever of its three slots is non-null. The constructor is
 * private, and each factory fills exactly one slot. Every forwarding method tries the slots in the
 * same order with the elvis operator and throws IllegalStateException through error when none
 * answers. The Observable-returning methods move delivery to the Android main thread while
 * observeOnMain is true. The top-level extensions give a coroutine path instead: asBean yields a
 * SuspendCall, which withLoading can wrap so a loading view shows while it runs.
 */
package com.drabelia.mkbase.http

import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.param.GetParam
import com.drabelia.mkbase.http.param.PostFormParam
import com.drabelia.mkbase.http.param.PostParam
import com.drabelia.mkbase.http.param.RxHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.view.CommonLoadView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class MkHttp private constructor(
    val jsonParam: GetParam?=null,
    val formParam: PostParam?=null,
    val partParam: PostFormParam?=null,
) {
    /**
     * Read only by the Observable-returning methods, and nothing shown changes it, so their
     * results are delivered on the main thread.
     */
    private var observeOnMain=true

    fun checkParam(key:String,value:Any?): MkHttp {
        // The chain stops at the first slot whose add gives a non-null result; error throws only
        // when every slot gives null, which includes the case where no slot is set.
        val canUse = jsonParam?.add(key, value) ?: formParam?.add(key, value)
        ?: partParam?.add(key, value)
        ?: error("请先使用get或postForm")
        return this
    }

    fun add(key: String, value: Any?): MkHttp = checkParam(key, value)
    fun addParams(key: String, value: Any?): MkHttp = checkParam(key, value)

    fun noBodyParam(): GetParam? = jsonParam
    fun formParam(): PostParam? = formParam
    fun jsonParam(): PostFormParam? = partParam
    /**
     * With get, getParam returns the request param and postFormParam returns null; with postForm
     * it is the other way round.
     */
    fun getParam() = noBodyParam()
    fun postFormParam() = formParam()
    fun postJsonParam() = jsonParam()


    fun <T : Any> asParser(type: Class<T>): Observable<T> {
        val observable = (jsonParam?.asClass(type) ?: formParam?.asClass(type)
        ?: partParam?.asClass(type))
        // observeOn is applied here, so any operator a caller chains later also runs on the main
        // thread.
        return observable?.let { if(observeOnMain)it.observeOn(AndroidSchedulers.mainThread()) else it } ?: error("请先使用get或postForm")
    }

    fun <T : Any> asClass(type: Class<T>): Observable<T> = asParser(type)

    fun <T : Any> asResponse(type: Class<T>): Observable<T> {
        val observable =
            jsonParam?.asResponse(type) ?: formParam?.asResponse(type)
                ?: partParam?.asResponse(type)
        return observable?.let { if(observeOnMain)it.observeOn(AndroidSchedulers.mainThread()) else it } ?: error("请先使用get或postForm")
    }

    fun <T : Any> asResponse2(type: Class<T>): Observable<T> = asResponse(type)

    fun <T : Any> asList(type: Class<T>): Observable<MutableList<T>> {
        val observable =
            jsonParam?.asResponseList(type) ?: formParam?.asResponseList(type)
                ?: partParam?.asResponseList(type)
        return observable?.let { if(observeOnMain)it.observeOn(AndroidSchedulers.mainThread()) else it } ?: error("请先使用get或postForm")
    }

    fun <T : Any> asPageList(type: Class<T>): Observable<PageList<T>> {
        val observable =
            jsonParam?.asPageList(type) ?: formParam?.asPageList(type)
                ?: partParam?.asPageList(type)
        return observable?.let { if(observeOnMain)it.observeOn(AndroidSchedulers.mainThread()) else it } ?: error("请先使用get或postForm")
    }

    fun <T : Any> asResponseStringToBean(type: Class<T>): Observable<T> {
        // The body is first read as a String, then Gson parses it into type; because map follows
        // observeOn, this parsing runs on the main thread.
        return asResponse(String::class.java).map { GsonUtil.json2Bean(it,type) }
    }
    fun <T : Any> asJsonBean(type: Class<T>): Observable<T> {
        // The response is parsed as Any, serialised back to JSON and parsed again into type, so a
        // generic result can become a concrete bean.
        return asResponse(Any::class.java).map { GsonUtil.json2Bean(it.toJson(),type) }
    }

    fun setCache(cache:Boolean): MkHttp {
        (jsonParam?.setCacheEnable(cache)?:formParam?.setCacheEnable(cache)?:partParam?.setCacheEnable(cache)) ?: error("请先使用get或postForm")
        return this
    }
    fun setAssemblyEnabled(enabled: Boolean): MkHttp {
        (jsonParam?.setAssemblyEnabled(enabled)?:formParam?.setAssemblyEnabled(enabled)?:partParam?.setAssemblyEnabled(enabled)) ?: error("请先使用get或postForm")
        return this
    }
    /**
     * 设置此请求的url是否为带token的url
     */
    fun setSecure(secure:Boolean): MkHttp {
        // Unlike the other setters, this falls back to an empty string instead of throwing when no
        // slot is set.
        val url=jsonParam?.url?:formParam?.url?:partParam?.url?:""
        // Adds or removes this exact URL in RxHttpManager's token set, which isTokenUrl matches by
        // equality.
        RxHttpManager.setTokenUrl(secure,url)
        return this
    }
    companion object{
        /** Callers also reach these builders as MkHttp.factory. */
        @JvmStatic val factory get() = this

        @JvmStatic
        fun get(url: String,vararg formatArgs:String): MkHttp {
            // formatArgs are handed to RxHttp.get unchanged; the single-argument aliases below
            // pass none.
            return MkHttp(jsonParam = RxHttp.get(url,*formatArgs))
        }
        @JvmStatic
        fun postForm(url: String,vararg formatArgs:String): MkHttp {
            return MkHttp(formParam = RxHttp.postForm(url,*formatArgs))
        }

        // The other spellings callers use: reads go as get, writes as postForm.
        @JvmStatic fun request(url: String) = get(url)
        @JvmStatic fun newRequest(url: String) = get(url)
        @JvmStatic fun newGet(url: String) = get(url)
        @JvmStatic fun apiGET(url: String) = get(url)
        @JvmStatic fun url(url: String) = get(url)
        @JvmStatic fun withUrl(url: String) = get(url)
        @JvmStatic fun create(url: String) = postForm(url)
        @JvmStatic fun createPost(url: String) = postForm(url)
        @JvmStatic fun post(url: String) = postForm(url)
        @JvmStatic fun mpost(url: String) = postForm(url)
        @JvmStatic fun form(url: String) = postForm(url)
        @JvmStatic fun json(url: String) = postForm(url)
        @JvmStatic fun postJson(url: String) = postForm(url)
    }
}

/**
 * Resolves the slot in the same order and delegates to its reified asBean; no main-thread switch
 * is applied, unlike the Observable methods.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> MkHttp.asBean(): SuspendCall<T> =
    (jsonParam ?: formParam ?: partParam ?: error("请先使用get或postForm")).asBean()

inline fun <reified T> MkHttp.awaitResponse(): SuspendCall<T> = asBean()

inline fun <reified T> MkHttp.toClass(): SuspendCall<T> = asBean()

/**
 * Builds the call and runs it at once, suspending until the result is parsed.
 */
suspend inline fun <reified T> MkHttp.await(): T = asBean<T>().execute()

inline fun <reified T> MkHttp.toResponse(): SuspendCall<T> = asBean()

inline fun <reified T> MkHttp.awaitCall(): SuspendCall<T> = asBean()

suspend inline fun <reified T> MkHttp.execute(): T = asBean<T>().execute()

/** Shows the loading view with text while the call runs. */
fun <T> SuspendCall<T>.withLoading(text: String, @androidx.annotation.ColorInt color: Int): SuspendCall<T> = object : SuspendCall<T> {
    // The wrapped call runs in the caller's coroutine context; only showing and dismissing the
    // view move to Main.
    override suspend fun execute(): T {
        // The view is shown before the call starts, so it is visible for the whole request.
        val view = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { CommonLoadView.show(text, color) }
        try {
            return this@withLoading.execute()
        } finally {
            // NonCancellable lets the dismissal still run on Main after cancellation or a failure,
            // so the view is not left on screen.
            kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable + kotlinx.coroutines.Dispatchers.Main) { view?.dismiss() }
        }
    }
}

fun <T> SuspendCall<T>.showLoading(text: String, @androidx.annotation.ColorInt color: Int): SuspendCall<T> = withLoading(text, color)
