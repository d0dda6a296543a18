/*
 * Serves two callbacks from one object, and which works depends on what target holds: a host
 * string for Braze endpoint rewriting, or a PreShowPlayer for frame analysis; calling the other
 * throws ClassCastException. For analysis, the first frame after the player sets analysisBound
 * sizes the overlay to the frame's upright dimensions, then each frame goes to the player's face
 * processor with the overlay.
 */
package app.preshow

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.braze.IBrazeEndpointProvider
import com.talvelin.app.preshow.PreShowPlayer
import vision.ProcessingException

/**
 * Feeds camera frames of the pre-show player to its face processor and resolves
 * Braze endpoints against a configured endpoint.
 */
@Suppress("MagicNumber")
class PreShowFrameListener(val target: Any?) :
    ImageAnalysis.Analyzer,
    IBrazeEndpointProvider {
    // The endpoint keeps Braze's scheme and path and takes the configured host.
    override fun getApiEndpoint(brazeEndpoint: Uri): Uri =
        brazeEndpoint.buildUpon().encodedAuthority(target as String).build()

    override fun analyze(imageProxy: ImageProxy) {
        val player = target as PreShowPlayer
        val frameOverlay = player.graphicOverlay

        if (player.analysisBound) {
            val rotation = imageProxy.imageInfo.rotationDegrees
            // Upright frames keep their size; rotated frames swap width and height.
            val upright = rotation == 0 || rotation == 180
            // For example, a 640x480 buffer rotated 90 degrees gives width 480 and height 640.
            val width = if (upright) imageProxy.width else imageProxy.height
            val height = if (upright) imageProxy.height else imageProxy.width

            frameOverlay!!.apply {
                check(width > 0) { "image width must be positive" }
                check(height > 0) { "image height must be positive" }
                // The four fields are written under the overlay's lock so a reader taking the same
                // lock sees them change together.
                synchronized(lock) {
                    imageWidth = width
                    imageHeight = height
                    mirrored = true
                    transformDirty = true
                }
                postInvalidate()
            }
            player.analysisBound = false
        }

        try {
            // Without an overlay no processor receives the frame, so it is closed here; CameraX
            // delivers no new frame to the analyzer until the current one is closed.
            if (frameOverlay == null) imageProxy.close()
            frameOverlay?.let {
                player.faceProcessor!!.processImage(
                    imageProxy,
                    it,
                    PreShowPlayer.FaceDetectionCallback(player)
                )
            }
        } catch (error: ProcessingException) {
            // Only ProcessingException is caught and shown as a short toast; any other exception
            // leaves analyze.
            Log.e("PreShowPlayer", "Failed to process image. Error: ${error.localizedMessage}")
            Toast
                .makeText(player.requireContext(), error.localizedMessage, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
