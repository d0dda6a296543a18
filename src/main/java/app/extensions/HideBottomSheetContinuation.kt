package app.extensions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hide the bottom sheet with animation
 * <p>
 * It will launch a job in this scope, so the UI won't be blocked.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun CoroutineScope.hideBottomSheet(sheetState: SheetState){
    // Returns at once; hide() suspends until the animation ends and stops if this scope is
    // cancelled.
    launch {
        sheetState.hide()
    }
}
