/*
 * Can be passed anywhere a () -> Unit callback is expected.
 */
package com.talvelin.app.presentation

import android.content.Intent
import android.net.Uri

/*!
Opens the app's store page so the user can update, and closes the app.
*/
internal class ForceUpdateAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // The store is addressed by package name. If no app handles the link, startActivity throws
        // before finish runs.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        activity.finish()
    }
}
