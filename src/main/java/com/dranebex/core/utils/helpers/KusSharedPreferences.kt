package com.dranebex.core.utils.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * What the SDK keeps between launches: the tracking token and the push device tokens.
 */
internal class KusSharedPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("kus_shared_preferences", Context.MODE_PRIVATE)

    var trackingToken: String?
        get() = preferences.getString(TRACKING_TOKEN, null)
        set(value) = preferences.edit().putString(TRACKING_TOKEN, value).apply()

    var tokenVerified: Boolean?
        get() = if (preferences.contains(TOKEN_VERIFIED)) preferences.getBoolean(TOKEN_VERIFIED, false) else null
        set(value) = preferences.edit().apply {
            if (value == null) remove(TOKEN_VERIFIED) else putBoolean(TOKEN_VERIFIED, value)
        }.apply()

    // The token registered with the realtime service
    var currentDeviceToken: String?
        get() = preferences.getString(CURRENT_DEVICE_TOKEN, null)
        set(value) = preferences.edit().putString(CURRENT_DEVICE_TOKEN, value).apply()

    // The latest token from the push service, registered once realtime is set up
    var newDeviceToken: String?
        get() = preferences.getString(NEW_DEVICE_TOKEN, null)
        set(value) = preferences.edit().putString(NEW_DEVICE_TOKEN, value).apply()

    /**
     * Forgets the customer; the device's push token stays, so the next customer can register it.
     */
    fun reset() {
        preferences.edit()
            .remove(TRACKING_TOKEN)
            .remove(TOKEN_VERIFIED)
            .remove(CURRENT_DEVICE_TOKEN)
            .apply()
    }

    private companion object {
        const val TRACKING_TOKEN = "tracking_token"
        const val TOKEN_VERIFIED = "token_verified"
        const val CURRENT_DEVICE_TOKEN = "current_device_token"
        const val NEW_DEVICE_TOKEN = "new_device_token"
    }
}
