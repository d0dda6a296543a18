package app.ui

import alignment.BiasAlignment
import android.graphics.Bitmap
import android.os.AsyncTask
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import bitmaps.drawableToBitmap
import components.PaletteListener
import graphics.ColorFilter
import imageloading.AsyncImage
import imageloading.ImagePainter
import imagepalette.ImagePalette
import imagepalette.ImagePaletteTask
import painters.rememberImagePainter

@Composable
fun TalveLinImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    contentDescription: String? = null,
    alignment: BiasAlignment = BiasAlignment.Default,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    onImageStateChange: (ImagePalette.ColorSample) -> Unit = NoOpImageCallback
) {
    val painter = rememberImagePainter(imageUrl)
    // The effect is keyed to the painter and starts only once loading has succeeded.
    if (painter.state is ImagePainter.State.Success) {
        // Once loaded, extract the colors of a mutable copy of the image in the background
        LaunchedEffect(painter) {
            // The request runs again through the painter's loader to obtain a drawable for color
            // extraction.
            val result = painter.imageLoader.execute(painter.request)
            val bitmap = result.drawable?.let { drawableToBitmap(it) }
                ?.copy(Bitmap.Config.ARGB_8888, true)
            // Without a drawable, onImageStateChange is never called.
            if (bitmap != null) {
                val builder = ImagePalette.Builder(bitmap)
                // Colors are computed on the AsyncTask thread pool, outside this coroutine. The
                // listener forwards the result to onImageStateChange.
                ImagePaletteTask(builder, PaletteListener(onImageStateChange))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, builder.bitmap)
            }
        }
    }
    // The image is drawn from imageUrl whether or not color extraction runs.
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
