/*
 * Shows a remote image with Coil and, once it has loaded, extracts a color palette from it and
 * hands it to the caller. Two loads run side by side: a painter whose state gates the palette
 * work, and the AsyncImage that actually draws.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.talvelin.app.R

@Composable
fun TalveLinImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    onImageStateChange: (Palette) -> Unit = NoOpImageCallback
) {
    // A relative URL (the app's own sample preshows) is on the backend's host, the setting api_base_url.
    val baseUrl = stringResource(R.string.api_base_url)
    // Empty or absolute URLs (containing "://") pass through unchanged; anything else, such as
    // "images/a.jpg", is appended to the base URL.
    val imageUrl = if (imageUrl.isEmpty() || "://" in imageUrl) imageUrl else baseUrl + imageUrl
    val painter = rememberAsyncImagePainter(imageUrl)
    // The effect is keyed by the painter, so it runs once per painter after the state turns
    // Success.
    if (painter.state is AsyncImagePainter.State.Success) {
        // Once loaded, extract the colors of a mutable copy of the image in the background
        LaunchedEffect(painter) {
            val result = painter.imageLoader.execute(painter.request)
            val bitmap = result.drawable?.toBitmap()
                ?.copy(Bitmap.Config.ARGB_8888, true)
            if (bitmap != null) {
                val builder = Palette.Builder(bitmap)
                // Palette is generated asynchronously; a null palette never reaches the callback.
                builder.generate { palette -> palette?.let(onImageStateChange) }
            }
        }
    }
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
