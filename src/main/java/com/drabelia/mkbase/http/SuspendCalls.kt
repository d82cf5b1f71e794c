package com.drabelia.mkbase.http

import io.reactivex.Observable
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.BaseRxHttp
import rxhttp.IAwait

/**
 * Helpers that turn a request into a SuspendCall and run it from a coroutine.
 */
fun <T> IAwait<T>.toSuspendCall(): SuspendCall<T> = object : SuspendCall<T> {
    override suspend fun execute(): T = this@toSuspendCall.await()
}

@JvmName("toSuspendCallOf")
fun <T> toSuspendCall(call: IAwait<T>): SuspendCall<T> = call.toSuspendCall()

fun <T> IAwait<T>.toMAwait(): SuspendCall<T> = toSuspendCall()

@JvmName("toMAwaitOf")
fun <T> toMAwait(call: IAwait<T>): SuspendCall<T> = call.toSuspendCall()

fun <T> IAwait<T>.toMkAwait(): SuspendCall<T> = toSuspendCall()

fun <T> IAwait<T>.wrapAwait(): SuspendCall<T> = toSuspendCall()

@JvmName("wrapAwaitOf")
fun <T> wrapAwait(call: IAwait<T>): SuspendCall<T> = call.toSuspendCall()

suspend fun <T> SuspendCall<T>.mAwait(): T = execute()

/** Waits for the first value of the Observable. */
suspend fun <T : Any> Observable<T>.await(): T = suspendCancellableCoroutine { cont ->
    val d = firstOrError().subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
    cont.invokeOnCancellation { d.dispose() }
}

/** Starts the call in scope at once; the Deferred holds its result. */
fun <T> SuspendCall<T>.async(scope: CoroutineScope): Deferred<T> = scope.async { execute() }

/** Tries again up to times more times on any error, waiting period ms between tries. */
fun <T> SuspendCall<T>.retry(times: Int, period: Long = 0): SuspendCall<T> = object : SuspendCall<T> {
    override suspend fun execute(): T {
        var left = times
        while (true) {
            try {
                return this@retry.execute()
            } catch (e: Throwable) {
                if (left-- <= 0 || e is kotlinx.coroutines.CancellationException) throw e
                if (period > 0) delay(period)
            }
        }
    }
}

fun <T> SuspendCall<T>.withTimeoutAndRetry(times: Int): SuspendCall<T> = retry(times)

/** The request's envelope read into T, e.g. asBean<List<Bean>>(). */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> BaseRxHttp.asBean(): SuspendCall<T> =
    toParser(ResponseParser<T>(typeOf<T>().javaType)).toSuspendCall()

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> BaseRxHttp.toClass(): IAwait<T> = toClass(typeOf<T>().javaType)

/** The call's result after map. */
fun <T, R> SuspendCall<T>.map(transform: (T) -> R): SuspendCall<R> = object : SuspendCall<R> {
    override suspend fun execute(): R = transform(this@map.execute())
}

fun <T> SuspendCall<out List<T>>.sortedCall(comparator: Comparator<in T>): SuspendCall<List<T>> =
    map { it.sortedWith(comparator) }

suspend fun <T> SuspendCall<out List<T>>.awaitSorted(comparator: Comparator<in T>): List<T> =
    execute().sortedWith(comparator)

/** Runs the call; an error goes to onError and gives null, which the callers' `?: return` expects. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> awaitCall(call: SuspendCall<T>, onError: ((Throwable) -> Unit)?): T = try {
    call.execute()
} catch (e: Throwable) {
    if (e is kotlinx.coroutines.CancellationException) throw e
    onError?.invoke(e)
    null as T
}
