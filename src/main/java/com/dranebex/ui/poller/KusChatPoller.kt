/*
 * Runs one coroutine timer that every registered listener shares, calling each listener once per
 * interval. Adding the first listener starts the timer and removing the last one cancels it. Both
 * calls are synchronized, so a start and a stop cannot interleave.
 */
package com.dranebex.ui.poller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Fires its listeners at a fixed interval while any are registered, so an open chat refetches its
 * messages even when a realtime event is missed.
 */
internal class KusChatPoller(
    private var intervalMs: Long = 30_000L,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    interface Listener {
        fun onFired()
    }

    private val listeners = CopyOnWriteArraySet<Listener>()
    private var job: Job? = null

    @Synchronized
    fun addListener(listener: Listener) {
        listeners.add(listener)
        // A null or cancelled job is replaced and a running one is reused, so extra listeners
        // never start a second timer.
        if (job?.isActive != true) {
            job = scope.launch {
                // The delay comes first, so the first fire is one interval after start, and
                // intervalMs is read again on every tick.
                while (isActive) {
                    delay(intervalMs)
                    // Runs on the scope's dispatcher, Default unless another scope is given. The
                    // copy-on-write set lets listeners be removed while it is being iterated.
                    listeners.forEach { it.onFired() }
                }
            }
        }
    }

    @Synchronized
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            job?.cancel()
            job = null
        }
    }

    // Takes effect from the next tick; a non-positive interval is ignored
    fun setPollingIntervalInMs(intervalMs: Long) {
        if (intervalMs > 0) this.intervalMs = intervalMs
    }
}
