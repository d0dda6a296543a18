/*
 * Removes all FCM push registrations for a device token through the push PubNub client. Success
 * becomes Success(true); any exception is logged and returned as Error.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.enums.PNPushType

internal suspend fun KusPubnubService.deregisterDevicePubnub(deviceToken: String): KusResult<Boolean> {
    return try {
        // If _pushNotificationPubnub is null, the !! throws and the catch below returns that as
        // Error.
        _pushNotificationPubnub!!.removeAllPushNotificationsFromDeviceWithPushToken(PNPushType.FCM, deviceToken).await()
        KusResult.Success(true)
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while de registering device token on pubnub", exception)
        KusResult.Error(exception)
    }
}
