/*
 * Draws a modal loading dialog and the rotating spinner shown inside it. LoadingText wraps
 * TextContent2, which draws the optional text above LoadingSpinner.
 */
package app.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.ThemeColors

@Composable
fun LoadingText(
    text: String? = null
) {
   // Passing the no-op action means dismiss requests are ignored. The dialog stays until the
   // caller stops composing LoadingText.
   Dialog(onDismissRequest = SpinnerNoOpAction) {
       Surface(shape = RoundedCornerShape(16.dp), elevation = 4.dp) {
           TextContent2(text = text)
       }
   }
}

@Composable
fun LoadingSpinner() {
    // The transition restarts forever, so angle goes from 0 to 360 once every 600 ms, as set by
    // SpinnerKeyframes, then jumps back to 0.
    val infiniteTransition = rememberInfiniteTransition(label = "transition")
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(keyframes(SpinnerKeyframes)),
        label = "angle"
    )
    // rotate comes before background, so the sweep gradient circle turns with angle. That makes
    // the white-to-faded-to-Snow bands appear to spin.
    val spinnerModifier = Modifier
        .size(80.dp)
        .rotate(angle)
        .background(
            brush = Brush.sweepGradient(
                listOf(
                    Color.White,
                    ThemeColors.Snow.copy(alpha = 0.1f),
                    ThemeColors.Snow
                )
            ), shape = CircleShape
        )
    // A progress of 1f draws a complete, static 1dp white ring over the rotating gradient.
    CircularProgressIndicator(
        progress = 1f,
        modifier = spinnerModifier,
        color = Color.White,
        strokeWidth = 1.dp
    )
}
