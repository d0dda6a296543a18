/*
 * Passes only true values downstream and silently drops false ones, so downstream never receives
 * false.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

class SessionFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean>{

    override suspend fun emit(value: Boolean) {
        if (value){
            downstream.emit(value)
        }
    }
}
