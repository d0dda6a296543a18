/*
 * Calls initAndSubscribe after each wait of reAuthCycleTime, truncated to whole milliseconds,
 * until the running coroutine is cancelled.
 */
package com.dranebex.core.network.services

import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal suspend fun KusPubnubService.reinitializePubnubLoop(reAuthCycleTime: Double) {
    while (coroutineContext.isActive) {
        delay(reAuthCycleTime.toLong())
        KusLog.kusLogDebug("Reinitializing PubNub")
        initAndSubscribe()
    }
}
