/*
 * Converts an API screening into the domain Screening, which is enabled only when none of its
 * qualifiers is among the disabled ones.
 */
@file:JvmName("ApiScreeningKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.Screening

@Keep
fun ApiScreening.toDomain(disabledQualifiers: List<String>?): Screening = Screening(
    date = date,
    qualifiers = qualifiers,
    showTimes = showTimes.map { it.toDomain() },
    enabled = enabledQualifiers(qualifiers, disabledQualifiers)
)

fun enabledQualifiers(qualifiers: List<String>, disabledQualifiers: List<String>?): Boolean {
    val disabled = disabledQualifiers?.map { it.uppercase() }
    // Compares ignoring case, so qualifiers ["3D"] with disabled ["3d"] give false, while a null
    // disabled list or an empty qualifier list gives true.
    return qualifiers.none {
        disabled?.contains(it.uppercase()) ?: false
    }
}
