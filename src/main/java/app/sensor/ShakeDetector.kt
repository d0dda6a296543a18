/*
 * Turns sensor readings into shake notifications by converting each reading to a total
 * acceleration in g and calling onShake when it passes a threshold. Both listener methods return
 * early while CrashReporter reports crashing, and they pass any throwable to CrashReporter.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.belvera.CrashReporter
import app.seating.SeatingState
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    @JvmField
    var callback: ShakeCallback? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashReporter.isCrashing(this)) {
            return
        }
        try {
            callback?.let {
                // Acceleration per axis in units of standard gravity
                val x = (event.values[0] / 9.80665f).toDouble()
                val y = (event.values[1] / 9.80665f).toDouble()
                val z = (event.values[2] / 9.80665f).toDouble()
                // Gravity is included, so a still device reads about 1.0 g. A reading of (15, 15,
                // 5) m/s² becomes about (1.53, 1.53, 0.51) g, for a magnitude of about 2.22 g,
                // which is below the threshold.
                val acceleration = sqrt(x * x + y * y + z * z)

                // 2.3 g is about 22.6 m/s² of total acceleration.
                val shakeThreshold = 2.3
                // The callback must be a SeatingState. Any other type throws a ClassCastException,
                // which the catch below passes to CrashReporter.
                if (acceleration > shakeThreshold) {
                    (it as SeatingState).onShake()
                }
            }
        } catch (
            thr: Throwable
        ) {
            CrashReporter.handleThrowable(this, thr)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashReporter.isCrashing(this)) {
            return
        }
        try {

        } catch (
            thr: Throwable
        ) {
            CrashReporter.handleThrowable(this, thr)
        }
    }

    /**
     * This interface declares no methods, so onShake is reached only through the SeatingState
     * cast.
     */
    interface ShakeCallback
}
