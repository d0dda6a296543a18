/*
 * Lets one listener class serve two hosts, with kind choosing between the fragment's static click
 * handler and a player's orientation reset.
 */
package com.dranebex.ui.ui.kb.rootcategory

import android.content.pm.ActivityInfo
import android.view.View
import androidx.fragment.app.Fragment
import com.talvelin.app.preshow.PreShowPlayer

// Shared click listener; kind selects which fragment handles the click.
class ViewClickRouter(@JvmField val host: Fragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // If the host does not match its kind, this cast throws ClassCastException.
            0 -> { KusKbRootCategoryFragment.handleClick(host as KusKbRootCategoryFragment, v); return }
            else -> {
                val player = host as PreShowPlayer
                player.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Runs after portrait is requested, and is skipped when null.
                player.onOrientationRestored?.invoke()
                return
            }
        }
    }
}
