// Stand-in for RxHttp's BaseRxHttp: sends a Param through OkHttp and hands the response to a Parser,
// as an RxJava Observable (asXxx) or as a suspending IAwait (toXxx).
package rxhttp

import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.wrapper.parse.StreamParser

abstract class BaseRxHttp {
    abstract val param: Param<*>

    open fun newCall(): Call {
        if (param.isAssemblyEnabled) RxHttpPlugins.assemble(param)
        return RxHttpPlugins.okHttpClient.newCall(param.buildRequest())
    }

    /** Runs the call on the io scheduler; the subscriber picks its own thread for the result. */
    fun <T> asParser(parser: Parser<T>): Observable<T> = Observable.fromCallable {
        newCall().execute().use { parser.onParse(it) }
    }.subscribeOn(Schedulers.io())

    fun <T> asClass(type: Class<T>): Observable<T> = asParser(SimpleParser(type))

    fun <T> asList(type: Class<T>): Observable<MutableList<T>> =
        asParser(SimpleParser(TypeToken.getParameterized(MutableList::class.java, type).type))

    fun asString(): Observable<String> = asClass(String::class.java)

    fun asDownload(path: String): ObservableDownload = ObservableDownload(this, path)

    /** Sends the request on the calling thread and parses the response. */
    fun <T> execute(parser: Parser<T>): T = newCall().execute().use { parser.onParse(it) }

    fun <T> toParser(parser: Parser<T>): IAwait<T> = IAwait { newCall().await(parser) }

    fun <T> toAwait(parser: Parser<T>): IAwait<T> = toParser(parser)

    fun <T> toClass(type: Type): IAwait<T> = toParser(SimpleParser(type))
}

inline fun <reified T> BaseRxHttp.toClass(): IAwait<T> = toClass(object : TypeToken<T>() {}.type)

inline fun <reified T> BaseRxHttp.toList(): IAwait<MutableList<T>> =
    toClass(TypeToken.getParameterized(MutableList::class.java, T::class.java).type)

inline fun <reified T> BaseRxHttp.asClass(): Observable<T> = asParser(SimpleParser(object : TypeToken<T>() {}.type))

fun <T> BaseRxHttp.toObservable(parser: Parser<T>): Observable<T> = asParser(parser)

/** The extension spellings some callers import from the rxhttp package. */
fun <T> BaseRxHttp.toParser(parser: Parser<T>): IAwait<T> = toParser(parser)
fun <T> BaseRxHttp.toAwait(parser: Parser<T>): IAwait<T> = toAwait(parser)

/** A request that can be awaited from a coroutine; cancelling the coroutine cancels the call. */
fun interface IAwait<T> {
    suspend fun await(): T
}

suspend fun <T> Call.await(parser: Parser<T>): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: java.io.IOException) {
            cont.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            runCatching { response.use { parser.onParse(it) } }
                .onSuccess { cont.resume(it) }
                .onFailure { cont.resumeWithException(it) }
        }
    })
}

/** A download as an Observable of the saved path; doOnProgress sees the percentage as it goes. */
class ObservableDownload(private val http: BaseRxHttp, private val path: String) : Observable<String>() {
    private var progress: ((Progress) -> Unit)? = null

    fun doOnProgress(block: (Progress) -> Unit): ObservableDownload = apply { progress = block }

    override fun subscribeActual(observer: io.reactivex.Observer<in String>) {
        http.asParser(StreamParser(path) { p -> progress?.invoke(Progress(p)) }).subscribe(observer)
    }
}
