/*
 * Event types that KusLog publishes on its eventBus; Info and Error carry an optional exception.
 */
package com.dranebex.core.utils.log

sealed class LogEvent {
    data class Debug(val message: String) : LogEvent()
    data class Pubnub(val message: String) : LogEvent()
    data class Info(val message: String, val exception: Exception?) : LogEvent()
    data class Error(val message: String, val exception: Exception?) : LogEvent()
}
