/*
 * Handles a failed detection task by clearing the overlay's graphics, queuing a redraw and showing
 * the error message and its cause in a long toast.
 */
package app.vision

import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.talvelin.app.preshow.GraphicOverlay

class FaceFailureListener(
    private val graphicOverlay: GraphicOverlay,
    private val processor: VisionProcessorBase<*>) : OnFailureListener {

    /**
     * Called when processing fails; clears the overlay and shows the error.
     */
    override fun onFailure(e: Exception) {
        graphicOverlay.clear()

        // Queues the redraw so the now-empty overlay is drawn on the next frame.
        graphicOverlay.postInvalidate()
        Toast.makeText(
            graphicOverlay.context,
            "Failed to process.\nError: " + e.localizedMessage
                    + "\nCause: " + e.cause,
            Toast.LENGTH_LONG
        )
            .show()
        e.printStackTrace()
    }
}
