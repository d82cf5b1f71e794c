package com.drabelia.mkbase.http

/**
 * Suspending call whose await defaults to execute; implementers supply only execute.
 */
interface SuspendCall<T : Any?> {
    suspend fun execute(): T

    suspend fun await(): T = execute()
}
