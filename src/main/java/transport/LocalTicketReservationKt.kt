package transport

import app.local.model.LocalTicketReservation
import com.talvelin.domain.model.TicketReservation

/**
 * The stored reservation as the domain model; the two carry the same fields.
 */
fun LocalTicketReservation.toDomain() = TicketReservation(
    id = id,
    isCurrentReservation = isCurrentReservation,
    expiration = expiration,
    kind = kind,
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
    confirmationCodeFormat = confirmationCodeFormat,
    confirmationCode = confirmationCode,
    createdAt = createdAt,
    seat = seat,
)
