package placement

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lifts the signed-out host's snackbar clear of the screen's bottom edge. */
fun Modifier.snackbarPlacement(): Modifier = this.padding(bottom = 16.dp)
