/*
 * Reports connectivity as a LiveData of Boolean and remembers whether an offline spell happened.
 * While observed, the LiveData takes its value from the current network and listens to
 * default-network callbacks. Each callback goes through update, which records the offline spell
 * before posting. shouldReconnect reads that record and clears it.
 */
package com.dranebex.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether the device is online, as a LiveData that listens while observed.
 */
internal class KusNetworkMonitor(context: Context) {
    /**
     * Taken from the application context so the monitor holds on to no activity.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // The state seen before the latest change, so a return to online can be told apart
    private var wasOffline = false

    /**
     * When there is no active network, the device counts as offline.
     */
    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    private val networkState = object : LiveData<Boolean>() {
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update(true)
            // Losing one network may leave another up, so the state is checked again instead of
            // being taken as offline.
            override fun onLost(network: Network) = update(isConnected())
        }

        fun update(connected: Boolean) {
            if (value == false) wasOffline = true
            // postValue is used because network callbacks arrive off the main thread.
            postValue(connected)
        }

        // Set directly on the main thread so observers get the current state before any callback
        // arrives.
        override fun onActive() {
            value = isConnected()
            connectivityManager.registerDefaultNetworkCallback(callback)
        }

        override fun onInactive() {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    fun observeNetworkState(): LiveData<Boolean> = networkState

    /**
     * True once when the device is back online after having been offline.
     */
    fun shouldReconnect(connected: Boolean = isConnected()): Boolean =
        (connected && wasOffline).also { if (it) wasOffline = false }
}
