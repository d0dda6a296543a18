/*
 * Handles a successful detection result. It measures how long the whole frame and the detector
 * call took, adds both to running statistics kept on the shared processor, and logs them at most
 * once per second. It then clears the overlay, passes the faces to the caller's callback and
 * queues a redraw.
 */
package app.vision

import android.app.ActivityManager
import android.os.SystemClock
import android.util.Log
import com.google.mlkit.vision.face.Face
import com.talvelin.app.preshow.GraphicOverlay
import kotlin.math.max
import kotlin.math.min

class FaceResultHandler<T>(
    private val startTime: Long,
    private val detectorStartTime: Long,
    private val processor: VisionProcessorBase<T>,
    private val graphicOverlay: GraphicOverlay,
    private val onSuccess: ((List<Face>, GraphicOverlay) -> Unit)?
) : (Any?) -> Unit {

    override fun invoke(results: Any?) {
        val endTimeMs = SystemClock.elapsedRealtime()
        val frameLatency = endTimeMs - startTime
        val detectorLatency = endTimeMs - detectorStartTime

        // Every 500 frames all totals and extremes restart, so the averages track recent frames.
        // The minimums go back to Long.MAX_VALUE so the next min() takes the new latency.
        if (processor.frameCount >= 500) {
            processor.frameCount = 0
            processor.totalFrameLatency = 0
            processor.maxFrameLatency = 0
            processor.minFrameLatency = Long.MAX_VALUE
            processor.totalDetectorLatency = 0
            processor.maxDetectorLatency = 0
            processor.minDetectorLatency = Long.MAX_VALUE
        }

        processor.frameCount++
        processor.framesThisSecond++
        
        processor.totalFrameLatency += frameLatency
        processor.maxFrameLatency = max(frameLatency, processor.maxFrameLatency)
        processor.minFrameLatency = min(frameLatency, processor.minFrameLatency)
        processor.totalDetectorLatency += detectorLatency
        processor.maxDetectorLatency = max(detectorLatency, processor.maxDetectorLatency)
        processor.minDetectorLatency = min(detectorLatency, processor.minDetectorLatency)

        // Log at most once per second
        if (processor.framesThisSecond == 1) {
            // The processor's timer zeroes framesThisSecond each second, so only the first result
            // after a reset reaches here. Averages use integer division: a total of 1234 ms over
            // 10 frames logs avg=123.
            Log.d("VisionProcessorBase", "Num of Runs: ${processor.frameCount}")
            Log.d("VisionProcessorBase", "Frame latency: " +
                    "max=${processor.maxFrameLatency}" +
                    ", min=${processor.minFrameLatency}" +
                    ", avg=${processor.totalFrameLatency / processor.frameCount}")
            
            Log.d("VisionProcessorBase", "Detector latency: " +
                    "max=${processor.maxDetectorLatency}" +
                    ", min=${processor.minDetectorLatency}" +
                    ", avg=${processor.totalDetectorLatency / processor.frameCount}")

            val mi = ActivityManager.MemoryInfo()
            processor.activityManager.getMemoryInfo(mi)
            // Dividing by 1048576 (1024*1024) turns bytes into whole megabytes.
            val availableMegs = mi.availMem / 1048576L
            Log.d("VisionProcessorBase", "Memory available in system: $availableMegs MB")
        }

        graphicOverlay.clear()

        // Casts the task result to List<Face>. Clearing first means the callback draws onto an
        // empty overlay.
        onSuccess?.invoke(results as List<Face>, graphicOverlay)
        graphicOverlay.postInvalidate()
    }
}
