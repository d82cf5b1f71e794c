package com.drabelia.mkbase.coroutine

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs one task at a time: a call while a task is running waits for that task's result instead
 * of starting another.
 */
class ControlledRunner<T> {
    private val active = AtomicReference<Deferred<T>?>(null)

    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        active.get()?.let { return it.await() }
        return coroutineScope {
            val task = async(start = CoroutineStart.LAZY) { block() }
            task.invokeOnCompletion { active.compareAndSet(task, null) }
            while (true) {
                val previous = active.get()
                if (previous != null) {
                    task.cancel()
                    return@coroutineScope previous.await()
                }
                if (active.compareAndSet(null, task)) return@coroutineScope task.await()
            }
            @Suppress("UNREACHABLE_CODE")
            task.await()
        }
    }
}
