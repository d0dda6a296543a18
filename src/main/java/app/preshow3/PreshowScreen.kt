/*
 * Shows a top bar whose back button calls onBackClick, plus a centred completion message; both
 * columns are emitted side by side into the caller's layout, so the parent decides how they stack.
 */
package app.preshow3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.TopBar
import app.ui.BackIconButton

@Composable
fun PreshowScreen(
    contentPadding: PaddingValues = PaddingValues(),
    onBackClick: () -> Unit,
) {
    // With no size modifier, this column wraps the bar and takes only its height.
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        TopBar(
            navigationIcon = {
                BackIconButton(onBackClick)
            },
        )
    }
    // Filling the whole space centres the text on the full screen area rather than below the bar.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "Preshow completed")
    }
}
