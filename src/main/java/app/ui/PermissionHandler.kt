/*
 * Remembers state for the given runtime permissions across recompositions and reports their
 * combined status through onGranted or onDenied. It launches no request itself; onDenied receives
 * the state for that.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionHandler(
    permissions: List<String>,
    onGranted: () -> Unit = DefaultOnGrantedAction,
    onDenied: (MultiplePermissionsState) -> Unit = DefaultOnDeniedAction,
    content: @Composable () -> Unit
) {
    val permissionHandler = rememberMultiplePermissionsState(permissions)

    // Runs again each time the combined grant status changes
    LaunchedEffect(permissionHandler.allPermissionsGranted) {
        // This also runs on first composition, so one callback fires straight away with the
        // initial status.
        PermissionCheckEffect(
            permissionState = permissionHandler,
            onGranted = onGranted,
            onDenied = onDenied
        )
    }
    // Composed whatever the grant status, so callers must hide permission-dependent UI themselves.
    content()
}
