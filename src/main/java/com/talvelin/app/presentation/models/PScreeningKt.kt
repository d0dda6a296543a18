/*
 * Converts a domain Screening to presentation form and encodes a PScreening as JSON with the
 * default Json configuration.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.Screening

import kotlinx.serialization.json.Json

/**
 * Date, qualifiers and the enabled flag are copied as they are. Each show time is mapped in its
 * original order.
 */
fun Screening.toPresentation(): PScreening = PScreening(
    date = this.date,
    qualifiers = this.qualifiers,
    showTimes = this.showTimes.map {
        it.toPresentation()
    },
    enabled =  this.enabled
)

/**
 * Uses PScreening's generated serializer. The default Json setting leaves properties out when they
 * hold their default values.
 */
fun PScreening.toJson(): String{
    return Json.encodeToString(PScreening.serializer(), this)
}
