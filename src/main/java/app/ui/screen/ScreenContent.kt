/*
 * Draws a full-width, pressable column holding one ComposeLayout that is filled with the given
 * brush, 140 dp tall, and clipped to 10 dp rounded corners.
 */
package app.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.glue.ComposeLayout
import app.ui.modifier.withPressModifier

@Composable
fun ScreenContent(brush: Brush) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .withPressModifier(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {

        // The clip comes before the background, so the brush is painted inside the rounded shape;
        // if the order were swapped, the corners would be painted square.
        ComposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
        )

    }
}
