package facedetection

import android.content.Context
import android.util.Log
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.talvelin.app.preshow.GraphicOverlay
import vision.ProcessingException

/**
 * Runs face detection on camera frames and hands the faces found to the caller on the main thread.
 */
class FaceDetectionProcessor(context: Context, options: FaceDetectorOptions) {
    private val detector = FaceDetection.getClient(options)
    private val mainExecutor = ContextCompat.getMainExecutor(context)

    @androidx.annotation.OptIn(markerClass = [ExperimentalGetImage::class])
    fun processImage(
        imageProxy: ImageProxy,
        overlay: GraphicOverlay,
        onFaces: (List<Face>, GraphicOverlay) -> Unit
    ) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            throw ProcessingException("The camera frame has no image")
        }
        detector.process(InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees))
            .addOnSuccessListener(mainExecutor) { faces -> overlay.clear(); onFaces(faces, overlay) }
            .addOnFailureListener(mainExecutor) { e -> Log.e("FaceDetectionProcessor", "Face detection failed", e) }
            // The frame is closed only once it is processed, so CameraX sends the next one.
            .addOnCompleteListener(mainExecutor) { imageProxy.close() }
    }

    fun stop() {
        detector.close()
    }
}
