/*
 * Routes a PMediaItem either to an ExoPlayer video or to a Coil image held on screen for a fixed
 * time, with gifs taking the image path. Both paths call onReady when content shows,
 * onProgressChange with a fraction from 0 to 1, and onDismiss at the end.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.talvelin.app.presentation.models.PMediaItem
import kotlinx.coroutines.delay

/**
 * Plays one ad item full size: a video until it ends, an image or gif for its display time.
 * Reports when it can be seen, its progress (0 to 1), and dismisses itself at the end.
 */
@Composable
fun MediaItemPlayer(
    mediaItem: PMediaItem,
    onReady: () -> Unit,
    onProgressChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (mediaItem) {
        is PMediaItem.Video -> VideoPlayer(mediaItem.sourceUrl, onReady, onProgressChange, onDismiss, modifier)
        is PMediaItem.Image -> TimedImage(mediaItem.sourceUrl, mediaItem.displayTimeInSecs, onReady, onProgressChange, onDismiss, modifier)
        is PMediaItem.Gif -> TimedImage(mediaItem.sourceUrl, mediaItem.displayTimeInSecs, onReady, onProgressChange, onDismiss, modifier)
    }
}

@Composable
private fun VideoPlayer(
    url: String,
    onReady: () -> Unit,
    onProgressChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Keying on url builds a new player for each url; the effects below are keyed on player, so
    // the old player is released and the new one is listened to and polled.
    val player = remember(url) {
        SimpleExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) onReady()
                if (state == Player.STATE_ENDED) onDismiss()
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            // Release runs when this leaves composition or when the url changes.
            player.release()
        }
    }
    // The player has no progress callback, so its position is read a few times a second
    LaunchedEffect(player) {
        while (true) {
            // duration is negative until it is known, hence the guard; e.g. 6000 ms into a 15000
            // ms video reports 0.4.
            if (player.duration > 0) onProgressChange(player.currentPosition.toFloat() / player.duration)
            delay(200)
        }
    }
    // update re-points the existing view when a url change brings a new player.
    AndroidView(
        factory = { PlayerView(it).apply { useController = false; this.player = player } },
        update = { it.player = player },
        modifier = modifier,
    )
}

@Composable
private fun TimedImage(
    url: String,
    displayTimeInSecs: Int,
    onReady: () -> Unit,
    onProgressChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    // shown is reset for each url, so the timer waits for the new image to load.
    var shown by remember(url) { mutableStateOf(false) }
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        onSuccess = {
            shown = true
            onReady()
        },
    )
    // The display time counts from when the image shows
    LaunchedEffect(shown) {
        // shown turning true changes the effect's key and relaunches it past this return.
        if (!shown) return@LaunchedEffect
        val total = displayTimeInSecs * 1000L
        var elapsed = 0L
        // With 3 seconds, total is 3000 and the loop reports 0 up to 2900/3000 before the final 1;
        // 0 seconds skips the loop and dismisses at once, with no division.
        while (elapsed < total) {
            onProgressChange(elapsed.toFloat() / total)
            delay(100)
            elapsed += 100
        }
        onProgressChange(1f)
        onDismiss()
    }
}
