/*
 * Scales and fades a pager item by its distance from the current page, for use as a graphics-layer
 * block: full size and opacity when centred, shrinking to 85% scale and 50% alpha at one page away
 * or more.
 */
package app.extensions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
class CarouselItemTransform(
    private val pagerState: PagerState,
    private val itemOffset: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val itemIndex: Int = pagerState.currentPage
        val offsetFraction: Float = pagerState.currentPageOffsetFraction
        // Distance of this item from the current page, in pages
        val offset = itemIndex - itemOffset + offsetFraction
        val offsetFromCenter: Float = offset.toFloat()

        // An offset of 0.4 gives fraction 0.6 and scale 0.85 + 0.6 × 0.15 = 0.94; any offset of
        // one page or more clamps to 0.85.
        val scale = lerp(
            start = 0.85f,
            stop = 1f,
            fraction = 1f- abs(offsetFromCenter).coerceIn(0f, 1f)
        )

        scope.scaleX = scale
        scope.scaleY = scale
        scope.alpha = lerp(
            start = 0.5f,
            stop = 1f,
            fraction = 1f- abs(offsetFromCenter).coerceIn(0f, 1f)
        )
    }

}
