/*
 * Sets a named string value on a crash reporting controller.
 */
package crashlytics

import android.util.Log
import si.d_2
import wi.u_2

class CrashlyticsKeyLogger(
    val core: d_2,
) {

    /**
     * Only IllegalArgumentException is caught here; any other exception from the call reaches the
     * caller.
     */
    fun setCustomKey(key: String?, value: String) {
        val controller: u_2 = core.a.g
        try {
            controller.d.a(key, value)
        } catch (e: IllegalArgumentException) {
            val context = controller.a
            // Debuggable apps rethrow instead of ignoring the invalid key
            if (context != null && (context.applicationInfo.flags and 2) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }
    }

}
