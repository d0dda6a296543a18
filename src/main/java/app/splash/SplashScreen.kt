/*
 * Shows a splash ad that plays one media item full screen, with a progress bar and a skip button
 * laid over its bottom edge. The ad type decides how the source is wrapped into a media item. The
 * player writes playback progress into local state, and that state drives the bar. A coroutine
 * counts down whole seconds and then reveals the skip button. The player and the button both end
 * the splash through the same onDismiss callback.
 */
package app.splash

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvelin.app.presentation.models.PMediaItem
import com.talvelin.app.presentation.models.home.PAdType
import kotlinx.coroutines.delay
import app.modifier.withHoverModifier
import app.ui.MediaItemPlayer
import kotlin.time.Duration.Companion.seconds

@Composable
internal fun SplashScreen(
    adSource: String,
    adType: PAdType,
    imageSize: Int,
    seconds: Int,
    onContentReady: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts at 0 so the bar stays empty until the player's first progress callback.
    val progressState = remember { mutableFloatStateOf(0f) }
    val visible = remember { mutableStateOf(false) }

    // The key is only adSource, so changing adType or imageSize alone keeps the item built
    // earlier. Any ad type other than the three listed throws.
    val item = remember(adSource) {
        when (adType) {
            PAdType.BANNER -> PMediaItem.Image(adSource, imageSize)
            PAdType.GIF -> PMediaItem.Gif(adSource, imageSize)
            PAdType.VIDEO -> PMediaItem.Video(adSource)
            else -> throw RuntimeException()
        }
    }

    // The skip button stays hidden and disabled until the countdown has finished.
    LaunchedEffect(seconds) {
        // Waits one second per count, so seconds = 2 gives two delays, about two seconds in all.
        // Zero or a negative count shows the button at once. A change of seconds restarts the
        // effect, but it never sets visible back to false.
        repeat(seconds) {
            delay(1.seconds)
        }
        visible.value = true
    }

    Surface(modifier = modifier) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            MediaItemPlayer(
                mediaItem = item,
                onReady = onContentReady,
                onProgressChange = { progressState.floatValue = it },
                onDismiss = onDismiss,
                modifier = Modifier.fillMaxSize(),
            )

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .withHoverModifier()
                    .padding(
                        bottom = 16.dp,
                    ),
                horizontalAlignment = Alignment.End,
            ) {
                // The bar reads the progress state here, so each progress update from the player
                // recomposes it.
                LinearProgressIndicator(
                    progress = progressState.floatValue,
                    modifier = Modifier.fillMaxWidth(1f),
                    backgroundColor = Color.Transparent,
                )
                // The button stays in the layout while hidden, using alpha 0 and enabled = false.
                // This keeps the Column's height fixed, so the progress bar above it does not move
                // when the button appears.
                OutlinedButton(
                    onClick = onDismiss,
                    modifier =
                        Modifier
                            .padding(16.dp)
                            .alpha(
                                if (visible.value) {
                                    1f
                                } else {
                                    0f
                                },
                            ),
                    enabled = visible.value,
                    interactionSource =
                        remember {
                            // Remembered so the same interaction source is kept across
                            // recompositions.
                            MutableInteractionSource()
                        },
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
                    content = SplashComposables.skipButtonLambda,
                )
            }
        }
    }
}
