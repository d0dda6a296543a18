/*
 * Returns a linear-gradient brush with an animated end point; reading its value in composition
 * recomposes the caller every frame with a new brush.
 */
package app.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.theme.ThemeColors

/**
 * Brush of the loading skeletons: a highlight band that sweeps across once a second. This is the
 * source form of the compiled LoadingAnimationKt.
 */
@Composable
fun createShimmerBrush(): Brush {
    // Partly transparent, then opaque, then partly transparent: the brightest band sits in the
    // middle of the gradient.
    val colors = listOf(
        ThemeColors.Highlight.copy(alpha = 0.7f),
        ThemeColors.Highlight.copy(alpha = 1.0f),
        ThemeColors.Highlight.copy(alpha = 0.7f)
    )
    val translateAnimation = rememberInfiniteTransition(label = "transition").animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 1000, easing = FastOutLinearInEasing)
        ),
        label = "translateAnimation"
    )
    // start stays at (200,200) while end runs from (0,0) to (1000,1000) each second and then
    // restarts, so the band sweeps along the diagonal.
    return Brush.linearGradient(
        colors = colors,
        start = Offset(200f, 200f),
        end = Offset(translateAnimation.value, translateAnimation.value)
    )
}
