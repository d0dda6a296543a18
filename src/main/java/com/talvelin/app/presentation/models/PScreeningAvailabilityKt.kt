/*
 * Converts a domain ScreeningAvailability into its serializable presentation form and can encode
 * that form as JSON. Ticket type, provider performance info and seat info each go through their
 * own toPresentation extensions.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.ScreeningAvailability

import kotlinx.serialization.json.Json

/**
 * Scalar fields are copied unchanged. A null seatInfo stays null through the safe call.
 */
fun ScreeningAvailability.toPresentation(): PScreeningAvailability = PScreeningAvailability(
    available = this.available,
    credits = this.credits,
    endTime = this.endTime,
    qualifiersApproved = this.qualifiersApproved,
    startHour = this.startHour,
    startTime = this.startTime,
    ticketType = this.ticketType.toPresentation(),
    providerPerformanceInfo = this.providerPerformanceInfo.toPresentation(),
    seatInfo = this.seatInfo?.toPresentation()

)


/**
 * Encodes with the default Json instance and the generated serializer, so every nested property
 * type must also be serializable.
 */
fun PScreeningAvailability.toJson(): String {
    return Json.encodeToString(PScreeningAvailability.serializer(), this)
}
