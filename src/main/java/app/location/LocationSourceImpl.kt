/*
 * Keeps places as database rows through the DAO and keeps the chosen place's name in shared
 * preferences, so reading the chosen place joins the two by looking that name up among the rows.
 */
package app.location

import android.content.SharedPreferences
import app.data.dao.TheaterDao2
import app.local.model.LocalPlace
import com.talvelin.domain.model.location.Place

/**
 * Recent places are LocalPlace rows; the chosen place is one of them, remembered by its name (the
 * row's key). Clearing the database therefore also forgets the chosen place.
 */
class LocationSourceImpl(
    private val placeDao: TheaterDao2,
    private val preferences: SharedPreferences,
) : LocationSource {

    /**
     * Null when no name is stored, or when no row carries that name any more.
     */
    override suspend fun getPlace(): Place? =
        preferences.getString(KEY_CHOSEN_PLACE, null)?.let { placeDao.findByName(it) }?.toDomain()

    override suspend fun readSavedState(): List<Place> = placeDao.getAll().map { it.toDomain() }

    override suspend fun savePlace(place: Place) = placeDao.insert(place.toLocal())

    override suspend fun setPlace(place: Place) {
        // The row goes in first, so if the insert throws, the stored name stays as it was.
        placeDao.insert(place.toLocal())
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(KEY_CHOSEN_PLACE, place.name).apply()
    }

    override fun clearPlace() {
        // Only the preference key is removed; the row stays among the recent places.
        preferences.edit().remove(KEY_CHOSEN_PLACE).apply()
    }

    private fun LocalPlace.toDomain() = Place(name, formattedAddress, lat, lon, createdAt)

    private fun Place.toLocal() = LocalPlace(name, formattedAddress, lat, lon, createdAt)

    private companion object {
        const val KEY_CHOSEN_PLACE = "KEY_CHOSEN_PLACE"
    }
}
