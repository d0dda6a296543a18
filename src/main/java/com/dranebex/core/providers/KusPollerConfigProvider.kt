/*
 * Holds the chat refresh interval in milliseconds as LiveData, starting from a default and updated
 * from the interval the service sends in a response header.
 */
package com.dranebex.core.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.listeners.PollerConfigProvider

/**
 * Holds the chat refresh interval; the service can change it through a response header.
 */
class KusPollerConfigProvider(defaultIntervalMs: Long = 30_000L) : PollerConfigProvider {
    /**
     * Observers get the default of 30000 ms until the first header arrives.
     */
    private val chatRefreshIntervalInMs = MutableLiveData(defaultIntervalMs)

    /**
     * The value arrives in seconds, so 45 posts 45000 ms.
     */
    override fun updateRefreshInterval(intervalSeconds: Long) {
        // Headers come in on network threads
        chatRefreshIntervalInMs.postValue(intervalSeconds * 1000)
    }

    /**
     * Observers receive each posted interval on the main thread.
     */
    fun observeChatRefreshIntervalInMs(): LiveData<Long> = chatRefreshIntervalInMs
}
