/*
 * Handles Firebase Cloud Messaging callbacks: each new token is passed to Dranebex for
 * registration on a background coroutine, and each incoming message goes to
 * KusNotificationService, whose result is only logged.
 */
package com.dranebex.ui.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dranebex.core.utils.log.KusLog.kusLogDebug
import com.dranebex.ui.Dranebex
import com.dranebex.ui.utils.helpers.KusNotificationService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Every constructor parameter has a default, which gives the no-argument constructor Android uses
 * to create the service.
 */
internal class KusFcmService(
    private val job: Job = SupervisorJob(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)
) : FirebaseMessagingService() {
    private fun registerDeviceToken(token: String) {
        kusLogDebug("Registering Device Token from FCM Service $token")
        // The SupervisorJob keeps one failed launch from cancelling the scope, and the catch stops
        // any Exception from escaping; a failure is only logged, with no retry.
        scope.launch {
            try {
                Dranebex.getInstance().registerDeviceToken(token)
            } catch (ex: Exception) {
                kusLogDebug("Error while registerDeviceToken from KusFcmService with token : $token")
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        kusLogDebug("Push notification received : $remoteMessage")
        kusLogDebug("isDranebexPush : ${KusNotificationService.onMessageReceived(remoteMessage, this)}")
    }

    override fun onNewToken(token: String) {
        kusLogDebug("New FCM Token received in FCM Service $token ")
        registerDeviceToken(token)
    }
}
