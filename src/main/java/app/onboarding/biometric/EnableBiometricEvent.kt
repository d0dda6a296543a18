/*
 * Sealed, so a when over it is exhaustive with one branch.
 */
package app.onboarding.biometric

/**
 * One-off requests from the enable-biometric view model to its screen.
 */
sealed class EnableBiometricEvent {
    data object OpenSettings : EnableBiometricEvent()
}
