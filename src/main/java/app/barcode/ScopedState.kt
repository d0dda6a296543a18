/*
 * Pairs a coroutine scope with a Compose state holding an optional bitmap, which starts as null.
 */
package app.barcode

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class ScopedState(val scope: CoroutineScope) {

    val state: MutableState<Bitmap?> = mutableStateOf(null)

}
