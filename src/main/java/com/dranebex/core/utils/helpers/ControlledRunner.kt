package com.dranebex.core.utils.helpers

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Lets concurrent callers share one run of a block: while a run is going, later callers wait for its
 * result instead of starting their own.
 */
internal class ControlledRunner<T> {
    private val mutex = Mutex()
    private var running: CompletableDeferred<T>? = null

    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        val (deferred, owner) = mutex.withLock {
            running?.let { it to false } ?: CompletableDeferred<T>().also { running = it }.let { it to true }
        }
        if (!owner) return deferred.await()
        try {
            val result = block()
            deferred.complete(result)
            return result
        } catch (e: Throwable) {
            deferred.completeExceptionally(e)
            throw e
        } finally {
            mutex.withLock { running = null }
        }
    }
}
