/*
 * Callback for receiving a new chat polling interval, in seconds.
 */
package com.dranebex.core.listeners

/**
 * Told by the network layer when the service asks for another chat polling interval.
 */
interface PollerConfigProvider {
    fun updateRefreshInterval(intervalSeconds: Long)
}
