/*
 * Receives each CameraX frame, packs its YUV planes into an NV21 array, JPEG-encodes that into a
 * rotated bitmap, and then runs the subclass detector on an InputImage built from the camera
 * image. Results go to FaceResultHandler and failures to FaceFailureListener on the main-thread
 * executor, and the ImageProxy is closed when the task completes. FaceResultHandler writes the
 * public latency fields, and a timer started at construction zeroes the per-second frame count.
 */
package app.vision

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.SystemClock
import android.util.Log
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.talvelin.app.preshow.GraphicOverlay
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import utils.MainThreadExecutor
import utils.PlaneCopier

/**
 * Abstract base class for ML Kit frame processors. Subclasses implement [processImage] to run
 * their detector on an [InputImage].
 *
 * @param T The type of the detected feature.
 */
abstract class VisionProcessorBase<T>(context: Context) {

    val activityManager: ActivityManager
    private val timer = Timer()
    /**
     * Latencies are in milliseconds. The minimums start at Long.MAX_VALUE so the first measured
     * frame becomes the minimum.
     */
    var totalFrameLatency: Long = 0
    var maxFrameLatency: Long = 0
    var minFrameLatency = Long.MAX_VALUE
    var totalDetectorLatency: Long = 0
    var maxDetectorLatency: Long = 0
    var minDetectorLatency = Long.MAX_VALUE
    /**
     * Zeroed by the timer every second and incremented on each result. FaceResultHandler logs only
     * when this count is 1.
     */
    var framesThisSecond = 0

    var frameCount = 0
    /**
     * All task listeners run through this executor, built from ML Kit's main-thread executor.
     */
    val executor = MainThreadExecutor(TaskExecutors.MAIN_THREAD)

    init {

        activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reset the per-second frame counter that limits latency logging
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    framesThisSecond = 0
                }
            },
            0,
            1000
        )


    }

    private var isBusy = false


    /**
     * Converts a YUV_420_888 image from CameraX to a bitmap, then runs the detector on the frame.
     */
    fun processImage(
        image: ImageProxy,
        graphicOverlay: GraphicOverlay,
        callback: ((List<Face>, GraphicOverlay) -> Unit)?
    ) {

        // Taken before any conversion, so the frame latency covers the NV21 and bitmap work as
        // well as detection.
        val frameStartTime = SystemClock.elapsedRealtime()
        if (isBusy) {
            return
        }

        val width = image.width
        val height = image.height


        val rotationDegree: Int = image.imageInfo.rotationDegrees

        val yPlane = image.image!!.planes
        // Example: a 640x480 frame gives ySize 307200, so yuvBytes holds 307200 + 2*76800 = 460800
        // bytes.
        val ySize: Int = image.width * image.height

        // NV21 layout: full Y plane followed by interleaved V/U at quarter resolution
        val yuvBytes =
            ByteArray(ySize + 2 * (ySize / 4))


        val uBuffer = yPlane[1].buffer
        val vBuffer = yPlane[2].buffer

        // Check if NV21 can be used: the V buffer shifted by one byte must match the U buffer
        val vBufferPosition = vBuffer.position()
        val uBufferLimit = uBuffer.limit()
        // Skips V's first byte and drops U's last byte for the comparison. If the remaining V
        // equals U, the chroma planes share one interleaved buffer offset by a byte. Position and
        // limit are restored because both buffers are read again below.
        vBuffer.position(vBufferPosition + 1)
        uBuffer.limit(uBufferLimit - 1)
        val nv21Packed = vBuffer.remaining() == ySize * 2 / 4 - 2 && vBuffer.compareTo(uBuffer) == 0
        vBuffer.position(vBufferPosition)
        uBuffer.limit(uBufferLimit)

        if (nv21Packed) {
            // Copy Y
            yPlane[0].buffer.duplicate().get(yuvBytes, 0, ySize)

            // Copy UV
            val uvSize: Int = 2 * ySize / 4
            // In the packed case V starts one byte before U. Copying V's first byte and then
            // uvSize - 1 bytes from U fills the VUVU block. duplicate() leaves the planes' own
            // positions untouched.
            yPlane[2].buffer.duplicate().get(yuvBytes, ySize, 1)
            yPlane[1].buffer.duplicate().get(yuvBytes, ySize + 1, uvSize - 1)

        }
        else {
            // Copy each plane into its NV21 position
            PlaneCopier.copy(yPlane[0], image.width, image.height, yuvBytes, 0, 1)
            // U goes to ySize + 1 and V to ySize with step 2, giving NV21's V-first interleaving.
            PlaneCopier.copy(yPlane[1], image.width, image.height, yuvBytes, ySize + 1, 2)
            PlaneCopier.copy(yPlane[2], image.width, image.height, yuvBytes, ySize, 2)
        }
        val buffer = ByteBuffer.wrap(yuvBytes)

        buffer.rewind()

        val buffSize = buffer.limit()


        val byteArray = ByteArray(buffSize)

        buffer.get(byteArray, 0, buffSize)


        try {
            val image = YuvImage(byteArray, ImageFormat.NV21, width, height, null)

            val stream = ByteArrayOutputStream()
            image.compressToJpeg(Rect(0, 0, width, height), 80, stream)

            var bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())

            stream.close()
            // rotate image
            val matrix = Matrix()
            matrix.postRotate(rotationDegree.toFloat())
            matrix.postScale(1F, 1F)

            // createBitmap can return the source itself when the matrix changes nothing, for
            // example at rotation 0, so the original is recycled only when a new bitmap came back.
            val newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            if (newBitmap != bmp) {
                bmp.recycle()
            }

        } catch (e: Exception) {
            // Conversion errors are only logged, and detection still runs below.
            Log.e("VisionProcessorBase", "Error: " + e.message)
        }

        val image2 = image.image
        processFaceCentric(
            image2!!,
            rotationDegree,
            image,
            frameStartTime,
            graphicOverlay,
            callback
        )


    }

    private fun processFaceCentric(
        mediaImage: Image,
        rotation: Int,
        image: ImageProxy,
        frameStartTime: Long,
        graphicOverlay: GraphicOverlay,
        callback: ((List<Face>, GraphicOverlay) -> Unit)?
    ) {
        // ML Kit receives the camera image together with its rotation and handles the orientation
        // itself.
        val inputImage = InputImage.fromMediaImage(mediaImage, rotation)

        // FaceResultHandler subtracts this time to get the detector latency, and frameStartTime to
        // get the whole-frame latency.
        val startTimeMs = SystemClock.elapsedRealtime()

        val task = processImage(inputImage)

        // The completion listener closes the ImageProxy after either success or failure, which
        // releases the frame back to CameraX.
        task.addOnSuccessListener(
            executor,
            OnSuccessListener<Any?>(
                FaceResultHandler(frameStartTime, startTimeMs, this, graphicOverlay, callback)
            )
        ).addOnFailureListener(executor, FaceFailureListener(graphicOverlay, this)).addOnCompleteListener { image.close() }
    }

    /** Processes the images with the underlying machine learning models.  */
    protected abstract fun processImage(image: InputImage): Task<T>
}
