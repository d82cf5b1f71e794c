/*
 * Shared default dispatcher: a SchedulingDispatcher built from the SchedulerDefaults core size,
 * maximum size, keep-alive and name, which BlockingDispatcher also submits to.
 */
package app.dispatch

import kotlinx.coroutines.internal.o_2

internal object DefaultDispatcher : SchedulingDispatcher(
    SchedulerDefaults.CORE_POOL_SIZE,
    SchedulerDefaults.MAX_POOL_SIZE,
    SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS,
    SchedulerDefaults.DEFAULT_SCHEDULER_NAME,
) {
    /**
     * Parallelism at or above CORE_POOL_SIZE returns this dispatcher itself; lower values get a
     * limited view from the base class.
     */
    override fun limitedParallelism(parallelism: Int): kotlinx.coroutines.CoroutineDispatcher {
        o_2.a(parallelism)
        return if (parallelism >= SchedulerDefaults.CORE_POOL_SIZE) this
        else super.limitedParallelism(parallelism)
    }
    override fun toString(): String = "Dispatchers.Default"
    /**
     * Closing always throws, so the shared scheduler keeps running for every user,
     * BlockingDispatcher included.
     */
    override fun close(): Unit = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
}
