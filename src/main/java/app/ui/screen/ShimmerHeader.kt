/*
 * A shimmering title placeholder: a 24dp-tall rounded bar painted with the animated brush.
 */
package app.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.createShimmerBrush

/**
 * The loading placeholder of a screen's title: one shimmering bar.
 */
@Composable
fun ShimmerHeader() {
    // Padding comes before fillMaxWidth, so the bar takes 60% of the width left after 20dp on each
    // side; clip comes before background, so the gradient is cut to the 10dp corners.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(0.6f)
            .height(24.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(createShimmerBrush())
    )
}
