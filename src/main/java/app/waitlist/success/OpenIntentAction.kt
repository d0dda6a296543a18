/*
 * Callable that starts the stored intent through the stored context on each invoke.
 */
package app.waitlist.success

import android.content.Context
import android.content.Intent

class OpenIntentAction(
    private val context: Context,
    private val intent: Intent,
) : () -> Unit {

    override operator fun invoke() = context.startActivity(intent)
}
