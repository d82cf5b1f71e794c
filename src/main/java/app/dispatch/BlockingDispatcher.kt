/*
 * Sends coroutine work to DefaultDispatcher's scheduler, tagging every task with
 * SchedulerDefaults.BLOCKING_CONTEXT; a regular dispatch and a yield dispatch differ only in the
 * tail flag.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.internal.o_2

internal object BlockingDispatcher : kotlinx.coroutines.CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.dispatchTask(block, SchedulerDefaults.BLOCKING_CONTEXT, false)
    }
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.dispatchTask(block, SchedulerDefaults.BLOCKING_CONTEXT, true)
    }
    /**
     * Requests at or above MAX_POOL_SIZE return this same object; smaller ones get the base
     * class's limited view. o_2.a runs on the argument first.
     */
    override fun limitedParallelism(parallelism: Int): kotlinx.coroutines.CoroutineDispatcher {
        o_2.a(parallelism)
        return when {
            parallelism >= SchedulerDefaults.MAX_POOL_SIZE -> this
            else -> super.limitedParallelism(parallelism)
        }
    }
}
