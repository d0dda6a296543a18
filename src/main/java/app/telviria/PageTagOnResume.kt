/*
 * Tags the gift purchase page with the BraveMex SDK on each ON_RESUME and ignores other events;
 * any Throwable from tagging is logged, not rethrown.
 */
package app.telviria

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import com.bravemex.core.SDK

val PageTagOnResume: (LifecycleOwner, Lifecycle.Event) -> Unit = { _, event ->
    if (event == Lifecycle.Event.ON_RESUME) {
        try {
            SDK.tagPage("Account/Purchase a Gift")
        } catch (e: Throwable) {
            Log.e("BraveMexService", "Unable to tag page", e)
        }
    }
}
