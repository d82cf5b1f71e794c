/*
 * Wraps one CoroutineScheduler as both a coroutine dispatcher and an Executor, building it at
 * construction from the four constructor values. A plain dispatch and a yield dispatch both call
 * scheduler.g, with tailDispatch set only for the yield. dispatchTask calls scheduler.f with
 * TaskTraits supplied by the caller. close shuts down the one scheduler that all of these paths
 * share.
 */
package app.dispatch

import java.util.concurrent.Executor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

internal open class SchedulingDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String,
) : ExecutorCoroutineDispatcher() {
    private var scheduler: CoroutineScheduler = createScheduler()

    override val executor: Executor
        get() = scheduler

    private fun createScheduler(): CoroutineScheduler =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    override fun dispatch(context: CoroutineContext, block: Runnable): Unit =
        scheduler.g(block)

    override fun dispatchYield(context: CoroutineContext, block: Runnable): Unit =
        scheduler.g(block, tailDispatch = true)

    /**
     * BlockingDispatcher uses this to submit work under its own TaskTraits, instead of going
     * through dispatch.
     */
    fun dispatchTask(
        block: Runnable,
        taskContext: TaskTraits,
        tailDispatch: Boolean,
    ) {
        scheduler.f(block, taskContext, tailDispatch)
    }

    override fun close() {
        scheduler.close()
    }

}
