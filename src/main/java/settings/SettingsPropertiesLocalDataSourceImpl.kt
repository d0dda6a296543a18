/*
 * Reads one JSON string from shared preferences under a fixed key and parses it into
 * SettingsProperties with a Moshi adapter. When the key is absent, the built-in DEFAULT is
 * returned. Nothing is held in memory, so each call reads the stored text again, builds the
 * adapter and parses afresh.
 */
package settings

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.talvelin.domain.model.SettingsProperties

/**
 * Reads the cached settings properties, a JSON value in [sharedPreferences]. Until a copy is
 * cached, the defaults below apply.
 */
class SettingsPropertiesLocalDataSourceImpl(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
) : SettingsPropertiesLocalDataSource {

    /**
     * A stored JSON null also parses to null and so yields DEFAULT; text Moshi can't parse makes
     * fromJson throw, and nothing here catches it.
     */
    override suspend fun getSettingsProperties(): SettingsProperties =
        sharedPreferences.getString(KEY_SETTINGS_PROPERTIES, null)
            ?.let { moshi.adapter(SettingsProperties::class.java).fromJson(it) }
            ?: DEFAULT

    private companion object {
        const val KEY_SETTINGS_PROPERTIES = "KEY_SETTINGS_PROPERTIES"

        // Distances in miles, reservation timing in minutes, the refresh timings in days.
        val DEFAULT = SettingsProperties(
            theatersQuantity = 20,
            theatersMovieQuantity = 20,
            theaterDistanceRange = 50.0,
            theaterMovieDistanceRange = 50.0,
            theaterRefreshTiming = 1,
            cardReservationTiming = 30,
            moviesRefreshTiming = 1,
            moviesFeaturedRefreshTiming = 1,
            postersRefreshTiming = 1,
        )
    }
}
