/*
 * Launches coroutines that catch their own errors, finds a coroutine scope for a Context, and
 * checks whether a Job or Disposable is still running. Every launch helper ends in the
 * three-argument launchWithCatch, the one place that handles errors and cancellation; the others
 * rename parameters or fold callbacks into its finallyBlock. lifecycleScopeOf walks the Context
 * chain to an owner's scope and falls back to one shared app-wide scope.
 */
package com.drabelia.mkbase.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Launches block; an error other than cancellation goes to catchBlock (logged when there is none),
 * and finallyBlock runs last in every case.
 */
fun CoroutineScope.launchWithCatch(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: ((Throwable) -> Unit)? = null,
    finallyBlock: (() -> Unit)? = null,
): Job = launch {
    // block, catchBlock and finallyBlock all run inside the launched coroutine, on the scope's
    // dispatcher, not on the caller's thread.
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the Job ends cancelled rather than completed; the catch
        // below would otherwise hand it to catchBlock as if it were a failure.
        throw e
    } catch (e: Throwable) {
        if (catchBlock != null) catchBlock(e) else e.logError()
    } finally {
        // Runs after success, failure and cancellation alike, so clearing a loading state belongs
        // here.
        finallyBlock?.invoke()
    }
}

fun CoroutineScope.launchWithCatch(block: suspend CoroutineScope.() -> Unit): Job = launchWithCatch(block, null, null)

/** As above, with startBlock run first on the calling thread, e.g. to show a loading state. */
fun CoroutineScope.launchWithCatch(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: ((Throwable) -> Unit)?,
    startBlock: (() -> Unit)?,
    finallyBlock: (() -> Unit)?,
): Job {
    // Runs synchronously before launch is called, so it always precedes any part of block.
    startBlock?.invoke()
    return launchWithCatch(block, catchBlock, finallyBlock)
}

/**
 * Needs its own JVM name because the extension with the same parameters compiles to the same
 * static signature, with the scope as first argument.
 */
@JvmName("launchWithCatchIn")
fun launchWithCatch(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: ((Throwable) -> Unit)? = null,
    finallyBlock: (() -> Unit)? = null,
): Job = scope.launchWithCatch(block, catchBlock, finallyBlock)

fun CoroutineScope.launchCatching(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: ((Throwable) -> Unit)? = null,
    finallyBlock: (() -> Unit)? = null,
): Job = launchWithCatch(block, catchBlock, finallyBlock)

fun CoroutineScope.launchSafely(
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
): Job = launchWithCatch(block, onError, onFinally)

/**
 * onFinally and onComplete both run in the finally step, onFinally first, so onComplete also runs
 * after errors and cancellation.
 */
fun CoroutineScope.safeLaunch(
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
): Job = launchWithCatch(block, onError) { onFinally?.invoke(); onComplete?.invoke() }

fun CoroutineScope.launchSafe(
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
): Job = launchWithCatch(block, onError, onComplete)

fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchWithCatch(block)

/**
 * A main-thread scope that is never cancelled; its SupervisorJob keeps one failed child from
 * cancelling the others.
 */
private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/** The scope of the Activity (or other lifecycle owner) behind context, else one for the whole app. */
fun Context?.lifecycleScopeOf(): CoroutineScope {
    var c: Context? = this
    while (c != null) {
        if (c is LifecycleOwner) return c.lifecycleScope
        // Unwraps one ContextWrapper layer per pass, so a themed wrapper around an Activity
        // reaches the Activity; null, or a context that is neither owner nor wrapper, ends at
        // appScope.
        c = (c as? ContextWrapper)?.baseContext
    }
    return appScope
}

@JvmName("lifecycleScopeFor") fun lifecycleScopeOf(context: Context?): CoroutineScope = context.lifecycleScopeOf()
fun Context?.coroutineScope(): CoroutineScope = lifecycleScopeOf()
fun Context?.toCoroutineScope(): CoroutineScope = lifecycleScopeOf()
val Context?.lifecycleScope: CoroutineScope get() = lifecycleScopeOf()

fun Job?.isRunning(): Boolean = this != null && isActive
fun Job?.isActive(): Boolean = this != null && isActive
fun Job?.isWorking(): Boolean = this != null && isActive
@JvmName("isRunningRx") fun Disposable?.isRunning(): Boolean = this != null && !isDisposed
@JvmName("isActiveRx") fun Disposable?.isActive(): Boolean = this != null && !isDisposed
fun Disposable?.isDisposable(): Boolean = this != null && !isDisposed
/**
 * Null counts as disposed here, so for any value this is the opposite of isDisposable.
 */
fun Disposable?.isDisposed(): Boolean = this == null || isDisposed

object RxExt {
    @JvmStatic
    fun isRunning(d: Disposable?): Boolean = d.isRunning()
}

/** Waits for the first value of the Observable; cancelling the coroutine disposes it. */
suspend fun <T : Any> Observable<T>.await(): T = suspendCancellableCoroutine { cont ->
    val d = firstOrError().subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
    // Disposing stops the subscription when the coroutine is cancelled; an Observable that
    // completes with no value fails the await through firstOrError.
    cont.invokeOnCancellation { d.dispose() }
}
