/*
 * Compares elapsed wall-clock time with the duration; with zero days any timestamp not in the
 * future counts as outdated.
 */
package util

import java.util.concurrent.TimeUnit

object TimeUtils {
    /**
     * True once [durationInDays] whole days have passed since [timestamp] (epoch milliseconds).
     */
    fun isOutdated(timestamp: Long, durationInDays: Long): Boolean =
        System.currentTimeMillis() - timestamp >= TimeUnit.DAYS.toMillis(durationInDays)
}
