/*
 * Turns one pinch gesture step (zoom factor, pan delta and rotation) into a new scale and pan
 * offset, then stores them in the shared states; rotation is ignored.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class PinchTransformHandler(
    private val containerSize: BoxWithConstraintsScope,
    private val pinchScale: MutableFloatState,
    private val pinchOffset: MutableState<Offset>
): Function3<Float, Offset, Float, Unit> {
    override fun invoke(zoom: Float, pan: Offset, rotation: Float) {
        // Increase or decrease max zoom as desired
        val maxScale = 5f
        // At the minimum scale the pan limits below come out as zero, so the content is pinned at
        // the origin.
        val minScale = 1f

        // Update scale
        pinchScale.floatValue = (pinchScale.floatValue * zoom).coerceIn(minScale, maxScale)

        // Compute the pan limits based on final scale
        val maxOffsetX = (containerSize.constraints.maxWidth * (pinchScale.floatValue - minScale)) / 2f
        val maxOffsetY = (containerSize.constraints.maxHeight * (pinchScale.floatValue - minScale)) / 2f

        // Update offset (pan) with new limits
        val newOffsetX = (pinchOffset.value.x + pan.x * pinchScale.floatValue)
            .coerceIn(-maxOffsetX, maxOffsetX)
        // Pan is multiplied by the new scale, so the same finger movement shifts zoomed content
        // further.
        val newOffsetY = (pinchOffset.value.y + pan.y * pinchScale.floatValue)
            .coerceIn(-maxOffsetY, maxOffsetY)

        // Both axes are written together in one new Offset.
        pinchOffset.value = Offset(newOffsetX, newOffsetY)
    }
}
