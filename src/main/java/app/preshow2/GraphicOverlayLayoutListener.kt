/*
 * Sets the overlay's transformDirty flag on every layout change of the watched view, ignoring the
 * old and new bounds it is given.
 */
package app.preshow2

import android.view.View
import com.talvelin.app.preshow.GraphicOverlay

class GraphicOverlayLayoutListener(private val overlay: GraphicOverlay) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        overlay.transformDirty = true
    }
}
