/*
 * Calls exactly one callback: onGranted when every requested permission is granted, otherwise
 * onDenied with the whole state. Nothing here suspends, so it finishes at once inside the calling
 * effect.
 */
package app.ui

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
internal suspend fun PermissionCheckEffect(
    permissionState: MultiplePermissionsState,
    onGranted: () -> Unit,
    onDenied: (MultiplePermissionsState) -> Unit
) {
    if (permissionState.allPermissionsGranted) {
        onGranted()
    } else {
        onDenied(permissionState)
    }
}
