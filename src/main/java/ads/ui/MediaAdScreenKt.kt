/*
 * Shows a full-screen media ad driven by the view model's uiState. MediaAdScreen reads the state
 * and feeds it to the stateless MediaAdContent, which writes readiness and progress back through
 * callbacks. A disposable effect lets the activity follow the sensor orientation only while the
 * screen is shown.
 */
package ads.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.MediaItemPlayer
import com.talvelin.app.presentation.models.PMediaItem
import com.talvelin.app.presentation.screens.ads.MediaAdViewModel
import app.ui.CloseIconButton

/**
 * The suppression covers the portrait lock that is set when the screen leaves composition.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun MediaAdScreen(
    model: MediaAdViewModel = hiltViewModel(),
    onDismiss: () -> Unit
) {
    val state = model.uiState.value

    MediaAdContent(
        loading = state.loading,
        mediaItem = state.mediaItem ,
        progress = state.progress,
        onReady = {
            model.uiState.value = model.uiState.value.copy(loading = false)
        },
        onProgressChange = {
            model.uiState.value = model.uiState.value.copy(progress = it)
        },
        onDismiss = onDismiss,
        modifier = Modifier.fillMaxSize()
    )

    val context = LocalContext.current
    // A context that is not an Activity gives null, and then both orientation changes are skipped.
    val activity = context as? Activity
    // Keyed on the activity, so a new activity re-runs the effect after the old one's dispose
    // step.
    DisposableEffect(activity) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        onDispose {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}

@Composable
fun MediaAdContent(
    loading: Boolean,
    mediaItem: PMediaItem?,
    progress: Float,
    onReady: () -> Unit,
    onProgressChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
    ) {
        Box {
            // Nothing is played until a media item has been loaded into the state.
            if (mediaItem != null) {
                MediaItemPlayer(
                    mediaItem = mediaItem,
                    onReady = onReady,
                    onProgressChange = onProgressChange,
                    onDismiss = onDismiss,
                    modifier = Modifier.fillMaxSize()
                )
            }


            // Drawn after the player in the Box, so it sits above the media.
            CloseIconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp)
            )

            // A vertical bias of 0.75 places the bar seven eighths of the way down the free space,
            // since bias maps -1 to the top and 1 to the bottom.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth().align(BiasAlignment(0f, 0.75f)),
                backgroundColor = Color.Transparent
            )

            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
