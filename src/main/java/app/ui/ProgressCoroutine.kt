package app.ui

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Advances the progress by 0.001 after every millisecond until it reaches [duration],
 * reporting the completed fraction, and then calls [onComplete].
 */
suspend fun ProgressCoroutine(
    duration: Int,
    onProgress: (progress: Float) -> Unit,
    onComplete: () -> Unit
) {
    var progress = 0f
    // Progress grows 0.001 per tick of at least 1 ms, so duration 2 takes about 2000 ticks. With
    // zero or less, onComplete runs at once.
    while (progress < duration) {
        delay(1.milliseconds)
        progress += 0.001f
        onProgress(progress / duration)
    }
    onComplete()
}
