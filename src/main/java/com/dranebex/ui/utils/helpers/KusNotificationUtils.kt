/*
 * Creates the chat notification channel and builds and posts chat notifications on it. Both
 * functions use the channel id from R.string.kus_channel_id. sendDranebexChatNotification turns a
 * KusPushNotification into an activity intent carrying conversation extras and a PendingIntent. It
 * picks a title and renders the text as Markdown with Markwon. It uses a messaging style when the
 * app icon is available and plain title and text otherwise.
 */
package com.dranebex.ui.utils.helpers

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.dranebex.core.providers.KusPushNotification
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.R
import io.noties.markwon.Markwon
import java.util.Calendar

/**
 * NotificationChannel requires API 26, and the resulting channel's importance is high, with badges
 * off and lights and vibration enabled.
 */
internal fun Application.createDranebexNotificationChannel() {
    val channelId = resources.getString(R.string.kus_channel_id)
    val name = resources.getString(R.string.kus_channel_name)

    val importance = NotificationManager.IMPORTANCE_HIGH
    val mChannel = NotificationChannel(channelId, name, importance)

    mChannel.setShowBadge(false)
    mChannel.enableLights(true)
    mChannel.lightColor = Color.RED
    mChannel.enableVibration(true)
    mChannel.vibrationPattern = longArrayOf(0)
    mChannel.description = resources.getString(R.string.kus_channel_description)

    val notificationManager = getSystemService(NotificationManager::class.java)
    notificationManager?.createNotificationChannel(mChannel)
}

internal fun NotificationManager.sendDranebexChatNotification(
    pushNotification: KusPushNotification,
    applicationContext: Context,
    customBackStack: TaskStackBuilder?
) {
    // The id comes from the text plus the conversation: "Hi" in conversation "c1" hashes "Hi-c1".
    // A repeat of the same text in the same conversation reuses the id and replaces the earlier
    // notification. It is also the PendingIntent request code.
    val notificationId =
        (pushNotification.displayText + "-" + pushNotification.conversationId).hashCode()

    val extras = Bundle()

    // These extras are delivered to the opened activity, with a new conversation's default message
    // explicitly null.
    extras.putString("openConversationWithId", pushNotification.conversationId)
    extras.putString("openNewConversationWithDefaultMessage", null)
    extras.putBoolean("show_chat", true)
    extras.putBoolean("from_push_notification", true)
    extras.putInt("pushNotificationId", notificationId)

    val activityIntent = Intent().apply {
        // The target activity is given as a class name string from resources, not as a class
        // reference.
        val activityClassName = applicationContext.resources.getString(R.string.kus_notification_activity)
        setClassName(applicationContext, activityClassName)
        putExtras(extras)
    }

    // addNextIntentWithParentStack appends to the caller's TaskStackBuilder, so passing the same
    // builder again accumulates intents.
    val pendingIntent: PendingIntent? =
        customBackStack?.run {
            addNextIntentWithParentStack(activityIntent)
            // The notification id is the request code, so each notification keeps its own
            // PendingIntent and extras. FLAG_IMMUTABLE is required
            // from Android 12.
            getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    // Used when no back stack is given or getPendingIntent returns null, with the same request
    // code and flags as the back-stack path.
    val safePendingIntent = pendingIntent ?: PendingIntent.getActivity(
        applicationContext,
        notificationId,
        activityIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val now = Calendar.getInstance().timeInMillis

    var bitmapIcon: Bitmap? = null
    // The app's own icon serves as the large icon and avatar. A missing package leaves it null.
    val notificationDrawable: Drawable? = try {
        applicationContext.packageManager.getApplicationIcon(applicationContext.packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        KusLog.kusLogDebug("Error getting app icon from package manager")
        null
    }
    if (notificationDrawable != null) {
        bitmapIcon = notificationDrawable.toBitmap()
    }

    // A null or empty title becomes "<app label> <kus_chat string>". If the label lookup fails,
    // the app name is empty and the title starts with a space.
    val title = if (pushNotification.title.isNullOrEmpty()) {
        val appName: String = try {
            applicationContext.packageManager
                .getApplicationInfo(
                    applicationContext.applicationInfo.packageName, 0
                ).let { applicationInfo ->
                    applicationContext.packageManager.getApplicationLabel(applicationInfo) as String
                }
        } catch (e: PackageManager.NameNotFoundException) {
            KusLog.kusLogDebug("Error getting app name from package manager")
            ""
        }
        "$appName ${applicationContext.getString(R.string.kus_chat)}"
    } else {
        pushNotification.title
    }

    val builder = NotificationCompat.Builder(
        applicationContext, applicationContext.resources.getString(R.string.kus_channel_id)
    )
        .setSmallIcon(R.drawable.ic_kus_chat_notification)
        .setLargeIcon(bitmapIcon)
        .setContentIntent(safePendingIntent)
        .setAutoCancel(true)

    // Only this branch uses the app-name fallback, as the Person name. The plain branch sets a
    // content title only when pushNotification.title is non-null.
    if (bitmapIcon != null) {
        val senderAvatar = IconCompat.createWithBitmap(bitmapIcon)

        val senderPerson: Person =
            Person.Builder().setName(title).setIcon(senderAvatar)
                .build()
        val senderMessage =
            NotificationCompat.MessagingStyle.Message(
                Markwon.create(applicationContext).toMarkdown(pushNotification.displayText.trim()),
                now,
                senderPerson
            )
        builder.setStyle(NotificationCompat.MessagingStyle(senderPerson).addMessage(senderMessage))
    } else {
        pushNotification.title?.let {
            builder.setContentTitle(Markwon.create(applicationContext).toMarkdown(it.trim()))
        }
        builder.setContentText(Markwon.create(applicationContext).toMarkdown(pushNotification.displayText.trim()))
    }

    // notificationId is a unique int for each notification that you must define
    try {
        // Posting with an existing id replaces that notification, and any failure is logged at
        // info level and swallowed.
        notify(notificationId, builder.build())
    } catch (e: Exception) {
        KusLog.kusLogInfo("Error showing push notification", e)
    }
}
