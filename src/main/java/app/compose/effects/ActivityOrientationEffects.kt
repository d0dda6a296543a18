/*
 * Sets the hosting activity's requested orientation while the composable is in composition,
 * finding that activity by walking down the Context wrapper chain.
 */
package app.compose.effects

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun LockOrientation(orientation: Int) {
    val context = LocalContext.current
    // Keyed on Unit, so the effect runs once per entry into composition and a later orientation
    // argument is not applied.
    DisposableEffect(Unit) {
        // With no Activity in the chain, nothing is changed.
        val activity = context.findActivity() ?: return@DisposableEffect NoopDisposable()
        // Read before the write so the prior value can be handed to OrientationDisposable.
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        OrientationDisposable(activity, originalOrientation)
    }
}

fun Context.findActivity(): Activity? {
    var context: Context? = this
    // Each step moves one level down through baseContext and stops at the first Context that is
    // not a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
