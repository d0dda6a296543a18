/*
 * Shows the expired-card panel in a full-width dialog that stays up until the panel's own close
 * button hides it.
 */
package app.cardrequired

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talvelin.app.R

@Composable
internal fun DismissDialog(onDismiss: () -> Unit) {
    DismissDialogContent(onDismiss)
}

@Composable
internal fun DismissDialogContent(onDismiss: () -> Unit) {
    // Starts visible. The panel's close action sets this to false before calling onDismiss, and
    // the next recomposition then removes the Dialog.
    val visibleState = remember { mutableStateOf(true) }
    if (visibleState.value) {
        // NoOpDismiss ignores back presses and outside taps. Turning off the platform default
        // width lets the Surface span the screen minus the horizontal margin.
        Dialog(onDismissRequest = NoOpDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = dimensionResource(R.dimen.margin_horizontal)),
                shape = RoundedCornerShape(12)
            ) {
                CardExpiredContent(visibleState, onDismiss)
            }
        }
    }
}
