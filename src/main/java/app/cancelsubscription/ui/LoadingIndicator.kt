/*
 * Renders a skeleton of the poll while it loads: count grey bars stacked inside the given padding,
 * then the shared spinner.
 */
package app.cancelsubscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.LoadingContent

/**
 * The exit poll while it loads: one grey row per option already known, over the spinner.
 */
@Composable
fun LoadingIndicator(count: Int, innerPadding: PaddingValues) {
    Column(modifier = Modifier.padding(innerPadding)) {
        // A count of zero or less draws no bars, leaving only the spinner; count 3 gives three
        // 24dp bars, each with 8dp above and below.
        repeat(count) {
            // An empty Column serves as a sized grey box; padding precedes background, so the gaps
            // stay clear of the grey.
            Column(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(Color.Gray, RoundedCornerShape(4.dp))
            ) {}
        }
        LoadingContent()
    }
}
