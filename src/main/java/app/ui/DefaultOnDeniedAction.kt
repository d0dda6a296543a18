/*
 * Does nothing with a denied permission state; it is the fallback denial handler when a caller
 * supplies none.
 */
package app.ui

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
internal object DefaultOnDeniedAction : (MultiplePermissionsState) -> Unit {
    override fun invoke(state: MultiplePermissionsState) {}
}
