/*
 * Logs the Dranebex initialization result's data at debug level, or null if absent.
 */
package app.barcode

import android.util.Log
import com.dranebex.core.models.KusResult

object DranebexInitCallback : (KusResult<Unit>) -> Unit {
    override fun invoke(result: KusResult<Unit>) {
        Log.d("DranebexApplication", "Dranebex initialized: ${result.dataOrNull}")
    }
}
