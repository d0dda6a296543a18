/*
 * Renders a barcode for a string: a coroutine on the default dispatcher runs a BarcodeGenerateJob
 * with the data, the format and the remembered size. The composable draws whatever bitmap the
 * ScopedState's state holds, centred and scaled to fit. Nothing is drawn while that state is null.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import app.barcode.BarcodeGenerateJob
import app.barcode.ScopedState
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Composable
fun showBarCode(
    modifier: Modifier = Modifier,
    data: String,
    width: Int = 300,
    height: Int = 300,
    barcodeFormat: BarcodeFormat,
) {
    val scope = rememberCoroutineScope()
    // Keyed on the composition's coroutine scope, so a new scope gets a fresh ScopedState bound to
    // it.
    val scopedState = remember(scope) {
        ScopedState(scope)
    }
    // Starts at the width and height parameters, 300 by 300 by default. Because remember has no
    // key, later changes to those parameters are not picked up.
    val imageSize = remember {
        mutableStateOf(IntSize(width, height))
    }
    modifier.onSizeChanged {
        imageSize.value = it
    }
    // Keyed on data only: a new job starts when data changes, not when format or size change, and it
    // reads the size held at launch.
    LaunchedEffect(data) {
        scopedState.scope.launch(Dispatchers.Default) {
            val job = BarcodeGenerateJob(
                scopedState,
                data,
                barcodeFormat,
                imageSize.value.width,
                imageSize.value.height,
                null
            )
            // The job is a compiled suspend lambda: it runs on this coroutine's continuation.
            suspendCoroutineUninterceptedOrReturn<Unit> { job.invoke(this, it) }
        }
    }
    ((scopedState.state.value))?.let {
        val image = it.asImageBitmap()
        // Remembered per bitmap, so a recomposition that sees the same image reuses its painter
        // instead of building a new one.
        val painter = remember(image) { BitmapPainter(image) }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            alpha = 1.0f
        )
    }
}
