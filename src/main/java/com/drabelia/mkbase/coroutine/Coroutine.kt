package com.drabelia.mkbase.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A task run in the app-wide scope. The result goes to onSuccess and an error to onError, both on
 * the main thread; a callback set after the task ended is called at once.
 */
class Coroutine<T> private constructor(context: CoroutineContext, block: suspend CoroutineScope.() -> T) {

    private var success: ((T) -> Unit)? = null
    private var error: ((Throwable) -> Unit)? = null
    private var result: Result<T>? = null
    private var finally: (() -> Unit)? = null

    val job: Job = scope.launch(context) {
        val r = try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        withContext(Dispatchers.Main) {
            result = r
            deliver()
        }
    }

    private fun deliver() {
        val r = result ?: return
        r.onSuccess { success?.invoke(it) }.onFailure { error?.invoke(it) }
        finally?.invoke()
        finally = null
    }

    /** Runs block at once on the calling thread, before any result can be delivered on main. */
    fun onStart(block: () -> Unit): Coroutine<T> = apply { block() }

    /** Runs block once after the result or error was delivered. */
    fun onFinally(block: () -> Unit): Coroutine<T> = apply {
        if (result != null) block() else finally = block
    }

    fun onSuccess(block: (T) -> Unit): Coroutine<T> = apply {
        success = block
        if (result?.isSuccess == true) deliver()
    }

    fun onError(block: (Throwable) -> Unit): Coroutine<T> = apply {
        error = block
        if (result?.isFailure == true) deliver()
    }

    fun cancel() = job.cancel()

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /** Runs block on the io dispatcher. */
        @JvmStatic
        fun <T> async(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(Dispatchers.IO, block)

        /** Runs block on the main thread. */
        @JvmStatic
        fun <T> launch(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(Dispatchers.Main, block)

        @JvmStatic
        fun <T> start(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(Dispatchers.IO, block)

        @JvmStatic
        fun <T> taskIo(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(Dispatchers.IO, block)
    }
}
