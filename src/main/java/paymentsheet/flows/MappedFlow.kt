package paymentsheet.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that emits every value of [upstream] after passing it through [mapper].
 */
internal class MappedFlow<T, R>(
    private val upstream: Flow<T>,
    private val mapper: (T) -> R,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // mapper runs once per upstream value, in order, on the collecting coroutine. Its
        // exceptions end the collection.
        upstream.collect { value -> collector.emit(mapper(value)) }
    }
}
