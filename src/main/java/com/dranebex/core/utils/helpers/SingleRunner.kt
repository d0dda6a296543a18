package com.dranebex.core.utils.helpers

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A utility class for ensuring that only one coroutine executes a block of code at a time.
 *
 * [SingleRunner] guarantees that code blocks wrapped in [afterPrevious]
 * will execute one after another in a thread-safe manner, without overlapping in time.
 */
internal class SingleRunner {
    private val mutex = Mutex()

    /**
     * withLock releases the mutex even when block throws. The Mutex is not reentrant, so calling
     * afterPrevious from inside block suspends forever.
     */
    private suspend fun <T> afterPrevious(block: suspend () -> T): T {
        mutex.withLock {
            return block()
        }
    }
}
