package app.ui

import android.view.Window
import android.view.WindowManager

class WindowSizeSync(
    val window: Window?,
    val dialogWindow: Window?,
    val view: android.view.View,
    insetsController: ec.b_2
) : () -> Unit {
    val insetsController: ec.c_2 = insetsController

    override fun invoke() {
        // Both windows are needed. If either is null, only the insets call below runs.
        if (window != null && dialogWindow != null) {
            val layoutParams = WindowManager.LayoutParams()

            // The dialog copies the host window's attributes but keeps its own window type.
            layoutParams.copyFrom(window.attributes)
            layoutParams.type = dialogWindow.attributes.type

            dialogWindow.attributes = layoutParams

            // The view is sized to the host decor view's current pixel size.
            view.layoutParams = android.widget.FrameLayout.LayoutParams(
                window.decorView.width,
                window.decorView.height
            )
        }

        ec.c_2.c(insetsController, z1.y_2.i)
    }
}
