package com.dranebex.core.network.services

import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusChatSetting

/**
 * This function check if the chat settings are enabled or not.
 * Check if tracking token or customerId is not empty or invalid
 *
 * returns true if above conditions are valid otherwise false
 */

internal suspend fun shouldInitialisePubnub(chatSetting: KusChatSetting, service: KusPubnubService): Boolean {
        return if (!chatSetting.enabled) {
            false
        } else {
            val trackingToken = service.trackingTokenRepository.getToken()
            // Service fields are set even when this returns false; a disabled chat skips them.
            service._customerId = service.trackingTokenRepository.getCustomerId()
            service._orgId = DranebexCore.orgId
            // With no customer id, uuid becomes "system", though the result is then false.
            service.uuid = service._customerId ?: "system"
            return (trackingToken != null && !service._customerId.isNullOrBlank() && service._orgId != null)
        }
}
