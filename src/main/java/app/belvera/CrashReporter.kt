/*
 * Records owners that report a throwable while enabled, and under the crash-shield flag also logs
 * and sends the throwable.
 */
package app.belvera

import java.util.Collections
import java.util.WeakHashMap
import crashlog.CrashReport
import crashlog.Logger
import sdkconfig.FeatureFlags

object CrashReporter {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val guardedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun report(owner: Any, throwable: Throwable?) {
        if (!enabled) return

        // Recorded before the flag check, so isGuarded answers true even when the flag blocks
        // sending; weak keys let owners be garbage-collected.
        guardedObjects.add(owner)

        if (FeatureFlags.isCrashShieldEnabled()) {
            Logger.log(throwable)
            CrashReport(throwable, CrashReport.Type.CrashShield).send()
        }
    }

    @JvmStatic
    fun isGuarded(owner: Any): Boolean = guardedObjects.contains(owner)
}
