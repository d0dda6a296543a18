/*
 * Decides which chat events become system notifications and hands each one to
 * sendDranebexChatNotification through sendPush. Remote push messages are filtered by their "name"
 * data value and shown only while the app is in the background. Chat messages arriving in the
 * foreground go through showInAppNotification, and satisfaction requests go through
 * showSatisfactionNotification. Each path builds a KusPushNotification and skips blank text. Only
 * onMessageReceived can pass a custom back stack.
 */
package com.dranebex.ui.utils.helpers

import android.app.NotificationManager
import android.app.TaskStackBuilder
import android.content.Context
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusPushNotification
import com.dranebex.core.providers.asPushMessage
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex

internal object KusNotificationService {

    /**
     * True only when the data "name" value contains "dranebex", case-sensitive. A missing key
     * gives false.
     */
    private fun isDranebexPush(remoteMessage: RemoteMessage): Boolean {
        return try {
            (remoteMessage.data["name"]?.contains("dranebex", ignoreCase = false)) ?: false
        } catch (e: Exception) {
            // Any exception while reading the payload is logged and the message is treated as not
            // belonging to Dranebex.
            KusLog.kusLogDebug("Push notification was not of type dranebex")
            false
        }
    }

    /**
     * With a null customBackStack, sendDranebexChatNotification falls back to a plain activity
     * PendingIntent.
     */
    private fun sendPush(
        notification: KusPushNotification,
        context: Context,
        customBackStack: TaskStackBuilder? = null
    ) {
        val notificationManager =
            ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager
        notificationManager.sendDranebexChatNotification(notification, context, customBackStack)
    }

    /**
     * Returns true for every Dranebex push, even when nothing is shown (foreground, unparsable
     * payload or blank text). The result reports ownership of the message, not display.
     */
    fun onMessageReceived(
        remoteMessage: RemoteMessage,
        context: Context,
        customBackStack: TaskStackBuilder? = null
    ): Boolean {
        if (!isDranebexPush(remoteMessage)) {
            return false
        }

        // In the foreground, a Dranebex push is consumed without being shown.
        if (Dranebex.isBackground()) {
            KusLog.kusLogDebug("App is in Background. Showing notification")
            val notification = remoteMessage.data.asPushMessage()

            // A null parse result shows nothing but still returns true below.
            notification?.let { push ->
                if (!push.displayText.isBlank()) {
                    KusLog.kusLogDebug("Message data payload: $notification")
                    sendPush(push, context, customBackStack)
                }
            }
        }

        return true
    }

    internal fun showInAppNotification(message: KusChatMessage, context: Context) {
        val body = message.body
        // This is the opposite of the remote path: it shows only while the app is in the
        // foreground, and a null or blank body shows nothing.
        if (!Dranebex.isBackground() && body != null) {
            if (body.isNotBlank()) {
                KusLog.kusLogDebug("App is in Foreground. Showing in app notification")
                // The title is the sender's display name. It is null when there is no sender, and
                // sendDranebexChatNotification then builds an app-name title.
                val notification = KusPushNotification(
                    conversationId = message.conversationId,
                    title = message.sentByUser?.displayName,
                    displayText = body,
                    sentByUser = message.sentByUser,
                )
                sendPush(notification, context)
            }
        }
    }

    internal fun showSatisfactionNotification(
        conversationId: String,
        user: KusUser?,
        satisfaction: KusSatisfaction,
        context: Context
    ) {
        // A missing form or introduction, or a blank introduction, shows nothing.
        val introduction = satisfaction.form?.introduction
        // The title stays null, so `sendDranebexChatNotification` falls back to the app-name
        // title.
        if (introduction != null && introduction.isNotBlank()) {
            val notification = KusPushNotification(
                conversationId = conversationId,
                title = null,
                displayText = introduction,
                sentByUser = user
            )
            sendPush(notification, context)
        }
    }
}
