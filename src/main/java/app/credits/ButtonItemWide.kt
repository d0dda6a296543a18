/*
 * Draws the same centred 120 by 16 dp rounded bar as ButtonItemDefault, but leaves a 24 dp gap
 * below it instead of 8 dp.
 */
package app.credits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ButtonItemWide(brush: Brush) {
    // Padding is set before height and width, so the 24 dp gap adds to the space the item takes
    // rather than shrinking the 16 dp bar.
    Box(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = 24.dp)
            .height(16.dp)
            .width(120.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(brush)
    )
}
