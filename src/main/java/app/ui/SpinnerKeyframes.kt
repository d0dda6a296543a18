/*
 * Sets the keyframes for LoadingSpinner's rotation. It sets only a 600 ms duration and defines no
 * intermediate keyframes.
 */
package app.ui

import androidx.compose.animation.core.KeyframesSpec

object SpinnerKeyframes : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        config.durationMillis = 600
    }
}
