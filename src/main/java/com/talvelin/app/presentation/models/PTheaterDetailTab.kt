package com.talvelin.app.presentation.models

/**
 * Tabs of the theater detail screen: Movies | Location
 * */
enum class PTheaterDetailTab constructor(val description: String) {
    /**
     * Declaration order sets the ordinal: MOVIES first, LOCATION second.
     */
    MOVIES("Movies"),
    LOCATION("Location");
}
