package coroutines

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * A [Deferred] that forwards everything to [delegate], except [await], which suspends until
 * [flow] emits a non-null value and returns it.
 */
internal class JobDelegate(
    delegate: Deferred<Any>,
    private val flow: Flow<Any?>,
) : Deferred<Any> by delegate {
    /**
     * Only the first non-null value is returned; if the flow completes without one, first() throws
     * NoSuchElementException.
     */
    override suspend fun await(): Any = flow.filterNotNull().first()
}
