package com.talvelin.app.presentation

/*!
Empty handler for the custom splash ad dialog.
*/
internal object UnitAction : () -> Unit {
    /**
     * The ad dialog ignores dismiss requests; only the ad's own callbacks close it.
     */
    override fun invoke() {}
}
