/*
 * Lets a ScheduledExecutorService take a Kotlin Duration for a one-shot delayed action.
 */
package com.pubnub.extension

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

fun ScheduledExecutorService.scheduleWithDelay(delay: Duration, action: () -> Unit): ScheduledFuture<*> {
    // inWholeMilliseconds truncates, so 1.9 ms waits 1 ms; the returned future can cancel the run.
    return schedule(action, delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
}
