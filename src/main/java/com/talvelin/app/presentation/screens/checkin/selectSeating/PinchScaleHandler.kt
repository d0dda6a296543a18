/*
 * Sets the pinch scale to a given value and also launches zoomBy(1f) on the TransformableState,
 * which multiplies the scale by one and so leaves it unchanged.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.zoomBy
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinchScaleHandler(
    private val scope: CoroutineScope,
    private val scaleAnimatable: TransformableState,
    private val pinchScale: MutableFloatState
): Function1<Float, Unit> {
    override fun invoke(value: Float) {
        // 1. Interrupt any ongoing transformation with a neutral zoom
        scope.launch {
            // The zoom runs on the IO dispatcher. The caller does not wait for it, so pinchScale
            // is written without waiting for the zoom to finish.
            withContext(Dispatchers.IO) {
                scaleAnimatable.zoomBy(1f)
            }
        }
        // 2. Update pinchScale to the given scale
        pinchScale.floatValue = value
    }
}
