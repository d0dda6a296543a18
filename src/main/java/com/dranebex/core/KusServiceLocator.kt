/*
 * Hands every caller the same lazily created realtime listener, so chat listeners registered on it
 * share one event stream.
 */
package com.dranebex.core

import android.content.Context
import com.dranebex.core.listeners.KusPubnubListener

/**
 * One realtime listener for all clients, so chat listeners are registered in one place.
 */
internal object KusServiceLocator {
    private val pubnubListener by lazy { KusPubnubListener() }

    fun providePubNubListener(context: Context): KusPubnubListener = pubnubListener
}
