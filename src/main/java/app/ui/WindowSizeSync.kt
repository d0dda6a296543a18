/*
 * Makes a dialog window match the main window when invoked. It copies the main window's
 * attributes, sizes the given view to the main window's decor view, and then makes the system bars
 * transparent.
 */
package app.ui

import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class WindowSizeSync(
    val window: Window?,
    val dialogWindow: Window?,
    val view: android.view.View,
    val insetsController: SystemUiController
) : () -> Unit {

    override fun invoke() {
        // If either window is null, the size sync is skipped and only the bar colour is set.
        if (window != null && dialogWindow != null) {
            val layoutParams = WindowManager.LayoutParams()

            layoutParams.copyFrom(window.attributes)
            // The dialog keeps its own window type, so the copy changes layout but not the kind of
            // window.
            layoutParams.type = dialogWindow.attributes.type

            dialogWindow.attributes = layoutParams

            // Uses the decor view's pixel size at call time; before layout this can be zero.
            view.layoutParams = android.widget.FrameLayout.LayoutParams(
                window.decorView.width,
                window.decorView.height
            )
        }

        insetsController.setSystemBarsColor(Color.Transparent)
    }
}
