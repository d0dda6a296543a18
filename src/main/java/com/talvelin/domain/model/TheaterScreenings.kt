package com.talvelin.domain.model

import com.talvelin.domain.model.movie.Screening
import com.talvelin.domain.model.movie.TheaterInfo

/**
 * POJO.
 *
 * @property theaterInfo : information about the theatre
 * @property distance    : distance to the theatre
 * @property screenings : the screenings at this theatre
 */
data class TheaterScreenings(
    val theaterInfo: TheaterInfo,
    val distance: Double,
    val screenings: List<Screening>
)
