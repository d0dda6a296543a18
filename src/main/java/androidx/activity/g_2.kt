/*
 * Saves state for one of two owners chosen by a: ComponentActivity.a for case 0, otherwise a
 * NavHostFragment's graph id.
 */
package androidx.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class g_2(val a: Int, val b: Any) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        return when (a) {
            0 -> ComponentActivity.a(b as ComponentActivity)
            else -> {
                val fragment = b as NavHostFragment
                val graphId = fragment.graphId
                // A graph id of 0 saves an empty bundle instead of an entry.
                if (graphId != 0) bundleOf("android-support-nav:fragment:graphId" to graphId) else Bundle.EMPTY
            }
        }
    }
}
