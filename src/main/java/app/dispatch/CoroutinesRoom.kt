/*
 * Runs a Room callable from a coroutine. If the database is open and already in a transaction, the
 * callable runs inline. Otherwise executeSuspending moves it onto a dispatcher built from the
 * query executor, and executeWithTransaction runs it in the context that w1_2.n gives.
 */
package app.dispatch

import app.ui.util.w1_2
import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CoroutinesRoom {
    companion object {
        @JvmStatic
        suspend fun <R> RoomDatabase.executeSuspending(cancellationSignal: CancellationSignal?, callable: Callable<R>): R {
            // Running inline keeps the callable on the caller's thread, inside the transaction
            // that is already open.
            if (inTransaction() && isOpen()) {
                return callable.call()
            }

            // The dispatcher is cached in backingFieldMap, so each database wraps its query
            // executor only once.
            val dispatcher = backingFieldMap.getOrPut("QueryDispatcher") {
                internalQueryExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                // Cancelling the caller cancels the optional signal and the launched job as well.
                continuation.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel(null)
                }
            }
        }

        @JvmStatic
        suspend fun <R> RoomDatabase.executeWithTransaction(callable: Callable<R>): R {
            if (inTransaction() && isOpen()) {
                return callable.call()
            }

            return withContext(w1_2.n(this)) {
                callable.call()
            }
        }
    }
}
