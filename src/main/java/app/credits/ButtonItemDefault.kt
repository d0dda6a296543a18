/*
 * Draws a horizontally centred 120 by 16 dp bar filled with the given brush and rounded at 10 dp.
 * The ColumnScope receiver is needed because align(Alignment.CenterHorizontally) only exists
 * inside a Column.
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
fun ColumnScope.ButtonItemDefault(brush: Brush) {
    // Padding comes before the size, so the 8 dp bottom gap lies outside the 16 dp bar. Clip comes
    // before background, so the fill follows the rounded corners.
    Box(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = 8.dp)
            .height(16.dp)
            .width(120.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(brush)
    )
}
