/*
 * Refreshes realtime grants by re-running the service's full setup and subscription, after logging
 * that it is doing so.
 */
package com.dranebex.core.network.services

import com.dranebex.core.utils.log.KusLog

/**
 * Asks the service for new realtime grants by setting the clients up again.
 */
internal suspend fun callAuthEndpoint(service: KusPubnubService) {
    KusLog.kusLogDebug("Refreshing Pubnub auth")
    service.initAndSubscribe()
}
