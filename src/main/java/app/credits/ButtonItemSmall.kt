/*
 * Draws a 120 dp square with 10 dp rounded corners, filled with the brush and aligned to the start
 * of the parent Column.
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
fun ColumnScope.ButtonItemSmall(brush: Brush) {
    // The 8 dp padding is applied on every side before the size, so the item takes 136 by 136 dp
    // of layout space (8 + 120 + 8) while the filled square stays 120 dp.
    Box(
        modifier = Modifier
            .align(Alignment.Start)
            .padding(8.dp)
            .width(120.dp)
            .height(120.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(brush)
    )
}
