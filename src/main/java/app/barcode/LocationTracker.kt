/*
 * As a fun interface, a lambda can implement its single method.
 */
package app.barcode

/**
 * Stops the device location updates asked for while the app is in the foreground.
 */
fun interface LocationTracker {
    fun stopLocationUpdates()
}
