package app.integrity

import app.belvera.CrashReporter
import model.MtmlNativeBridge

/**
 * Runs the integrity-detection model on a text feature.
 */
object IntegrityDetector {

    @JvmField
    var enabled = false

    @JvmField
    var active = false

    /**
     * Returns `true` when the integrity model labels [context] as anything other than `"none"`.
     *
     * Failures are passed to [CrashReporter] and yield `false`.
     */
    fun isIntegrityFlagged(context: String?): Boolean {
        // This returns early without entering the guarded check below.
        if (CrashReporter.isDisabled(this)) return false

        // Checked again under a guard so that a failing check is reported instead of thrown.
        val disabled = try {
            CrashReporter.isDisabled(this)
        } catch (e: Throwable) {
            CrashReporter.report(this, e)
            return false
        }

        var result: String? = null
        if (!disabled) {
            try {
                // The model gets a single row of 30 dense features, all zero, plus the text in
                // context.
                val denseFeatures = FloatArray(30) { 0.0f }
                val predictions = MtmlNativeBridge.predict(
                    MtmlNativeBridge.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(denseFeatures),
                    arrayOf(context),
                )
                // A null prediction array counts as "none", so it is not flagged.
                result = predictions?.get(0) ?: "none"
            } catch (e: Throwable) {
                try {
                    CrashReporter.report(this, e)
                } catch (e2: Throwable) {
                    CrashReporter.report(this, e2)
                    return false
                }
                return false
            }
        }

        return try {
            "none" != result
        } catch (e: Throwable) {
            CrashReporter.report(this, e)
            false
        }
    }
}
