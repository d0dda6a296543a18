package com.talvelin.app.framework.services

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dranebex.ui.utils.helpers.KusNotificationService
import com.talvelin.app.presentation.MainActivity

internal class TalveLinMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val context: Context = this.applicationContext
        // Dranebex is offered the message first; when it handles it we return, so Braze never also
        // processes it. Tapping its notification opens MainActivity.
        if (KusNotificationService.onMessageReceived(
                message,
                context,
                TaskStackBuilder.create(this)
                    .addNextIntent(
                        Intent(
                            context,
                            MainActivity::class.java
                        )
                    )
            )
        ) return

        // Messages that neither Dranebex nor Braze claims are dropped.
        if (BrazeFirebaseMessagingService.isBrazePushNotification(message)) {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, message)
        }
    }
}
