/*
 * Wraps a Runnable as a BaseTask that carries a time value and TaskTraits.
 */
package app.dispatch

import kotlinx.coroutines.g0_2

internal class Task(
    @JvmField val block: Runnable,
    time: Long,
    taskContext: TaskTraits
) : BaseTask(time, taskContext) {

    /**
     * release runs in finally, so the context is released even when block throws; the exception
     * still propagates.
     */
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.release()
        }
    }

    override fun toString(): String {
        val clazz = g0_2.a(block)
        val hex = g0_2.b(block)
        return "Task[$clazz@$hex, $time, $taskContext]"
    }
}
