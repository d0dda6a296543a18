/*
 * Copies the shared pinch scale and pan offset onto a Compose graphics layer, reading both state
 * values at the moment the transform is invoked.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerTransform(
    private val pinchScale: MutableFloatState,
    private val pinchOffset: MutableState<Offset>
): (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.apply {
            // Both axes use one factor, so zooming keeps the aspect ratio.
            scaleX = pinchScale.floatValue
            scaleY = pinchScale.floatValue
            // The offset is applied unchanged; no clamping happens here.
            translationX = pinchOffset.value.x
            translationY = pinchOffset.value.y
        }
    }
}
