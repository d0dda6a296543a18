/*
 * Stacks an optional centered heading above LoadingSpinner, with 80dp of padding around both.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun TextContent2(
    text: String?
) {
    // Both children are centered horizontally, and Arrangement.Center keeps them centered
    // vertically in any extra height.
    Column(
        modifier = Modifier.padding(80.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null text skips the heading, leaving only the spinner. An empty string still adds a
        // Text and its 20dp bottom gap.
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 20.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )
        }
        // The spinner is always drawn, under the heading when one exists.
        LoadingSpinner()
    }
}
