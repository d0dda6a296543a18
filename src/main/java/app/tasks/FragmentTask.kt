/*
 * Runs one of five small actions chosen by kind, casting target to the type that action needs:
 * registering a listener, invoking a function, passing a fragment or player view to a helper, or
 * syncing a popup icon.
 */
package app.tasks

import androidx.fragment.app.Fragment
import app.functions.ComposableFunction0
import app.ui.click.PopupController

class FragmentTask(
    private val kind: Int,
    private val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val hub = target as CallbackHub
                // Registers the focus control's result listener with the capture registry, so it
                // is among the listeners later capture results are offered to.
                hub.captureRegistry.listeners.add(hub.focusControl.resultListener)
            }
            1 -> (target as ComposableFunction0).invoke()
            2 -> Fragment.i(target as Fragment)
            3 -> (target as com.google.android.exoplayer2.ui.b_2).g(false)
            else -> {
                val controller = target as PopupController
                // The popup's current visibility sets the icon's checked state and is also kept in
                // lastPopupShowing.
                val isShowing = controller.textView.isPopupShowing()
                controller.setIconChecked(isShowing)
                controller.lastPopupShowing = isShowing
            }
        }
    }
}
