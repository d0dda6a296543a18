/*
 * Converts a domain ticket reservation into its presentation model, copying each field as is
 * except the ticket kind and the confirmation code format, which are mapped.
 */
@file:JvmName("PTicketReservationKt")

package com.talvelin.app.presentation.models

import com.talvelin.app.presentation.models.location.toPresentation
import com.talvelin.domain.model.TicketReservation

/**
 * The kind and the confirmation code format each go through a toPresentation mapping; a null
 * format stays null through the safe call instead of being mapped.
 */
fun TicketReservation.toPresentation() = PTicketReservation(
    id = id,
    isCurrentReservation = isCurrentReservation,
    expiration = expiration,
    kind = kind.toPresentation(),
    movieId = movieId,
    movieTitle = movieTitle,
    landscapeUrl = landscapeUrl,
    imageUrl = imageUrl,
    theaterId = theaterId,
    city = city,
    state = state,
    postalCode = postalCode,
    theaterName = theaterName,
    showTime = showTime,
    credits = credits,
    baseCredits = baseCredits,
    serviceFeeCredits = serviceFeeCredits,
    isOnline = isOnline,
    confirmationCodeFormat = confirmationCodeFormat?.toPresentation(),
    confirmationCode = confirmationCode,
    createdAt = createdAt,
    seat = seat,
)
