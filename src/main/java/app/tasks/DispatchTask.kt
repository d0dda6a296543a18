/*
 * Runs one of several small UI or device actions chosen by kind: reopening a camera device unless
 * the callback was cancelled, handing a web view to InAppMessageHtmlBaseView, finishing a scanner
 * activity after inactivity, decrementing a recorder counter, or asking for a view's area to be
 * shown on screen.
 */
package app.tasks

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.webkit.WebView
import app.view.ViewHelper
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.stripe.android.stripe3ds2.views.InformationZoneView

class DispatchTask(
    private val kind: Int,
    private val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as CameraImpl.DeviceCallback.StateCallback
                // A cancelled callback does nothing. Otherwise i1_2.l is called on whether the
                // camera is in state 6 before the device is opened again.
                if (!callback.cancelled) {
                    i1_2.l(null, callback.owner.camera.state == 6)
                    callback.owner.camera.openDevice(true)
                }
            }
            1 -> {
                ViewHelper.dispatch(target)
                // The captured outer instance is always null here.
                throw NullPointerException()
            }
            2 -> InAppMessageHtmlBaseView.a(target as WebView)
            3 -> {
                val manager = target as com.journeyapps.barcodescanner.b_2
                Log.d("b", "Finishing due to inactivity")
                manager.a.finish()
            }
            4 -> {
                val recorder = target as com.bravemex.core.a_2
                // Only the call that brings the counter to exactly 0 calls recorder.b.j().
                if (recorder.e.decrementAndGet() == 0) recorder.b.j()
            }
            else -> {
                val detailsView = target as View
                // getHitRect fills the rect with the view's bounds in its parent's coordinates.
                // Offsetting by -left and -top turns them into the view's own coordinates, so a
                // 100x40 view at left 20, top 300 gives (0, 0, 100, 40), which is requested on
                // screen without immediate scrolling.
                val rect = Rect(0, 0, detailsView.width, detailsView.height)
                detailsView.getHitRect(rect)
                rect.offset(-detailsView.left, -detailsView.top)
                detailsView.requestRectangleOnScreen(rect, false)
            }
        }
    }
}
