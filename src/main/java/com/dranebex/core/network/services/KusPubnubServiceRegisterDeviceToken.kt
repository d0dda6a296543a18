/*
 * Registers the device's FCM token for push notifications on the service's push channel. When a
 * different token was stored before, it deregisters first. The new token is stored only after the
 * request succeeds, and the outcome is returned as a KusResult instead of being thrown.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.enums.PNPushType

internal suspend fun registerDeviceToken(service: KusPubnubService, deviceToken: String): KusResult<Boolean> {
    return try {
        val currentDeviceToken = service.sharedPreferences.currentDeviceToken
        if (currentDeviceToken != null && currentDeviceToken != deviceToken) {
            // Token expired or updated, lets add new token and remove the previous one
            service.deregisterDeviceForPushNotifications()
        }

        KusLog.kusLogDebug("Adding Push Notification on ${service.pushChannelName()} in Pubnub")
        val addPushBuilder = service._pushNotificationPubnub!!
            .addPushNotificationsOnChannels(PNPushType.FCM, listOf(service.pushChannelName()), deviceToken)

        service.await(addPushBuilder)
        // Because this runs after the await, a failed request never stores the new token.
        service.sharedPreferences.currentDeviceToken = deviceToken
        KusResult.Success(true)
    } catch (ex: Exception) {
        KusLog.kusLogError("Error while registering device token on pubnub", ex)
        KusResult.Error(ex)
    }
}
