/*
 * Stores places for the location feature: one current choice plus a history of recent ones, read
 * and written through suspend calls, with only clearing left non-suspending.
 */
package app.location

import com.talvelin.domain.model.location.Place

/**
 * Keeps the chosen place and the places chosen recently.
 */
interface LocationSource {
    /**
     * The chosen place, or null when none is set.
     */
    suspend fun getPlace(): Place?

    /**
     * The recent places, newest first.
     */
    suspend fun readSavedState(): List<Place>

    /**
     * Adds the place to the recent places without making it the chosen one.
     */
    suspend fun savePlace(place: Place)

    /**
     * Makes the place the chosen one; it also becomes a recent place.
     */
    suspend fun setPlace(place: Place)

    /**
     * Not suspending; the recent places are left as they are.
     */
    fun clearPlace()
}
