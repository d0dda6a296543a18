/*
 * Wraps Compose's Dialog so that the dialog window takes the activity window's layout attributes
 * and size, with transparent system bars and a full-size transparent surface around the caller's
 * content. The caller's back-press, outside-click and secure-policy settings are passed through,
 * while platform default width is forced on and decor fitting is forced off. Inside the dialog,
 * the dialog window comes from the hosting view's parent and the activity from unwrapping the
 * context, and a SideEffect applies the window changes after every successful composition.
 */
package app.ui

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun CardDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            securePolicy = properties.securePolicy,
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false
        )
    ) {
        val currentView = LocalView.current

        // The platform dialog window, if the view is hosted by one.
        val dialogWindow = (currentView.parent as? DialogWindowProvider)?.window
        val systemUiController = rememberSystemUiController(dialogWindow)

        // The window of the activity the dialog's context belongs to.
        val context = currentView.context
        // Follows baseContext through each ContextWrapper until an Activity turns up; the result
        // is null if the chain ends without one.
        val activityWindow = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()?.window

        // Requires the composed view's parent to be a View; the cast throws otherwise.
        val parentView = currentView.parent as View
        SideEffect {
            // Give the dialog window the activity window's attributes and size.
            if (activityWindow != null && dialogWindow != null) {
                val attributes = WindowManager.LayoutParams()
                // All activity attributes are copied, but the dialog keeps its own window type, so
                // the window is not reclassified as the activity's type.
                attributes.copyFrom(activityWindow.attributes)
                attributes.type = dialogWindow.attributes.type
                dialogWindow.attributes = attributes
                // Matches the dialog's root view to the activity decor view's current width and
                // height.
                parentView.layoutParams = FrameLayout.LayoutParams(
                    activityWindow.decorView.width,
                    activityWindow.decorView.height
                )
            }
            // Runs even when either window is missing, so the bar colors are set in every case.
            systemUiController.setSystemBarsColor(Color.Transparent)
        }
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Transparent,
            content = { ContentWrapperLambda(content)() }
        )
    }
}
