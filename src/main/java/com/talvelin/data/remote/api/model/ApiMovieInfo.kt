/*
 * Holds a movie detail record from the API and converts it to the domain MovieInfo, turning the
 * text run time into whole minutes; @Keep stops code shrinking from removing or renaming it.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.MovieInfo

@Keep
data class ApiMovieInfo(
    val id: String,
    val externalId: String?,
    val title: String?,
    val synopsis: String?,
    val runTime: String?,
    val ratings: List<String>?,
    val landscapeImageUrl: String?,
    val directors: List<String>?,
    val genres: List<String>?
) {
    fun toDomain(isApproved: Boolean?): MovieInfo {
        // Run time comes either as "h:mm" or as a bare number
        val clearedRunTime = (runTime ?: "").replace(" ", "")
        val runTimeSplit = clearedRunTime.split(":")

        // Two parts are read as hours and minutes: "1:30" gives 90, but "1:xx" gives 0. Otherwise
        // the untrimmed text must parse as an integer: "95" gives 95, while null, "" or "1:30:00"
        // give 0.
        val time = if (runTimeSplit.count() == 2) {
            runTimeSplit[1].toIntOrNull()?.let { minutes -> runTimeSplit[0].toIntOrNull()?.let { it * 60 + minutes } } ?: 0
        } else {
            if ((runTime ?: "").toIntOrNull() != null) {
                (runTime ?: "").toInt()
            } else 0
        }

        return MovieInfo(
            id = id,
            externalId = externalId,
            title = title,
            synopsis = synopsis,
            runTime = time,
            ratings = ratings,
            landscapeImageUrl = landscapeImageUrl,
            directors = directors,
            genres = genres,
            isApproved = isApproved
        )
    }
}
