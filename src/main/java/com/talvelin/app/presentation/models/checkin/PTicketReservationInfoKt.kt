/*
 * Builds a seat lookup key joining theater, external movie and external screening ids with "::".
 */
@file:JvmName("PTicketReservationInfoKt")

package com.talvelin.app.presentation.models.checkin

fun PTicketReservationInfo.idToGetSeats(): String {
    return "MovieXChange::$theaterId::$externalMovieId::$externalScreeningId"
}
