/*
 * Holds two composable lambdas that both render ReservationLoadState with no arguments, each
 * created once as an object property.
 */
package app.previews

import androidx.compose.runtime.Composable

internal object ComposableSingletons {

    // Renders ReservationLoadState
    val screenPreviewLambda: @Composable () -> Unit = { ReservationLoadState() }

    // Renders ReservationLoadState
    val screenPreviewAltLambda: @Composable () -> Unit = { ReservationLoadState() }
}
