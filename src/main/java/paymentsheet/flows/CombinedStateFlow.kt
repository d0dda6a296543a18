package paymentsheet.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * A Flow that combines the latest values of seven [flows] and emits the result of [transform]
 * applied to them.
 */
internal class CombinedStateFlow<R>(
    private val flows: Array<Flow<Any?>>,
    private val transform: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> R,
) : Flow<R> {
    /**
     * Nothing is emitted until every flow has produced at least one value.
     */
    override suspend fun collect(collector: FlowCollector<R>) {
        // Exactly seven values are read, so flows needs at least seven entries. Any extra flows
        // are combined but ignored.
        combine(*flows) { values ->
            transform(values[0], values[1], values[2], values[3], values[4], values[5], values[6])
        }.collect(collector)
    }
}
