package com.talvelin.app.presentation.models

/**
 * Presentation form of a postal code status
 */
sealed class PPostalCodeStatus {
    data object Disabled : PPostalCodeStatus()
    data object Enabled : PPostalCodeStatus()
    /**
     * Kept apart from Disabled so an unresolved status is not shown as off.
     */
    data object Unknown : PPostalCodeStatus()
}
